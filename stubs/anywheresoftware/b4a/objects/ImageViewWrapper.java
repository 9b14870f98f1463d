/* Stand-in for the B4A runtime's ImageView wrapper, which no registry serves. */
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
