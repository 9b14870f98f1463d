/*
 * Runs the main board page of a duck-hunting game in which five ducks each fill a 2x2 block on a
 * grid whose squares are tagged row*10+column, and each side fires at the other's board. Three
 * 78-slot scoreboards hold -1 for unguessed, 0 for a miss and 1 to 5 for the duck hit: one for my
 * shots at a network opponent, one for shots landing on my own board, and one for my shots at the
 * computer in solo mode. In two-player games shots and results travel as tilde-separated UDP
 * messages through the connectplayer object. In solo mode the computer fires back through a timed
 * or confirmed resumable step that follows up its earlier hits. Once enough squares of a duck are
 * hit its whole block is recorded, so a win check that needs four squares for each of the five
 * ducks can end the game, which leads to a new-game prompt or a tournament tally.
 */
package com.evrato.rubberduckbattle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * All game state lives in public instance fields, which the nested step classes read and write
 * through their parent reference, so each resumable step sees changes made by plain methods while
 * it is paused.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Sub-name-to-Method table shared by every instance; it is filled from the first instance's
	 * class and then handed to each later BA.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates the BA only once per instance, so a second _initialize call keeps the existing BA
	 * but still reruns class_globals below, which resets every field.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.evrato.rubberduckbattle.b4xmainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode the globals are set by calling _class_globals through reflection;
		// otherwise the BA raises the class_globals event, and either way the fields get their
		// starting values here.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		} else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

    public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4xsplashpage _page1 = null;
	public b4xsetup _page2 = null;
	public b4xexitpage _page3 = null;
	public b4xpdfprintpage _page6 = null;
	public b4xpdfviewpage _page7 = null;
	public boolean _optionsok = false;
	public boolean _issetupsynced = false;
	public connectplayer _cp = null;
	public B4XViewWrapper _imgduck1 = null;
	public B4XViewWrapper _imgduck2 = null;
	public B4XViewWrapper _imgduck3 = null;
	public B4XViewWrapper _imgduck4 = null;
	public B4XViewWrapper _imgduck5 = null;
	/**
	 * Inventory images for ducks 1 to 5 on my board; slot 0 is left unused so a duck number
	 * indexes the array directly.
	 */
	public anywheresoftware.b4a.objects.ImageViewWrapper[] _duckimg = null;
	/**
	 * Results of my shots in a two-player game, indexed by square tag 0..77: -1 unguessed, 0 miss,
	 * 1..5 the duck number hit.
	 */
	public int[] _scoreboard = null;
	/**
	 * Squares of my own board that the network opponent or the computer has fired at, with the
	 * same -1/0/1..5 coding.
	 */
	public int[] _opposcoreboard = null;
	/**
	 * Either "X" or "O", flipped by placexo and placexosolo; in solo mode X is the local player
	 * and O the computer.
	 */
	public String _currentplayer = "";
	public B4XViewWrapper _lblplayer = null;
	/**
	 * When true, gridB_Click ignores taps; it is changed through setgridstate, which leaves it
	 * alone while the auto-connect timer is enabled.
	 */
	public boolean _gridlocked = false;
	public boolean _gameover = false;
	public B4XViewWrapper _pnlmygameboard = null;
	public B4XViewWrapper _pnloppogameboard = null;
	/**
	 * Number of hits on a duck that count as sinking it, for my ducks and the opponent's;
	 * B4XPage_Appear raises a 0 to 1.
	 */
	public int _myhitsrequired = 0;
	public int _oppohitsrequired = 0;
	public boolean _soloflag = false;
	/**
	 * Square last fired at; plothitmiss paints it and the reply handlers store the result at this
	 * index once the answer arrives.
	 */
	public int _savegridsquare = 0;
	public anywheresoftware.b4a.objects.MediaPlayerWrapper _mplaysoundsplash = null;
	public anywheresoftware.b4a.objects.MediaPlayerWrapper _mplaysoundduckquack = null;
	public anywheresoftware.b4a.objects.MediaPlayerWrapper _mplaysoundboing = null;
	public anywheresoftware.b4a.objects.MediaPlayerWrapper _mplaysoundwin = null;
	public anywheresoftware.b4a.objects.MediaPlayerWrapper _mplaysoundlost = null;
	/**
	 * Sunk-duck images shown over the target board and over my own board, slots 1..5, filled by
	 * loadduckinventory.
	 */
	public anywheresoftware.b4a.objects.ImageViewWrapper[] _oppogbuduckimg = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper[] _mygbuduckimg = null;
	public B4XViewWrapper _imgducku1 = null;
	public B4XViewWrapper _imgducku2 = null;
	public B4XViewWrapper _imgducku3 = null;
	public B4XViewWrapper _imgducku4 = null;
	public B4XViewWrapper _imgducku5 = null;
	public B4XViewWrapper _panel1 = null;
	public B4XViewWrapper _pnlmysologameboard = null;
	/**
	 * Top-left tag of each computer duck's block in solo mode, slots 1..5; loadsolotags sets every
	 * slot, slot 0 included, to -1.
	 */
	public int[] _solotags = null;
	/**
	 * My shots at the computer's hidden board in solo mode, coded like the other scoreboards.
	 */
	public int[] _soloscoreboard = null;
	public String _winnerstring = "";
	/**
	 * When true the computer fires after a 1.5 second pause instead of waiting for the player to
	 * press the Fire ! button.
	 */
	public boolean _computerautofire = false;
	public B4XViewWrapper _panel2 = null;
	public B4XViewWrapper _imgduckuu1 = null;
	public B4XViewWrapper _imgduckuu2 = null;
	public B4XViewWrapper _imgduckuu3 = null;
	public B4XViewWrapper _imgduckuu4 = null;
	public B4XViewWrapper _imgduckuu5 = null;
	public String _localdevicename = "";
	/**
	 * Per-duck last square the computer hit on my board, slots 1..5: -1 no hit yet, 99 sunk,
	 * otherwise a tag; _ixq holds the duck picked from it.
	 */
	public int[] _q = null;
	public int _ixq = 0;
	/**
	 * Starts true so the first B4XPage_Appear shows the splash page, after which it is cleared.
	 */
	public boolean _isfirsttime = false;
	/**
	 * Set by the first shot of a game; while true B4XPage_Appear leaves the page as it is and the
	 * settings menu is refused. NewGame clears it.
	 */
	public boolean _isgameinprogress = false;
	public B4XViewWrapper _lblhitstosinkoppo = null;
	public B4XViewWrapper _lblhitstosinkmy = null;
	/**
	 * Wins needed to finish a tournament, received in syncsetup; 0 means single games with
	 * _gamemode 0, any other value sets _gamemode to 1.
	 */
	public int _gamecount = 0;
	public int _gamemode = 0;
	public int _mytournamentwincount = 0;
	public int _oppotournamentwincount = 0;
	public B4XViewWrapper _lbloppotournamentwincount = null;
	public B4XViewWrapper _lblmytournamentwincount = null;
	public B4XViewWrapper.B4XBitmapWrapper _battleducksicon = null;
	public Accessibility.Accessibility2 _access = null;
	/**
	 * User font scale read at creation, and the approximate screen size in inches that picks one
	 * of three layouts.
	 */
	public double _fscale = 0.0;
	public double _screensize = 0.0;
	public b4a.example.dateutils _dateutils = null;
	public com.evrato.rubberduckbattle.main _main = null;
	public com.evrato.rubberduckbattle.starter _starter = null;
	public com.evrato.rubberduckbattle.firebasemessaging _firebasemessaging = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	
