/*
 * Draws the activity's decor view into an ARGB bitmap, and, if a dialog is showing, draws the
 * dialog's window centred on top, then saves the result as PNG. Page text comes by reflection from
 * the static stack and pages fields of b4xpages. Each stack entry is a key into pages, whose array
 * holds the root view at index 1 and the title at index 2.
 */
package com.evrato.rubberduckbattle;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs main as Android would, lets the looper run, saves the screen
 * to target/screen.png and prints what the screen and any dialog show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {
	@Test
	public void start() throws Exception {
		launch();
		wait(1000);
		View screen = activity.getWindow().getDecorView();
		// The decor view must already be laid out, because a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		AlertDialog d = dialog();
		System.out.println("Title: " + activity.getTitle());
		// the pages from the bottom of the stack to the one on screen
		for (Object id : (java.util.List<?>) field("stack")) {
			Object[] page = (Object[]) ((java.util.Map<?, ?>) field("pages")).get(id);
			// The (?m)^ pattern matches every line start, so each line of the page's text is
			// indented by two spaces.
			System.out.println("Page " + id + ", title \"" + page[2] + "\":\n" + texts((View) page[1]).replaceAll("(?m)^", "  "));
		}
		if (d != null && d.isShowing()) {
			View window = d.getWindow().getDecorView();
			// Centres the dialog on the screen: a 480-wide screen and a 400-wide dialog shift it
			// right by 40.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
			System.out.println("Dialog: " + title(d) + " / " + message(d));
			for (int b : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
				if (d.getButton(b).getVisibility() == View.VISIBLE)
					System.out.println("  [" + d.getButton(b).getText() + "]");
			}
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}

	private static Object field(String name) throws Exception {
		java.lang.reflect.Field f = b4xpages.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}
}
