/* Stand-in for the B4A runtime's MediaPlayer, which no registry serves: Android's MediaPlayer. */
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	/**
	 * Ignores the event name, so no _Complete event follows the end of playback, unlike B4A's
	 * MediaPlayer.
	 */
	public void Initialize2(BA ba, String eventName) {
		setObject(new MediaPlayer());
	}

	public void Load(String dir, String fileName) throws Exception {
		MediaPlayer mp = getObject();
		mp.reset();
		if (dir.equals(File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else {
			mp.setDataSource(new java.io.File(dir, fileName).toString());
		}
		mp.prepare();
	}

	public void Play() {
		getObject().start();
	}

	public void setPosition(int milliseconds) {
		getObject().seekTo(milliseconds);
	}
}