/**
 * Step machine behind B4XPage_Appear: each case is one step, state names the next, break re-enters
 * the switch and return pauses; Sleep keeps this object and calls resume later with the state set
 * just before returning. State -1 ends it.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
	public ResumableSub_B4XPage_Appear(b4xmainpage parent) {
		this.parent = parent;
	}
	b4xmainpage parent;
	int _x = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					this.state = 6;
					// While a game is in progress the step ends here, so returning to the page
					// mid-game keeps both boards as they are.
					if (parent._isgameinprogress) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 6;
					return;

				case 6:
					this.state = 7;
					// Only the first appearance shows the splash page; the flag is cleared so
					// later appearances go straight to the board refresh.
					if (parent._isfirsttime) { 
						this.state = 9;
					}if (true) break;

				case 7:
					this.state = 10;
					;
					if (true) break;

				case 9:
					this.state = 10;
					parent._b4xpages._showpage(ba,"splashlayout");
					parent._isfirsttime = Common.False;
					if (true) break;

				case 10:
					this.state = 13;
					// A required count of 0 would equal the 0 that the count helpers return for
					// duck 0, so a miss would count as sinking; both counts are raised to at least
					// 1.
					if (parent._myhitsrequired==0) { 
						this.state = 12;
					}if (true) break;

				case 12:
					this.state = 13;
					parent._myhitsrequired = (int) (1);
					if (true) break;

				case 13:
					this.state = 16;
					if (parent._oppohitsrequired==0) { 
						this.state = 15;
					}if (true) break;

				case 15:
					this.state = 16;
					parent._oppohitsrequired = (int) (1);
					if (true) break;

				case 16:
					this.state = 21;
					if (parent._soloflag) { 
						this.state = 18;
					}else {
						this.state = 20;
					}if (true) break;

				case 18:
					// In solo mode the computer's required hits are shown the other way round
					this.state = 21;
					parent._lblhitstosinkmy.setText(BA.ObjectToCharSequence("Hits to sink your ducks: "+BA.NumberToString(parent._oppohitsrequired)));
					parent._lblhitstosinkoppo.setText(BA.ObjectToCharSequence("Hits to sink computer's ducks: "+BA.NumberToString(parent._myhitsrequired)));
					if (true) break;

				case 20:
					this.state = 21;
					parent._lblhitstosinkmy.setText(BA.ObjectToCharSequence("Hits to sink your ducks: "+BA.NumberToString(parent._myhitsrequired)));
					parent._lblhitstosinkoppo.setText(BA.ObjectToCharSequence("Hits to sink opponent's ducks: "+BA.NumberToString(parent._oppohitsrequired)));
					if (true) break;

				case 21:
					this.state = 22;
					// My board is wiped and redrawn from page2's duck tags each time the page
					// appears, so ducks moved on the setup page appear here.
					parent._clearmygrid();
					parent._populatemygrid();
					if (true) break;

				case 22:
					this.state = 25;
					// The setup is sent while no SyncSetup has come in (_issetupsynced stays false
					// until syncsetup runs) and the connection label reads exactly Connected.
					if (Common.Not(parent._issetupsynced) && parent._cp._lblconnected.getText().equals("Connected")) { 
						this.state = 24;
					}if (true) break;

				case 24:
					// Both hit counts are packed into one number: tens = my hits, units = opponent hits
					this.state = 25;
					_x = (int) (0);
					// Example: 3 hits for me and 2 for the opponent gives 32, which syncsetup on
					// the other device reads as 2 for its own ducks and 3 for mine; each count
					// must be a single digit for this to round-trip.
					_x = (int) (parent._myhitsrequired*10+parent._oppohitsrequired);
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("SyncSetup~"+Common.SmartStringFormatter("",(Object)(_x))+"~"+Common.SmartStringFormatter("",(Object)(parent._gamecount)))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					// The step pauses for one second after sending, then continues with the solo
					// checks.
					Common.Sleep(ba,this,(int) (1000));
					this.state = 29;
					return;
				case 29:
					this.state = 25;
					;
					if (true) break;

				case 25:
					this.state = 28;
					if (parent._soloflag) { 
						this.state = 27;
					}if (true) break;

				case 27:
					this.state = 28;
					// Solo mode stops the automatic connection attempts, shows Solo Mode in blue
					// and places a fresh set of computer ducks.
					parent._cp._tmrautoconnect.setEnabled(Common.False);
					parent._cp._lblconnected.setText(BA.ObjectToCharSequence("Solo Mode"));
					parent._cp._lblconnected.setTextColor(parent._xui.Color_Blue);
					parent._loadsolotags();
					parent._randomizesoloducks();
					if (true) break;

				case 28:
					this.state = -1;
					;
					if (true) break;

			}
		}
	}
}
/**
 * Runs after each game in tournament mode: when either side's win count has reached _gamecount it
 * shows the result, waits for Ok, and resets both counts and labels; in every case it then calls
 * newgame.
 */
public static class ResumableSub_CheckforTournamentWinner extends BA.ResumableSub {
	public ResumableSub_CheckforTournamentWinner(b4xmainpage parent,String _winner) {
		this.parent = parent;
		this._winner = _winner;
	}
	b4xmainpage parent;
	String _winner;
	String _okconfirmed = "";

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					this.state = 4;
					// Example: with _gamecount 3, a tally of 3 to 1 ends the tournament, while 2
					// to 1 goes straight on to newgame.
					if (parent._mytournamentwincount>=parent._gamecount || parent._oppotournamentwincount>=parent._gamecount) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					// WaitFor on complete suspends this step until the dialog step returns its
					// value, which arrives in the next case as result[0].
					Common.WaitFor("complete", ba, this, parent._display_okandroidtournamentasync(_winner));
					this.state = 5;
					return;
				case 5:
					this.state = 4;
					_okconfirmed = (String) result[0];
					;
					parent._mytournamentwincount = (int) (0);
					parent._oppotournamentwincount = (int) (0);
					parent._lblmytournamentwincount.setText(BA.ObjectToCharSequence(0));
					parent._lbloppotournamentwincount.setText(BA.ObjectToCharSequence(0));
					if (true) break;

				case 4:
					this.state = -1;
					;
					parent._newgame();
					if (true) break;

			}
		}
	}
}
/**
 * Shows a Computer's Turn dialog with a single Fire ! button, waits for msgbox_result, then
 * completes with an empty string so a caller waiting on complete can resume.
 */
public static class ResumableSub_Display_OKAndroidMessageAsync extends BA.ResumableSub {
	public ResumableSub_Display_OKAndroidMessageAsync(b4xmainpage parent) {
		this.parent = parent;
	}
	b4xmainpage parent;
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;

				case 0:
					this.state = -1;
					Common.Msgbox2Async(BA.ObjectToCharSequence("Computer's Turn"),BA.ObjectToCharSequence(""),"Fire !","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(Common.Null))),ba,Common.False);
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					_result = (int) (result[0]);
					Common.ReturnFromResumableSub(this, "");
					return;

			}
		}
	}
}
/**
 * Same pattern as the Computer's Turn dialog, showing the given message under the title TOURNAMENT
 * COMPLETE with an Ok button.
 */
public static class ResumableSub_Display_OKAndroidTournamentAsync extends BA.ResumableSub {
	public ResumableSub_Display_OKAndroidTournamentAsync(b4xmainpage parent,String _message) {
		this.parent = parent;
		this._message = _message;
	}
	b4xmainpage parent;
	String _message;
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;

				case 0:
					this.state = -1;
					Common.Msgbox2Async(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence("TOURNAMENT COMPLETE"),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(Common.Null))),ba,Common.False);
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					_result = (int) (result[0]);
					Common.ReturnFromResumableSub(this, "");
					return;

			}
		}
	}
}
/**
 * Handles a tap on a square of the target board: it is ignored while the grid is locked or the
 * game is over and refused with a boing for a square already guessed; otherwise the shot goes to
 * the computer's hidden board or over UDP.
 */
public static class ResumableSub_gridB_Click extends BA.ResumableSub {
	public ResumableSub_gridB_Click(b4xmainpage parent) {
		this.parent = parent;
	}
	b4xmainpage parent;
	int _i = 0;
	B4XViewWrapper _grid = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					this.state = 6;
					if (parent._gridlocked) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 6;
					if (true) return ;
					if (true) break;

				case 6:
					this.state = 7;
					;
					if (true) break;

				case 7:
					this.state = 12;
					if (parent._gameover) { 
						this.state = 9;
					}if (true) break;

				case 9:
					this.state = 12;
					if (true) return ;
					if (true) break;

				case 12:
					this.state = 13;
					;
					_i = 0;
					_grid = new B4XViewWrapper();
					// The tapped view is found through Sender, and its tag is the square number
					// used to index the scoreboards.
					_grid = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
					_i = (int) (BA.ObjectToNumber(_grid.getTag()));
					if (true) break;

				case 13:
					this.state = 16;
					// The && binds first: the solo scoreboard is checked only in solo mode, while
					// _scoreboard is checked in every mode; in solo games it stays -1 throughout
					// because only the two-player reply path writes it.
					if (parent._soloflag && parent._soloscoreboard[_i]!=-1 || parent._scoreboard[_i]!=-1) { 
						this.state = 15;
					}if (true) break;

				case 15:
					this.state = 16;
					parent._mplaysoundboing.Play();
					parent._mplaysoundboing.setPosition((int) (0));
					// Unlocks the grid so the player can pick another square after the refusal.
					parent._setgridstate(Common.True);
					Common.ToastMessageShow(BA.ObjectToCharSequence("Already guessed, try again"),Common.False);
					if (true) return ;
					if (true) break;

				case 16:
					this.state = 17;
					;
					// Saved so the result can be painted on this square and stored at this index
					// when the reply comes back.
					parent._savegridsquare = _i;
					if (true) break;

				case 17:
					this.state = 22;
					if (parent._soloflag) { 
						this.state = 19;
					}else {
						this.state = 21;
					}if (true) break;

				case 19:
					this.state = 22;
					// The first shot marks the game as in progress, which blocks the settings menu
					// and the Appear refresh until NewGame runs.
					parent._isgameinprogress = Common.True;
					parent._plotsoloshot(_grid.getTag());
					if (true) break;

				case 21:
					this.state = 22;
					parent._isgameinprogress = Common.True;
					// Sends Plot with the tag, waits 100 ms, then locks the grid, passes the turn
					// and sends Clicked with the tag and the opponent's device name.
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("Plot~"+Common.SmartStringFormatter("",_grid.getTag()))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					Common.Sleep(ba,this,100);
					this.state = 23;
					return;
				case 23:
					this.state = 22;
					;
					// The grid stays locked until the opponent's move comes back through
					// _oppositionmove_click.
					parent._setgridstate(Common.False);
					parent._placexo(_i);
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("Clicked~"+Common.SmartStringFormatter("",_grid.getTag())+"~"+Common.SmartStringFormatter("",parent._cp._playerdevicename))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					if (true) break;

				case 22:
					this.state = -1;
					;
					if (true) break;

			}
		}
	}
}
/**
 * Asks whether to start again with _winnerstring as the title, and No closes this page. The reset
 * that follows runs for either answer: scoreboards, queue and both boards are cleared, page2's
 * random-ducks handler runs before my board is redrawn from its tags, and solo mode gets new
 * computer ducks.
 */
