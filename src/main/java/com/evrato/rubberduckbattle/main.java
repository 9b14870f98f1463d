package com.evrato.rubberduckbattle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

/**
 * Launcher activity. The first start of the process runs the process globals and starts the
 * starter service; the permission sequence then asks for what the jobs need, and the screen is
 * handed to B4XPages with b4xmainpage as its main page.
 */
public class main extends Activity {
	public static main mostCurrent;
	public static BA processBA;
	private static boolean processGlobalsRun = false;
	public BA activityBA;
	private boolean firstResume = true;

	public static boolean _ispermissionsequencedone = false;
	public static String[] _permissions = null;

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		boolean firstTime = processBA == null;
		if (firstTime) {
			processBA = new BA(this.getApplicationContext(), null, null, BA.SharedProcessBA.ModuleType.ACTIVITY, "com.evrato.rubberduckbattle.main");
			initializeProcessGlobals();
			startService(new Intent(this, starter.class));
		}
		FrameLayout content = new FrameLayout(this);
		setContentView(content);
		activityBA = new BA(this, content, processBA, BA.SharedProcessBA.ModuleType.ACTIVITY, "com.evrato.rubberduckbattle.main");
		try {
			_activity_create(firstTime, content);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// The main page appears once the activity is in the foreground.
		if (firstResume) {
			firstResume = false;
			b4xpages._showpage(activityBA, "MainPage");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		_activity_permissionresult();
	}

	public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				starter._process_globals();
				firebasemessaging._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static String _process_globals() throws Exception {
		_ispermissionsequencedone = false;
		_permissions = new String[] {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS};
		return "";
	}

	public void _activity_create(boolean firstTime, FrameLayout content) throws Exception {
		b4xmainpage mp = new b4xmainpage();
		mp._initialize(activityBA);
		b4xpages._initialize(this, content, mp);
		_permissionsequence();
	}

	/** Asks for each permission the jobs need that is not granted yet; the sequence then ends. */
	public void _permissionsequence() {
		java.util.ArrayList<String> missing = new java.util.ArrayList<String>();
		for (String p : _permissions) {
			if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
				missing.add(p);
		}
		if (missing.isEmpty())
			_ispermissionsequencedone = true;
		else
			requestPermissions(missing.toArray(new String[0]), 1);
	}

	public void _activity_permissionresult() {
		_ispermissionsequencedone = true;
	}
}
