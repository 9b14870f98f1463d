/*
 * Stand-in for the B4XPages library module, which B4A compiles into the app's package and no
 * registry serves. Each page has a root panel in the activity; the page on top of the stack is
 * the one shown, its title in the action bar. Page ids ignore case.
 */
package com.evrato.rubberduckbattle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public class b4xpages {
	private static Activity activity;
	private static ViewGroup container;
	private static b4xmainpage mainPage;
	/** Page id: the page, its root panel (null until created) and its title. */
	private static final LinkedHashMap<String, Object[]> pages = new LinkedHashMap<String, Object[]>();
	private static final ArrayList<String> stack = new ArrayList<String>();

	/** Called by main: the main page is known before its B4XPage_Created runs. */
	public static void _initialize(Activity act, ViewGroup content, b4xmainpage main) throws Exception {
		activity = act;
		container = content;
		mainPage = main;
		pages.clear();
		stack.clear();
		_addpageandcreate(null, "MainPage", main);
	}

	public static b4xmainpage _mainpage(BA ba) {
		return mainPage;
	}

	public static String _addpage(BA ba, String id, Object page) {
		pages.put(id.toLowerCase(Locale.ROOT), new Object[] {page, null, id});
		return "";
	}

	public static String _addpageandcreate(BA ba, String id, Object page) {
		_addpage(ba, id, page);
		create(id.toLowerCase(Locale.ROOT));
		return "";
	}

	private static void create(String id) {
		Object[] p = pages.get(id);
		AbsoluteLayout root = new AbsoluteLayout(activity);
		root.setVisibility(View.GONE);
		container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		p[1] = root;
		((B4AClass) p[0]).getBA().raiseEvent(null, "B4XPage_Created", AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), root));
	}

	/** Brings the page to the top of the stack, creating it first if needed, and raises B4XPage_Appear. */
	public static String _showpage(BA ba, String id) {
		String key = id.toLowerCase(Locale.ROOT);
		if (pages.get(key)[1] == null)
			create(key);
		stack.remove(key);
		stack.add(key);
		appear();
		return "";
	}

	/** The page below is shown again; closing the main page finishes the activity. */
	public static String _closepage(BA ba, Object page) {
		if (page == mainPage) {
			activity.finish();
			return "";
		}
		for (String key : pages.keySet()) {
			if (pages.get(key)[0] == page) {
				stack.remove(key);
				((View) pages.get(key)[1]).setVisibility(View.GONE);
			}
		}
		appear();
		return "";
	}

	public static String _settitle(BA ba, Object page, String title) {
		for (Object[] p : pages.values()) {
			if (p[0] == page)
				p[2] = title;
		}
		if (!stack.isEmpty() && pages.get(top())[0] == page)
			activity.setTitle(title);
		return "";
	}

	private static String top() {
		return stack.get(stack.size() - 1);
	}

	private static void appear() {
		for (String key : pages.keySet()) {
			if (pages.get(key)[1] != null)
				((View) pages.get(key)[1]).setVisibility(key.equals(top()) ? View.VISIBLE : View.GONE);
		}
		Object[] p = pages.get(top());
		activity.setTitle((String) p[2]);
		((B4AClass) p[0]).getBA().raiseEvent(null, "B4XPage_Appear");
	}
}
