/*
 * Stand-in for the PDF viewer's configurator (not served): load() opens the file with PDFBox, then
 * shows the first page as the viewer does.
 */
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

public class Configuratorwrapper extends AbsObjectWrapper<PDFViewwrapper.Configurator> {
	private BA ba;
	private String eventName;

	public void SetEventname(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	public Configuratorwrapper autoSpacing(boolean value) {
		return this;
	}

	public Configuratorwrapper enableSwipe(boolean value) {
		return this;
	}

	public Configuratorwrapper pageSnap(boolean value) {
		return this;
	}

	public Configuratorwrapper swipeHorizontal(boolean value) {
		return this;
	}

	public Configuratorwrapper addOnErrorListener() {
		return this;
	}

	public Configuratorwrapper addOnLoadCompleteListener() {
		return this;
	}

	public Configuratorwrapper addOnPageChangeListener() {
		return this;
	}

	public Configuratorwrapper addOnPageErrorListener() {
		return this;
	}

	public Configuratorwrapper addOnTapListener() {
		return this;
	}

	/**
	 * Opens the document and raises <event>_loadComplete(pageCount), then shows the first page and
	 * raises <event>_onPageChanged(0, pageCount).
	 */
	public void load() throws Exception {
		PDFViewwrapper view = getObject().view;
		PDDocument doc = Loader.loadPDF(getObject().file);
		try {
			view.pageCount = doc.getNumberOfPages();
		} finally {
			doc.close();
		}
		view.ba = ba;
		view.eventName = eventName;
		view.currentPage = 0;
		ba.raiseEvent(view, eventName + "_loadcomplete", view.pageCount);
		ba.raiseEvent(view, eventName + "_onpagechanged", view.currentPage, view.pageCount);
	}
}
