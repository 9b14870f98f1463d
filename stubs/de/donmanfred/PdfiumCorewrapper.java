/* Stand-in for the PDFium core wrapper (a native renderer, not served): it only keeps its event name. */
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class PdfiumCorewrapper extends AbsObjectWrapper<String> {
	public void Initialize(BA ba, String eventName) {
		setObject(eventName);
	}
}
