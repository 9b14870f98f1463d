/*
 * Pairs this device with one other player on the local network over UDP and then passes the other
 * player's game messages on to a target object. `_initialize` resets the state through
 * `innerInitialize`, keeps the target, parent view and event name, reads the broadcast and local
 * IP addresses, and opens a socket on port 1395. While its timer is enabled, each tick broadcasts
 * a serialized "PlayerIP~ip~name" string. `_udpsocket_packetarrived` deserializes each packet and
 * splits it on "~". On the first announcement from another device, it stores that peer and replies
 * "ReceivedInfo". Later packets are sent by their prefix to subs on the target. The handler reads
 * the text of the label that `_connectionstatus` creates.
 */
package com.evrato.rubberduckbattle;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class connectplayer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of subs is loaded once, by the first instance, and later instances
     * reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.evrato.rubberduckbattle.connectplayer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In either branch `_class_globals` runs, which resets every field to its default.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", connectplayer.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mtarget = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
public String _meventname = "";
/**
 * One packet object serves both the broadcast and the direct reply, and it is initialized again
 * before each send.
 */
public anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _udppacket = null;
public anywheresoftware.b4a.objects.SocketWrapper.UDPSocket _udpsocket = null;
/**
 * Used as both the local port and the destination port, so both devices must use the same value.
 */
public int _udpport = 0;
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _serversocket = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _serializator = null;
public String _broadcastipaddress = "";
public String _myipaddress = "";
public String _mydevicename = "";
/**
 * Holds the string form of Null until a peer is paired, and the handler compares it with "null" to
 * tell whether pairing has happened.
 */
public String _playeripaddress = "";
public String _playerdevicename = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _lblconnected = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.Timer _tmrautoconnect = null;
public b4a.example.dateutils _dateutils = null;
public com.evrato.rubberduckbattle.main _main = null;
public com.evrato.rubberduckbattle.starter _starter = null;
public com.evrato.rubberduckbattle.firebasemessaging _firebasemessaging = null;
public com.evrato.rubberduckbattle.b4xpages _b4xpages = null;
public com.evrato.rubberduckbattle.b4xcollections _b4xcollections = null;
public com.evrato.rubberduckbattle.httputils2service _httputils2service = null;
public com.evrato.rubberduckbattle.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_mtarget = new Object();
_mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_meventname = "";
_udppacket = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket();
_udpsocket = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket();
_udpport = (int) (1395);
_serversocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_serializator = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_broadcastipaddress = "";
_myipaddress = "";
_mydevicename = "";
_playeripaddress = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
_playerdevicename = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
_lblconnected = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tmrautoconnect = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Puts a "Waiting..." label at the top right of the parent: its left edge is full width minus
 * 105dip, and it is 100dip wide and 40dip high. For example, at density 2 on a 720px-wide screen,
 * left = 720 - 210 = 510px and width = 200px.
 */
public String  _connectionstatus() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_lblconnected = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
_lblconnected.setText(BA.ObjectToCharSequence("Waiting..."));
_lblconnected.setTextColor((int) (anywheresoftware.b4a.keywords.Common.Colors.Black));
_mparent.AddView((android.view.View)(_lblconnected.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,anywheresoftware.b4a.objects.B4XViewWrapper _parent,String _eventname) throws Exception{
// Must come first, because `_class_globals` would otherwise overwrite the assignments below.
innerInitialize(_ba);
_mtarget = _target;
_mparent = _parent;
_meventname = _eventname;
// Both addresses are read only here, so they stay the same for the life of the instance.
_broadcastipaddress = _udpsocket.GetBroadcastAddress();
_myipaddress = _serversocket.GetMyIP();
// Events use the "UDPSocket" prefix, so incoming packets reach `_udpsocket_packetarrived`, and the
// receive buffer holds 8192 bytes.
_udpsocket.Initialize(ba,"UDPSocket",_udpport,(int) (8192));
// Ticks once a second into `_tmrautoconnect_tick`, but it stays idle until something enables it.
_tmrautoconnect.Initialize(ba,"TmrAutoConnect",(long) (1000));
_tmrautoconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("48716313","Broadcast IP address = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_broadcastipaddress)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("48716314","My IP address = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_myipaddress)),0);
return "";
}
public String  _tmrautoconnect_tick() throws Exception{
// Broadcast this device's address and name so another player can pair with it
_udppacket.Initialize(_serializator.ConvertObjectToBytes((Object)("PlayerIP~"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_myipaddress))+"~"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mydevicename)))),_broadcastipaddress,_udpport);
_udpsocket.Send(_udppacket);
return "";
}
public String  _udpsocket_packetarrived(anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception{
String _incoming = "";
String[] _parts = null;
// While the label reads "Solo Mode", all network traffic is ignored.
if (_lblconnected.getText().equals("Solo Mode")) { 
if (true) return "";};
// Data that the serializator cannot read is dropped silently.
try {
_incoming = BA.ObjectToString(_serializator.ConvertBytesToObject(_packet.getData()));
} catch (Exception _e) {
return "";
}
if (_incoming == null) { 
return "";};
// The first field is the message tag. The self check below compares the second field with this
// device's IP whatever the tag is.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("~",_incoming);
if (_parts.length < 2) { 
return "";};
// Ignore packets that this device sent itself
if ((_myipaddress).equals(_parts[(int) (1)]) == false) { 
// First announcement from another device: pair with it and confirm
if ((_playeripaddress).equals("null") && _incoming.startsWith("PlayerIP") && _parts.length >= 3) { 
// After this, `_playeripaddress` is no longer "null", so pairing happens only once and later
// announcements go to the else branch.
_playeripaddress = _parts[(int) (1)];
_playerdevicename = _parts[(int) (2)];
_lblconnected.setText(BA.ObjectToCharSequence("Connected"));
_lblconnected.setTextColor(_xui.Color_RGB((int) (0),(int) (100),(int) (0)));
// Sent directly to the peer's address. When the peer receives "ReceivedInfo", it stops its
// broadcast timer.
_udppacket.Initialize(_serializator.ConvertObjectToBytes((Object)("ReceivedInfo~"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.Null))),_playeripaddress,_udpport);
_udpsocket.Send(_udppacket);
 }else {
// Each prefix is tested on its own with `startsWith`. "Plot" and "Loss" need only the two fields
// checked above.
if (_incoming.startsWith("DataAcknowledge") && _parts.length >= 3) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912912","ProcessOpponentReply",0);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mtarget,"ProcessOpponentReply",(Object)(_parts[(int) (1)]),(Object)(_parts[(int) (2)]));
 };
if (_incoming.startsWith("Plot")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912918","plot",0);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mtarget,"PlotOpponentShot",(Object)(_parts[(int) (1)]));
 };
if (_incoming.startsWith("Loss")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912924","loss",0);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mtarget,"PlayLostSound");
 };
if (_incoming.startsWith("SyncSetup") && _parts.length >= 3) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912930","SyncSetup",0);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mtarget,"SyncSetup",(Object)(_parts[(int) (1)]),(Object)(_parts[(int) (2)]));
 };
if (_incoming.startsWith("Clicked") && _parts.length >= 3) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912937","clicked",0);
// The sub name is built from the event name, so an event name of "Board" calls Board_Click with
// the two payload fields.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mtarget,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_meventname))+"_Click"),(Object)(_parts[(int) (1)]),(Object)(_parts[(int) (2)]));
 };
if (_incoming.startsWith("ReceivedInfo")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912942","ReceivedInfo",0);
// The peer has confirmed, so the announcement broadcasts stop.
_tmrautoconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
