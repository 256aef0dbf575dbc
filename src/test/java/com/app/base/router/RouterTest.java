package com.app.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.app.base.activity.IntentFilterRouterActivity;
import com.app.base.utils.uri.URIUtil;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open a URL through the router: a mapped path reaches its page with typed parameters; an outside link enters through IntentFilterRouterActivity. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void mappedPathOpensTheMainPageOnItsTab() {
        MainActivity home = Started.agreed();
        URIUtil.openURI(home, "/home/personalCenter");
        Intent next = Started.nextStarted(home);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("main_tab_select_position", -1));

        home.onNewIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }
}
