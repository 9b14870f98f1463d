/*
 * Shows the bundled user guide in a PDF view with first, previous, next and last buttons and a
 * page label. B4XPage_Created loads the layout that binds the view, buttons and label, so it must
 * run before B4XPage_Appear, which uses the view. On appearance the guide is copied from assets to
 * internal storage, and a configurator built from that file gets the event name PDFium and its
 * listeners, then loads. The load complete event stores the page count in _glpages, which the last
 * button and the label read, and page change events rewrite the label as current page over total.
 */
package com.evrato.rubberduckbattle;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import de.donmanfred.PDFViewwrapper;
import de.donmanfred.PdfiumCorewrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xpdfviewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public PdfiumCorewrapper _pdf = null;
    public PDFViewwrapper _pdfview1 = null;
    public ButtonWrapper _btnfirst = null;
    public ButtonWrapper _btnprev = null;
    public LabelWrapper _lblpages = null;
    public ButtonWrapper _btnnext = null;
    public ButtonWrapper _btnlast = null;
    /**
     * Total page count from the last load complete event; stays 0 until a load finishes.
     */
    public int _glpages = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public firebasemessaging _firebasemessaging = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.evrato.rubberduckbattle.b4xpdfviewpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", b4xpdfviewpage.class).invoke(this, new Object[] {null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public String  _activity_resume() throws Exception{
return "";
}
public String  _b4xpage_appear() throws Exception{
de.donmanfred.Configuratorwrapper _wrapper = null;
String _url = "";
// The event name PDFium matches the prefix of the _pdfium_* handlers below.
_pdf.Initialize(ba,"PDFium");
// The view opens the file from DirInternal by this name, so the copy has to come first; it is
// repeated on every appearance.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"RubberDuckBattle_Guide.pdf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RubberDuckBattle_Guide.pdf");
_wrapper = new de.donmanfred.Configuratorwrapper();
_url = "";
_url = "RubberDuckBattle_Guide.pdf";
// fromUri returns a builder for the internal copy, which is wrapped as a configurator so its
// options can be chained.
_wrapper = (de.donmanfred.Configuratorwrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.Configuratorwrapper(), _pdfview1.fromUri(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_url));
// Events from the loaded document are raised under PDFium, which routes them to the _pdfium_*
// handlers.
_wrapper.SetEventname(ba,"PDFium");
// Swipe, auto spacing and page snap are on with vertical scrolling; the listeners deliver load,
// page change, error and tap events, and load() starts reading the file.
_wrapper.autoSpacing(anywheresoftware.b4a.keywords.Common.True).enableSwipe(anywheresoftware.b4a.keywords.Common.True).pageSnap(anywheresoftware.b4a.keywords.Common.True).swipeHorizontal(anywheresoftware.b4a.keywords.Common.False).addOnErrorListener().addOnLoadCompleteListener().addOnPageChangeListener().addOnPageErrorListener().addOnTapListener().load();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("PDFViewLayout",ba);
return "";
}
public String  _btnfirst_click() throws Exception{
// Page indexes start at 0, so this shows the first page.
_pdfview1.jumpTo2(0,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnlast_click() throws Exception{
// The last index is total minus 1: with 10 pages this passes 9, and before a load completes
// _glpages is 0, so the index passed is -1.
_pdfview1.jumpTo2((int) (_glpages-1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnnext_click() throws Exception{
// The index is passed without a range check, so behaviour at the ends is left to the view.
_pdfview1.jumpTo2((int) (_pdfview1.getCurrentPage()+1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnprev_click() throws Exception{
_pdfview1.jumpTo2((int) (_pdfview1.getCurrentPage()-1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pdf = new de.donmanfred.PdfiumCorewrapper();
_pdfview1 = new de.donmanfred.PDFViewwrapper();
_btnfirst = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnprev = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblpages = new anywheresoftware.b4a.objects.LabelWrapper();
_btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnlast = new anywheresoftware.b4a.objects.ButtonWrapper();
// Resets the page count so the last button works from a fresh value after class globals run.
_glpages = (int) (0);
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lblpages_click() throws Exception{
return "";
}
public String  _pdfium_loadcomplete(int _nbpages) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("45308417","PDFium_loadComplete("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nbpages))+")",0);
// Stores the total used by the last button and by the label text in the page change handler.
_glpages = _nbpages;
// Until the first page change event arrives, the label shows only the total, for example "10".
_lblpages.setText(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_glpages))));
return "";
}
public String  _pdfium_oninitiallyrendered(int _nbpages) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("45373953","PDFium_onInitiallyRendered("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nbpages))+")",0);
return "";
}
public String  _pdfium_onpagechanged(int _page,int _pageoffsetonly) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("45439489","PDFium_onPageChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_page))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pageoffsetonly))+")",0);
// The label shows page + 1 over the total. A change event with page 2 in a 10-page file shows
// "3/10".
_lblpages.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_page+1))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_glpages))));
return "";
}
public String  _pdfium_pagenum(int _nbpages) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("45505025","PDFium_PageNum("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nbpages))+")",0);
return "";
}
public String  _pdfium_show() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("45570561","PDFium_Show()",0);
return "";
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
