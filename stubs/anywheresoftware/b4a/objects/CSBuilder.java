/* Stand-in for the B4A runtime's CSBuilder, which no registry serves: styled text. */
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

/**
 * Only Bold, Size and PopAll exist here; B4A's CSBuilder also has Pop, Color, Typeface and more.
 */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] {span, getObject().length()});
		return this;
	}

	public CSBuilder Bold() {
		return push(new StyleSpan(Typeface.BOLD));
	}

	public CSBuilder Size(float size) {
		return push(new AbsoluteSizeSpan((int) size, true));
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder PopAll() {
		for (Object[] o : open)
			getObject().setSpan(o[0], (Integer) o[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		open.clear();
		return this;
	}
}