public static class ResumableSub_NewGame extends BA.ResumableSub {
	public ResumableSub_NewGame(b4xmainpage parent) {
		this.parent = parent;
	}
	b4xmainpage parent;
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to start a new game?"),BA.ObjectToCharSequence(parent._winnerstring),"Yes","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(Common.Null))),ba,Common.False);
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 9;
					return;
				case 9:
					this.state = 1;
					_result = (int) (result[0]);
					;
					if (true) break;

				case 1:
					this.state = 4;
					if (_result==DialogResponse.NEGATIVE) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					parent._b4xpages._closepage(ba,parent);
					if (true) break;

				case 4:
					this.state = 5;
					;
					// Unlocking first makes the new game playable, unless the auto-connect timer
					// is running, in which case setgridstate leaves the lock as it was.
					parent._setgridstate(Common.True);
					parent._newscoreboards();
					parent._newqueue();
					parent._page2._btnrandomducks_click();
					parent._clearmygrid();
					parent._loadduckinventory();
					parent._populatemygrid();
					parent._clearoppogrid();
					parent._gameover = Common.False;
					if (true) break;

				case 5:
					this.state = 8;
					if (parent._soloflag) { 
						this.state = 7;
					}if (true) break;

				case 7:
					this.state = 8;
					parent._loadsolotags();
					parent._randomizesoloducks();
					if (true) break;

				case 8:
					this.state = -1;
					;
					// Clearing the winner text and the in-progress flag lets B4XPage_Appear and
					// the settings menu work again.
					parent._winnerstring = "";
					parent._lblplayer.setText(BA.ObjectToCharSequence(""));
					parent._isgameinprogress = Common.False;
					if (true) break;
			}
		}
	}
}
/**
 * Polls every 100 ms until main reports that its permission sequence is done; since it pauses on
 * Sleep, the caller in B4XPage_Created carries on without waiting.
 */
public static class ResumableSub_SetICs extends BA.ResumableSub {
	public ResumableSub_SetICs(b4xmainpage parent) {
		this.parent = parent;
	}
	b4xmainpage parent;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					// Waits until the permission sequence in main has finished
					this.state = 4;
					if (BA.ObjectToBoolean(parent._main._ispermissionsequencedone)==Common.False) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 1;
					Common.Sleep(ba,this,100);
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					;
					if (true) break;

				case 4:
					this.state = -1;
					;
					if (true) break;
			}
		}
	}
}
/**
 * The computer's turn in solo mode: after a 1.5 second pause or the Fire ! dialog it picks a
 * square, either next to an earlier unsunk hit or at random, and fires through plotcomputershot.
 */
public static class ResumableSub_WaitForComputerMove extends BA.ResumableSub {
	public ResumableSub_WaitForComputerMove(b4xmainpage parent) {
		this.parent = parent;
	}
	b4xmainpage parent;
	String _okconfirmed = "";
	String _rstring = "";
	int _rint = 0;
	boolean _x = false;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

			
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					this.state = 6;
					if (parent._gameover) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 6;
					if (true) return ;
					if (true) break;

				case 6:
					this.state = 7;
					;
					if (true) break;

				case 7:
					this.state = 12;
					// _computerautofire chooses between a timed pause and waiting for the dialog;
					// either way the step resumes at the shot selection.
					if (parent._computerautofire) { 
						this.state = 9;
					}else {
						this.state = 11;
					}if (true) break;

				case 9:
					this.state = 12;
					Common.Sleep(ba,this,(int) (1500));
					this.state = 27;
					return;
				case 27:
					this.state = 12;
					;
					if (true) break;

				case 11:
					this.state = 12;
					Common.WaitFor("complete", ba, this, parent._display_okandroidmessageasync());
					this.state = 28;
					return;
				case 28:
					this.state = 12;
					_okconfirmed = (String) result[0];
					;
					if (true) break;

				case 12:
					this.state = 13;
					;
					_rstring = "";
					_rint = (int) (0);
					// _queuepending gives the first duck with a hit that is not yet sunk, and that
					// duck's stored square is the base for the neighbour search.
					parent._ixq = parent._queuepending();
					if (true) break;

				case 13:
					// A pending hit means the computer keeps shooting next to it
					this.state = 26;
					if (parent._ixq!=0) { 
						this.state = 15;
					}else {
						this.state = 17;
					}if (true) break;

				case 15:
					this.state = 26;
					// findneighbor returns a two-digit string such as "04"; the parsed int indexes
					// the scoreboard while the string itself is kept for matching view tags.
					_rstring = parent._findneighbor(parent._ixq);
					_rint = (int) (Double.parseDouble(_rstring));
					if (true) break;

				case 17:
					this.state = 18;
					_x = Common.False;
					if (true) break;

				case 18:
					this.state = 25;
					if (Common.Not(_x)) { 
						this.state = 20;
					}if (true) break;

				case 20:
					this.state = 21;
					// Without a pending hit a random start 0..77 goes to findopenquadrant, and the
					// search repeats until the returned square is unguessed; example: start 38 has
					// column 8, so the scan moves on and returns "40" if that block is free.
					_rstring = parent._findopenquadrant(Common.Rnd(0,78));
					_rint = (int) (Double.parseDouble(_rstring));
					if (true) break;

				case 21:
					this.state = 24;
					if (parent._opposcoreboard[_rint]==-1) { 
						this.state = 23;
					}if (true) break;

				case 23:
					this.state = 24;
					_x = Common.True;
					if (true) break;

				case 24:
					this.state = 18;
					;
					if (true) break;

				case 25:
					this.state = 26;
					;
					if (true) break;

				case 26:
					this.state = -1;
					;
					// The chosen square is saved and fired at in its string form, which must equal
					// the view tag exactly.
					parent._savegridsquare = _rint;
					parent._plotcomputershot(_rstring);
					if (true) break;

			}
		}
	}
}
/**
 * Starts the Appear step machine; it runs up to its first pause and the rest continues later.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * Builds the page once: loads the layout, adds the turn label, registers the other pages, starts
 * the connection helper and resets the game state. loadduckinventory wraps views from the layout,
 * so LoadLayout has to come first.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblnumberfont = null;
_root = _root1;
// The layout is chosen by the approximate screen size in inches
if (_screensize<7) { 
_root.LoadLayout("mainpage",ba);
 }else if(_screensize<9) { 
_root.LoadLayout("mainpage7in",ba);
 }else {
_root.LoadLayout("mainpage10in",ba);
 };
__c.LogImpl("4720914",BA.NumberToString(_screensize),0);
_b4xpages._settitle(ba,this,"Rubber Duck Battle");
_lblnumberfont = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnumberfont.Initialize(ba,BA.ObjectToString(__c.Null));
_lblnumberfont.setTextColor(__c.Colors.DarkGray);
_loadsoundfiles();
// The turn label is created in code, wrapped as a B4XView and added at 20,30 dip with a size of
// 200x40 dip.
_lblplayer = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lblnumberfont.getObject())));
_root.AddView((android.view.View)(_lblplayer.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (40)));
// The splash and setup pages are added and created at once, and Appear, NewGame and the fill
// helpers read _page2._ducktags; the exit and PDF pages are only registered.
_page1._initialize(ba);
_b4xpages._addpageandcreate(ba,"splashlayout",_page1);
_page2._initialize(ba);
_b4xpages._addpageandcreate(ba,"setuplayout",_page2);
_page3._initialize(ba);
_b4xpages._addpage(ba,"exitlayout",_page3);
_page6._initialize(ba);
_b4xpages._addpage(ba,"PDFPrintLayout",_page6);
_page7._initialize(ba);
_b4xpages._addpage(ba,"PDFViewLayout",_page7);
// connectplayer gets this page, the root view and the prefix OppositionMove, which matches the
// name of _oppositionmove_click; its auto-connect timer is switched off right away.
_cp._initialize(ba,this,_root,"OppositionMove");
_cp._tmrautoconnect.setEnabled(__c.False);
_cp._connectionstatus();
_loadduckinventory();
_newscoreboards();
_newqueue();
// setics is started without waiting, so creation finishes while it polls.
_setics();
_clearlog();
_battleducksicon = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"duckx.png").getObject())));
_mytournamentwincount = (int) (0);
_oppotournamentwincount = (int) (0);
// The scale is read before resetuserfontscale, which divides every text size by it.
_fscale = _access.GetUserFontScale();
_resetuserfontscale();
return "";
}
/**
 * Change Settings is refused while a game is in progress; Return to Main Menu clears _optionsok
 * and shows the splash page.
 */
public String  _b4xpage_menuclick(String _tag) throws Exception{
if ((_tag).equals("Change Settings")) { 
if (_isgameinprogress) { 
if (true) return "";};
_b4xpages._showpage(ba,"SetupLayout");
 };
if ((_tag).equals("Return to Main Menu")) { 
_optionsok = __c.False;
_b4xpages._showpage(ba,"splashlayout");
 };
return "";
}
/**
 * Counts, for each duck 1..5, the squares of my board recorded with that number, and the computer
 * wins only when all five counts are exactly 4. Example: duck 3 with three recorded squares makes
 * the result false. Since sinking records the whole block, this can succeed even when fewer hits
 * are required.
 */
public boolean  _checkforcomputerwin() throws Exception{
boolean _b = false;
int _i = 0;
int _sum = 0;
int _j = 0;
// The computer wins when every one of the five ducks has all four squares hit
_b = __c.True;
_i = 0;
_sum = 0;
_j = 0;
{
final int step4 = 1;
final int limit4 = 5;
_j = (int) (1) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
_sum = (int) (0);
{
final int step7 = 1;
final int limit7 = (int) (77);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
if (_opposcoreboard[_i]==_j) { 
_sum = (int) (_sum+1);};
 }
};
if (_sum!=4) { 
_b = __c.False;};
 }
};
// On a win the game is ended and the lost sound plays, because here the computer has beaten the
// local player.
if (_b) { 
_gameover = __c.True;};
if (_b) { 
_mplaysoundlost.Play();};
if (_b) { 
_mplaysoundlost.setPosition((int) (0));};
if (true) return _b;
return false;
}
/**
 * Same four-squares-per-duck rule applied to _soloscoreboard for my shots at the computer; a win
 * plays the win sound.
 */
