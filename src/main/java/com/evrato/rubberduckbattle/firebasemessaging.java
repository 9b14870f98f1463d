/*
 * Receives Firebase Cloud Messaging intents and shows each message as a toast and as a
 * notification. `onReceive` sets up one process-wide BA on its first call, invoking main's
 * `initializeProcessGlobals` through reflection and loading the sub table. It then raises
 * `receiver_receive` with a flag that is true only the first time. `_receiver_receive` initializes
 * the static messaging wrapper created by `_process_globals` on that first call, and on every call
 * hands it the intent. `fm_messagearrived` and `fm_tokenrefresh` are the subs named for that
 * wrapper's "fm" event prefix.
 */
package com.evrato.rubberduckbattle;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ReceiverHelper;

public class firebasemessaging  extends android.content.BroadcastReceiver{

	/**
	 * Refers to the receiver instance that handled the most recent broadcast.
	 */
	static firebasemessaging mostCurrent;
	/**
	 * Static and created only when it is still null, so every receive in the process shares it.
	 */
	public static BA processBA;
    /**
     * Cleared after the first event is raised, so only the first receive in a process sees true.
     */
    private static boolean firstTime = true;
    private ReceiverHelper _receiver;

	 
		 public static Class<?> getObject() {
		  return firebasemessaging.class;
		 }
 
    @Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.evrato.rubberduckbattle.firebasemessaging");
                        if (BA.isShellModeRuntimeCheck(processBA)) {processBA.raiseEvent2(null, true, "SHELL", false);}
            try {
                // Finds main by the application's package name. Any failure is rethrown unchecked,
                // which aborts this receive.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {processBA.raiseEvent2(null, true, "CREATE", true, "com.evrato.rubberduckbattle.firebasemessaging", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);}
        processBA.setActivityPaused(false);

        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        anywheresoftware.b4a.objects.IntentWrapper _intentwrapper = new anywheresoftware.b4a.objects.IntentWrapper();
        _intentwrapper.setObject(intent);
        // Raised before `firstTime` is cleared, so the handler sees the flag for this call.
        processBA.raiseEvent(null, "receiver_receive", firstTime, _intentwrapper);
        firstTime = false;
	}
	
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.evrato.rubberduckbattle.main _main = null;
public com.evrato.rubberduckbattle.starter _starter = null;
public com.evrato.rubberduckbattle.b4xpages _b4xpages = null;
public com.evrato.rubberduckbattle.b4xcollections _b4xcollections = null;
public com.evrato.rubberduckbattle.httputils2service _httputils2service = null;
public com.evrato.rubberduckbattle.xuiviewsutils _xuiviewsutils = null;
/**
 * Static and shared across receives, so it is initialized once and then reused.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_csb = new anywheresoftware.b4a.objects.CSBuilder();
// The "title" entry of the data map is shown bold at size 20, followed by a blank line and the
// "body" entry.
_csb.Initialize().Bold().Size((float) (20)).Append(BA.ObjectToCharSequence(_message.GetData().Get((Object)("title")))).PopAll();
_csb.Append(BA.ObjectToCharSequence("\n\n"+BA.ObjectToString(_message.GetData().Get((Object)("body")))));
anywheresoftware.b4a.keywords.Common.LogImpl("49568261",BA.ObjectToString(_csb),0);
// The second argument asks for a long toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_csb.getObject()),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("49568264","Message arrived",0);
anywheresoftware.b4a.keywords.Common.LogImpl("49568265","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_message.GetData().getObject()),0);
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize2((int) (3));
_n.setIcon("icon");
// Tapping the notification opens main.
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_message.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_message.GetData().Get((Object)("body"))),(java.lang.Class)(main.getObject()));
// Uses the fixed id 1, so each new message replaces the previous notification.
_n.Notify((int) (1));
return "";
}
/**
 * Only logs the event; the new token is not stored anywhere in this receiver.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("49633793","TokenRefresh",0);
return "";
}
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
if (_firsttime) { 
// Initializing the wrapper only on the first receive keeps a single "fm" event target for the
// whole process.
_fm.Initialize(processBA,"fm");};
_fm.HandleIntent((android.content.Intent)(_intent1.getObject()));
return "";
}
/**
 * Subscribes the device to the "general" and "rdb" topics, and nothing in this receiver calls it.
 */
public static String  _subscribetotopics() throws Exception{
_fm.SubscribeToTopic("general");
_fm.SubscribeToTopic("rdb");
return "";
}
}
