/*
 * Runs a setup page where the player places five ducks on a board panel. Each duck covers a 2x2
 * block of cells, and the cells carry two-digit numeric tags. A cell counts as free only while its
 * text is "0" and shows the duck number once occupied. Ducks are placed one at a time by tapping a
 * cell for the duck chosen in the selector, or all at once at random. Each placement finds the
 * cell by its tag, copies its geometry into the shared _duckleft/_ducktop/_duckheight fields,
 * checks the block with _cubeconflict, then moves the image with _postduckimage and marks the
 * block with _fillcube. The page also edits hit counts, tournament length, solo and auto-fire
 * settings stored on the main page, and refuses those edits while setup is synced.
 */
package com.evrato.rubberduckbattle;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xsetup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name map shared by every instance: it is loaded from the class by the first instance and
     * reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA context is built only on the first call for this instance, but _class_globals runs on
     * every call, so every field is reset to fresh objects. In shell mode it is called by
     * reflection, otherwise through the event mechanism.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.evrato.rubberduckbattle.b4xsetup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", b4xsetup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public b4xplusminus _plmduckselect = null;
    public B4XViewWrapper _imgduck1 = null;
    public B4XViewWrapper _imgduck2 = null;
    public B4XViewWrapper _imgduck3 = null;
    public B4XViewWrapper _imgduck4 = null;
    public B4XViewWrapper _imgduck5 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper[] _duckimg = null;
    /**
     * Anchor tag of each duck's top-left cell, at indexes 1 to 5; -1 means the duck has no
     * position.
     */
    public int[] _ducktags = null;
    /**
     * True once the duck at that index is placed; placing and erasing both check it first.
     */
    public boolean[] _ducksetflags = null;
    /**
     * Index of the duck being edited, normally the selector value 1 to 5. _btnrandomducks_click
     * borrows it as its loop counter and restores it at the end.
     */
    public int _duckix = 0;
    /**
     * Geometry of the last cell found by tag. Callers fill it just before _postduckimage, which
     * reads it, so a search that finds no cell leaves the previous values in place.
     */
    public int _duckleft = 0;
    public int _ducktop = 0;
    public int _duckheight = 0;
    public B4XViewWrapper _pnlmygameboard = null;
    public B4XViewWrapper _btnhitsrequiredme = null;
    public B4XViewWrapper _btnhitsrequiredoppo = null;
    public B4XViewWrapper _chkautosolo = null;
    public B4XViewWrapper _lblupperoption = null;
    public B4XViewWrapper _lblloweroption = null;
    public B4XViewWrapper _lbltournamentoption = null;
    public B4XViewWrapper _btngamestowintournament = null;
    public anywheresoftware.b4a.objects.Accessibility.Accessibility2 _access = null;
    /**
     * User font scale read at creation; a value above 1 makes _resetuserfontscale shrink text
     * sizes.
     */
    public double _fscale = 0;
    public b4a.example.dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public firebasemessaging _firebasemessaging = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
	/**
	 * On each appearance the selector goes back to duck 1. The main page's current hit counts and
	 * tournament length are copied into the button captions, labels and check box are switched by
	 * solo flag and game mode, and placed duck images are repositioned from their tags.
	 */
	public String _b4xpage_appear() throws Exception{
		com.evrato.rubberduckbattle.b4xmainpage _pg = null;
		_plmduckselect._setselectedvalue(1);
		_duckix = (int)(BA.ObjectToNumber(_plmduckselect._getselectedvalue()));
		_pg = _b4xpages._mainpage(ba);
		_btnhitsrequiredme.setText(BA.ObjectToCharSequence(_pg._myhitsrequired));
		_btnhitsrequiredoppo.setText(BA.ObjectToCharSequence(_pg._oppohitsrequired));
		_btngamestowintournament.setText(BA.ObjectToCharSequence(_pg._gamecount));
		if (_b4xpages._mainpage(ba)._soloflag) { 
			_lblupperoption.setText(BA.ObjectToCharSequence("Hits to sink Computer's Ducks"));
			_lblloweroption.setText(BA.ObjectToCharSequence("Hits to sink My Ducks"));
			_chkautosolo.setVisible(__c.True);
		}else {
			_lblupperoption.setText(BA.ObjectToCharSequence("Hits to sink MY Ducks"));
			_lblloweroption.setText(BA.ObjectToCharSequence("Hits to sink Opponent's Ducks"));
			_chkautosolo.setVisible(__c.False);
		};
		//the tournament option is only shown in game mode 1
		if (_b4xpages._mainpage(ba)._gamemode==1) { 
			_btngamestowintournament.setVisible(__c.True);
			_lbltournamentoption.setVisible(__c.True);
		}else {
			_btngamestowintournament.setVisible(__c.False);
			_lbltournamentoption.setVisible(__c.False);
		};
		_repostducks();
		return "";
	}
	/**
	 * Order matters: the layout must be loaded before _loadduckinventory wraps its image views,
	 * and the inventory must exist before _btnrandomducks_click places the default ducks.
	 */
	public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
		_root = _root1;
		_root.LoadLayout("SetupLayout",ba);
		_b4xpages._settitle(ba,b4xsetup.this,"Return To Game");
		// A range of 1 to 5 in steps of 1 matches the duck indexes used by the arrays.
		_plmduckselect._setnumericrange(1,5,1);
		_plmduckselect._setselectedvalue(1);
		_duckix = (int)(BA.ObjectToNumber(_plmduckselect._getselectedvalue()));
		//initialize arrays
		_loadduckinventory();
		//post default ducks
		_btnrandomducks_click();
		// Calling the handler directly sets the main page's auto-fire flag to true, then the check
		// box is made to agree with it.
		_chkautosolo_checkedchange(__c.True);
		_chkautosolo.setChecked(__c.True);
		_fscale = _access.GetUserFontScale();
		_resetuserfontscale();
		return "";
	}
	/**
	 * Frees every placed duck. _unfillcube runs before the tag becomes -1 because it locates the
	 * block's cells from that tag.
	 */
	public String  _btnclearducks_click() throws Exception{
		int _ix = 0;
		{
			final int step1 = 1;
			final int limit1 = (int) (5);
			_ix = (int) (1) ;
			for (;_ix <= limit1 ;_ix = _ix + step1 ) {
				if (_ducksetflags[_ix]) { 
					_ducksetflags[_ix] = __c.False;
					_unfillcube(_ix);
					_ducktags[_ix] = (int) (-1);
					_duckimg[_ix].setVisible(__c.False);
				};
			}
		};
		return "";
	}
	public String  _btneraseduck_click() throws Exception{
		//nothing to erase
		if (__c.Not(_ducksetflags[_duckix])) { 
			return "";};
		// As when clearing all ducks, the cells are reset from the tag before the tag is set to
		// -1.
		_ducksetflags[_duckix] = __c.False;
		_unfillcube(_duckix);
		_ducktags[_duckix] = (int) (-1);
		_duckimg[_duckix].setVisible(__c.False);
		return "";
	}
	public String  _btngamestowintournament_click() throws Exception{
		// While setup is synced with the paired device, each settings button only shows a notice
		// and leaves values unchanged.
		if (_b4xpages._mainpage(ba)._issetupsynced) { 
			_useotherdevice();
			//not allowed
			return "";
		};
		// The caption holds the current count, and adding 1 with a wrap past 10 gives the cycle 2
		// to 10: 10 becomes 11, then 2. The result is also stored as the main page's _gamecount.
		int _ct = (int) (Double.parseDouble(_btngamestowintournament.getText())) + 1;
		if (_ct>10) { 
			_ct = (int) (2);};
		_btngamestowintournament.setText(BA.ObjectToCharSequence(_ct));
		_b4xpages._mainpage(ba)._gamecount = _ct;
		return "";
	}
	public String  _btnhitsrequiredme_click() throws Exception{
		if (_b4xpages._mainpage(ba)._issetupsynced) { 
			_useotherdevice();
			//not allowed
			return "";
		};
		// Hits cycle from 1 to 4: a caption of "4" gives 5, which wraps to 1. The value is stored
		// as the main page's _myhitsrequired.
		int _mevalue = (int) (Double.parseDouble(_btnhitsrequiredme.getText())) + 1;
		if (_mevalue>4) { 
			_mevalue = (int) (1);};
		_btnhitsrequiredme.setText(BA.ObjectToCharSequence(_mevalue));
		_b4xpages._mainpage(ba)._myhitsrequired = _mevalue;
		return "";
	}
	public String  _btnhitsrequiredoppo_click() throws Exception{
		if (_b4xpages._mainpage(ba)._issetupsynced) { 
			_useotherdevice();
			//not allowed
			return "";
		};
		// Same 1 to 4 cycle as for own hits, stored as the main page's _oppohitsrequired.
		int _oppovalue = (int) (Double.parseDouble(_btnhitsrequiredoppo.getText())) + 1;
		if (_oppovalue>4) { 
			_oppovalue = (int) (1);};
		_btnhitsrequiredoppo.setText(BA.ObjectToCharSequence(_oppovalue));
		_b4xpages._mainpage(ba)._oppohitsrequired = _oppovalue;
		return "";
	}
	/**
	 * Clears the board, then places all five ducks at random, redrawing a position for a duck
	 * until its block is free.
	 */
	public String  _btnrandomducks_click() throws Exception{
		int _piece = 0;
		anywheresoftware.b4a.objects.B4XViewWrapper _blok = null;
		String _ftagstring = "";
		//post five ducks
		_duckix = (int) (1);
		_btnclearducks_click();
		while ((_duckix<=5)) {
			// Rnd yields 0 to 77, and two-digit formatting plus _massagetag keep both digits at
			// most 6: 7 becomes "07" then "06", and 72 becomes "62".
			_ftagstring = BA.NumberToString(__c.Rnd((int) (0),(int) (78)));
			_ftagstring = _massagetag(__c.NumberFormat((double)(Double.parseDouble(_ftagstring)),(int) (2),(int) (0)));
			anywheresoftware.b4a.keywords.Common.LogImpl("47143431",_ftagstring,0);
			_ducktags[_duckix] = (int) (Double.parseDouble(_ftagstring));
			// The cell is matched by comparing its tag to the string, so it is found only when its
			// tag equals that two-digit form exactly.
			for (_piece = 0; _piece <= _pnlmygameboard.getNumberOfViews() - 1; _piece++) {
				_blok = _pnlmygameboard.GetView(_piece);
				if ((_blok.getTag()).equals((Object)(_ftagstring))) { 
					_duckleft = _blok.getLeft();
					_ducktop = _blok.getTop();
					_duckheight = _blok.getHeight();
					break;
				};
			}
			//on a conflict the same duck is tried again
			if ((_cubeconflict(_duckix))) { 
				// The decrement cancels the increment at the end of the loop, so the same index is
				// drawn again with nothing placed or marked.
				_duckix = (int) (_duckix-1);
			}else {
				_postduckimage(_duckix);
				_ducksetflags[_duckix] = __c.True;
				// The duck number written into its four cells is what later _cubeconflict calls
				// see as occupied.
				_fillcube(_duckix);
			};
			_duckix = (int) (_duckix+1);
		}
		;
		// Hands _duckix back to the duck chosen in the selector after its use as a loop counter.
		_duckix = (int)(BA.ObjectToNumber(_plmduckselect._getselectedvalue()));
		return "";
	}
	public void  _btnsolo_click() throws Exception{
// The resumable sub runs until its first wait and then returns control to the caller.
ResumableSub_btnSolo_Click rsub = new ResumableSub_btnSolo_Click(this);
rsub.resume(ba, null);
	}
