/*
 * Calls the ad list service after start-up and records which callbacks fire, in order. Because no
 * ad server answers, the run must end with exactly an error followed by finish. The test polls,
 * because the answer comes from background work that posts back to the main looper.
 */
package com.app.base.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import com.app.base.advert.data.AdDataResponse;
import com.app.base.core.api.ApiCallback;
import com.app.main.Started;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad list request of the started program: with no ad server it ends in the callback's error, never in success. */
@RunWith(RobolectricTestRunner.class)
public class ZTAdServiceTest {

    @Test
    public void adListFailsWithoutServer() {
        Started.agreed();
        // Records callbacks in arrival order, so both the count and the order can be checked:
        // error first, finish second.
        List<String> events = new ArrayList<>();
        ZTAdService.getAdList(412456, new ApiCallback<AdDataResponse>() {
            @Override
            public void onSuccess(AdDataResponse response) {
                events.add("success");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + message);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // Up to 200 rounds, leaving the loop as soon as two events are in. Each round pairs
        // SystemClock.sleep with a real 50 ms park, about 10 s of real waiting at most, then runs
        // what was posted to the main looper.
        for (int wait = 0; wait < 200 && events.size() < 2; wait++) {
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A success callback would also make two events, but its first entry would not start with
        // "error".
        assertEquals(2, events.size());
        assertNotNull(events.get(0));
        assertEquals(true, events.get(0).startsWith("error"));
        assertEquals("finish", events.get(1));
    }
}
