/*
 * Scales every view in guiMap at a rate of 0.3 and makes no other changes. The rate is set before
 * scaleAll is called, so that scaleAll uses it.
 */
package com.evrato.rubberduckbattle.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pdfviewlayout {
    public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> guiMap, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(guiMap);
        
    }
}
