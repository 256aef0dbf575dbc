/*
 * Starts the /debug/main route from the home activity and checks that the intent targets
 * ZTDebugActivity. It then builds that activity from the same intent, so the page sees whatever
 * the route put in. Each listed entry title must be found on the page, and clicking the RN row
 * must start the RN debug page.
 */
package com.zt.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.app.base.router.ZTRouter;
import com.app.debug.ZTDebugRNActivity;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug main page, opened by its route /debug/main: it lists the debug entries, and a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class DebugMainRouteTest {

    @Test
    public void routeOpensTheDebugMainPageWhoseRowsOpenTheirPages() {
        MainActivity home = Started.agreed();
        ZTRouter.with(home).target("/debug/main").start();
        Intent open = Started.nextStarted(home);
        assertEquals(ZTDebugActivity.class.getName(), open.getComponent().getClassName());

        // Building from the routed intent keeps any extras the router added.
        ZTDebugActivity page = Robolectric.buildActivity(ZTDebugActivity.class, open).setup().get();
        // Each title is checked separately and named in the failure message, so a missing entry is
        // reported by name.
        for (String entry : new String[]{"RN", "H5", "Flutter", "脚本", "Mock", "配置", "支付", "环境切换"}) {
            assertNotNull(entry, Started.withText(page.getWindow().getDecorView(), entry));
        }
        Started.rowWithText(page.getWindow().getDecorView(), "RN").performClick();
        assertEquals(ZTDebugRNActivity.class.getName(), Started.nextStarted(page).getComponent().getClassName());
    }
}
