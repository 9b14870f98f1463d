/*
 * Stand-in for the B4A runtime's layout loader, which no registry serves. A layout is
 * res/layout/<name>.xml; its views keep AbsoluteLayout positions, are bound to the loading
 * module's fields and events, and are then placed by the layout's designer script.
 */
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final B4XViewWrapper vw;

		public ViewWrapperAndAnchor(B4XViewWrapper vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view by 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1). */
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> guiMap) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 430) - 1);
		for (ViewWrapperAndAnchor v : guiMap.values()) {
			B4XViewWrapper w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			w.setWidth((int) (w.getWidth() * scale));
			w.setHeight((int) (w.getHeight() * scale));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}

	public static void loadLayout(ViewGroup parent, String name, final BA ba) throws Exception {
		Context c = parent.getContext();
		String lower = name.toLowerCase(Locale.ROOT);
		int first = parent.getChildCount();
		LayoutInflater.from(c).inflate(c.getResources().getIdentifier(lower, "layout", c.getPackageName()), parent, true);
		ArrayList<View> views = new ArrayList<View>();
		for (int i = first; i < parent.getChildCount(); i++) {
			views.add(parent.getChildAt(i));
			if (parent.getChildAt(i) instanceof ViewGroup)
				B4XViewWrapper.addAll((ViewGroup) parent.getChildAt(i), views);
		}
		LinkedHashMap<String, ViewWrapperAndAnchor> guiMap = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);
			String key = "view" + i;
			if (v.getId() != View.NO_ID) {
				String id = c.getResources().getResourceEntryName(v.getId()).toLowerCase(Locale.ROOT);
				bind(ba, id, v);
				key = guiMap.containsKey(id) ? id + "#" + i : id;
			}
			guiMap.put(key, new ViewWrapperAndAnchor(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v)));
		}
		LayoutValues lv = Common.GetDeviceLayoutValues(ba);
		Class.forName(c.getPackageName() + ".designerscripts.LS_" + lower)
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class, int.class, int.class, float.class)
				.invoke(null, ba, parent, lv, new HashMap<String, Object>(), guiMap, lv.Width, lv.Height, lv.Scale);
	}

	/** The view goes to the field "_<id>", wrapped as its type; "<id>_Click" and "<id>_CheckedChange" are wired. */
	private static void bind(final BA ba, final String id, View v) throws Exception {
		Object target = ba.eventsTarget;
		Field f = null;
		try {
			f = target.getClass().getField("_" + id);
		} catch (NoSuchFieldException e) {
			// not bound to a variable
		}
		if (f != null) {
			Object o = f.getType().getDeclaredConstructor().newInstance();
			if (o instanceof AbsObjectWrapper) {
				AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) o, v);
			} else {
				// a custom view: created with its event name, then given its base view
				f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(o, ba, target, id);
				f.getType().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(o, v, null, null);
			}
			f.set(target, o);
		}
		// Only Click and CheckedChange are wired here, unlike B4A, which also wires other events a
		// view type has, such as LongClick.
		if (ba.subExists(id + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, id + "_click");
				}
			});
		}
		if (v instanceof CompoundButton && ba.subExists(id + "_checkedchange")) {
			((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton view, boolean checked) {
					ba.raiseEvent(view, id + "_checkedchange", checked);
				}
			});
		}
	}
}
