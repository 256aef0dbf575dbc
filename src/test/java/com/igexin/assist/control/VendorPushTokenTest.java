package com.igexin.assist.control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.app.main.Started;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Vendor push tokens: the program's push start listens for the vendor token broadcast, and takes one token. */
@RunWith(RobolectricTestRunner.class)
public class VendorPushTokenTest {

    @Test
    public void startedProgramTakesOneVendorTokenBroadcast() {
        // A device starts each run in a fresh process; this JVM keeps the receiver an earlier test's start registered.
        ThirdPushTokenManager.INSTANCE.setTokenReceiver(null);
        Started.agreed();
        Application app = RuntimeEnvironment.getApplication();
        Intent token = new Intent("org.android.agoo.third.push.token")
                .putExtra("third_brand_type", "HW_TOKEN").putExtra("third_push_token", "t1");
        Started.waitUntil(() -> shadowOf(app).hasReceiverForIntent(token));
        assertTrue(shadowOf(app).hasReceiverForIntent(token));

        app.sendBroadcast(token);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shadowOf(app).hasReceiverForIntent(token));
    }
}
