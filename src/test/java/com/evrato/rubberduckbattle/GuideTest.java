/*
 * Opens the user guide from the splash menu. A positive answer shows it in the PDF viewer page,
 * whose four buttons move between its three pages. A negative answer copies it to the files dir
 * and asks before queueing one print job. Neutral closes the print page and brings back the splash
 * title.
 */
package com.evrato.rubberduckbattle;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.objects.PdfDocumentWrapper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user guide pages, view and print, from the splash page's ImageView7. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends AppHarness {
	private void openGuide(int button) {
		launch();
		press(BUTTON_POSITIVE);
		press(BUTTON_POSITIVE);
		click(activity.findViewById(R.id.ImageView7));
		// In the User Guide dialog, positive views the guide and negative prints it.
		press(button);
	}

	@Test
	public void viewPagesThroughTheGuide() {
		openGuide(BUTTON_POSITIVE);
		b4xpdfviewpage page = mainPage()._page7;
		assertTrue(new File(activity.getFilesDir(), "RubberDuckBattle_Guide.pdf").length() > 0);
		assertEquals("1/3", page._lblpages.getText());
		// From page 1 of 3, Next, Last, Prev and First give 2, 3, 2 and 1; expected[i] goes with
		// buttons[i].
		String[] expected = {"2/3", "3/3", "2/3", "1/3"};
		int[] buttons = {R.id.btnNext, R.id.btnLast, R.id.btnPrev, R.id.btnFirst};
		for (int i = 0; i < buttons.length; i++) {
			click(activity.findViewById(buttons[i]));
			assertEquals(expected[i], page._lblpages.getText());
		}
		// Prev on the first page stays at index 0: the viewer counts from zero while the label
		// counts from one.
		click(activity.findViewById(R.id.btnPrev));
		assertEquals(0, page._pdfview1.getCurrentPage());
	}

	@Test
	public void printAsksThenHandsTheGuideToPrinting() {
		openGuide(BUTTON_NEGATIVE);
		assertTrue(new File(activity.getFilesDir(), "RubberDuckBattle_Guide.pdf").exists());
		assertEquals("File loaded. Print User Guide?", message(dialog()));
		press(BUTTON_POSITIVE);
		assertEquals(1, PdfDocumentWrapper.Printer.jobs.size());
		String[] job = PdfDocumentWrapper.Printer.jobs.get(0);
		assertEquals("Job Name", job[0]);
		// A job holds a name, a directory and a file name, and the last two must point at the
		// copied guide.
		assertEquals(new File(activity.getFilesDir(), "RubberDuckBattle_Guide.pdf"), new File(job[1], job[2]));
	}

	@Test
	public void cancelClosesThePrintPage() {
		openGuide(BUTTON_NEGATIVE);
		press(BUTTON_NEUTRAL);
		assertEquals(View.GONE, ((View) mainPage()._page6._root.getObject()).getVisibility());
		assertEquals("Tap Screen to Start", activity.getTitle().toString());
	}
}
