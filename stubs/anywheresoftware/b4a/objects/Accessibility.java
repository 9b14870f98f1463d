/* Stand-in for the B4A Accessibility library, which no registry serves. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
	public static class Accessibility2 {
		/** The user's font scale from the system settings. */
		public static float GetUserFontScale() {
			return BA.applicationContext.getResources().getConfiguration().fontScale;
		}
	}
}