public boolean  _checkforsolowin() throws Exception{
boolean _b = false;
int _i = 0;
int _sum = 0;
int _j = 0;
_b = __c.True;
_i = 0;
_sum = 0;
_j = 0;
{
final int step4 = 1;
final int limit4 = 5;
_j = (int) (1) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
_sum = (int) (0);
{
final int step7 = 1;
final int limit7 = (int) (77);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
if (_soloscoreboard[_i]==_j) { 
_sum = (int) (_sum+1);};
 }
};
if (_sum!=4) { 
_b = __c.False;};
 }
};
if (_b) { 
_gameover = __c.True;};
if (_b) { 
_mplaysoundwin.Play();};
if (_b) { 
_mplaysoundwin.setPosition((int) (0));};
if (true) return _b;
return false;
}
public void  _checkfortournamentwinner(String _winner) throws ClassNotFoundException, Exception{
ResumableSub_CheckforTournamentWinner rsub = new ResumableSub_CheckforTournamentWinner(this,_winner);
rsub.resume(ba, null);
}
/**
 * Same four-squares-per-duck rule applied to _scoreboard for a two-player game.
 */
public boolean  _checkforwin() throws Exception{
boolean _b = false;
int _i = 0;
int _sum = 0;
int _j = 0;
_b = __c.True;
_i = 0;
_sum = 0;
_j = 0;
{
final int step4 = 1;
final int limit4 = 5;
_j = (int) (1) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
_sum = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (77);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if (_scoreboard[_i]==_j) { 
_sum = (int) (_sum+1);};
 }
};
if (_sum!=4) { 
_b = __c.False;};
 }
};
if (_b) { 
_gameover = __c.True;};
if (_b) { 
_mplaysoundwin.Play();};
if (_b) { 
_mplaysoundwin.setPosition((int) (0));};
if (_b) { 
// Tells the opponent that it has lost
_cp._udppacket.Initialize(_cp._serializator.ConvertObjectToBytes((Object)("Loss~"+__c.SmartStringFormatter("",(Object)(0)))),_cp._playeripaddress,_cp._udpport);
_cp._udpsocket.Send(_cp._udppacket);
 };
if (true) return _b;
return false;
}
/**
 * Gives every field its starting value and is called from innerInitialize. Arrays of size 6 leave
 * slot 0 unused so ducks 1..5 index directly, and the 78-slot boards cover tags 0..77.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_page1 = new b4xsplashpage();
_page2 = new b4xsetup();
_page3 = new b4xexitpage();
_page6 = new b4xpdfprintpage();
_page7 = new b4xpdfviewpage();
_optionsok = __c.True;
_issetupsynced = __c.False;
_cp = new connectplayer();
_imgduck1 = new B4XViewWrapper();
_imgduck2 = new B4XViewWrapper();
_imgduck3 = new B4XViewWrapper();
_imgduck4 = new B4XViewWrapper();
_imgduck5 = new B4XViewWrapper();
_duckimg = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (6)];
{
int d0 = _duckimg.length;
for (int i0 = 0;i0 < d0;i0++) {
_duckimg[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_scoreboard = new int[(int) (78)];
_opposcoreboard = new int[(int) (78)];
_currentplayer = "X";
_lblplayer = new B4XViewWrapper();
_gridlocked = __c.False;
_gameover = __c.False;
_pnlmygameboard = new B4XViewWrapper();
_pnloppogameboard = new B4XViewWrapper();
_myhitsrequired = (int) (0);
_oppohitsrequired = (int) (0);
_soloflag = __c.False;
_savegridsquare = (int) (0);
_mplaysoundsplash = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mplaysoundduckquack = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mplaysoundboing = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mplaysoundwin = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mplaysoundlost = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_oppogbuduckimg = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (6)];
{
int d0 = _oppogbuduckimg.length;
for (int i0 = 0;i0 < d0;i0++) {
_oppogbuduckimg[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_mygbuduckimg = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (6)];
{
int d0 = _mygbuduckimg.length;
for (int i0 = 0;i0 < d0;i0++) {
_mygbuduckimg[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_imgducku1 = new B4XViewWrapper();
_imgducku2 = new B4XViewWrapper();
_imgducku3 = new B4XViewWrapper();
_imgducku4 = new B4XViewWrapper();
_imgducku5 = new B4XViewWrapper();
_panel1 = new B4XViewWrapper();
_pnlmysologameboard = new B4XViewWrapper();
_solotags = new int[(int) (6)];
_soloscoreboard = new int[(int) (78)];
_winnerstring = "";
_computerautofire = __c.False;
_panel2 = new B4XViewWrapper();
_imgduckuu1 = new B4XViewWrapper();
_imgduckuu2 = new B4XViewWrapper();
_imgduckuu3 = new B4XViewWrapper();
_imgduckuu4 = new B4XViewWrapper();
_imgduckuu5 = new B4XViewWrapper();
_localdevicename = "";
_q = new int[(int) (6)];
_ixq = (int) (0);
_isfirsttime = __c.True;
_isgameinprogress = __c.False;
_lblhitstosinkoppo = new B4XViewWrapper();
_lblhitstosinkmy = new B4XViewWrapper();
_gamecount = (int) (0);
_gamemode = (int) (0);
_mytournamentwincount = (int) (0);
_oppotournamentwincount = (int) (0);
_lbloppotournamentwincount = new B4XViewWrapper();
_lblmytournamentwincount = new B4XViewWrapper();
_battleducksicon = new B4XViewWrapper.B4XBitmapWrapper();
_access = new Accessibility.Accessibility2();
_fscale = 0;
_screensize = 0;
// The screen size is read here so b4xpage_created can pick a layout from it.
_screensize = __c.GetDeviceLayoutValues(ba).getApproximateScreenSize();
__c.LogImpl("4589916",BA.NumberToString(_screensize),0);
return "";
}
public String  _clearlog() throws Exception{
anywheresoftware.b4a.objects.collections.List _cmdline = null;
anywheresoftware.b4j.object.JavaObject _procbuilder = null;
// Clears the device log by running "logcat -c"
_cmdline = new anywheresoftware.b4a.objects.collections.List();
_cmdline.Initialize();
_cmdline.Add((Object)("logcat"));
_cmdline.Add((Object)("-c"));
_procbuilder = new anywheresoftware.b4j.object.JavaObject();
_procbuilder.InitializeNewInstance("java.lang.ProcessBuilder",new Object[]{_cmdline.getObject()});
_procbuilder.RunMethod("redirectErrorStream",new Object[]{(Object)(__c.True)});
// start launches the process and returns without waiting for it to finish.
_procbuilder.RunMethod("start",(Object[])(__c.Null));
return "";
}
/**
 * Resets every square on my board to text 0, meaning no duck, with transparent background and
 * text, and hides duck images 1..5. That text is what plotcomputershot and plotopponentshot parse
 * as the duck number, so it must stay numeric.
 */
public String  _clearmygrid() throws Exception{
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
_i = 0;
_j = 0;
_grid = new B4XViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_grid = _pnlmygameboard.GetView(_i);
_grid.setText(BA.ObjectToCharSequence(0));
_grid.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_grid.setTextColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 }
};
{
final int step11 = 1;
final int limit11 = 5;
_j = (int) (1) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
_duckimg[_j].setVisible(__c.False);
 }
};
return "";
}
/**
 * Same reset for the target board, which also hides the sunk-duck images on both boards.
 */
public String  _clearoppogrid() throws Exception{
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
_i = 0;
_j = 0;
_grid = new B4XViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_pnloppogameboard.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_grid = _pnloppogameboard.GetView(_i);
_grid.setText(BA.ObjectToCharSequence(0));
_grid.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_grid.setTextColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 }
};
{
final int step11 = 1;
final int limit11 = 5;
_j = (int) (1) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
_oppogbuduckimg[_j].setVisible(__c.False);
_mygbuduckimg[_j].setVisible(__c.False);
 }
};
return "";
}
/**
 * Sets only the text to 0 on the computer's hidden board, which solocubeconflict treats as a free
 * square.
 */
public String  _clearsolocube() throws Exception{
int _x = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
_grid = new B4XViewWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_pnlmysologameboard.getNumberOfViews()-1);
_x = (int) (0) ;
for (;_x <= limit2 ;_x = _x + step2 ) {
_grid = _pnlmysologameboard.GetView(_x);
_grid.setText(BA.ObjectToCharSequence(0));
 }
};
return "";
}
/**
 * Counts the squares of _opposcoreboard that hold the given duck number; 0 returns 0 at once, so
 * misses never count as a duck.
 */
public int  _countopposquares(int _colornumber) throws Exception{
int _sum = 0;
int _i = 0;
_sum = 0;
_i = 0;
if (_colornumber==0) { 
if (true) return (int) (0);};
{
final int step3 = 1;
final int limit3 = (int) (77);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_opposcoreboard[_i]==_colornumber) { 
_sum = (int) (_sum+1);};
 }
};
if (true) return _sum;
return 0;
}
/**
 * Same count on _soloscoreboard, with 0 again returning 0.
 */
public int  _countsolosquares(int _n) throws Exception{
int _sum = 0;
int _i = 0;
_sum = 0;
_i = 0;
if (_n==0) { 
if (true) return (int) (0);};
{
final int step3 = 1;
final int limit3 = (int) (77);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_soloscoreboard[_i]==_n) { 
_sum = (int) (_sum+1);};
 }
};
if (true) return _sum;
return 0;
}
/**
 * Same count on _scoreboard, with 0 again returning 0.
 */
