/* Stand-in for the B4A runtime's B4XView and XUI, which no registry serves. */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.ArrayList;

public class B4XViewWrapper extends ViewWrapper<View> {
	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}

	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) getObject()).setTextColor(color);
	}

	public void setChecked(boolean checked) {
		((CompoundButton) getObject()).setChecked(checked);
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout((ViewGroup) getObject(), layoutFile, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public B4XViewWrapper GetView(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}

	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> views = new ArrayList<View>();
		addAll((ViewGroup) getObject(), views);
		return new BA.IterableList() {
			public int getSize() {
				return views.size();
			}

			public Object Get(int index) {
				return views.get(index);
			}
		};
	}

	/** Every view under parent, depth first. */
	public static void addAll(ViewGroup parent, ArrayList<View> views) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			views.add(parent.getChildAt(i));
			if (parent.getChildAt(i) instanceof ViewGroup)
				addAll((ViewGroup) parent.getChildAt(i), views);
		}
	}

	public static class XUI {
		public final int Color_Blue = Color.BLUE;

		public int Color_RGB(int red, int green, int blue) {
			return Color.rgb(red, green, blue);
		}

		/**
		 * Returns null here, whereas B4A's XUI.MsgboxAsync returns the dialog object that Wait For
		 * uses to filter Msgbox_Result.
		 */
		public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			Common.MsgboxAsync(message, title, ba);
			return null;
		}
	}

	/**
	 * Empty here; B4A's B4XBitmap has Width, Height, Resize, Crop, Rotate and other members.
	 */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
