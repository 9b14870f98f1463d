/*
 * Scales every view at rate 0.3, then vertically centres each board on its panel's centre times
 * 1.05. Each tournament label is then lifted above its board. The labels must come last, because
 * they read the boards' new tops.
 */
package com.evrato.rubberduckbattle.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainpage10in {
    public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> guiMap, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(guiMap);
        // This runs after scaleAll, so the panel sizes read here are already scaled. The factor
        // multiplies the absolute centre rather than an offset, so the shift grows with the
        // panel's distance from the parent's top.
        guiMap.get("pnlmygameboard").vw.setTop((int) ((guiMap.get("panel2").vw.getTop() + guiMap.get("panel2").vw.getHeight()/2)* 1.05- guiMap.get("pnlmygameboard").vw.getHeight()/2));
        guiMap.get("pnloppogameboard").vw.setTop((int) ((guiMap.get("panel1").vw.getTop() + guiMap.get("panel1").vw.getHeight()/2)* 1.05- guiMap.get("pnloppogameboard").vw.getHeight()/2));
		// Must follow the board moves, since it reads the new board top. The label sits above the
		// board with a 5dip gap (scale times 5).
		guiMap.get("lblmytournamentwincount").vw.setTop((int) (guiMap.get("pnlmygameboard").vw.getTop()-guiMap.get("lblmytournamentwincount").vw.getHeight()-scale*5.0))  ;
		guiMap.get("lbloppotournamentwincount").vw.setTop((int) (guiMap.get("pnloppogameboard").vw.getTop()-guiMap.get("lbloppotournamentwincount").vw.getHeight()-scale*5.0));
    }
}