public int  _countsquares(int _colornumber) throws Exception{
int _sum = 0;
int _i = 0;
_sum = 0;
_i = 0;
if (_colornumber==0) { 
if (true) return (int) (0);};
{
final int step3 = 1;
final int limit3 = (int) (77);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_scoreboard[_i]==_colornumber) { 
_sum = (int) (_sum+1);};
 }
};
if (true) return _sum;
return 0;
}
/**
 * Starts the dialog step and returns its wrapper, which callers pass to WaitFor on complete.
 */
public Common.ResumableSubWrapper  _display_okandroidmessageasync() throws Exception{
ResumableSub_Display_OKAndroidMessageAsync rsub = new ResumableSub_Display_OKAndroidMessageAsync(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts the tournament dialog step with the given message and returns its wrapper for WaitFor on
 * complete.
 */
public Common.ResumableSubWrapper  _display_okandroidtournamentasync(String _message) throws Exception{
ResumableSub_Display_OKAndroidTournamentAsync rsub = new ResumableSub_Display_OKAndroidTournamentAsync(this,_message);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _fillcube(int _tagnumber) throws Exception{
int _i = 0;
int _j = 0;
int _x = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
// Writes the duck number into the four squares of its 2x2 block
_i = 0;
_j = 0;
{
final int step2 = 1;
final int limit2 = 1;
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
{
final int step3 = 1;
final int limit3 = 1;
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
{
final int step6 = 1;
final int limit6 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_x = (int) (0) ;
for (;_x <= limit6 ;_x = _x + step6 ) {
_grid = _pnlmygameboard.GetView(_x);
// i is the column offset and j the row offset, so a duck at tag 23 fills squares 23, 24, 33 and
// 34.
if (_page2._ducktags[_tagnumber]+_i+_j*10==BA.ObjectToNumber(_grid.getTag())) { 
_grid.setText(BA.ObjectToCharSequence(_tagnumber));
if (true) break;
 };
 }
};
 }
};
 }
};
return "";
}
/**
 * Red for a hit on any duck, blue for a miss (0).
 */
public int  _getkolor(int _hittag) throws Exception{
if (_hittag!=0) { 
if (true) return __c.Colors.Red;};
if (true) return __c.Colors.Blue;
return 0;
}
/**
 * Paints the four squares of my duck n red on my board, marking it sunk; the block starts at
 * page2's tag for that duck.
 */
public String  _fillinfour(int _n) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _i = 0;
int _j = 0;
int _x = 0;
int _y = 0;
_grid = new B4XViewWrapper();
_i = 0;
_j = 0;
_i = _page2._ducktags[_n];
{
final int step3 = 1;
final int limit3 = 1;
_x = (int) (0) ;
for (;_x <= limit3 ;_x = _x + step3 ) {
{
final int step4 = 1;
final int limit4 = 1;
_y = (int) (0) ;
for (;_y <= limit4 ;_y = _y + step4 ) {
{
final int step7 = 1;
final int limit7 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_grid = _pnlmygameboard.GetView(_j);
if (_i+_x+_y*10==BA.ObjectToNumber(_grid.getTag())) { 
_grid.setColor(__c.Colors.Red);
if (true) break;
 };
 }
};
 }
};
 }
};
return "";
}
/**
 * Marks opponent duck n sunk on the target board: each square of the block at tag turns red with
 * the number in transparent text and is written to _scoreboard, then the sunk image is placed.
 * Writing all four lets checkforwin reach 4 when fewer hits are required; with 2 required, two
 * hits fill in the other two squares.
 */
public String  _fillinmyfour(Object _tag,Object _n) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _x = 0;
int _y = 0;
int _j = 0;
_grid = new B4XViewWrapper();
_x = 0;
_y = 0;
_j = 0;
{
final int step3 = 1;
final int limit3 = 1;
_x = (int) (0) ;
for (;_x <= limit3 ;_x = _x + step3 ) {
{
final int step4 = 1;
final int limit4 = 1;
_y = (int) (0) ;
for (;_y <= limit4 ;_y = _y + step4 ) {
{
final int step7 = 1;
final int limit7 = (int) (_pnloppogameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_grid = _pnloppogameboard.GetView(_j);
if (BA.ObjectToNumber(_tag)+_x+_y*10==BA.ObjectToNumber(_grid.getTag())) { 
_grid.setColor(__c.Colors.Red);
_grid.setText(BA.ObjectToCharSequence(_n));
_grid.setTextColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_scoreboard[(int) (BA.ObjectToNumber(_grid.getTag()))] = (int)(BA.ObjectToNumber(_n));
if (true) break;
 };
 }
};
 }
};
 }
};
_postmyhit(_tag,(int)(BA.ObjectToNumber(_n)));
return "";
}
/**
 * Writes duck n into the four _opposcoreboard squares of the block at tag without changing any
 * view; my board is walked only to find the matching tags.
 */
public String  _fillinscoreboardonly(Object _tag,Object _n) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _x = 0;
int _y = 0;
int _j = 0;
_grid = new B4XViewWrapper();
_x = 0;
_y = 0;
_j = 0;
{
final int step3 = 1;
final int limit3 = 1;
_x = (int) (0) ;
for (;_x <= limit3 ;_x = _x + step3 ) {
{
final int step4 = 1;
final int limit4 = 1;
_y = (int) (0) ;
for (;_y <= limit4 ;_y = _y + step4 ) {
{
final int step7 = 1;
final int limit7 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_grid = _pnlmygameboard.GetView(_j);
if (BA.ObjectToNumber(_tag)+_x+_y*10==BA.ObjectToNumber(_grid.getTag())) { 
_opposcoreboard[(int) (BA.ObjectToNumber(_grid.getTag()))] = (int)(BA.ObjectToNumber(_n));
if (true) break;
 };
 }
};
 }
};
 }
};
return "";
}
/**
 * Solo version of fillinmyfour: paints the block on the target board, records it in
 * _soloscoreboard and places the sunk image.
 */
public String  _fillinsolofour(Object _tagg,Object _n) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _x = 0;
int _y = 0;
int _j = 0;
_grid = new B4XViewWrapper();
_x = 0;
_y = 0;
_j = 0;
{
final int step3 = 1;
final int limit3 = 1;
_x = (int) (0) ;
for (;_x <= limit3 ;_x = _x + step3 ) {
{
final int step4 = 1;
final int limit4 = 1;
_y = (int) (0) ;
for (;_y <= limit4 ;_y = _y + step4 ) {
{
final int step7 = 1;
final int limit7 = (int) (_pnloppogameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_grid = _pnloppogameboard.GetView(_j);
if (BA.ObjectToNumber(_tagg)+_x+_y*10==BA.ObjectToNumber(_grid.getTag())) { 
_grid.setColor(__c.Colors.Red);
_grid.setText(BA.ObjectToCharSequence(_n));
_grid.setTextColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_soloscoreboard[(int) (BA.ObjectToNumber(_grid.getTag()))] = (int)(BA.ObjectToNumber(_n));
if (true) break;
 };
 }
};
 }
};
 }
};
_postmyhit(_tagg,(int)(BA.ObjectToNumber(_n)));
return "";
}
/**
 * Writes duck n into the four squares of its block on the computer's hidden board, starting at
 * _solotags[n].
 */
