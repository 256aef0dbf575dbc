package com.app.base.upgrade;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.service.appupgrade.AppUpgradeManagerV2;
import ctrip.android.service.appupgrade.ChannelPackage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.util.concurrent.locks.LockSupport;

/**
 * App upgrade: the start's check (MainActivity.checkUpdate) finds no new package without a server; a new package
 * held from the check is offered in the upgrade dialog (its version shown) when the train card searches, instead of the train list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    @After
    public void forgetThePackage() {
        AppUpgradeUtil.appUpgradeCache = null;
    }

    @Test
    public void aNewPackageIsOfferedOnSearchInsteadOfTheList() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();
        assertNull(AppUpgradeUtil.appUpgradeCache);
        Dialog agreement = ShadowDialog.getLatestDialog();
        ChannelPackage newPackage = new ChannelPackage();
        newPackage.versionName = "android-9.9.0";
        newPackage.packageUrl = "https://m.example.com/app.apk";
        AppUpgradeUtil.appUpgradeCache = new AppUpgradeManagerV2.AppUpgradeResponse();
        AppUpgradeUtil.appUpgradeCache.channelPackage = newPackage;

        Started.homeCard(activity, "com.app.train.main.fragment.HomeTrainQueryFragment").getView()
                .findViewById(com.app.main.R.id.btnSearch).performClick();
        for (int wait = 0; ShadowDialog.getLatestDialog() == agreement && wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
        }

        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, upgrade);
        assertTrue(upgrade.isShowing());
        String version = ((TextView) upgrade.findViewById(com.app.main.R.id.version_tv)).getText().toString();
        assertTrue(version, version.contains("9.9.0") && !version.contains("android-"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
