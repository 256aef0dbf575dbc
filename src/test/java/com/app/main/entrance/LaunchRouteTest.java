/*
 * Checks that opening the /app/launch route from the started main page starts ZTLaunchActivity,
 * and that this activity then starts MainActivity and finishes itself. Started.agreed supplies the
 * main page, and Started.nextStarted idles the main looper until an activity start shows up.
 */
package com.app.main.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.app.base.utils.uri.URIUtil;
import com.app.main.Started;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legacy launch route /app/launch: ZTLaunchActivity hands over to MainActivity and leaves the back stack. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRouteTest {

    @Test
    public void launchRouteOpensTheMainPage() {
        MainActivity home = Started.agreed();
        URIUtil.openURI(home, "/app/launch");
        Intent launch = Started.nextStarted(home);
        assertEquals(ZTLaunchActivity.class.getName(), launch.getComponent().getClassName());
        // A non-null resolveActivity shows the intent matches an activity the package declares,
        // not merely that a component name was set.
        assertNotNull(home.getPackageManager().resolveActivity(launch, 0));

        ZTLaunchActivity page = Robolectric.buildActivity(ZTLaunchActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), Started.nextStarted(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
