/*
 * Shows a page that copies the bundled user guide PDF from the app assets into internal storage
 * when the page is created, then asks the user on each appearance whether to print it.
 * B4XPage_Created must run before B4XPage_Appear, because the print step reads the internal copy
 * that the created handler writes. Appearing starts ResumableSub_B4XPage_Appear, a state machine
 * that shows an async dialog, suspends until the msgbox_result event, then either initializes the
 * printer and prints or closes the page. The class gets its BA through _initialize, and the static
 * sub table is shared by all instances.
 */
package com.evrato.rubberduckbattle;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xpdfprintpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance loads it from its BA, and later BAs are built
     * with it so the method lookup by reflection happens once per class.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public WebViewWrapper _webview1 = null;
    public PdfDocumentWrapper.Printer _printer = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public firebasemessaging _firebasemessaging = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA only once per instance; outside shell mode it raises class_globals, which
     * creates the wrapper fields before any page event uses them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.evrato.rubberduckbattle.b4xpdfprintpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", b4xpdfprintpage.class).invoke(this, new Object[] {null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public void _b4xpage_appear() throws Exception{
// Runs the state machine from state 0; the call returns once the dialog is shown, and the rest
// continues when the dialog result arrives.
new ResumableSub_B4XPage_Appear(this).resume(ba, null);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("PDFPrintLayout",ba);
b4xpages._settitle(ba,this,"");
// _printpdf reads the guide from DirInternal by this same name, so this copy must exist before the
// print step in the appear flow.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"RubberDuckBattle_Guide.pdf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RubberDuckBattle_Guide.pdf");
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
// Created here but not initialized; state 3 of the resumable sub calls Initialize before every
// print.
_printer = new anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer();
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * The dialog result reaches ResumableSub_B4XPage_Appear through WaitFor on this event name, so
 * this body stays empty.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _printpdf() throws Exception{
_printer.PrintPdf("Job Name",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RubberDuckBattle_Guide.pdf");
return "";
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so the called sub can read it; any name other than B4XPAGE_CREATED returns
// SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}

    // Asks for confirmation, then prints the guide or closes the page.
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        /**
         * Holds the dialog button code from state 7 until state 1 branches on it.
         */
        int _result = 0;
        b4xpdfprintpage parent;

        public ResumableSub_B4XPage_Appear(b4xpdfprintpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Loops through states until a case returns, either to wait for the dialog or at state
            // -1 when finished.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // State is set to 1 here and then overwritten with 7 before returning, so
                        // the resume after the dialog enters case 7.
                        this.state = 1;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("File loaded. Print User Guide?"), BA.ObjectToCharSequence("Confirmation"), "Yes", "Cancel", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        // result[0] is the button code delivered with the msgbox_result event.
                        _result = (Integer) result[0];
                        break;
                    case 1:
                        this.state = 6;
                        // Any code other than POSITIVE or CANCEL leaves state 6, so the routine
                        // ends without printing or closing: for example, a negative code goes 1 to
                        // 6 to -1.
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 3;
                        } else if (_result == DialogResponse.CANCEL) {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        // The printer is initialized right before printing, so each Yes answer
                        // prints with a freshly initialized printer.
                        parent._printer.Initialize(ba, "");
                        parent._printpdf();
                        break;
                    case 5:
                        this.state = 6;
                        b4xpages._closepage(ba, parent);
                        break;
                    case 6:
                        this.state = -1;
                        break;
                }
            }
        }
    }
}
