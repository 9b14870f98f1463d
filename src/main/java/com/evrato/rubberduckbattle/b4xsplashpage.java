/*
 * Runs the splash page of a duck battle game: on creation it loads the layout, sets the title,
 * sets up a toast, scales text back down for large user font settings and records whether WiFi has
 * an address. On every appear it repositions the two panels and, while the main page's optionsok
 * flag is true, walks the player through an opponent dialog and a game mode dialog, writing the
 * choices into main page fields. Menu taps from several image views go to a second resumable
 * handler, guarded by isnavbarenabled. That handler also clears optionsok when it finishes, so
 * later appears skip both dialogs.
 */
package com.evrato.rubberduckbattle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xsplashpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so it is shared by every instance; it is filled from the first BA built and reused
	 * afterwards.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _pnlqr = null;
	public B4XViewWrapper _pnlpt = null;
	public boolean _isnavbarenabled = false;
	public bctoast _toast = null;
	public Accessibility.Accessibility2 _access = null;
	/**
	 * Stays 0 until b4xpage_created reads the real scale; only values above 1 change any text
	 * size.
	 */
	public double _fscale = 0;
	/**
	 * Captured once in class_globals, so _pg_resize keeps using these values even if the root
	 * later changes size.
	 */
	public int _devicewidth = 0;
	public int _deviceheight = 0;
	public boolean _iswificonnected = false;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public firebasemessaging _firebasemessaging = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

/**
 * The BA is created only on the first call. Outside shell mode, class_globals is raised as an
 * event so the fields get their starting values before any other sub uses them.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null){
ba = new BA(_ba, this, htSubs, "com.evrato.rubberduckbattle.b4xsplashpage");
if (htSubs == null){
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", b4xsplashpage.class).invoke(this, new Object[] {null});
return;
}
ba.raiseEvent2(null, true, "class_globals", false);
}

	public String _b4xpage_created (B4XViewWrapper _root1) throws Exception{
		// _root must be set before the toast is initialized on it and before _resetuserfontscale
		// walks its views.
		_root = _root1;
		_root1.LoadLayout("SplashLayout",ba);
		 
		b4xpages._settitle(ba, this, "Tap Screen to Start");
		
		_toast._initialize(ba,_root);
		_toast._verticalcenterpercentage = 50;
		_toast._durationms = 3000;
		_toast._paddingtopbottom = 30;
		
		//get user's font scale
		_fscale=Accessibility.Accessibility2.GetUserFontScale(); 
		_resetuserfontscale();
		
		//check if wifi is enabled
 		_iswificonnected=_checkwificonnection();
		return "";
	}

public String _pg_resize() throws Exception{
//center both panels horizontally; the QR panel sits in the upper part of the screen
// Offsets use the device size captured in class_globals, not the current root size.
_pnlpt.setLeft((int)((_devicewidth-_pnlpt.getWidth())/2d));
// Example: device height 800 and panel height 200 give a top of 300, while the QR panel below uses
// /5 and gets (800-200)/5 = 120.
_pnlpt.setTop((int)((_deviceheight-_pnlpt.getHeight())/2d));

_pnlqr.setLeft((int)((_devicewidth-_pnlqr.getWidth())/2d));
_pnlqr.setTop((int)((_deviceheight-_pnlqr.getHeight())/5d));
// Keeps the QR panel drawn above the other panel where the two overlap.
_pnlqr.BringToFront();
return "";
}

/**
 * Uses reflection to go from the context to the "wifi" system service, then to its connection
 * info, and reads the IPv4 address as an int.
 */
