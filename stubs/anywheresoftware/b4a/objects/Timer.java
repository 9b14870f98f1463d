/* Stand-in for the B4A runtime's Timer, which no registry serves: raises <event>_Tick on the main thread. */
package anywheresoftware.b4a.objects;

import android.os.Handler;

import anywheresoftware.b4a.BA;

/**
 * Interval can't change after Initialize here; B4A's Timer has a settable Interval property.
 */
public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private final Handler handler = BA.handler();
	private final Runnable tick = new Runnable() {
		public void run() {
			if (!enabled)
				return;
			handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, eventName + "_tick");
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.eventName = eventName;
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (enabled == this.enabled)
			return;
		this.enabled = enabled;
		handler.removeCallbacks(tick);
		if (enabled)
			handler.postDelayed(tick, interval);
	}
}
