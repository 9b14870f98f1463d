/* Stand-in for the B4A runtime's Notification, which no registry serves: Android's notifications. */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String CHANNEL = "default";
	private Notification.Builder builder;

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Initialize2(int importanceLevel) {
		manager().createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", importanceLevel));
		builder = new Notification.Builder(BA.applicationContext, CHANNEL).setAutoCancel(true);
	}

	public void setIcon(String iconName) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(iconName, "drawable", c.getPackageName()));
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Intent i = new Intent(ba.context, (Class<?>) activity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(ba.context, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void Notify(int id) {
		manager().notify(id, builder.build());
	}
}