public boolean _checkwificonnection() throws Exception{
Reflection _r = null;
int _ipaddress = 0;
_r = new Reflection();
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod2("getSystemService","wifi","java.lang.String");
_r.Target = _r.RunMethod("getConnectionInfo");
_ipaddress = 0;
_ipaddress = (int)(BA.ObjectToNumber(_r.RunMethod("getIpAddress")));
//a non-zero IP address means WiFi is connected
if (_ipaddress!=0) { 
return __c.True;
 }else {
return __c.False;
 }
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pnlqr = new B4XViewWrapper();
_pnlpt = new B4XViewWrapper();
_isnavbarenabled = __c.True;
_toast = new bctoast();
_access = new Accessibility.Accessibility2();
_fscale = 0;
_devicewidth = __c.GetDeviceLayoutValues(ba).Width;
_deviceheight = __c.GetDeviceLayoutValues(ba).Height;
_iswificonnected = false;
return "";
}
public void  _b4xpage_appear() throws Exception{
// A null result with the state at 0 starts the state machine from the beginning.
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * Each dialog sets a return state (27, 28, 29), registers WaitFor on msgbox_result and returns.
 * When the dialog closes, resume runs again at that state with the button code in result[0].
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(b4xsplashpage parent) {
this.parent = parent;
}
b4xsplashpage parent;
int _result = 0;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true){
switch (state){
case -1:
return;

case 0:
this.state = 1;
parent._pg_resize();
break;

case 1:
// If optionsok is false, both dialogs are skipped and the flow goes straight to showing the toast.
this.state = 26;
if (parent._b4xpages._mainpage(ba)._optionsok) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Buttons map as POSITIVE to Play Solo, CANCEL to WIFI Opponent and NEGATIVE to Quit, and the main
// page's duck icon is used as the dialog icon.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Select Your Opponent"),BA.ObjectToCharSequence("RUBBER DUCK BATTLE"),"Play Solo","WIFI Opponent","Quit",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent._b4xpages._mainpage(ba)._battleducksicon.getObject())),ba,parent.__c.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 4;
_result = (int) result[0];
break;

case 4:
this.state = 13;
//"WIFI Opponent" is the cancel button
if (_result == DialogResponse.CANCEL) {
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// Uses the flag computed once in b4xpage_created, not a fresh check.
if (parent.__c.Not(parent._iswificonnected)) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("No WiFi detected. Selecting SOLO Mode. If WIFI opponent is desired, turn on Wifi then restart app"),BA.ObjectToCharSequence("WIFI CHECK FAILED"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 12;
_result = (int) result[0];
//continue as if solo play was chosen
_result = DialogResponse.POSITIVE;
break;

case 11:
this.state = 12;
// WiFi path: enables the main page's auto-connect timer and stores the Bluetooth adapter name as
// the device name. _result stays CANCEL, so the solo and quit branches below are passed over.
parent._b4xpages._mainpage(ba)._cp._tmrautoconnect.setEnabled(parent.__c.True);
_jo = new JavaObject();
parent._b4xpages._mainpage(ba)._cp._mydevicename = BA.ObjectToString(_jo.InitializeStatic("android.bluetooth.BluetoothAdapter").RunMethodJO("getDefaultAdapter",(Object[])(parent.__c.Null)).RunMethod("getName",(Object[])(parent.__c.Null)));
parent._b4xpages._mainpage(ba)._localdevicename = BA.ObjectToString(_jo.InitializeStatic("android.bluetooth.BluetoothAdapter").RunMethodJO("getDefaultAdapter",(Object[])(parent.__c.Null)).RunMethod("getName",(Object[])(parent.__c.Null)));
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
// Reached by Play Solo, or by WiFi Opponent when WiFi had no address and state 28 forced POSITIVE.
if (_result == DialogResponse.POSITIVE) {
this.state = 15;
}
break;

case 15:
this.state = 16;
parent.__c.LogImpl("47864342","positive",0);
// Solo mode registers the local player under the stored local device name and sets soloflag.
parent._b4xpages._mainpage(ba)._nextlocalplayername(parent._b4xpages._mainpage(ba)._localdevicename);
parent._b4xpages._mainpage(ba)._soloflag = parent.__c.True;
break;

case 16:
this.state = 19;
if (_result == DialogResponse.NEGATIVE) {
this.state = 18;
}
break;

case 18:
this.state = 19;
parent.__c.ExitApplication();
break;

case 19:
this.state = 20;
// Single Game returns POSITIVE and Tournament returns CANCEL; the negative button label is empty.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Select Game Mode"),BA.ObjectToCharSequence("RUBBER DUCK BATTLE"),"Single Game","Tournament","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent._b4xpages._mainpage(ba)._battleducksicon.getObject())),ba,parent.__c.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 29;
return;
case 29:
this.state = 20;
_result = (int) result[0];
break;

case 20:
this.state = 25;
// Any other result leaves gamemode and gamecount as they were.
switch (_result) {
case DialogResponse.POSITIVE:
this.state = 22;
break;
case DialogResponse.CANCEL:
this.state = 24;
break;
}
break;

case 22:
this.state = 25;
// Single game: mode 0 with a count of 0, and the win count labels are hidden.
parent._b4xpages._mainpage(ba)._gamemode = (int) (0);
parent._b4xpages._mainpage(ba)._gamecount = (int) (0);
parent._b4xpages._mainpage(ba)._showwincountlabels(parent.__c.False);
break;

case 24:
this.state = 25;
// Tournament: mode 1 with a count of 5, and the win count labels are shown.
parent._b4xpages._mainpage(ba)._gamemode = (int) (1);
parent._b4xpages._mainpage(ba)._gamecount = (int) (5);
parent._b4xpages._mainpage(ba)._showwincountlabels(parent.__c.True);
break;

case 25:
this.state = 26;
break;

case 26:
this.state = -1;
// Every path ends here, including the one where optionsok was false.
parent._toast._show("Touch Screen to Start Game");
return;
}
}
}
}

