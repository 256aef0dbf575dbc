package com.app.main.entrance.home.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import adserver.AdServer;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.adlib.nativead.view.AdSplashViewLayout;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.storage.CTKVStorage;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch page's ad, asked of the ad SDK's server (the stand-in, here on this machine). */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    private AdServer server;

    @Before
    public void startAdServer() throws Exception {
        server = new AdServer(0);
        CTKVStorage.getInstance().setString("SystemParams", "ad_service_base_url", server.address());
        // The server config names the launch position's ad slot.
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        config.configContent = "{\"LAUNCH_PAGE\":\"launch\"}";
        CtripMobileConfigManager.setLocalMobileConfig("trip_ad_config", config);
    }

    @After
    public void stopAdServer() {
        CtripMobileConfigManager.setLocalMobileConfig("trip_ad_config", null);
        server.stop();
    }

    @Test
    public void theLaunchPageShowsTheServersAdThenTheMainPage() throws InterruptedException {
        // A debug build: the launch page's tamper check passes it (a release one must carry the release signature).
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity activity = Started.agreed();
        View launch = activity.findViewById(R.id.launch_container);
        ViewGroup ad = activity.findViewById(R.id.layout_trip_ad_container);
        for (int wait = 0; wait < 100 && ad.getChildCount() == 0; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, launch.getVisibility());
        assertTrue(ad.getChildAt(0) instanceof AdSplashViewLayout);
        assertNotNull(Started.withText(ad, "广告"));
        // The ad counts down its three seconds, then the launch page gives way to the main page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, launch.getVisibility());
        assertEquals(View.VISIBLE, activity.mTabBarView.getVisibility());
    }

    @Test
    public void withNoAdServerTheLaunchPageGivesWayToTheMainPage() throws InterruptedException {
        server.stop();
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity activity = Started.agreed();
        View launch = activity.findViewById(R.id.launch_container);
        for (int wait = 0; wait < 100 && launch.getVisibility() == View.VISIBLE; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The launch page was shown (its transaction stays on the back stack) and gave way when the request failed.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, launch.getVisibility());
        assertEquals(View.VISIBLE, activity.mTabBarView.getVisibility());
    }
}