/**
 * State machine for the solo dialog. State 1 ends at once if solo is already on. State 4 shows a
 * three-button dialog and waits for msgbox_result. State 11 stores the answer. State 5 sets the
 * main page's _soloflag only on POSITIVE, so Cancel and No end with nothing changed.
 */
public static class ResumableSub_btnSolo_Click extends BA.ResumableSub {
public ResumableSub_btnSolo_Click(b4xsetup parent) {
this.parent = parent;
}
b4xsetup parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//nothing to ask when already playing solo
this.state = 4;
if (parent._b4xpages._mainpage(ba)._soloflag) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("To return to WiFi play, game requires RESTART. Continue?"),BA.ObjectToCharSequence("Play Solo?"),"Yes","Cancel","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,parent.__c.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
// State 5 is overwritten by 11 before returning, so the resume after the event first reads
// result[0] and then moves on to state 5.
this.state = 11;
return;

case 5:
this.state = 10;
if (_result==DialogResponse.POSITIVE) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
parent._b4xpages._mainpage(ba)._soloflag = parent.__c.True;
break;

case 9:
this.state = 10;
return;

case 10:
this.state = -1;
break;

case 11:
//answer of the dialog
this.state = 5;
_result = (Integer) result[0];
break;

            }
        }
    }
}

