/* Stand-in for the B4A runtime's WebView wrapper, which no registry serves. */
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
}