public String  _fillsolocube(int _n) throws Exception{
int _x = 0;
int _y = 0;
int _j = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
_x = 0;
_y = 0;
_j = 0;
{
final int step2 = 1;
final int limit2 = 1;
_x = (int) (0) ;
for (;_x <= limit2 ;_x = _x + step2 ) {
{
final int step3 = 1;
final int limit3 = 1;
_y = (int) (0) ;
for (;_y <= limit3 ;_y = _y + step3 ) {
{
final int step6 = 1;
final int limit6 = (int) (_pnlmysologameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_grid = _pnlmysologameboard.GetView(_j);
if (_solotags[_n]+_x+_y*10==BA.ObjectToNumber(_grid.getTag())) { 
_grid.setText(BA.ObjectToCharSequence(_n));
if (true) break;
 };
 }
};
 }
};
 }
};
return "";
}
public String  _findneighbor(int _ixq1) throws Exception{
int _rint = 0;
int _i = 0;
int _j = 0;
String _rstring = "";
// Returns the first unguessed square around the pending hit, or "" if there is none
_rint = 0;
_i = 0;
_j = 0;
_rstring = "";
_rint = _q[_ixq1];
// Splits the square into row i and column j; example: 34 gives row 3, column 4, checked in the
// order 24, 33, 35, 44 and then the diagonals 23, 25, 43, 45.
_i = (int) (__c.Floor(_rint/(double)10));
_j = (int) (_rint-_i*10);
if (_i>0) { 
if ((_opposcoreboard[_rint-10]==-1)) { 
// Each bound check keeps the neighbour inside rows and columns 0..7, and NumberFormat pads the
// result to two digits, so 4 becomes "04".
if (true) return __c.NumberFormat(_rint-10,(int) (2),(int) (0));};
 };
if (_j>0) { 
if ((_opposcoreboard[_rint-1]==-1)) { 
if (true) return __c.NumberFormat(_rint-1,(int) (2),(int) (0));};
 };
if (_j<7) { 
if ((_opposcoreboard[_rint+1]==-1)) { 
if (true) return __c.NumberFormat(_rint+1,(int) (2),(int) (0));};
 };
if (_i<7) { 
if ((_opposcoreboard[_rint+10]==-1)) { 
if (true) return __c.NumberFormat(_rint+10,(int) (2),(int) (0));};
 };
if (_i>0 && _j>0) { 
if ((_opposcoreboard[_rint-11]==-1)) { 
if (true) return __c.NumberFormat(_rint-11,(int) (2),(int) (0));};
 };
if (_i>0 && _j<7) { 
if ((_opposcoreboard[_rint-9]==-1)) { 
if (true) return __c.NumberFormat(_rint-9,(int) (2),(int) (0));};
 };
if (_i<7 && _j>0) { 
if ((_opposcoreboard[_rint+9]==-1)) { 
if (true) return __c.NumberFormat(_rint+9,(int) (2),(int) (0));};
 };
if (_i<7 && _j<7) { 
if ((_opposcoreboard[_rint+11]==-1)) { 
if (true) return __c.NumberFormat(_rint+11,(int) (2),(int) (0));};
 };
if (true) return "";
return "";
}
public String  _findopenquadrant(int _start) throws Exception{
int _i = 0;
boolean _b = false;
String _sa = "";
// Looks for a free 2x2 block, first forward from start, then backward
_i = 0;
_b = __c.False;
_sa = "";
{
final int step4 = 1;
final int limit4 = (int) (77);
_i = _start ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// A block qualifies when its top-left row and column are at most 6 and all four squares are
// unguessed; && evaluates the row and column checks first, so i+11 never passes 77 when the array
// is read.
if ((((__c.Floor(_i/(double)10))<=6) && (_i-(10*__c.Floor(_i/(double)10))<=6) && (_opposcoreboard[_i]==-1) && (_opposcoreboard[_i+1]==-1) && (_opposcoreboard[_i+10]==-1) && (_opposcoreboard[_i+11]==-1))) { 
if (true) return __c.NumberFormat(_i,(int) (2),(int) (0));
 };
 }
};
// The backward scan starts again at start and runs whenever the forward scan returned nothing; if
// neither finds a block it logs ERROR and returns an empty string.
if (__c.Not(_b)) { 
{
final int step8 = -1;
final int limit8 = (int) (0);
_i = _start ;
for (;_i >= limit8 ;_i = _i + step8 ) {
if ((((__c.Floor(_i/(double)10))<=6) && (_i-(10*__c.Floor(_i/(double)10))<=6) && (_opposcoreboard[_i]==-1) && (_opposcoreboard[_i+1]==-1) && (_opposcoreboard[_i+10]==-1) && (_opposcoreboard[_i+11]==-1))) { 
if (true) return __c.NumberFormat(_i,(int) (2),(int) (0));
 };
 }
};
if (__c.Not(_b)) { 
__c.LogImpl("42162720","ERROR",0);};
 };
return _sa;
}
/**
 * Rebuilds a tag as its tens digit followed by its units digit, so "7" becomes "07" and "34" stays
 * "34", matching the two-digit view tags.
 */
public String  _formattag(String _tag) throws Exception{
int _i = 0;
_i = (int) (Double.parseDouble(_tag)/(double)10);
if (true) return (BA.NumberToString(_i)+BA.NumberToString((int) (Double.parseDouble(_tag)-_i*10))).trim();
return "";
}
public String  _getcomputerguess(int _number) throws Exception{
String _guess = "";
boolean _b = false;
// Picks a random square whose row and column are both at most number
_guess = "";
_b = __c.False;
while (__c.Not(_b)) {
_guess = __c.NumberFormat(__c.Rnd((int) (0),(int) (78)),(int) (2),(int) (0));
// With number 6 the pick is a block corner whose 2x2 block fits the board: 58 is rejected because
// column 8 exceeds 6, while 36 is accepted.
if (((__c.Floor(Double.parseDouble(_guess)/(double)10)<=_number) && (Double.parseDouble(_guess)-__c.Floor(Double.parseDouble(_guess)/(double)10)*10<=_number))) { 
_b = __c.True;
 };
 }
;
if (true) return _guess;
return "";
}
/**
 * Starts the tap-handling step for a square on the target board.
 */
public void  _gridb_click() throws ClassNotFoundException, Exception{
ResumableSub_gridB_Click rsub = new ResumableSub_gridB_Click(this);
rsub.resume(ba, null);
}
/**
 * Image tap that opens the settings page through the same path as the menu item, including the
 * in-progress check.
 */
public String  _imageview8_click() throws Exception{
_b4xpage_menuclick("Change Settings");
return "";
}
/**
 * Image tap that returns to the splash page through the same path as the menu item.
 */
public String  _imageview9_click() throws Exception{
_b4xpage_menuclick("Return to Main Menu");
return "";
}
/**
 * Has to be called before the page is used; it creates the BA and sets all fields.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Fills slots 1..5 of the three image arrays with wrappers over the layout's image views so they
 * can be indexed by duck number; it has to run after the layout is loaded.
 */
public String  _loadduckinventory() throws Exception{
_duckimg[(int) (1)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduck1.getObject())));
_duckimg[(int) (2)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduck2.getObject())));
_duckimg[(int) (3)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduck3.getObject())));
_duckimg[(int) (4)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduck4.getObject())));
_duckimg[(int) (5)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduck5.getObject())));
_oppogbuduckimg[(int) (1)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgducku1.getObject())));
_oppogbuduckimg[(int) (2)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgducku2.getObject())));
_oppogbuduckimg[(int) (3)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgducku3.getObject())));
_oppogbuduckimg[(int) (4)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgducku4.getObject())));
_oppogbuduckimg[(int) (5)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgducku5.getObject())));
_mygbuduckimg[(int) (1)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduckuu1.getObject())));
_mygbuduckimg[(int) (2)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduckuu2.getObject())));
_mygbuduckimg[(int) (3)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduckuu3.getObject())));
_mygbuduckimg[(int) (4)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduckuu4.getObject())));
_mygbuduckimg[(int) (5)] = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgduckuu5.getObject())));
return "";
}
/**
 * Sets every computer duck position, slot 0 included, to -1 before randomizesoloducks places them;
 * plotsoloshot reads slot 0 after a miss.
 */
public String  _loadsolotags() throws Exception{
_solotags[(int) (0)] = (int) (-1);
_solotags[(int) (1)] = (int) (-1);
_solotags[(int) (2)] = (int) (-1);
_solotags[(int) (3)] = (int) (-1);
_solotags[(int) (4)] = (int) (-1);
_solotags[(int) (5)] = (int) (-1);
return "";
}
/**
 * Prepares the five sound players from asset files; callers play each one and then set its
 * position to 0.
 */
public String  _loadsoundfiles() throws Exception{
_mplaysoundboing.Initialize2(ba,BA.ObjectToString(__c.Null));
_mplaysoundboing.Load(__c.File.getDirAssets(),"Boing.mp3");
_mplaysoundsplash.Initialize2(ba,BA.ObjectToString(__c.Null));
_mplaysoundsplash.Load(__c.File.getDirAssets(),"Splash.mp3");
_mplaysoundduckquack.Initialize2(ba,BA.ObjectToString(__c.Null));
_mplaysoundduckquack.Load(__c.File.getDirAssets(),"DuckQuack.mp3");
_mplaysoundwin.Initialize2(ba,BA.ObjectToString(__c.Null));
_mplaysoundwin.Load(__c.File.getDirAssets(),"Win.mp3");
_mplaysoundlost.Initialize2(ba,BA.ObjectToString(__c.Null));
_mplaysoundlost.Load(__c.File.getDirAssets(),"Lost.mp3");
return "";
}
/**
 * Starts the new-game prompt step.
 */
public void  _newgame() throws ClassNotFoundException, Exception{
ResumableSub_NewGame rsub = new ResumableSub_NewGame(this);
rsub.resume(ba, null);
}
/**
 * Clears the hit queue for ducks 1..5; slot 0 is never read by queuepending.
 */
public String  _newqueue() throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = 5;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_q[_i] = (int) (-1);
 }
};
return "";
}
/**
 * Sets every square of all three scoreboards to -1 (unguessed).
 */
public String  _newscoreboards() throws Exception{
int _y = 0;
_y = 0;
{
final int step2 = 1;
final int limit2 = (int) (77);
_y = (int) (0) ;
for (;_y <= limit2 ;_y = _y + step2 ) {
_scoreboard[_y] = (int) (-1);
_opposcoreboard[_y] = (int) (-1);
_soloscoreboard[_y] = (int) (-1);
 }
};
return "";
}
/**
 * Names the next shooter from _currentplayer: X is the local player, anything else the computer.
 */
public String  _nextlocalplayername(String _s) throws Exception{
if ((_currentplayer).equals("X")) { 
_lblplayer.setText(BA.ObjectToCharSequence("Next is "+__c.SmartStringFormatter("","YOU")));
 }else {
_lblplayer.setText(BA.ObjectToCharSequence("Next is Computer"));
 };
return "";
}
/**
 * When the opponent's device name is the string "null" the label shows X or O; otherwise it shows
 * the name passed in.
 */
public String  _nextplayername(String _s) throws Exception{
if ((_cp._playerdevicename).equals("null")) { 
_lblplayer.setText(BA.ObjectToCharSequence("Next is "+__c.SmartStringFormatter("",(Object)(_currentplayer))));
 }else {
_lblplayer.setText(BA.ObjectToCharSequence("Next is "+__c.SmartStringFormatter("",(Object)(_s))));
 };
return "";
}
/**
 * Runs when the opponent has moved: passes the turn, unlocks the grid for the local player and
 * names the next shooter.
 */
public String  _oppositionmove_click(Object _tag,String _s) throws Exception{
_placexo(_tag);
_setgridstate(__c.True);
_nextplayername(_s);
return "";
}
/**
 * Flips between X and O and refreshes the label with the opponent's device name.
 */
