package com.app.common.livenotify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live trip notification: the home page asks for trip events when shown and when the app goes to the background; with no event server nothing is posted. */
@RunWith(RobolectricTestRunner.class)
public class LiveTripNotificationTest {

    @Test
    public void withoutAnEventServerNoTripNotificationIsPosted() {
        MainActivity home = Started.agreed();
        Application app = RuntimeEnvironment.getApplication();
        // On a device the work library's startup provider sets WorkManager up; leaving the app uses it (widget refresh).
        Configuration work = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, work, new WorkManagerTaskExecutor(work.getTaskExecutor())));
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
            shadowOf(Looper.getMainLooper()).idle();

            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        } finally {
            WorkManagerImpl.setDelegate(null);
        }
    }
}