public String  _button1_click() throws Exception{
_b4xpages._closepage(ba,b4xsetup.this);
return "";
}
public String  _chkautosolo_checkedchange(boolean _checked) throws Exception{
// Mirrors the check box into the main page's computer auto-fire flag.
_b4xpages._mainpage(ba)._computerautofire = _checked;
return "";
}
/**
 * Creates fresh empty wrappers and zeroed arrays for every global. The arrays have six slots, so
 * the ducks use indexes 1 to 5.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_plmduckselect = new b4xplusminus();
_imgduck1 = new B4XViewWrapper();
_imgduck2 = new B4XViewWrapper();
_imgduck3 = new B4XViewWrapper();
_imgduck4 = new B4XViewWrapper();
_imgduck5 = new B4XViewWrapper();
//index 0 of the duck arrays is not used
_duckimg = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (6)];
{
int d0 = _duckimg.length;
for (int i0 = 0;i0 < d0;i0++) {
_duckimg[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_ducktags = new int[(int) (6)];
;
_ducksetflags = new boolean[(int) (6)];
;
_duckix = 0;
_duckleft = 0;
_ducktop = 0;
_duckheight = 0;
_pnlmygameboard = new B4XViewWrapper();
_btnhitsrequiredme = new B4XViewWrapper();
_btnhitsrequiredoppo = new B4XViewWrapper();
_chkautosolo = new B4XViewWrapper();
_lblupperoption = new B4XViewWrapper();
_lblloweroption = new B4XViewWrapper();
_lbltournamentoption = new B4XViewWrapper();
_btngamestowintournament = new B4XViewWrapper();
_access = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_fscale = 0;
return "";
}
/**
 * Reports whether any of the four cells covered by the duck anchored at _ducktags[_duck] is
 * occupied. The cells are tag, tag+1, tag+10 and tag+11, so anchor 46 checks "46", "47", "56" and
 * "57". A cell tag with no matching view adds no conflict.
 */