public String  _placexo(Object _tag) throws Exception{
if ((_currentplayer).equals("X")) { 
_currentplayer = "O";
 }else {
_currentplayer = "X";
 };
_nextplayername(_cp._playerdevicename);
return "";
}
/**
 * Flips between X and O and names the next shooter, where X is the local player and O the
 * computer.
 */
public String  _placexosolo(Object _tag) throws Exception{
if ((_currentplayer).equals("X")) { 
_currentplayer = "O";
 }else {
_currentplayer = "X";
 };
if ((_currentplayer).equals("X")) { 
_lblplayer.setText(BA.ObjectToCharSequence("Next is "+__c.SmartStringFormatter("","YOU")));
 }else {
_lblplayer.setText(BA.ObjectToCharSequence("Next is "+__c.SmartStringFormatter("","Computer")));
 };
return "";
}
/**
 * Ends the game as a loss for this device and credits the opponent, then either offers a new game
 * (mode 0) or checks the tournament tally.
 */
public String  _playlostsound() throws Exception{
_gameover = __c.True;
_mplaysoundlost.Play();
_mplaysoundlost.setPosition((int) (0));
_winnerstring = _cp._mydevicename+" Lost!";
_oppotournamentwincount = (int) (_oppotournamentwincount+1);
_lbloppotournamentwincount.setText(BA.ObjectToCharSequence(_oppotournamentwincount));
if (_gamemode==0) { 
_newgame();}
else {
_checkfortournamentwinner(_winnerstring);};
return "";
}
/**
 * Fires the computer's shot at my board: the square's text holds my duck number (0 when empty),
 * the square is painted and recorded in _opposcoreboard, and the result goes on to
 * processcomputerreply. The tag is compared with equals, so it must match the view tag's type and
 * form exactly.
 */
public String  _plotcomputershot(Object _tag) throws Exception{
int _x = 0;
int _o = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _j = 0;
_x = 0;
_o = 0;
_j = 0;
_o = (int) (0);
_x = (int) (BA.ObjectToNumber(_tag));
_grid = new B4XViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_grid = _pnlmygameboard.GetView(_j);
if ((_tag).equals(_grid.getTag())) { 
_o = (int) (Double.parseDouble(_grid.getText()));
_grid.setColor(_getkolor(_o));
if (true) break;
 };
 }
};
// Recorded before counting so the current hit is included; example with 2 required: the second hit
// on duck 4 makes countopposquares(4) equal 2 and paints the block.
_opposcoreboard[_x] = _o;
if (_o==0) { 
_mplaysoundsplash.Play();
_mplaysoundsplash.setPosition((int) (0));
 }else {
_mplaysoundduckquack.Play();
_mplaysoundduckquack.setPosition((int) (0));
// Remembers the hit so the next shots target its neighbours
_q[_o] = _x;
 };
if (_oppohitsrequired==_countopposquares(_o)) { 
_fillinfour(_o);};
// For a miss o is 0 and slot 0 of page2's duck tags is passed along; processcomputerreply leaves
// it unused because no count ever matches duck 0.
_processcomputerreply(_page2._ducktags[_o],(Object)(_o));
return "";
}
/**
 * Paints the square saved in _savegridsquare on the target board red or blue, and on a hit writes
 * the duck number in black.
 */
public String  _plothitmiss(int _o) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _j = 0;
_j = 0;
_grid = new B4XViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_pnloppogameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_grid = _pnloppogameboard.GetView(_j);
if (_savegridsquare==BA.ObjectToNumber(_grid.getTag())) { 
_grid.setColor(_getkolor(_o));
if (true) break;
 };
 }
};
if (_o!=0) { 
_grid.setText(BA.ObjectToCharSequence(_o));
_grid.setTextColor(__c.Colors.Black);
 };
return "";
}
/**
 * Two-player counterpart of plotcomputershot: records the opponent's shot on my board, paints and
 * posts a sunk duck once _myhitsrequired is reached, and answers with DataAcknowledge carrying the
 * duck's block tag and its number (0 for a miss).
 */
public String  _plotopponentshot(Object _tag) throws Exception{
int _x = 0;
int _o = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _j = 0;
int _z = 0;
_x = 0;
_o = 0;
_j = 0;
_o = (int) (0);
_x = (int) (BA.ObjectToNumber(_tag));
_grid = new B4XViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_grid = _pnlmygameboard.GetView(_j);
if ((_tag).equals(_grid.getTag())) { 
_o = (int) (Double.parseDouble(_grid.getText()));
_grid.setColor(_getkolor(_o));
if (true) break;
 };
 }
};
_opposcoreboard[_x] = _o;
if (_o==0) { 
_mplaysoundsplash.Play();
_mplaysoundsplash.setPosition((int) (0));
 }else {
_mplaysoundduckquack.Play();
_mplaysoundduckquack.setPosition((int) (0));
 };
_z = _page2._ducktags[_o];
if (_myhitsrequired==_countopposquares(_o)) { 
_fillinfour(_o);
_postmygbsolohit((Object)(_z),_o);
 };
_isgameinprogress = __c.True;
_cp._udppacket.Initialize(_cp._serializator.ConvertObjectToBytes((Object)("DataAcknowledge~"+__c.SmartStringFormatter("",(Object)(_z))+"~"+__c.SmartStringFormatter("",(Object)(_o)))),_cp._playeripaddress,_cp._udpport);
_cp._udpsocket.Send(_cp._udppacket);
return "";
}
/**
 * Reads the duck number from the tapped square of the computer's hidden board and hands its block
 * tag and number to processsoloreply; a miss gives 0 and _solotags[0], which loadsolotags sets to
 * -1.
 */
public String  _plotsoloshot(Object _tg) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
int _duck = 0;
_grid = new B4XViewWrapper();
_j = 0;
_duck = 0;
{
final int step3 = 1;
final int limit3 = (int) (_pnlmysologameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_grid = _pnlmysologameboard.GetView(_j);
if ((_tg).equals(_grid.getTag())) { 
_duck = (int) (Double.parseDouble(_grid.getText()));
if (true) break;
 };
 }
};
_processsoloreply(_solotags[_duck],(Object)(_duck));
return "";
}
public String  _populatemygrid() throws Exception{
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _g = null;
int _k = 0;
int _top = 0;
int _left = 0;
int _yt = 0;
// Places each duck image over the top-left square of its block
_i = 0;
_j = 0;
_g = new anywheresoftware.b4a.objects.B4XViewWrapper();
_k = 0;
_top = 0;
_left = 0;
_yt = 0;
{
final int step1 = 1;
final int limit1 = 5;
_i = (int) (1) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_k = _page2._ducktags[_i];
{
final int step6 = 1;
final int limit6 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_g = _pnlmygameboard.GetView(_j);
if (_k==BA.ObjectToNumber(_g.getTag())) { 
_top = _g.getTop();
_left = _g.getLeft();
_yt = _g.getHeight();
_duckimg[_i].setLeft((int) (_left+_pnlmygameboard.getLeft()));
// The image sits half a square lower than the square's top; example: a square at top 40 with
// height 50 on a board at top 100 puts it at 165.
_duckimg[_i].setTop((int) (_top+_pnlmygameboard.getTop()+_yt/(double)2));
_duckimg[_i].setVisible(__c.True);
_fillcube(_i);
if (true) break;
 };
 }
};
 }
};
return "";
}
/**
 * Puts the sunk image of duck ix over the top-left square of its block on my board, offset by
 * panel2 and the board panel, and hides that duck's inventory image; if no tag matches, left and
 * top stay 0.
 */
public String  _postmygbsolohit(Object _tag,int _ix) throws Exception{
String _q = "";
int _j = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _g = null;
int _top = 0;
int _left = 0;
_q = "";
_j = 0;
_g = new anywheresoftware.b4a.objects.B4XViewWrapper();
_top = 0;
_left = 0;
_q = _formattag(BA.ObjectToString(_tag));
{
final int step3 = 1;
final int limit3 = (int) (_pnlmygameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_g = _pnlmygameboard.GetView(_j);
if ((_g.getTag()).equals((Object)(_q))) { 
_left = _g.getLeft();
_top = _g.getTop();
if (true) break;
 };
 }
};
_mygbuduckimg[_ix].setLeft((int) (_left+_panel2.getLeft()+_pnlmygameboard.getLeft()));
_mygbuduckimg[_ix].setTop((int) (_top+_panel2.getTop()+_pnlmygameboard.getTop()));
_mygbuduckimg[_ix].setVisible(__c.True);
_duckimg[_ix].setVisible(__c.False);
return "";
}
/**
 * Puts the sunk image of opponent duck n over the top-left square of its block on the target
 * board, offset by panel1 and the board panel.
 */
public String  _postmyhit(Object _tag,int _n) throws Exception{
String _q = "";
int _j = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _g = null;
int _top = 0;
int _left = 0;
_q = "";
_j = 0;
_g = new anywheresoftware.b4a.objects.B4XViewWrapper();
_top = 0;
_left = 0;
_q = _formattag(BA.ObjectToString(_tag));
{
final int step4 = 1;
final int limit4 = (int) (_pnloppogameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
_g = _pnloppogameboard.GetView(_j);
if ((_g.getTag()).equals((Object)(_q))) { 
_left = _g.getLeft();
_top = _g.getTop();
if (true) break;
 };
 }
};
_oppogbuduckimg[_n].setLeft((int) (_left+_panel1.getLeft()+_pnloppogameboard.getLeft()));
_oppogbuduckimg[_n].setTop((int) (_top+_panel1.getTop()+_pnloppogameboard.getTop()));
_oppogbuduckimg[_n].setVisible(__c.True);
return "";
}
/**
 * After the computer's shot a sunk duck gets its whole block recorded, its queue slot set to 99
 * and its sunk image shown. A computer win then ends the game; otherwise the grid unlocks and the
 * turn passes back to the player.
 */
