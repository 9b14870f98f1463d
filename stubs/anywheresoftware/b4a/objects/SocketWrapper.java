/*
 * Stand-in for the B4A Network library, which no registry serves: a real UDP socket. The
 * device's IP and broadcast address come from the host's WiFi state, else from the settings
 * b4a.ip and b4a.broadcast, which default to the loopback range.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketWrapper {
	private static WifiManager wifi() {
		return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
	}

	private static String ip(int address) {
		return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "." + (address >>> 24);
	}

	public static class ServerSocketWrapper {
		public String GetMyIP() {
			int address = wifi().getConnectionInfo().getIpAddress();
			return address != 0 ? ip(address) : System.getProperty("b4a.ip", "127.0.0.1");
		}
	}

	/**
	 * Has no Close method, unlike B4A's UDPSocket; the receiving thread runs for as long as the
	 * socket stays open.
	 */
	public static class UDPSocket extends AbsObjectWrapper<DatagramSocket> {
		private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		});

		public String GetBroadcastAddress() {
			DhcpInfo d = wifi().getDhcpInfo();
			if (d != null && d.ipAddress != 0 && d.netmask != 0)
				return ip(d.ipAddress & d.netmask | ~d.netmask);
			return System.getProperty("b4a.broadcast", "127.255.255.255");
		}

		/** Listens on all addresses; PacketArrived is raised on the main thread. */
		public void Initialize(final BA ba, final String eventName, int port, final int receiveBufferSize) throws IOException {
			final DatagramSocket socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.setBroadcast(true);
			socket.bind(new InetSocketAddress(port));
			setObject(socket);
			Thread receiver = new Thread(new Runnable() {
				public void run() {
					while (!socket.isClosed()) {
						try {
							DatagramPacket p = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
							socket.receive(p);
							final UDPPacket packet = new UDPPacket();
							packet.setObject(p);
							BA.handler().post(new Runnable() {
								public void run() {
									ba.raiseEvent(packet, eventName + "_packetarrived", packet);
								}
							});
						} catch (IOException e) {
							Log.i("B4A", "UDP socket closed: " + e);
						}
					}
				}
			});
			receiver.setDaemon(true);
			receiver.start();
		}

		public void Send(final UDPPacket packet) {
			final DatagramSocket socket = getObject();
			sender.execute(new Runnable() {
				public void run() {
					try {
						socket.send(packet.getObject());
					} catch (IOException e) {
						Log.e("B4A", "UDP send failed: " + e);
					}
				}
			});
		}

		public static class UDPPacket extends AbsObjectWrapper<DatagramPacket> {
			public void Initialize(byte[] data, String host, int port) throws IOException {
				setObject(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
			}

			/**
			 * Returns a copy of only the received bytes, while B4A's UDPPacket.Data gives the
			 * whole buffer, to be read with its Offset and Length.
			 */
			public byte[] getData() {
				DatagramPacket p = getObject();
				return Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength());
			}
		}
	}
}