public boolean  _cubeconflict(int _duck) throws Exception{
boolean _conflict = false;
int _ix = 0;
int _iy = 0;
int _lix = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _blok = null;
String _searchingtag = "";
_conflict = __c.False;
{
final int step2 = 1;
final int limit2 = (int) (1);
_ix = (int) (0) ;
for (;_ix <= limit2 ;_ix = _ix + step2 ) {
//a duck covers a 2x2 block of cells
{
final int step3 = 1;
final int limit3 = (int) (1);
_iy = (int) (0) ;
for (;_iy <= limit3 ;_iy = _iy + step3 ) {
_lix = (int) (0);
while (_lix<_pnlmygameboard.getNumberOfViews()) {
_blok = _pnlmygameboard.GetView(_lix);
_searchingtag = BA.NumberToString((_ducktags[_duck]+_ix+_iy*10));
// Two-digit formatting turns a sum such as 6 into "06" so it matches the string tags below 10.
_searchingtag = __c.NumberFormat(Double.parseDouble(_searchingtag),(int) (2),(int) (0));
if ((_searchingtag).equals(BA.ObjectToString(_blok.getTag()))) { 
//a cell that is not 0 already holds a duck
if ((_blok.getText()).equals(BA.NumberToString(0)) == false) { 
_conflict = __c.True;};
break;
};
_lix = (int) (_lix+1);
 }
;
 }
};
 }
};
return _conflict;
}
/**
 * Writes the duck number into the same four cells _cubeconflict checks, matching tags numerically:
 * anchor 5 fills 5, 6, 15 and 16.
 */
