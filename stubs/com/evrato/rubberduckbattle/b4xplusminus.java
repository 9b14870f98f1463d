/*
 * Stand-in for the B4XPlusMinus library module, which B4A compiles into the app's package and no
 * registry serves: a value between "-" and "+" buttons; a user's change raises <event>_ValueChanged.
 */
package com.evrato.rubberduckbattle;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Shows an int value in a centered label between "-" and "+" buttons; a click steps by interval,
 * stops outside start..end, and raises the event.
 */
public class b4xplusminus {
	private BA ba;
	private String eventName;
	private TextView label;
	private int start, end, interval;
	private int value;

	/**
	 * The callback argument is ignored here, unlike B4XPlusMinus, which raises its event on that
	 * callback.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		ViewGroup panel = (ViewGroup) base;
		label = new TextView(panel.getContext());
		label.setGravity(Gravity.CENTER);
		panel.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addButton(panel, "-", Gravity.START, -1);
		addButton(panel, "+", Gravity.END, 1);
		return "";
	}

	private void addButton(ViewGroup panel, String text, int gravity, final int direction) {
		Button b = new Button(panel.getContext());
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int next = value + direction * interval;
				if (next < start || next > end)
					return;
				_setselectedvalue(next);
				ba.raiseEvent(b4xplusminus.this, eventName + "_valuechanged", value);
			}
		});
		int side = panel.getLayoutParams().height;
		panel.addView(b, new FrameLayout.LayoutParams(side, side, gravity));
	}

	public String _setnumericrange(int start, int end, int interval) {
		this.start = start;
		this.end = end;
		this.interval = interval;
		return "";
	}

	public String _setselectedvalue(Object value) {
		this.value = (int) BA.ObjectToNumber(value);
		label.setText(String.valueOf(this.value));
		return "";
	}

	public Object _getselectedvalue() {
		return value;
	}
}
