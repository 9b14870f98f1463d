/*
 * Stand-in for Firebase messaging (FirebaseNotifications library), which can't be had here. An
 * intent delivered to the receiver becomes MessageArrived (action MESSAGING_EVENT, its extras as
 * the data) or TokenRefresh (action NEW_TOKEN, extra "token"); subscribed topics are recorded.
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.HashMap;

public class FirebaseNotificationsService {
	public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
	public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

	public static class FirebaseMessageWrapper {
		public static final ArrayList<String> subscribedTopics = new ArrayList<String>();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName;
		}

		public void HandleIntent(Intent intent) {
			if (NEW_TOKEN.equals(intent.getAction())) {
				ba.raiseEvent(this, eventName + "_tokenrefresh", intent.getStringExtra("token"));
			} else if (MESSAGING_EVENT.equals(intent.getAction())) {
				HashMap<Object, Object> data = new HashMap<Object, Object>();
				Bundle extras = intent.getExtras();
				if (extras != null) {
					for (String key : extras.keySet())
						data.put(key, String.valueOf(extras.get(key)));
				}
				RemoteMessageWrapper message = new RemoteMessageWrapper();
				message.setObject(data);
				ba.raiseEvent(this, eventName + "_messagearrived", message);
			}
		}

		public void SubscribeToTopic(String topic) {
			subscribedTopics.add(topic);
		}
	}

	public static class RemoteMessageWrapper extends AbsObjectWrapper<java.util.Map<Object, Object>> {
		public Map GetData() {
			Map m = new Map();
			m.setObject(getObject());
			return m;
		}
	}
}
