/*
 * Stand-in for the PDF viewer wrapper (a renderer, not served): it draws no pages, takes the page
 * count from PDFBox, keeps the current page and raises <event>_onPageChanged(page, pageCount).
 */
package de.donmanfred;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class PDFViewwrapper extends ViewWrapper<View> {
	BA ba;
	String eventName;
	int pageCount;
	int currentPage;

	public Configurator fromUri(String dir, String fileName) {
		return new Configurator(this, new java.io.File(dir, fileName));
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void jumpTo2(int page, boolean withAnimation) {
		int target = Math.max(0, Math.min(page, pageCount - 1));
		if (target == currentPage)
			return;
		currentPage = target;
		ba.raiseEvent(this, eventName + "_onpagechanged", currentPage, pageCount);
	}

	public static class Configurator {
		final PDFViewwrapper view;
		final java.io.File file;

		Configurator(PDFViewwrapper view, java.io.File file) {
			this.view = view;
			this.file = file;
		}
	}
}