public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;}
/**
 * Called by the menu and by the image view click handlers, which pass the same tag strings.
 */
public void  _b4xpage_menuclick(String _tag) throws Exception{
ResumableSub_B4XPage_MenuClick rsub = new ResumableSub_B4XPage_MenuClick(this,_tag);
rsub.resume(ba, null);
}
/**
 * Uses the same WaitFor/resume pattern as the appear handler, with states 29 and 30 receiving the
 * dialog results.
 */
public static class ResumableSub_B4XPage_MenuClick extends BA.ResumableSub {
public ResumableSub_B4XPage_MenuClick(b4xsplashpage parent,String _tag) {
this.parent = parent;
this._tag = _tag;
}
b4xsplashpage parent;
String _tag;
int _result = 0;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true){
switch (state){
case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
//ignore clicks while another menu action is running
if (parent.__c.Not(parent._isnavbarenabled)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// Cleared before dispatch and set back to true in state 28, so it is restored on every path except
// the early return in state 3.
parent._isnavbarenabled = parent.__c.False;
break;

case 7:
this.state = 28;
// switchObjectToInt gives the index of the matching tag, or -1 for an unknown tag; -1 matches no
// case and goes straight to state 28.
switch (BA.switchObjectToInt(_tag,"About","QR","User Guide","Rate BATTLE DUCKS")) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
case 2:
this.state = 13;
break;
case 3:
this.state = 23;
break;
}
break;

case 9:
this.state = 28;
parent._msginfobox();
break;

case 11:
this.state = 28;
// The panel stays visible until _btncloseqr_click hides it.
parent._pnlqr.setVisible(parent.__c.True);
break;

case 13:
this.state = 14;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Select VIEW or PRINT"),BA.ObjectToCharSequence("User Guide"),"VIEW","CANCEL","PRINT",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 29;
return;
case 29:
this.state = 14;
_result = (int) result[0];
break;

case 14:
this.state = 21;
// Button results: POSITIVE is VIEW, CANCEL does nothing, NEGATIVE is PRINT.
switch (_result) {
case DialogResponse.POSITIVE:
this.state = 16;
break;
case DialogResponse.CANCEL:
this.state = 18;
break;
case DialogResponse.NEGATIVE:
this.state = 20;
break;
}
break;

case 16:
this.state = 21;
parent._b4xpages._showpage(ba,"PDFViewLayout");
break;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
// PRINT and VIEW open different B4XPages, each looked up by its page id.
parent._b4xpages._showpage(ba,"PDFPrintLayout");
break;

case 21:
this.state = 28;
break;

case 23:
this.state = 24;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Rate RUBBER DUCK BATTLE ?"),BA.ObjectToCharSequence("Rate App"),"Rate","CANCEL","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 24;
_result = (int) result[0];
break;

case 24:
this.state = 27;
// Only the "Rate" button (POSITIVE) opens the store page. Any other result just finishes.
switch (_result) {
case DialogResponse.POSITIVE:
this.state = 26;
break;
}
break;

case 26:
this.state = 27;
_in = new IntentWrapper();
// A VIEW intent with the store URL, so whichever app handles that link opens it.
_in.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id=com.evrato.rubberduckbattle&hl=en_US");
parent.__c.StartActivity(ba,(Object)(_in.getObject()));
break;

case 27:
this.state = 28;
break;

case 28:
this.state = -1;
parent._isnavbarenabled = parent.__c.True;
// After any menu action, the next appear skips the opponent and game mode dialogs because of this
// reset.
parent._b4xpages._mainpage(ba)._optionsok = parent.__c.False;
return;
}
}
}
}

