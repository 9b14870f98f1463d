/*
 * Stand-in for the B4A PdfDocument library's printer, which no registry serves. A printer is a
 * device: the file, read from its path in a real folder, goes to Android's print service, or, where
 * the host has none (print gives no job), the job is recorded in jobs with its name, folder and file.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PdfDocumentWrapper {
	public static class Printer {
		public static final ArrayList<String[]> jobs = new ArrayList<String[]>();
		private BA ba;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
		}

		public void PrintPdf(String jobName, final String dir, final String fileName) {
			PrintManager pm = (PrintManager) ba.context.getSystemService(Context.PRINT_SERVICE);
			if (pm == null || pm.print(jobName, new PrintDocumentAdapter() {
				@Override
				public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
						LayoutResultCallback callback, Bundle extras) {
					callback.onLayoutFinished(new PrintDocumentInfo.Builder(fileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
				}

				@Override
				public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel, WriteResultCallback callback) {
					try {
						InputStream in = new FileInputStream(new java.io.File(dir, fileName));
						OutputStream out = new FileOutputStream(destination.getFileDescriptor());
						File.copy(in, out);
						in.close();
						out.close();
						callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
					} catch (Exception e) {
						callback.onWriteFailed(e.toString());
					}
				}
			}, null) == null)
				jobs.add(new String[] {jobName, dir, fileName});
		}
	}
}
