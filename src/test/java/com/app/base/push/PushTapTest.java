/*
 * Calls the push handler service's notification-click method with a payload whose url is
 * /train/trainList. The tap must start MainActivity at once and nothing else within 700 ms. After
 * another 100 ms, 800 ms in all, it must start the Flutter page for that URL. The helper fails
 * with a message instead of a null pointer when nothing was started.
 */
package com.app.base.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.app.base.push.handler.ZTGetuiMessageHandlerService;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.igexin.sdk.message.GTNotificationMessage;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.flutter.router.TripFlutterURL;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping a push notification: the push service opens the home ("/") at once, then the message's URL page 800 ms later. */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    @Test
    public void tappingAPushOpensHomeThenTheMessagePage() throws Exception {
        Started.installFlutter();
        Started.agreed();
        Application app = RuntimeEnvironment.getApplication();
        // Drops activities started during start-up, so the next started intents come only from the
        // tap.
        shadowOf(app).clearNextStartedActivities();
        GTNotificationMessage tap = new GTNotificationMessage() {
            @Override
            public String getPayload() {
                return "{\"taskId\":\"t1\",\"fromPage\":\"push\",\"url\":\"/train/trainList\"}";
            }
        };

        // The service is created through Robolectric, and the click handler is called directly
        // with the application as context.
        Robolectric.buildService(ZTGetuiMessageHandlerService.class).create().get().onNotificationMessageClicked(app, tap);

        Intent home = next(app);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // 700 ms is short of the 800 ms delay, so no second page may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent page = next(app);
        assertEquals(TripFlutterActivity.class.getName(), page.getComponent().getClassName());
        TripFlutterURL url = (TripFlutterURL) page.getSerializableExtra("tripFlutterURL");
        // The list URL maps to the Flutter page named traffic_list; the full URL is the failure
        // message.
        assertTrue(url.getFullURL(), url.getFullURL().contains("flutterName=traffic_list"));
    }

    private static Intent next(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("nothing was started", next != null);
        return next;
    }
}