public String  _fillcube(int _duck) throws Exception{
int _jx = 0;
int _jy = 0;
int _kix = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _blok = null;
{
final int step1 = 1;
final int limit1 = (int) (1);
_jx = (int) (0) ;
for (;_jx <= limit1 ;_jx = _jx + step1 ) {
{
final int step2 = 1;
final int limit2 = (int) (1);
_jy = (int) (0) ;
for (;_jy <= limit2 ;_jy = _jy + step2 ) {
_kix = (int) (0);
while (_kix<_pnlmygameboard.getNumberOfViews()) {
_blok = _pnlmygameboard.GetView(_kix);
if ((_ducktags[_duck]+_jx+_jy*10)==BA.ObjectToNumber(_blok.getTag())) { 
//mark the cell with the duck number
_blok.setText(BA.ObjectToCharSequence(_duck));
break;
};
_kix = (int) (_kix+1);
 }
;
 }
};
 }
};
return "";
}
/**
 * Places the selected duck with its block anchored at the tapped cell. The image is shown first;
 * on a conflict a warning appears and the image is hidden again, and the duck stays unplaced.
 */
public String  _grida_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _ftagstring = "";
int _ix = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _blok = null;
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
//this duck is already set
if (_ducksetflags[_duckix]) { 
return "";};
_ftagstring = ""+BA.ObjectToString(_lbl.getTag());
_ftagstring = _massagetag(_ftagstring);
_ducktags[_duckix] = (int) (Double.parseDouble(_ftagstring));
_ix = (int) (0);
while (_ix<_pnlmygameboard.getNumberOfViews()) {
_blok = _pnlmygameboard.GetView(_ix);
if ((_blok.getTag()).equals((Object)(_ftagstring))) { 
_duckleft = _blok.getLeft();
_ducktop = _blok.getTop();
_duckheight = _blok.getHeight();
break;
};
_ix = (int) (_ix+1);
 }
;
_postduckimage(_duckix);
if ((_cubeconflict(_duckix))) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Position conflict. Try another location"),BA.ObjectToCharSequence("Warning"),ba);
_duckimg[_duckix].setVisible(__c.False);
 }else {
_ducksetflags[_duckix] = __c.True;
_fillcube(_duckix);
 };
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Returns the instance itself, so the caller gets the initialized object back.
return this;
}
/**
 * Binds the five layout image views into _duckimg slots 1 to 5 and marks every duck unplaced; it
 * needs the views from LoadLayout.
 */
public String  _loadduckinventory() throws Exception{
_duckimg[(int) (1)] = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _imgduck1.getObject());
_duckimg[(int) (2)] = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _imgduck2.getObject());
_duckimg[(int) (3)] = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _imgduck3.getObject());
_duckimg[(int) (4)] = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _imgduck4.getObject());
_duckimg[(int) (5)] = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _imgduck5.getObject());
_ducktags[(int) (0)] = (int) (-1);
_ducktags[(int) (1)] = (int) (-1);
_ducktags[(int) (2)] = (int) (-1);
_ducktags[(int) (3)] = (int) (-1);
_ducktags[(int) (4)] = (int) (-1);
_ducktags[(int) (5)] = (int) (-1);
_ducksetflags[(int) (1)] = __c.False;
_ducksetflags[(int) (2)] = __c.False;
_ducksetflags[(int) (3)] = __c.False;
_ducksetflags[(int) (4)] = __c.False;
_ducksetflags[(int) (5)] = __c.False;
return "";
}
/**
 * Clamps a numeric tag so its tens digit and units digit are each at most 6. For example, "73"
 * splits into 7 and 3 and becomes "63", and "5" splits into 0 and 5 and keeps a leading zero as
 * "05".
 */
public String  _massagetag(String _ftagstring) throws Exception{
int _ytag = 0;
int _xtag = 0;
//split the tag into tens and units, each limited to 6
_ytag = (int) (Double.parseDouble(_ftagstring)/(double)10);
_xtag = (int) (Double.parseDouble(_ftagstring)-(_ytag*10));
if (_xtag>6) { 
_xtag = (int) (6);};
if (_ytag>6) { 
_ytag = (int) (6);};
return ((BA.NumberToString(_ytag)+BA.NumberToString(_xtag))).trim();
}
public String  _plmduckselect_valuechanged(Object _value) throws Exception{
// Changing the selector switches which duck tapping and erasing act on.
_duckix = (int) (BA.ObjectToNumber(_value));
return "";
}
/**
 * Positions the duck image from the shared cell geometry: left is cell left plus panel left, and
 * top is cell top plus panel top plus half the cell height. A cell at (40, 80) with height 30, in
 * a panel at (10, 100), gives left 50 and top 195.
 */
