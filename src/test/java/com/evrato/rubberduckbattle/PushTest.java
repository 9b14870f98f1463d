/*
 * Sends broadcasts with the messaging and new-token actions to the app's package and checks what
 * the firebasemessaging receiver does. A message gives a toast of title and body plus notification
 * 1, which opens main. A new token is only logged. Starting the starter service leads to
 * subscriptions to general and rdb.
 */
package com.evrato.rubberduckbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Push messages, token refreshes and topics through the firebasemessaging receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppHarness {
	private final Application app = RuntimeEnvironment.getApplication();

	private void deliver(String action, String... extras) {
		Intent i = new Intent(action).setPackage(app.getPackageName());
		// Extras come in name and value pairs; an odd count throws on the missing value.
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		app.sendBroadcast(i);
		idle();
	}

	@Test
	public void messageShowsToastAndNotification() {
		deliver(FirebaseNotificationsService.MESSAGING_EVENT, "title", "Hello", "body", "Ducks ready");
		assertEquals("Hello\n\nDucks ready", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Ducks ready", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		deliver(FirebaseNotificationsService.MESSAGING_EVENT, "title", "Again", "body", "Second");
		// The second message reuses id 1, so it replaces the notification instead of adding
		// another.
		assertEquals(1, shadowOf(nm).size());
		assertEquals("Again", shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void tokenRefreshIsLogged() {
		deliver(FirebaseNotificationsService.NEW_TOKEN, "token", "abc");
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("TokenRefresh")));
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
	}

	@Test
	public void starterSubscribesTopicsAfterFirstReceive() {
		launch();
		// launch only records that starter was started, so the test creates the service itself;
		// idle then runs the delayed SubscribeToTopics call.
		assertEquals(starter.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		Robolectric.buildService(starter.class).create();
		idle();
		assertTrue(firebasemessaging.processBA != null);
		assertEquals(Arrays.asList("general", "rdb"), FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics);
	}
}
