/*
 * Uses the same steps as the 10-inch page, except that each label sits flush on its board with no
 * gap. Scaling comes first, then the board moves, then the labels.
 */
package com.evrato.rubberduckbattle.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainpage7in {
    public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> guiMap, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(guiMap);
        // Example: panel2 with top 100 and height 200 gives centre 200, times 1.05 is 210. A board
        // 100 high gets top 160. The label placements then read that new top.
        guiMap.get("pnlmygameboard").vw.setTop((int) ((guiMap.get("panel2").vw.getTop() + guiMap.get("panel2").vw.getHeight()/2)* 1.05- guiMap.get("pnlmygameboard").vw.getHeight()/2));
        guiMap.get("pnloppogameboard").vw.setTop((int) ((guiMap.get("panel1").vw.getTop() + guiMap.get("panel1").vw.getHeight()/2)* 1.05- guiMap.get("pnloppogameboard").vw.getHeight()/2));
		// The label's bottom edge equals the board's top. A 40-high label over a board at top 160
		// gets top 120.
		guiMap.get("lblmytournamentwincount").vw.setTop(guiMap.get("pnlmygameboard").vw.getTop()-guiMap.get("lblmytournamentwincount").vw.getHeight());
		guiMap.get("lbloppotournamentwincount").vw.setTop(guiMap.get("pnloppogameboard").vw.getTop()-guiMap.get("lbloppotournamentwincount").vw.getHeight());
    }
}