public String  _postduckimage(int _index) throws Exception{
_duckimg[_index].setLeft((int) (_duckleft+_pnlmygameboard.getLeft()));
_duckimg[_index].setTop((int) (_ducktop+_pnlmygameboard.getTop()+_duckheight/(double)2));
_duckimg[_index].setVisible(__c.True);
return "";
}
/**
 * Re-shows each placed duck's image at the cell whose numeric tag equals its anchor, refreshing
 * the shared geometry fields along the way.
 */
public String  _repostducks() throws Exception{
int _ix = 0;
int _lix = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _blok = null;
{
final int step1 = 1;
final int limit1 = (int) (5);
_ix = (int) (1) ;
for (;_ix <= limit1 ;_ix = _ix + step1 ) {
//skip any duck that is not set
if (__c.Not(_ducksetflags[_ix])) { 
continue;};
_lix = (int) (0);
while (_lix<_pnlmygameboard.getNumberOfViews()) {
_blok = _pnlmygameboard.GetView(_lix);
if (_ducktags[_ix]==BA.ObjectToNumber(_blok.getTag())) { 
_duckleft = _blok.getLeft();
_ducktop = _blok.getTop();
_duckheight = _blok.getHeight();
_postduckimage(_ix);
break;
};
_lix = (int) (_lix+1);
 }
;
 }
};
return "";
}
public String  _resetuserfontscale() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
//undo an enlarged system font scale, rounded to whole text sizes
if (_fscale>1) { 
{
final anywheresoftware.b4a.BA.IterableList group2 = _root.GetAllViewsRecursive();
final int groupLen2 = group2.getSize();
for (int index2 = 0 ; index2 < groupLen2 ; index2++) {
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group2.Get(index2)));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_v.getObject()));
// NumberFormat2 with no decimals rounds the divided size, so size 18 at scale 1.3 gives 13.85,
// written as "14", giving 14.
_lbl.setTextSize((float) (Double.parseDouble(__c.NumberFormat2(_lbl.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),__c.False))));
 }else if(_v.getObjectOrNull() instanceof android.widget.Button) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_v.getObject()));
_btn.setTextSize((float) (Double.parseDouble(__c.NumberFormat2(_btn.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),__c.False))));
 };
 }
};
 };
return "";
}
/**
 * Resets the duck's four cells to 0, which _cubeconflict treats as free; _ducktags[_duck] must
 * still hold the anchor when this runs.
 */
public String  _unfillcube(int _duck) throws Exception{
int _jx = 0;
int _jy = 0;
int _kix = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _blok = null;
{
final int step1 = 1;
final int limit1 = (int) (1);
_jx = (int) (0) ;
for (;_jx <= limit1 ;_jx = _jx + step1 ) {
{
final int step2 = 1;
final int limit2 = (int) (1);
_jy = (int) (0) ;
for (;_jy <= limit2 ;_jy = _jy + step2 ) {
_kix = (int) (0);
while (_kix<_pnlmygameboard.getNumberOfViews()) {
_blok = _pnlmygameboard.GetView(_kix);
if (_ducktags[_duck]+_jx+_jy*10==BA.ObjectToNumber(_blok.getTag())) { 
_blok.setText(BA.ObjectToCharSequence(0));
break;
};
_kix = (int) (_kix+1);
 }
;
 }
};
 }
};
return "";
}
public String  _useotherdevice() throws Exception{
// Notice shown by the settings buttons while setup is synced.
__c.MsgboxAsync(BA.ObjectToCharSequence("Use the paired device to change this parameter"),BA.ObjectToCharSequence("Notice"),ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so handlers reading Sender see the caller. Only B4XPAGE_CREATED is
// dispatched here; any other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void  _msgbox_result(int _result) throws Exception{
}
}
