/*
 * Replaces the "azure_home_config" home config, and in the second test also
 * "train_home_business_entrance", with local JSON before MainActivity starts, then reads
 * HomeTrafficFragment's pager and tabs. The first test expects three pages under the named tabs,
 * with the train page built as the module's first child fragment and attached. The second gives an
 * entrance list whose first class cannot be made and checks which page the pager builds at
 * position 1. Each finally block sets the keys back to null so that later tests in this JVM do not
 * read these configs.
 */
package com.app.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home "交通" module, as the home config lists it: HomeTrafficFragment shows its train, flight and route-planning pages under their tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTrafficModuleTest {

    @Test
    public void trafficModuleShowsItsPagesUnderTheirTabs() {
        CtripMobileConfigManager.CtripMobileConfigModel config = new CtripMobileConfigManager.CtripMobileConfigModel();
        // Two tab modules, each given a tag, a tab name and a fragment class name; the traffic
        // module comes second.
        config.configContent = "{\"aTabModules\":[{\"tag\":\"home_train\",\"tabName\":\"火车票\",\"fragmentClass\":\"com.app.train.main.fragment.HomeTrainQueryFragment\"},"
                + "{\"tag\":\"home_traffic\",\"tabName\":\"交通\",\"fragmentClass\":\"com.app.common.home.HomeTrafficFragment\"}]}";
        // Set before Started.agreed, so the home built afterwards reads this config.
        CtripMobileConfigManager.setLocalMobileConfig("azure_home_config", config);
        try {
            MainActivity home = Started.agreed();
            Fragment traffic = Started.homeCard(home, HomeTrafficFragment.class.getName());
            View page = traffic.requireView();

            ViewPager pager = page.findViewById(R.id.viewPager);
            // Three pages, matching the three tab names checked below.
            assertEquals(3, pager.getAdapter().getCount());
            View tabs = page.findViewById(R.id.homeTrafficTabLayout);
            for (String name : new String[]{"火车票", "机票", "路规划"}) {
                assertTrue(name, Started.withText(tabs, name) != null);
            }
            // The train page, first of the module, is built inside it.
            Fragment train = traffic.getChildFragmentManager().getFragments().get(0);
            assertEquals("com.app.train.main.fragment.HomeTrainQueryFragment", train.getClass().getName());
            // The page needs a view and that view must be attached to the window, not just
            // created.
            assertTrue(train.getView() != null && train.getView().isAttachedToWindow());
        } finally {
            CtripMobileConfigManager.setLocalMobileConfig("azure_home_config", null);
        }
    }

    @Test
    public void pageThatCannotBeMadeLeavesTheNextOnItsTab() {
        CtripMobileConfigManager.CtripMobileConfigModel home = new CtripMobileConfigManager.CtripMobileConfigModel();
        home.configContent = "{\"aTabModules\":[{\"tag\":\"home_traffic\",\"tabName\":\"交通\",\"fragmentClass\":\"com.app.common.home.HomeTrafficFragment\"}]}";
        CtripMobileConfigManager.setLocalMobileConfig("azure_home_config", home);
        CtripMobileConfigManager.CtripMobileConfigModel pages = new CtripMobileConfigManager.CtripMobileConfigModel();
        // The first entry names a class this test expects not to load; the second is the
        // route-plan page.
        pages.configContent = "{\"trafficModuleEntrances\":[{\"tag\":\"home_bus\",\"tabName\":\"汽车票\",\"fragmentClass\":\"com.app.bus.NotInThisBuild\"},"
                + "{\"tag\":\"home_route\",\"tabName\":\"路规划\",\"fragmentClass\":\"com.app.common.home.HomeRoutePlanFragment\"}]}";
        CtripMobileConfigManager.setLocalMobileConfig("train_home_business_entrance", pages);
        try {
            Fragment traffic = Started.homeCard(Started.agreed(), HomeTrafficFragment.class.getName());
            ViewPager pager = traffic.requireView().findViewById(R.id.viewPager);
            // getItem builds the page for position 1; the route page is expected there even though
            // the bus entry before it cannot be made.
            assertEquals(HomeRoutePlanFragment.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getClass());
        } finally {
            CtripMobileConfigManager.setLocalMobileConfig("azure_home_config", null);
            // Both keys are cleared, even when an assertion above fails.
            CtripMobileConfigManager.setLocalMobileConfig("train_home_business_entrance", null);
        }
    }
}
