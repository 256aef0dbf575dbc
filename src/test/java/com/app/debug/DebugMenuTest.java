/*
 * Runs three Robolectric tests of debug pages, each starting from the agreed home activity. The
 * first finds the tab whose fragment resolves to MyCenterFragment, opens it, clicks the debug
 * image, and then follows DebugActivity's config row and train button, checking each started
 * activity's class name. The second builds ZTDebugUpdateActivity and checks that six rows are
 * shown; the third clicks the flight page's reload button without typing and reads the saved value
 * back from ZTSharePrefs.
 */
package com.app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.base.helper.ZTSharePrefs;
import com.app.common.home.manager.HomePageRouter;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.zt.debug.DebugFlightSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The debug menu: in debug mode the "me" tab shows the debug entrance, which opens the menu; a row opens its page,
 * and the train settings button opens its page by route (the route tables registered at start). The upgrade debug
 * page's switch and rows show what each runs; the flight settings page's reload time, left empty, is its 15-minute default.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void debugEntranceOpensTheMenuAndARowOpensItsPage() {
        MainActivity activity = Started.agreed();
        ZTDebugUtils.saveDebugFile();
        String[] tabs = HomePageRouter.INSTANCE.getTabs();
        // The tab is found by its fragment's name, not a fixed position, so the test holds
        // whatever order getTabs returns; if none matches, no tab is clicked.
        for (int position = 0; position < tabs.length; position++) {
            if ("com.app.train.main.personal.MyCenterFragment".equals(HomePageRouter.resolveFragmentName(tabs[position]))) {
                Started.tab(activity, position).performClick();
            }
        }
        // Idling lets the tab's fragment and its views come up before the debug image is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(com.app.main.R.id.img_debug).performClick();

        // getNextStartedActivity takes the intent off the queue, so each later check reads the
        // next start.
        Intent menu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), menu.getComponent().getClassName());
        DebugActivity page = Robolectric.buildActivity(DebugActivity.class, menu).setup().get();
        Started.rowWithText(page.getWindow().getDecorView(), "mobile config 信息").performClick();
        assertEquals(ZTDebugConfigListActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(com.app.main.R.id.tv_debug_train).performClick();
        // The train button's start goes through a route lookup, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.zt.debug.DebugTrainSettingActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradePageRowsSayWhatTheyRun() {
        Started.agreed();
        View root = Robolectric.buildActivity(ZTDebugUpdateActivity.class).setup().get().getWindow().getDecorView();
        for (String title : new String[]{"关闭升级渠道校验", "预览升级弹窗（本地测试包）", "测试渠道号", "按测试渠道检查升级", "应用升级检查", "按触发类型检查升级"}) {
            // The title is the assert's message, so a failure names the row that is not shown.
            assertTrue(title, Started.withText(root, title).isShown());
        }
    }

    @Test
    public void flightReloadTimeLeftEmptyIsTheDefault() {
        Started.agreed();
        DebugFlightSettingActivity page = Robolectric.buildActivity(DebugFlightSettingActivity.class).setup().get();
        page.findViewById(com.app.main.R.id.debug_set_reload).performClick();
        // The read falls back to 0 when nothing is saved, so the check passes only if the click
        // stored DEFAULT_RELOAD_TIME.
        assertEquals(DebugFlightSettingActivity.DEFAULT_RELOAD_TIME,
                (int) ZTSharePrefs.getInstance().getInt(DebugFlightSettingActivity.PAGE_REMAIN_RELOAD_TIME_KEY, 0));
    }
}
