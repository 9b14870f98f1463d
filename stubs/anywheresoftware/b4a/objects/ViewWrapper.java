/*
 * Stand-in for the B4A runtime's view wrapper, which no registry serves. Positions live in the
 * view's AbsoluteLayout parameters, so they hold before any layout pass.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	private AbsoluteLayout.LayoutParams params() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (!(p instanceof AbsoluteLayout.LayoutParams)) {
			p = new AbsoluteLayout.LayoutParams(p == null ? 0 : p.width, p == null ? 0 : p.height, 0, 0);
			getObject().setLayoutParams(p);
		}
		return (AbsoluteLayout.LayoutParams) p;
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		params().x = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		params().y = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width >= 0 ? params().width : getObject().getWidth();
	}

	/**
	 * A negative width such as MATCH_PARENT is kept and the argument ignored, whereas B4A's View
	 * stores the given width; setHeight does the same.
	 */
	public void setWidth(int width) {
		if (params().width >= 0)
			params().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height >= 0 ? params().height : getObject().getHeight();
	}

	public void setHeight(int height) {
		if (params().height >= 0)
			params().height = height;
		getObject().requestLayout();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