public String  _btncloseqr_click() throws Exception{
_pnlqr.setVisible(__c.False);
return "";
}
/**
 * Empty body; the resumable subs get dialog results through WaitFor on this event name.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _msginfobox() throws Exception{
StringBuilderWrapper _sb = null;
_sb = new StringBuilderWrapper();
_sb.Initialize();
// Reads the whole of about.txt from the assets folder as the dialog text.
_sb.Append(__c.File.ReadString(__c.File.getDirAssets(),"about.txt"));
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence(_sb.ToString()),BA.ObjectToCharSequence("About"));
return "";
}
public String  _resetuserfontscale() throws Exception{
ConcreteViewWrapper _currentview = null;
LabelWrapper _l = null;
ButtonWrapper _btn = null;
BA.IterableList _views = null;
int _k = 0;
//undo the user's font scaling so the layout keeps its designed text sizes
if (_fscale>1) { 
_currentview = new ConcreteViewWrapper();
_views = _root.GetAllViewsRecursive();
{
final int step4 = 1;
// With no views, limit4 is -1 and the loop body never runs.
final int limit4 = (int) (_views.getSize()-1);
_k = 0 ;
for (;_k <= limit4 ;_k = _k + step4 ) {
_currentview = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_views.Get(_k)));
// Wraps the same view as a label so its text size can be read and set.
if (_currentview.getObjectOrNull() instanceof TextView) { 
_l = new LabelWrapper();
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_currentview.getObject()));
// Divides the current size by the scale and rounds it to a whole number with no fraction digits.
// Example: a size of 26 with a scale of 1.3 becomes 20, and 27 becomes 21.
_l.setTextSize((float)(Double.parseDouble(__c.NumberFormat2(_l.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),__c.False))));
 }else if(_currentview.getObjectOrNull() instanceof Button) { 
_btn = new ButtonWrapper();
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_currentview.getObject()));
_btn.setTextSize((float)(Double.parseDouble(__c.NumberFormat2(_btn.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),__c.False))));
 }
 }
}
 }
return "";
}
public String  _imageview1_click() throws Exception{
// Closes this splash page through B4XPages.
b4xpages._closepage(ba, this);
return "";
}
public String  _imageview4_click() throws Exception{
// Each image view click reuses the menu handler, so it gets the same isnavbarenabled guard and the
// same optionsok reset.
_b4xpage_menuclick("QR");
return "";
}
public String  _imageview5_click() throws Exception{
_b4xpage_menuclick("About");
return "";
}
public String  _imageview6_click() throws Exception{
_b4xpage_menuclick("Rate BATTLE DUCKS");
return "";
}
public String  _imageview7_click() throws Exception{
_b4xpage_menuclick("User Guide");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the called sub can read it as Sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
