/*
 * Scales every view at rate 0.3. It then centres the player's board on the centre of panel2, and
 * the opponent's board vertically on panel1. Each centre is multiplied by a factor before half the
 * board's size is subtracted.
 */
package com.evrato.rubberduckbattle.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainpage {
    public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> guiMap, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(guiMap);
        // Example: panel2 with top 100 and height 200 has its centre at 200, and 200 times 1.05 is
        // 210. A board 100 high then gets top 160. The halves use integer division.
        guiMap.get("pnlmygameboard").vw.setTop((int) ((guiMap.get("panel2").vw.getTop() + guiMap.get("panel2").vw.getHeight()/2)* 1.05- guiMap.get("pnlmygameboard").vw.getHeight()/2));
		guiMap.get("pnlmygameboard").vw.setLeft((int) ((guiMap.get("panel2").vw.getLeft() + guiMap.get("panel2").vw.getWidth()/2)* .99- guiMap.get("pnlmygameboard").vw.getWidth()/2));
        // Only the opponent board's top moves; its left keeps the scaled value.
        guiMap.get("pnloppogameboard").vw.setTop((int) ((guiMap.get("panel1").vw.getTop() + guiMap.get("panel1").vw.getHeight()/2)* 1.05- guiMap.get("pnloppogameboard").vw.getHeight()/2));
    }
}
