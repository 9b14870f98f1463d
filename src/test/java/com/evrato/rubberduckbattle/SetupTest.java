/*
 * Opens setup from the main page. The tests check that setup mirrors the main page's values, that
 * ducks can be placed by hand, at random or erased, that hit and game counts cycle until a paired
 * device has synced them, that the solo question is asked, and that the auto fire box takes effect
 * at once.
 */
package com.evrato.rubberduckbattle;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import anywheresoftware.b4a.objects.B4XViewWrapper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The setup page, reached from the main page's ImageView8. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest extends AppHarness {
	private b4xsetup setup;

	/** Solo: Play Solo and Single Game; else WiFi Opponent on a host with WiFi, and Tournament. */
	private void openSetup(boolean solo) throws Exception {
		if (!solo) {
			// WiFi is set up before launch so that the WiFi Opponent choice passes its check.
			hostWifi();
		}
		launch();
		press(solo ? BUTTON_POSITIVE : BUTTON_NEUTRAL);
		press(solo ? BUTTON_POSITIVE : BUTTON_NEUTRAL);
		click(activity.findViewById(R.id.ImageView1));
		click(activity.findViewById(R.id.ImageView8));
		setup = mainPage()._page2;
	}

	private String text(int tag) {
		return cell(setup._pnlmygameboard, tag).getText();
	}

	private void tapCell(int tag) {
		click((View) cell(setup._pnlmygameboard, tag).getObject());
	}

	private void assertDuckOn(int duck, int tag) {
		// A duck fills a 2x2 block: its tag, the cell to its right, the cell below and the
		// diagonal one, e.g. 23, 24, 33 and 34.
		for (int offset : new int[] {0, 1, 10, 11})
			assertEquals(String.valueOf(duck), text(tag + offset));
	}

	private int ducksOnBoard() {
		// Every cell not showing 0 belongs to a duck, so five ducks give 20.
		return 64 - countText(setup._pnlmygameboard, "0");
	}

	private View plusButton() {
		ViewGroup plm = (ViewGroup) activity.findViewById(R.id.plmDuckSelect);
		// The third child of plmDuckSelect moves _duckix on to the next duck to place.
		return plm.getChildAt(2);
	}

	@Test
	public void appearShowsMainPageValues() throws Exception {
		openSetup(true);
		assertEquals("Return To Game", activity.getTitle().toString());
		assertEquals(1, setup._duckix);
		assertEquals("1", setup._btnhitsrequiredme.getText());
		assertEquals("0", setup._btngamestowintournament.getText());
		assertEquals("Hits to sink Computer's Ducks", setup._lblupperoption.getText());
		assertEquals(View.VISIBLE, ((View) setup._chkautosolo.getObject()).getVisibility());
		assertEquals(View.GONE, ((View) setup._btngamestowintournament.getObject()).getVisibility());
		for (int d = 1; d <= 5; d++) {
			assertTrue(setup._duckimg[d].getObject().getVisibility() == View.VISIBLE);
			assertDuckOn(d, setup._ducktags[d]);
		}
		assertEquals(20, ducksOnBoard());
	}

	@Test
	public void placeDucksByHand() throws Exception {
		openSetup(true);
		click(activity.findViewById(R.id.btnClearDucks));
		assertEquals(0, ducksOnBoard());
		assertFalse(setup._duckimg[1].getObject().getVisibility() == View.VISIBLE);
		click(plusButton());
		assertEquals(2, setup._duckix);
		tapCell(23);
		assertDuckOn(2, 23);
		assertTrue(setup._duckimg[2].getObject().getVisibility() == View.VISIBLE);
		click(plusButton());
		tapCell(34);
		// Duck 3 at 34 would overlap duck 2, so it is refused and duck 3 stays unset and hidden.
		assertEquals("Position conflict. Try another location", message(dialog()));
		press(BUTTON_POSITIVE);
		assertFalse(setup._ducksetflags[3]);
		assertFalse(setup._duckimg[3].getObject().getVisibility() == View.VISIBLE);
		tapCell(77);
		// A tap on 77, the bottom-right cell, puts duck 3 at 66, which keeps the 2x2 block on the
		// board; two ducks make 8 cells.
		assertDuckOn(3, 66);
		assertEquals(8, ducksOnBoard());
		click(plusButton());
		click(plusButton());
		click(plusButton());
		assertEquals(5, setup._duckix);
		click(activity.findViewById(R.id.Button1));
		assertEquals("Rubber Duck Battle", activity.getTitle().toString());
		B4XViewWrapper mine = mainPage()._pnlmygameboard;
		// After Button1 the main board matches the setup board cell for cell, looked up by tag.
		for (int i = 0; i < 64; i++) {
			int tag = Integer.parseInt((String) mine.GetView(i).getTag());
			assertEquals(text(tag), mine.GetView(i).getText());
		}
	}

	@Test
	public void randomAndErase() throws Exception {
		openSetup(true);
		click(activity.findViewById(R.id.btnRandomDucks));
		assertEquals(20, ducksOnBoard());
		click(plusButton());
		int tag = setup._ducktags[2];
		click(activity.findViewById(R.id.btnEraseDuck));
		// Erasing the selected duck 2 frees its four cells (20 down to 16) and sets its tag to -1.
		assertEquals(16, ducksOnBoard());
		assertEquals("0", text(tag));
		assertEquals(-1, setup._ducktags[2]);
	}

	@Test
	public void hitsAndGamesCycleUntilSynced() throws Exception {
		openSetup(false);
		assertEquals("Hits to sink MY Ducks", setup._lblupperoption.getText());
		assertEquals(View.VISIBLE, ((View) setup._btngamestowintournament.getObject()).getVisibility());
		View me = activity.findViewById(R.id.btnHitsRequiredMe);
		// The hits needed cycle 1, 2, 3, 4 and back to 1.
		for (int expected : new int[] {2, 3, 4, 1}) {
			click(me);
			assertEquals(expected, mainPage()._myhitsrequired);
		}
		click(activity.findViewById(R.id.btnHitsRequiredOppo));
		assertEquals(2, mainPage()._oppohitsrequired);
		View games = activity.findViewById(R.id.btnGamesToWinTournament);
		// From the tournament's 5 games, five taps reach 10 and the sixth wraps to 2.
		for (int i = 0; i < 5; i++)
			click(games);
		assertEquals(10, mainPage()._gamecount);
		click(games);
		assertEquals(2, mainPage()._gamecount);
		mainPage()._syncsetup("32", "4");
		// After _syncsetup the hits button only shows a notice, and the games button leaves both
		// values where the sync put them.
		click(me);
		assertEquals("Use the paired device to change this parameter", message(dialog()));
		press(BUTTON_POSITIVE);
		click(games);
		assertEquals(2, mainPage()._myhitsrequired);
		assertEquals(4, mainPage()._gamecount);
	}

	@Test
	public void playSoloAsksOnlyOutOfSoloPlay() throws Exception {
		openSetup(false);
		View solo = activity.findViewById(R.id.btnSolo);
		click(solo);
		assertEquals("Play Solo?", title(dialog()));
		press(BUTTON_NEUTRAL);
		// Neutral and negative both leave solo off; only positive turns it on.
		assertFalse(mainPage()._soloflag);
		click(solo);
		press(BUTTON_NEGATIVE);
		assertFalse(mainPage()._soloflag);
		click(solo);
		press(BUTTON_POSITIVE);
		assertTrue(mainPage()._soloflag);
		dialog().dismiss();
		// With solo already on, the button opens no new dialog, so the latest one is still the
		// dismissed one.
		click(solo);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void autoFireAndReturn() throws Exception {
		openSetup(true);
		assertTrue(mainPage()._computerautofire);
		CheckBox auto = (CheckBox) activity.findViewById(R.id.chkAutoSolo);
		// The tick is applied to the main page at once, before setup is left.
		click(auto);
		assertFalse(mainPage()._computerautofire);
		click(activity.findViewById(R.id.Button1));
		assertEquals(View.VISIBLE, ((View) mainPage()._root.getObject()).getVisibility());
	}
}
