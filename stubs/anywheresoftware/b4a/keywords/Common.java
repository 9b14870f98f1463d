/*
 * Stand-in for the B4A runtime's keywords (Common), which no registry serves. Every member is
 * static, since the generated code calls them through a field that is never assigned.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static Colors Colors = null;
	public static File File = null;
	public static Regex Regex = null;
	public static float Density = 1;
	private static final Random random = new Random();
	/** Who waits for the "complete" of each resumable sub. */
	private static final HashMap<BA.ResumableSub, Object[]> completeWaiters = new HashMap<BA.ResumableSub, Object[]>();

	public static void LogImpl(String line, String msg, int color) {
		Log.i("B4A", msg);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	/** From min to max, max excluded. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat();
		f.setRoundingMode(RoundingMode.HALF_EVEN);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	/**
	 * The format is ignored here, unlike B4A's smart strings, where a format such as 1.2 sets the
	 * number's digits.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return String.valueOf(BA.ObjectToCharSequence(value));
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percentage / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		InputStream in = File.OpenInput(dir, fileName);
		try {
			b.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return b;
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** The answer is raised as "msgbox_result" on ba; an empty button text shows no button. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ba.raiseEvent(null, "msgbox_result", which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null && icon.getObjectOrNull() != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon.getObjectOrNull()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				ba.raiseEvent(null, "msgbox_result", DialogResponse.CANCEL);
			}
		});
		b.show();
	}

	/** The next such event on ba resumes rs; "complete" waits for the resumable sub in filter. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object filter) {
		if (filter instanceof ResumableSubWrapper)
			completeWaiters.put(((ResumableSubWrapper) filter).getObject(), new Object[] {ba, rs});
		else
			ba.waitFor(event, rs);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler().postDelayed(new Runnable() {
			public void run() {
				BA.resume(rs, ba, null);
			}
		}, milliseconds);
	}

	/** Raises "complete" for the waiter of rs through the message queue. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler().post(new Runnable() {
			public void run() {
				Object[] waiter = completeWaiters.remove(rs);
				if (waiter != null)
					BA.resume((BA.ResumableSub) waiter[1], (BA) waiter[0], new Object[] {value});
			}
		});
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return ((B4AClass) component).getBA().raiseEvent(null, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
		return ((B4AClass) component).getBA().raiseEvent(null, sub, argument);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		return ((B4AClass) component).getBA().raiseEvent(null, sub, argument1, argument2);
	}

	/**
	 * Runs the sub of a module once the message queue reaches it. A receiver that has not received
	 * yet in this process gets its first receive before the sub runs.
	 */
	public static void CallSubDelayed(BA ba, final Object component, final String sub) {
		BA.handler().post(new Runnable() {
			public void run() {
				try {
					Class<?> cls = (Class<?>) component;
					if (cls.getField("processBA").get(null) == null && BroadcastReceiver.class.isAssignableFrom(cls))
						((BroadcastReceiver) cls.newInstance()).onReceive(BA.applicationContext, new Intent(BA.applicationContext, cls));
					((BA) cls.getField("processBA").get(null)).raiseEvent(null, sub);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		ba.context.startActivity(i);
	}

	/** Ends the app through Android: the activity finishes and the process is killed. */
	public static void ExitApplication() {
		if (BA.activity != null)
			BA.activity.finish();
		Process.killProcess(Process.myPid());
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
