/*
 * Checks that the app's messaging service turns an incoming push message into a custom
 * notification only when the message carries a title or body. Each test builds the service with
 * Robolectric, hands it a stub RemoteMessage directly and then reads what the notification
 * manager's shadow holds.
 */
package com.SolleRix.Number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Push messages: the host hands a message to the app's service, which posts a notification. */
public class PushMessageTest extends AppTest {

    @Test
    public void notificationPayloadPostsTheCustomNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A title and a body give the message a notification payload; the data map is there to
        // show it does not matter.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("k", "v"), "New game", "Come and play"));

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The custom remote view is inflated into a throwaway parent, so its title and message
        // texts can be read.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("New game", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Come and play", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        // Tapping the notification must open the splash screen.
        assertEquals(SpalshScreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // With a null title and body there is no notification payload, so nothing is posted; a new
        // token must post nothing either.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("k", "v"), null, null));
        service.onNewToken("token");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
