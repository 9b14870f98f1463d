package com.evrato.rubberduckbattle;

import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WiFi play (pairing, setup sync, shots) against a second device: a UDP socket at 127.0.0.2 on port 1395. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest extends AppHarness {
	/**
	 * Encodes what send sends and decodes what receive reads, so each packet must hold one
	 * serialized String.
	 */
	private final B4XSerializator serializator = new B4XSerializator();
	private DatagramSocket peer;
	private DatagramSocket broadcasts;
	private b4xmainpage mp;

	private static DatagramSocket socket(String address) throws Exception {
		// Created unbound because address reuse has to be set before bind. The 100 ms timeout
		// makes receive throw SocketTimeoutException instead of blocking.
		DatagramSocket s = new DatagramSocket(null);
		s.setReuseAddress(true);
		s.bind(new InetSocketAddress(InetAddress.getByName(address), 1395));
		s.setSoTimeout(100);
		return s;
	}

	@Before
	public void secondDevice() throws Exception {
		hostWifi();
		// The app broadcasts this name, as pairsOnAnotherDevicesBroadcast checks.
		BluetoothAdapter.getDefaultAdapter().setName("Duck Phone");
		peer = socket("127.0.0.2");
		broadcasts = socket("127.255.255.255");
	}

	@After
	public void closeSecondDevice() {
		peer.close();
		broadcasts.close();
	}

	private void startWifi() {
		launch();
		press(BUTTON_NEUTRAL);
		press(BUTTON_POSITIVE);
		mp = mainPage();
	}

	private void send(Object message) throws Exception {
		// Strings are serialized, while a byte array goes out as is, so a test can send data that
		// does not decode.
		byte[] data = message instanceof String ? serializator.ConvertObjectToBytes(message) : (byte[]) message;
		peer.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 1395));
	}

	/** The next message on the socket, letting the app's clock run meanwhile; null when none comes. */
	private String receive(DatagramSocket s) throws Exception {
		// Makes at most 30 tries, each a 100 ms socket timeout followed by wait(100), before
		// giving null.
		for (int i = 0; i < 30; i++) {
			try {
				DatagramPacket p = new DatagramPacket(new byte[8192], 8192);
				s.receive(p);
				return (String) serializator.ConvertBytesToObject(java.util.Arrays.copyOf(p.getData(), p.getLength()));
			} catch (SocketTimeoutException e) {
				wait(100);
			}
		}
		return null;
	}

	private static void until(BooleanSupplier condition) throws Exception {
		// Runs up to 100 rounds of a 20 ms sleep plus idle, about two seconds; the assert after
		// the loop fails the test on a timeout.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private void pair() throws Exception {
		// The peer announces itself, and the app marks itself connected and answers
		// ReceivedInfo~null. The peer's confirmation must then stop the auto-connect timer.
		send("PlayerIP~127.0.0.2~Peer");
		until(() -> mp._cp._lblconnected.getText().equals("Connected"));
		assertEquals("ReceivedInfo~null", receive(peer));
		send("ReceivedInfo~null");
		until(() -> !mp._cp._tmrautoconnect.getEnabled());
	}

	private View oppoCell(int tag) {
		return (View) cell(mp._pnloppogameboard, tag).getObject();
	}

	/** Paired, and the main page shown, which sends SyncSetup. */
	private void startPairedGame() throws Exception {
		startWifi();
		pair();
		click(activity.findViewById(R.id.ImageView1));
		assertEquals("SyncSetup~11~0", receive(peer));
	}

	@Test
	public void pairsOnAnotherDevicesBroadcast() throws Exception {
		startWifi();
		assertEquals("PlayerIP~127.0.0.1~Duck Phone", receive(broadcasts));
		idle();
		assertEquals("Waiting...", mp._cp._lblconnected.getText());
		// Undecodable bytes and a PlayerIP with no fields must both leave the app unpaired, with
		// its peer address still the string null.
		send(new byte[] {1, 2, 3, 4, 5, 6, 7});
		send("PlayerIP");
		Thread.sleep(200);
		idle();
		assertEquals("null", mp._cp._playeripaddress);
		pair();
		assertEquals(Color.rgb(0, 100, 0), ((TextView) mp._cp._lblconnected.getObject()).getCurrentTextColor());
		assertEquals("127.0.0.2", mp._cp._playeripaddress);
		for (String m = receive(broadcasts); m != null; m = receive(broadcasts))
			assertTrue(m.startsWith("PlayerIP"));
	}

	@Test
	public void soloPlayIgnoresPackets() throws Exception {
		launch();
		// Picks Play Solo, then the positive button of the next dialog; a peer's later
		// announcement must not pair.
		press(BUTTON_POSITIVE);
		press(BUTTON_POSITIVE);
		click(activity.findViewById(R.id.ImageView1));
		mp = mainPage();
		send("PlayerIP~127.0.0.2~Peer");
		Thread.sleep(200);
		idle();
		assertEquals("Solo Mode", mp._cp._lblconnected.getText());
		assertEquals("null", mp._cp._playeripaddress);
	}

	@Test
	public void setupIsSyncedBothWays() throws Exception {
		startPairedGame();
		send("SyncSetup~32~3");
		until(() -> mp._issetupsynced);
		assertEquals(2, mp._myhitsrequired);
		assertEquals(3, mp._oppohitsrequired);
		assertEquals(1, mp._gamemode);
		assertEquals("Hits to sink your ducks: 2", mp._lblhitstosinkmy.getText());
		assertEquals(View.VISIBLE, mp._lblmytournamentwincount.getObject().getVisibility());
	}

	@Test
	public void shotsGoBothWaysUntilAWin() throws Exception {
		startPairedGame();
		int[] peerDucks = {0, 2, 4, 6, 20};
		for (int d = 1; d <= 5; d++) {
			click(oppoCell(peerDucks[d - 1]));
			// Tags go out as two digits: tag 4 is sent as 04.
			String tag = String.format("%02d", peerDucks[d - 1]);
			assertEquals("Plot~" + tag, receive(peer));
			assertEquals("Clicked~" + tag + "~Peer", receive(peer));
			assertTrue(mp._gridlocked);
			// The peer reports hit number d on that tag, and the app stores d in its scoreboard at
			// tag + 11, so tag 20 lands at index 31.
			send("DataAcknowledge~" + peerDucks[d - 1] + "~" + d);
			int duck = d;
			until(() -> mp._scoreboard[peerDucks[duck - 1] + 11] == duck);
			if (d < 5) {
				// The peer's own shot hands the turn back and unlocks the grid. After the fifth
				// hit this step is skipped, since the app has won and sends Loss~0.
				send("Clicked~44~Duck Phone");
				until(() -> !mp._gridlocked);
				assertEquals("Next is Duck Phone", mp._lblplayer.getText());
			}
		}
		assertEquals(Color.RED, ((ColorDrawable) oppoCell(1).getBackground()).getColor());
		assertEquals(View.VISIBLE, mp._imgducku1.getObject().getVisibility());
		assertEquals("Loss~0", receive(peer));
		assertEquals("You beat Peer!", title(dialog()));
	}

	@Test
	public void opponentShotsAndLoss() throws Exception {
		startPairedGame();
		// One of the app's own duck tags, so the peer's Plot is a hit, which the app acknowledges
		// as hit 1.
		int duckTag = mp._page2._ducktags[1];
		String tag = String.format("%02d", duckTag);
		send("Plot~" + tag);
		assertEquals("DataAcknowledge~" + duckTag + "~1", receive(peer));
		assertEquals(Color.RED, ((ColorDrawable) cell(mp._pnlmygameboard, duckTag).getObject().getBackground()).getColor());
		assertEquals(View.VISIBLE, mp._imgduckuu1.getObject().getVisibility());
		// Loss~0 from the peer tells the app it has lost; the app sends the same message when it
		// wins.
		send("Loss~0");
		until(() -> mp._gameover);
		assertEquals("Duck Phone Lost!", title(dialog()));
		assertTrue(mp._mplaysoundlost.getObject().isPlaying());
	}
}
