package com.evrato.rubberduckbattle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/** The starter service: created when the process starts, it asks for the push topics. */
public class starter extends Service {
	public static starter mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		processBA = new BA(this, null, null, BA.SharedProcessBA.ModuleType.SERVICE, "com.evrato.rubberduckbattle.starter");
		processBA.loadHtSubs(this.getClass());
		main.initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "service_create", false);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _service_create() throws Exception {
		// The receiver's first receive initializes _fm, so the sub is called delayed.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA, firebasemessaging.getObject(), "SubscribeToTopics");
		return "";
	}
}
