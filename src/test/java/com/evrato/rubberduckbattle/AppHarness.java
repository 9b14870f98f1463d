/*
 * Base of the Robolectric tests. Before each test it nulls the statics that carry one process's
 * state, grants both runtime permissions and gives every media source a duration. launch then
 * takes main through create, start and resume and runs what was posted. The helpers find board
 * cells by tag, count cell texts, move the main looper's clock, and read or press the latest
 * dialog. After each test the main page's UDP socket is closed if it is open.
 */
package com.evrato.rubberduckbattle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives the app as a user does: a new process for each test (the statics a process holds are
 * cleared), the host set-up Robolectric asks for, then main launched as Android would.
 */
public abstract class AppHarness {
	protected ActivityController<main> controller;
	protected main activity;

	@Before
	public void newProcess() throws Exception {
		// With main.processBA null, main.onCreate treats the launch as a first start, so it builds
		// a new process BA, runs the process globals and starts the starter service again.
		for (String[] f : new String[][] {{"main", "processBA"}, {"main", "mostCurrent"}, {"firebasemessaging", "processBA"}, {"starter", "processBA"}})
			setStatic(Class.forName("com.evrato.rubberduckbattle." + f[0]), f[1], null);
		// Without this, initializeProcessGlobals would skip the globals of main, starter and
		// firebasemessaging in every test after the first.
		setStatic(main.class, "processGlobalsRun", false);
		setStatic(firebasemessaging.class, "firstTime", true);
		BA.activity = null;
		// Both lists are static, so they are emptied to keep each test's counts its own; PushTest,
		// for example, expects exactly general and rdb.
		FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics.clear();
		PdfDocumentWrapper.Printer.jobs.clear();
		Application app = RuntimeEnvironment.getApplication();
		// With both permissions granted, main's _permissionsequence finds none missing, so it
		// makes no request and marks the sequence done at once.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
		// Every source reports a 200 ms duration with no preparation delay, so the game's sounds
		// can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@After
	public void endProcess() {
		b4xmainpage mp = b4xpages._mainpage(null);
		// Each link is checked because a test can end before the page, its connection object or
		// its socket exists; closing the socket frees its port for later tests.
		if (mp != null && mp._cp != null && mp._cp._udpsocket != null && mp._cp._udpsocket.IsInitialized())
			((DatagramSocket) mp._cp._udpsocket.getObject()).close();
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		// getDeclaredField with setAccessible also reaches private fields such as
		// processGlobalsRun. The null target works only for static fields.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** The host reports a WiFi connection with this device's loopback address. */
	protected static void hostWifi() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
	}

	/** The cell of a board with this tag (row*10 + column). */
	protected static B4XViewWrapper cell(B4XViewWrapper board, int tag) {
		for (int i = 0; i < 64; i++) {
			// Each child's tag is parsed, so the search does not depend on the order of the
			// children.
			if (Integer.parseInt((String) board.GetView(i).getTag()) == tag)
				return board.GetView(i);
		}
		// A tag no cell has, e.g. 78, fails the test with the tag as the message.
		throw new AssertionError(tag);
	}

	/** How many of a board's 64 cells hold this text. */
	protected static int countText(B4XViewWrapper board, String text) {
		int n = 0;
		for (int i = 0; i < 64; i++)
			n += board.GetView(i).getText().equals(text) ? 1 : 0;
		return n;
	}

	protected main launch() {
		// setup() runs create, start and resume; onResume then shows MainPage, and idle lets the
		// first dialog appear before the tests press it.
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	protected static void idle() {
		// Runs only the main-looper tasks already due; work posted with a delay needs wait.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void wait(int milliseconds) {
		// Moves the main looper's clock forward and runs delayed tasks on the way, such as the
		// computer's turn that the tests wait 1600 ms for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	protected static b4xmainpage mainPage() {
		return b4xpages._mainpage(null);
	}

	protected static AlertDialog dialog() {
		// The latest dialog can be one that is already dismissed, which is why tests check
		// isShowing. The cast fails if it is not an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static String message(AlertDialog d) {
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	protected static String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	/** Presses a dialog button: AlertDialog.BUTTON_POSITIVE, BUTTON_NEUTRAL (B4A's cancel) or BUTTON_NEGATIVE. */
	protected static void press(int button) {
		// Idling after the click lets the handler's follow-up, often the next dialog, show before
		// the caller reads dialog() again.
		dialog().getButton(button).performClick();
		idle();
	}

	protected static void click(View v) {
		v.performClick();
		idle();
	}

	/** The visible texts under a view, one a line; a board is one line. */
	protected static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "\n";
		// Any group with exactly 64 children is taken as a board and is not descended into.
		if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 64)
			return "[board of 64 cells]\n";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Only visible children are read, so hidden pages and panels add nothing.
				if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE)
					sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
