/*
 * Launches main and answers the splash page's two dialogs. The opponent dialog offers solo
 * (positive), WiFi (neutral) or quit (negative); the game mode dialog offers single (positive) or
 * tournament (neutral). Further tests start a game with ImageView1 and use the About, rate, QR and
 * guide images. They also return with ImageView9, check the centring of two panels, and check that
 * text sizes ignore the user's font scale.
 */
package com.evrato.rubberduckbattle;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash page: opponent and game mode dialogs, start tap, menu images, centring and font scale. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppHarness {
	private View view(int id) {
		return activity.findViewById(id);
	}

	private static boolean visible(anywheresoftware.b4a.objects.ViewWrapper<?> w) {
		return ((View) w.getObject()).getVisibility() == View.VISIBLE;
	}

	@Test
	public void playSoloSingleGameThenToast() {
		launch();
		press(BUTTON_POSITIVE);
		assertTrue(mainPage()._soloflag);
		assertEquals("Next is YOU", mainPage()._lblplayer.getText());
		assertEquals("Select Game Mode", message(dialog()));
		press(BUTTON_POSITIVE);
		assertEquals(0, mainPage()._gamemode);
		// Single Game hides the tournament win count.
		assertFalse(visible(mainPage()._lblmytournamentwincount));
		assertTrue(texts((View) mainPage()._page1._root.getObject()).contains("Touch Screen to Start Game"));
		wait(3100);
		// 3100 ms later the start prompt no longer sits under any visible view.
		assertFalse(texts((View) mainPage()._page1._root.getObject()).contains("Touch Screen to Start Game"));
	}

	@Test
	public void wifiOpponentWithoutWifiGoesSolo() {
		launch();
		press(BUTTON_NEUTRAL);
		// Without a host WiFi connection the check fails. OK falls back to solo and leaves the
		// auto-connect timer off.
		assertEquals("WIFI CHECK FAILED", title(dialog()));
		press(BUTTON_POSITIVE);
		assertTrue(mainPage()._soloflag);
		assertFalse(mainPage()._cp._tmrautoconnect.getEnabled());
		press(BUTTON_NEUTRAL);
		assertEquals(1, mainPage()._gamemode);
		// Tournament mode starts at 5 games.
		assertEquals(5, mainPage()._gamecount);
		assertTrue(visible(mainPage()._lblmytournamentwincount));
	}

	@Test
	public void wifiOpponentWithWifiTakesBluetoothName() throws Exception {
		hostWifi();
		// The adapter name becomes both the connection's device name and the page's local name.
		BluetoothAdapter.getDefaultAdapter().setName("Duck Phone");
		launch();
		press(BUTTON_NEUTRAL);
		assertTrue(mainPage()._cp._tmrautoconnect.getEnabled());
		assertEquals("Duck Phone", mainPage()._cp._mydevicename);
		assertEquals("Duck Phone", mainPage()._localdevicename);
		assertFalse(mainPage()._soloflag);
		assertEquals("Select Game Mode", message(dialog()));
	}

	@Test
	public void quitEndsTheApp() {
		launch();
		press(BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapOnSplashStartsSoloGame() {
		launch();
		press(BUTTON_POSITIVE);
		press(BUTTON_POSITIVE);
		click(view(R.id.ImageView1));
		assertEquals("Rubber Duck Battle", activity.getTitle().toString());
		assertEquals(View.GONE, ((View) mainPage()._page1._root.getObject()).getVisibility());
		assertEquals("Solo Mode", mainPage()._cp._lblconnected.getText());
		assertEquals(mainPage()._xui.Color_Blue, ((TextView) mainPage()._cp._lblconnected.getObject()).getCurrentTextColor());
		int ducks = 0;
		// Five computer ducks of four cells give 20 non-zero cells, and every duck's tag is set.
		for (int i = 0; i < 64; i++) {
			if (!mainPage()._pnlmysologameboard.GetView(i).getText().equals("0"))
				ducks++;
		}
		assertEquals(20, ducks);
		for (int d = 1; d <= 5; d++)
			assertNotEquals(-1, mainPage()._solotags[d]);
	}

	@Test
	public void menuImagesAndBusyGuard() {
		launch();
		press(BUTTON_POSITIVE);
		press(BUTTON_POSITIVE);
		click(view(R.id.ImageView5));
		assertEquals("About", title(dialog()));
		assertTrue(message(dialog()).startsWith("Rubber Duck Battle"));
		press(BUTTON_POSITIVE);
		click(view(R.id.ImageView6));
		assertEquals("Rate RUBBER DUCK BATTLE ?", message(dialog()));
		click(view(R.id.ImageView4));
		// While the rate dialog is showing, ImageView4 does not open the QR panel. Neutral then
		// declines rating and starts no activity.
		assertFalse(visible(mainPage()._page1._pnlqr));
		press(BUTTON_NEUTRAL);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		click(view(R.id.ImageView4));
		assertTrue(visible(mainPage()._page1._pnlqr));
		click(view(R.id.btnCloseQR));
		assertFalse(visible(mainPage()._page1._pnlqr));
		click(view(R.id.ImageView6));
		press(BUTTON_POSITIVE);
		// Positive starts a VIEW intent whose data carries the app's package id.
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().contains("id=com.evrato.rubberduckbattle"));
		click(view(R.id.ImageView7));
		assertEquals("User Guide", title(dialog()));
		press(BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, ((View) mainPage()._page7._root.getObject()).getVisibility());
	}

	@Test
	public void splashAgainWithoutDialogsAfterMenu() {
		launch();
		press(BUTTON_POSITIVE);
		press(BUTTON_POSITIVE);
		click(view(R.id.ImageView4));
		click(view(R.id.ImageView1));
		click(view(R.id.ImageView9));
		assertEquals("Tap Screen to Start", activity.getTitle().toString());
		// Coming back after the menu shows the splash page without its dialogs.
		assertFalse(dialog().isShowing());
	}

	@Test
	public void panelsCentred() {
		launch();
		b4xsplashpage p = mainPage()._page1;
		// pnlpt is centred both ways. pnlqr sits a fifth of the spare height down, e.g. 1000 spare
		// px puts it at 200.
		assertEquals((p._devicewidth - p._pnlpt.getWidth()) / 2, p._pnlpt.getLeft());
		assertEquals((p._deviceheight - p._pnlpt.getHeight()) / 2, p._pnlpt.getTop());
		assertEquals((p._deviceheight - p._pnlqr.getHeight()) / 5, p._pnlqr.getTop());
	}

	@Test
	public void userFontScaleUndone() {
		// Font scale 2 would double sp text, yet every text checked stays under 15 dip.
		RuntimeEnvironment.setFontScale(2f);
		launch();
		TextView quit = (TextView) view(R.id.btnCloseQR);
		TextView hits = (TextView) view(R.id.btnHitsRequiredMe);
		TextView label = (TextView) mainPage()._lblhitstosinkmy.getObject();
		float density = activity.getResources().getDisplayMetrics().density;
		for (TextView t : new TextView[] {quit, hits, label})
			assertTrue(t.getTextSize() / density < 15);
	}
}
