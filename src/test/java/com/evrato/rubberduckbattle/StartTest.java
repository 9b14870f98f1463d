/*
 * Launches the app with no further input and reads the generated page fields directly. It checks
 * that both boards are built and that the connection is still waiting while the opponent dialog is
 * on screen.
 */
package com.evrato.rubberduckbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App start: main starts the process and shows the main page, the splash page and the opponent dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {
	@Test
	public void firstScreen() {
		launch();
		b4xmainpage mp = mainPage();
		assertEquals("Waiting...", mp._cp._lblconnected.getText());
		assertEquals(64, mp._pnlmygameboard.getNumberOfViews());
		assertEquals(64, mp._pnloppogameboard.getNumberOfViews());
		assertEquals("Tap Screen to Start", activity.getTitle().toString());
		assertTrue(activity.getActionBar().isShowing());
		assertEquals(View.VISIBLE, ((View) mp._page1._root.getObject()).getVisibility());
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		assertEquals("RUBBER DUCK BATTLE", title(d));
		assertEquals("Select Your Opponent", message(d));
		assertEquals("Play Solo", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// WifiTest picks the WIFI opponent by pressing this neutral button.
		assertEquals("WIFI Opponent", d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Quit", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The flag is a static of main, and it must already be set right after launch, with no
		// idle or wait in between.
		assertTrue(main._ispermissionsequencedone);
	}
}
