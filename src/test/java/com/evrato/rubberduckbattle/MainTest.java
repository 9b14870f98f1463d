/*
 * Starts a solo game from the splash dialogs and ImageView1, then plays it by tapping the
 * computer's board. The tests check hit and miss marks, the computer's delayed replies with and
 * without auto fire, its aim next to an unsunk hit, the win and loss dialogs, and the tournament
 * count. The layout tests also place the tournament win label on 7- and 10-inch screens.
 */
package com.evrato.rubberduckbattle;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main page's solo game, computer turn, new game and tournament flow, and its layout variants. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppHarness {
	private b4xmainpage mp;

	private void startSolo(boolean tournament) {
		launch();
		press(BUTTON_POSITIVE);
		// The second dialog picks the game mode: positive is Single Game, neutral is Tournament.
		press(tournament ? BUTTON_NEUTRAL : BUTTON_POSITIVE);
		click(activity.findViewById(R.id.ImageView1));
		mp = mainPage();
	}

	private static int color(B4XViewWrapper v) {
		// Fails with a cast error if the cell's background is not a plain ColorDrawable.
		return ((ColorDrawable) v.getObject().getBackground()).getColor();
	}

	private void tapOppo(int tag) {
		click((View) cell(mp._pnloppogameboard, tag).getObject());
	}

	/** A square of the computer's board that holds no duck and was not shot at yet. */
	private int water() {
		// Tags run from 0 to 77 and columns 8 and 9 are skipped. A square qualifies when the
		// computer's board shows 0 there and the scoreboard still holds -1.
		for (int tag = 0; tag < 78; tag++) {
			if (tag % 10 < 8 && cell(mp._pnlmysologameboard, tag).getText().equals("0") && mp._soloscoreboard[tag] == -1)
				return tag;
		}
		throw new AssertionError("no water left");
	}

	private int shotsAtMe() {
		int n = 0;
		for (int s : mp._opposcoreboard)
			n += s != -1 ? 1 : 0;
		return n;
	}

	/** Taps every computer duck; the computer answers each tap but the last. */
	private void sinkAllComputerDucks() {
		for (int d = 1; d <= 5; d++) {
			tapOppo(mp._solotags[d]);
			// 1600 ms lets the computer's delayed turn run before the next tap.
			wait(1600);
		}
	}

	@Test
	public void shotsMarkHitsAndMisses() {
		startSolo(false);
		int duckTag = mp._solotags[1];
		tapOppo(duckTag);
		assertEquals(Color.RED, color(cell(mp._pnloppogameboard, duckTag)));
		assertEquals("1", cell(mp._pnloppogameboard, duckTag).getText());
		assertTrue(mp._mplaysoundduckquack.getObject().isPlaying());
		// With one hit needed, one tap marks the whole 2x2 duck, so the diagonal cell at tag+11 is
		// red as well.
		assertEquals(Color.RED, color(cell(mp._pnloppogameboard, duckTag + 11)));
		B4XViewWrapper sunk = mp._imgducku1;
		assertEquals(View.VISIBLE, sunk.getObject().getVisibility());
		assertEquals(cell(mp._pnloppogameboard, duckTag).getLeft() + mp._panel1.getLeft() + mp._pnloppogameboard.getLeft(), sunk.getLeft());
		assertEquals("Next is Computer", mp._lblplayer.getText());
		int other = water();
		tapOppo(other);
		// A tap while the computer is next is ignored, so the square stays unshot (-1).
		assertEquals(-1, mp._soloscoreboard[other]);
		wait(1600);
		int shots = shotsAtMe();
		// One computer turn adds either one mark or four to the player's scoreboard.
		assertTrue(shots == 1 || shots == 4);
		assertEquals("Next is YOU", mp._lblplayer.getText());
		tapOppo(other);
		assertEquals(Color.BLUE, color(cell(mp._pnloppogameboard, other)));
		assertTrue(mp._mplaysoundsplash.getObject().isPlaying());
		wait(1600);
		tapOppo(other);
		assertEquals("Already guessed, try again", ShadowToast.getTextOfLatestToast());
		// The repeat tap only gives a toast, yet the computer has shot again since the first count
		// was taken.
		assertTrue(shotsAtMe() > shots);
	}

	@Test
	public void computerWaitsForFireWithoutAutoFire() {
		startSolo(false);
		mp._computerautofire = false;
		tapOppo(water());
		// With auto fire off, 5000 ms pass without a shot; the computer only fires once its dialog
		// is answered.
		wait(5000);
		assertEquals("Computer's Turn", message(dialog()));
		assertEquals(0, shotsAtMe());
		press(BUTTON_POSITIVE);
		idle();
		assertTrue(shotsAtMe() > 0);
		assertFalse(mp._gridlocked);
	}

	@Test
	public void computerShootsNextToAnUnsunkHit() throws Exception {
		startSolo(false);
		click(activity.findViewById(R.id.ImageView8));
		// One tap takes _oppohitsrequired from 1 to 2, so one computer hit no longer sinks a duck
		// and can stay pending; Button1 then returns to the game.
		click(activity.findViewById(R.id.btnHitsRequiredOppo));
		click(activity.findViewById(R.id.Button1));
		// At most 40 turns are played, until _queuepending names a duck with an unsunk hit; that
		// number indexes _q.
		for (int turn = 0; turn < 40 && mp._queuepending() == 0; turn++) {
			tapOppo(water());
			wait(1600);
		}
		int duck = mp._queuepending();
		assertTrue(duck != 0);
		int hit = mp._q[duck];
		int before = shotsAtMe();
		tapOppo(water());
		wait(1600);
		assertTrue(shotsAtMe() > before);
		// Row is tag/10 and column is tag%10, and each must be within one of the hit's. For
		// example, a hit at 34 accepts any square from 23 to 45 in that 3x3 block.
		assertTrue(Math.abs(mp._savegridsquare / 10 - hit / 10) <= 1 && Math.abs(mp._savegridsquare % 10 - hit % 10) <= 1);
	}

	@Test
	public void playerWinsAndStartsNewGame() {
		startSolo(false);
		sinkAllComputerDucks();
		assertEquals("You beat your computer opponent!", title(dialog()));
		assertEquals("Do you want to start a new game?", message(dialog()));
		press(BUTTON_POSITIVE);
		assertEquals(-1, mp._soloscoreboard[mp._solotags[1]]);
		assertEquals(0, shotsAtMe());
		assertFalse(mp._gameover);
		assertEquals("0", cell(mp._pnloppogameboard, 0).getText());
		assertEquals(View.GONE, mp._imgducku1.getObject().getVisibility());
		// 64 cells minus 20 zeros: the new game has put all five 2x2 ducks on the player's board
		// again.
		assertEquals(20, 64 - countText(mp._pnlmygameboard, "0"));
	}

	@Test
	public void computerWinsAndNoEndsTheApp() {
		startSolo(false);
		// The player only ever shoots water, so the game can only end with the computer winning;
		// 44 turns bound the loop.
		for (int turn = 0; turn < 44 && !mp._gameover; turn++) {
			tapOppo(water());
			wait(1600);
		}
		assertEquals("Computer Wins!", title(dialog()));
		assertEquals(View.VISIBLE, mp._imgduckuu1.getObject().getVisibility());
		press(BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tournamentCompletesAtGameCount() {
		startSolo(true);
		click(activity.findViewById(R.id.ImageView8));
		// Starting from the tournament's 5 games, five taps reach 10 and the sixth wraps to 2.
		for (int i = 0; i < 6; i++)
			click(activity.findViewById(R.id.btnGamesToWinTournament));
		click(activity.findViewById(R.id.Button1));
		assertEquals(2, mp._gamecount);
		sinkAllComputerDucks();
		assertEquals("1", mp._lblmytournamentwincount.getText());
		press(BUTTON_POSITIVE);
		sinkAllComputerDucks();
		assertEquals("TOURNAMENT COMPLETE", title(dialog()));
		assertEquals("You beat your computer opponent!", message(dialog()));
		press(BUTTON_POSITIVE);
		// Finishing the tournament resets both the win count field and its label before the
		// new-game question.
		assertEquals("0", mp._lblmytournamentwincount.getText());
		assertEquals(0, mp._mytournamentwincount);
		assertEquals("Do you want to start a new game?", message(dialog()));
	}

	@Test
	public void settingsClosedDuringGame() {
		startSolo(false);
		tapOppo(water());
		click(activity.findViewById(R.id.ImageView8));
		// Once a shot has been taken, ImageView8 does not open setup, so the main page's title
		// stays.
		assertEquals("Rubber Duck Battle", activity.getTitle().toString());
	}

	@Test
	@Config(qualifiers = "w768dp-h1024dp")
	public void eightInchScreenLoadsMainpage7in() {
		startSolo(false);
		// The win label sits directly on top of the player's board.
		assertEquals(mp._pnlmygameboard.getTop() - mp._lblmytournamentwincount.getHeight(), mp._lblmytournamentwincount.getTop());
		tapOppo(mp._solotags[2]);
		assertEquals("2", cell(mp._pnloppogameboard, mp._solotags[2]).getText());
	}

	@Test
	@Config(qualifiers = "w960dp-h1280dp")
	public void tenInchScreenLoadsMainpage10in() {
		startSolo(false);
		float high = activity.getResources().getDisplayMetrics().density;
		// On the 10-inch layout the gap above the board is 5 dip, which in pixels is 5 times the
		// density.
		assertEquals((int) (mp._pnlmygameboard.getTop() - mp._lblmytournamentwincount.getHeight() - high * 5), mp._lblmytournamentwincount.getTop());
	}
}
