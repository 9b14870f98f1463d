/*
 * Gives a B4XPages page its root view. _initialize builds the BA on the first call only and then
 * raises class_globals, whose sub _class_globals starts _root as an empty wrapper.
 * _b4xpage_created later puts the page's own root there. callSub records the sender and answers
 * SubNotFound for every name.
 */
package com.evrato.rubberduckbattle;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/** The exit page: registered by the main page, which never shows it. */
public class b4xexitpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;

	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "com.evrato.rubberduckbattle.b4xexitpage");
			// Only the first instance loads the sub table; later instances reuse the static copy.
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		return "";
	}

	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		return "";
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