public String  _processcomputerreply(Object _tag,Object _n) throws Exception{
int _rint = 0;
_rint = (int) (BA.ObjectToNumber(_n));
if (_oppohitsrequired==_countopposquares(_rint)) { 
_fillinscoreboardonly(_tag,_n);
// 99 marks a sunk duck in the queue
_q[_rint] = (int) (99);
_postmygbsolohit(_tag,(int)(BA.ObjectToNumber(_n)));
 };
if (_checkforcomputerwin()) { 
_winnerstring = "Computer Wins!";
_oppotournamentwincount = (int) (_oppotournamentwincount+1);
_lbloppotournamentwincount.setText(BA.ObjectToCharSequence(_oppotournamentwincount));
if (_gamemode==0) { 
_newgame();}
else {
_checkfortournamentwinner(_winnerstring);};
 }else {
_setgridstate(__c.True);
_placexosolo((Object)(1));
 };
return "";
}
/**
 * Handles the opponent's answer to my last shot: plays the sound, paints _savegridsquare, records
 * the result, marks the duck sunk once _oppohitsrequired squares are hit and checks for my win.
 */
public String  _processopponentreply(Object _tg,Object _n) throws Exception{
int _rint = 0;
_rint = (int) (BA.ObjectToNumber(_n));
if (_rint==0) { 
_mplaysoundsplash.Play();
_mplaysoundsplash.setPosition((int) (0));
 }else {
_mplaysoundduckquack.Play();
_mplaysoundduckquack.setPosition((int) (0));
 };
_plothitmiss((int)(BA.ObjectToNumber(_n)));
// Recorded before countsquares so the current hit counts towards sinking the duck.
_scoreboard[_savegridsquare] = _rint;
if (_oppohitsrequired==_countsquares(_rint)) { 
_fillinmyfour(_tg,_n);
 };
if (_checkforwin()) { 
_winnerstring = "You beat "+_cp._playerdevicename+"!";
_mytournamentwincount = (int) (_mytournamentwincount+1);
_lblmytournamentwincount.setText(BA.ObjectToCharSequence(_mytournamentwincount));
if (_gamemode==0) { 
_newgame();}
else {
_checkfortournamentwinner(_winnerstring);};
 };
return "";
}
/**
 * Solo counterpart: records my shot on the computer's board, sinks the duck once _myhitsrequired
 * squares are hit, and then either ends with my win or locks the grid and starts the computer's
 * move.
 */
public String  _processsoloreply(Object _tg,Object _n) throws Exception{
int _rint = 0;
_rint = (int) (BA.ObjectToNumber(_n));
if (_rint==0) { 
_mplaysoundsplash.Play();
_mplaysoundsplash.setPosition((int) (0));
 }else {
_mplaysoundduckquack.Play();
_mplaysoundduckquack.setPosition((int) (0));
 };
_soloscoreboard[_savegridsquare] = _rint;
_plothitmiss((int)(BA.ObjectToNumber(_n)));
if (_myhitsrequired==_countsolosquares(_rint)) { 
_fillinsolofour(_tg,_n);
 };
if (_checkforsolowin()) { 
_winnerstring = "You beat your computer opponent!";
_mytournamentwincount = (int) (_mytournamentwincount+1);
_lblmytournamentwincount.setText(BA.ObjectToCharSequence(_mytournamentwincount));
if (_gamemode==0) { 
_newgame();}
else {
_checkfortournamentwinner(_winnerstring);};
 }else {
// The grid stays locked until processcomputerreply unlocks it after the computer has fired.
_setgridstate(__c.False);
_placexosolo((Object)(1));
_waitforcomputermove();
 };
return "";
}
public int  _queuepending() throws Exception{
int _i = 0;
// Returns the first duck with a hit that is not yet sunk, or 0
_i = 0;
{
final int step2 = 1;
final int limit2 = 5;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Slots holding -1 (no hit) or 99 (sunk) are skipped; example: with slot 1 at -1, slot 2 at 99 and
// slot 3 at 45 it returns 3.
if ((_q[_i]==-1 || _q[_i]==99)) { 
 }
else {
if (true) return _i;
 };
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Places the computer's five ducks at random on its hidden board; clearsolocube must run first,
 * because the conflict check treats any text other than 0 as taken.
 */
public String  _randomizesoloducks() throws Exception{
String _guess = "";
int _i = 0;
_clearsolocube();
_guess = "";
_i = 0;
{
final int step3 = 1;
final int limit3 = 5;
_i = (int) (1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_guess = _getcomputerguess((int) (6));
_solotags[_i] = (int)(Double.parseDouble(_guess));
if (_solocubeconflict(_i)) { 
// Retries the same duck when its block overlaps another one
_i = (int) (_i-1);
 }else {
_fillsolocube(_i);
 };
 }
};
return "";
}
public String  _resetuserfontscale() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
// Undoes the user's system font scale on all labels and buttons
if (_fscale>1) { 
_i = 0;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_root.GetAllViewsRecursive().getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_root.GetAllViewsRecursive().Get(_i))));
if (_cv.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cv.getObject())));
// Each size is divided by the scale and rounded to one decimal, so 14 at scale 1.3 becomes 10.8.
_lbl.setTextSize((float) (Double.parseDouble(__c.NumberFormat2(_lbl.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),__c.False))));
 }else if(_cv.getObjectOrNull() instanceof android.widget.Button) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_cv.getObject())));
_btn.setTextSize((float) (Double.parseDouble(__c.NumberFormat2(_btn.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),__c.False))));
 };
 }
};
 };
return "";
}
/**
 * true unlocks and false locks the grid, except that nothing changes while the auto-connect timer
 * is enabled.
 */
public String  _setgridstate(boolean _state) throws Exception{
if (_cp._tmrautoconnect.getEnabled()==__c.True) { 
if (true) return "";};
_gridlocked = __c.Not(_state);
return "";
}
/**
 * Starts the permission-polling step without waiting for it.
 */
public void  _setics() throws ClassNotFoundException, Exception{
ResumableSub_SetICs rsub = new ResumableSub_SetICs(this);
rsub.resume(ba, null);
}
public String  _showwincountlabels(boolean _v) throws Exception{
_lblmytournamentwincount.setVisible(_v);
_lbloppotournamentwincount.setVisible(_v);
return "";
}
public boolean  _solocubeconflict(int _n) throws Exception{
int _x = 0;
int _y = 0;
int _j = 0;
boolean _b = false;
anywheresoftware.b4a.objects.B4XViewWrapper _grid = null;
// True when a square of the duck's block already holds another duck
_x = 0;
_y = 0;
_j = 0;
_b = __c.False;
{
final int step3 = 1;
final int limit3 = 1;
_x = (int) (0) ;
for (;_x <= limit3 ;_x = _x + step3 ) {
{
final int step4 = 1;
final int limit4 = 1;
_y = (int) (0) ;
for (;_y <= limit4 ;_y = _y + step4 ) {
{
final int step7 = 1;
final int limit7 = (int) (_pnlmysologameboard.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_grid = _pnlmysologameboard.GetView(_j);
// Both sides are compared as strings, with the block square padded to two digits; example: a duck
// at 6 checks "06", "07", "16" and "17".
if ((__c.NumberFormat((_solotags[_n]+_x+_y*10),(int) (2),(int) (0))).equals(BA.ObjectToString(_grid.getTag())) && (_grid.getText()).equals(BA.NumberToString(0))==__c.False) { 
_b = __c.True;
if (true) break;
 };
 }
};
 }
};
 }
};
if (true) return _b;
return false;
}
public String  _syncsetup(Object _n,Object _gamec) throws Exception{
int _n1 = 0;
int _n2 = 0;
// n holds both hit counts: tens = opponent hits, units = my hits
_issetupsynced = __c.True;
_n1 = 0;
_n2 = 0;
// Example: 32 gives n1 3 and n2 2, so this device needs 2 hits to sink its own ducks and 3 for the
// opponent's.
_n1 = (int) (((int)(BA.ObjectToNumber(_n)))/(double)10);
_n2 = (int) (((int)(BA.ObjectToNumber(_n)))-_n1*10);
_myhitsrequired = _n2;
_oppohitsrequired = _n1;
_gamecount = (int)(BA.ObjectToNumber(_gamec));
// A count of 0 selects single games with the tally labels hidden; any other count starts a
// tournament of that many wins.
if (_gamecount==0) { 
_gamemode = (int) (0);
_showwincountlabels(__c.False);
 }else {
_gamemode = (int) (1);
_showwincountlabels(__c.True);
 };
_lblhitstosinkmy.setText(BA.ObjectToCharSequence("Hits to sink your ducks: "+BA.NumberToString(_myhitsrequired)));
_lblhitstosinkoppo.setText(BA.ObjectToCharSequence("Hits to sink opponent's ducks: "+BA.NumberToString(_oppohitsrequired)));
return "";
}
/**
 * Starts the computer's turn step; it pauses at once on Sleep or the dialog, so the caller returns
 * before the shot is fired.
 */
public void  _waitforcomputermove() throws ClassNotFoundException, Exception{
ResumableSub_WaitForComputerMove rsub = new ResumableSub_WaitForComputerMove(this);
rsub.resume(ba, null);
}
/**
 * Stores the sender so Sender works inside the called sub; only B4XPage_Created is dispatched
 * here, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
// Event signatures used by Wait For
public void  _complete(String _result) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
}
