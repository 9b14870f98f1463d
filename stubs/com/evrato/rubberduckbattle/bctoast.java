/*
 * Stand-in for the BCToast library module, which B4A compiles into the app's package and no
 * registry serves: a label over the parent that goes after DurationMs.
 */
package com.evrato.rubberduckbattle;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Adds a white-on-grey label to the parent at the vertical percentage, centered on the screen
 * width, and removes it after _durationms.
 */
public class bctoast {
	public int _verticalcenterpercentage = 50;
	public int _durationms = 2000;
	public int _paddingtopbottom = 10;
	private BA ba;
	private ViewGroup parent;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		this.parent = (ViewGroup) parent.getObject();
		return "";
	}

	public String _show(String text) {
		final TextView label = new TextView(ba.context);
		label.setText(text);
		label.setTextColor(Color.WHITE);
		label.setBackgroundColor(0xDD333333);
		label.setGravity(Gravity.CENTER);
		label.setPadding(20, _paddingtopbottom, 20, _paddingtopbottom);
		label.measure(0, 0);
		int height = parent.getHeight() > 0 ? parent.getHeight() : parent.getResources().getDisplayMetrics().heightPixels;
		int top = height * _verticalcenterpercentage / 100 - label.getMeasuredHeight() / 2;
		int left = Math.max(0, (parent.getResources().getDisplayMetrics().widthPixels - label.getMeasuredWidth()) / 2);
		parent.addView(label, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, left, top));
		BA.handler().postDelayed(new Runnable() {
			public void run() {
				parent.removeView(label);
			}
		}, _durationms);
		return "";
	}
}
