/*
 * Scales every view at rate 0.3, then centres the player's board on panel2's centre. Before half
 * the board's size is subtracted, the centre is multiplied by 1.1 vertically and 1.05
 * horizontally.
 */
package com.evrato.rubberduckbattle.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_setuplayout {
    public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> guiMap, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(guiMap);
        // Example: panel2 with top 100 and height 200 gives centre 200, times 1.1 is 220. A board
        // 100 high gets top 170.
        guiMap.get("pnlmygameboard").vw.setTop((int) ((guiMap.get("panel2").vw.getTop() + guiMap.get("panel2").vw.getHeight()/2)* 1.1- guiMap.get("pnlmygameboard").vw.getHeight()/2));
		guiMap.get("pnlmygameboard").vw.setLeft((int) ((guiMap.get("panel2").vw.getLeft() + guiMap.get("panel2").vw.getWidth()/2)* 1.05- guiMap.get("pnlmygameboard").vw.getWidth()/2));
    }
}
