/*
 * Stand-in for the B4A runtime's BA, which no registry serves: a module's context, its sub table
 * and the raising of events, written from what the generated code calls.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	/** The activity that shows the pages; ExitApplication finishes it. */
	public static Activity activity;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public final Context context;
	public final Object eventsTarget;
	public final String className;
	public HashMap<String, Method> htSubs;
	private final HashMap<String, ArrayList<ResumableSub>> waitFor = new HashMap<String, ArrayList<ResumableSub>>();

	/** A class module's BA: it shares its parent's context. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	/** An activity's, service's or receiver's BA; their subs are static. */
	public BA(Context context, ViewGroup vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		this.context = context;
		this.eventsTarget = null;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
	}

	public static Handler handler() {
		return new Handler(Looper.getMainLooper());
	}

	/** Sub "_name" answers event "name", matched without case. */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
		}
	}

	/**
	 * Always false here, unlike B4A's runtime, which returns true when the app runs in its
	 * debugger's shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/**
	 * Does nothing here, unlike B4A, where a paused activity holds back events not raised with
	 * allowDuringPause; raiseEvent2 also ignores that argument.
	 */
	public void setActivityPaused(boolean paused) {
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** A Wait For on this event takes it first; else the target's callSub, then the sub table. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String name = event.toLowerCase(Locale.ROOT);
		ArrayList<ResumableSub> waiting = waitFor.get(name);
		if (waiting != null && !waiting.isEmpty()) {
			ResumableSub rs = waiting.remove(waiting.size() - 1);
			senderHolder.set(sender);
			resume(rs, this, params);
			return null;
		}
		senderHolder.set(sender);
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(name, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(name);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + name + " was not found.");
				return null;
			}
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void waitFor(String event, ResumableSub rs) {
		String name = event.toLowerCase(Locale.ROOT);
		if (!waitFor.containsKey(name))
			waitFor.put(name, new ArrayList<ResumableSub>());
		waitFor.get(name).add(rs);
	}

	public static void resume(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		if (o instanceof Number)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	/** Whole numbers are written without ".0". */
	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return Double.toString(d);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public static class SharedProcessBA {
		public enum ModuleType {
			ACTIVITY, SERVICE, RECEIVER
		}
	}
}
