/*
 * Opens pages through the router in four ways. A mapped path restarts MainActivity on tab 3. A
 * widget link carrying a ubt extra enters through IntentFilterRouterActivity, which opens login
 * and finishes. A travelapp scheme link resolves by the manifest to that activity. With no home
 * page alive, a link first starts MainActivity, which opens login once it is built.
 */
package com.app.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.app.base.activity.IntentFilterRouterActivity;
import com.app.base.utils.uri.URIUtil;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Open a URL through the router: a mapped path reaches its page with typed parameters; an outside link (a widget's, or one with the app's scheme) enters through IntentFilterRouterActivity, at once or once the home page is up. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void mappedPathOpensTheMainPageOnItsTab() {
        MainActivity home = Started.agreed();
        URIUtil.openURI(home, "/home/personalCenter");
        Intent next = Started.nextStarted(home);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The path maps to tab index 3; -1 is the default, marking the extra as missing.
        assertEquals(3, next.getIntExtra("main_tab_select_position", -1));

        // The intent is handed to the running home page as a new intent instead of building a
        // second activity, and idle lets the tab switch commit.
        home.onNewIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is tagged with its name from getTabs(), and its class must be the one
        // resolveFragmentName gives for that name.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(HomePageRouter.INSTANCE.getTabs()[3]);
        assertEquals(HomePageRouter.resolveFragmentName(HomePageRouter.INSTANCE.getTabs()[3]), tab.getClass().getName());
        assertTrue(tab.isVisible());
    }

    @Test
    public void widgetLinkEntersThroughTheRouterActivityAndOpensItsPage() {
        Started.agreed();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("/base/login")).putExtra("ubt", "TZHWidget_TravelAssistant_click");
        IntentFilterRouterActivity entry = Robolectric.buildActivity(IntentFilterRouterActivity.class, link).setup().get();

        assertEquals("com.app.base.activity.CtripLoginCodeActivity", Started.nextStarted(entry).getComponent().getClassName());
        // The entry activity finishes in a later main-looper task, hence the idle before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void appSchemeLinkResolvesToTheRouterActivityWhichOpensItsPage() {
        Started.agreed();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("travelapp:///base/login"));
        // resolveActivity with flags 0 matches the link against manifest intent filters; the empty
        // host leaves /base/login as the path.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(IntentFilterRouterActivity.class.getName(), entry.activityInfo.name);

        // Made explicit with the resolved names so the built activity receives the link as it was
        // resolved.
        link.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        IntentFilterRouterActivity page = Robolectric.buildActivity(IntentFilterRouterActivity.class, link).setup().get();
        assertEquals("com.app.base.activity.CtripLoginCodeActivity", Started.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void widgetLinkBeforeTheHomePageExistsOpensOnceTheHomePageIsUp() throws Exception {
        // ARouter starts pages without an activity from the application it was first set up with, which in one JVM is
        // an earlier test's; point it at this test's application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Accepts the agreement on this first start, so the later start of MainActivity does not
        // stop at the dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On a device the work library's startup provider (merged into the manifest) sets WorkManager up; leaving the app uses it.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        // After destroy no home page exists, which is the case the link must handle.
        first.pause().stop().destroy();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("/base/login"));
        IntentFilterRouterActivity entry = Robolectric.buildActivity(IntentFilterRouterActivity.class, link).setup().get();
        // With no home page the entry starts MainActivity instead of login, and finishes.
        Intent main = Started.nextStarted(entry);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Login is started by the newly built home page, not by the entry activity.
        assertEquals("com.app.base.activity.CtripLoginCodeActivity", Started.nextStarted(home).getComponent().getClassName());
    }
}
