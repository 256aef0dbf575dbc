/*
 * Covers three pop-up flows on the home page. A locally built image item is added once its picture
 * loads, shows as HomeMarketingDialog and opens its jump URL on tap. A web item served by a local
 * HTTP server ends up queued or shown in DisplayManager as ZTMarketWebViewDialog. A migrate check
 * answered after its countdown must report exactly once. Each test polls the main looper while
 * background loading or server threads finish.
 */
package com.app.base.dialog.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import com.app.base.config.Config;
import com.app.base.dialog.market.HomeMarketingDialog;
import com.app.base.dialog.market.ZTMarketWebViewDialog;
import com.app.base.model.market.HomeMarketPopupItem;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.lib.display.DisplayManager;
import com.app.lib.display.model.DisplayCallback;
import com.app.lib.display.core.Displayable;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.view.h5v2.view.H5Container;
import ctrip.foundation.storage.CTKVStorage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home marketing pop-up: an image item of the pop-up list, queued once its picture loads, shows over the home page when it comes up; tapping the picture opens its link. */
@RunWith(RobolectricTestRunner.class)
public class HomeMarketingPopupTest {

    @Test
    public void imagePopupShowsOnTheHomePageAndOpensItsLink() throws Exception {
        Started.freshPopupQueue();
        // A user who signed in on this device before: a first start would offer the sign-in sheet in the home page's one pop-up place.
        CTKVStorage.getInstance().setLong("domain_login", "lastLoginTime", System.currentTimeMillis() - 86_400_000L);
        MainActivity activity = Started.agreed();
        File picture = new File(activity.getCacheDir(), "pop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 60×80 PNG in the cache dir; its absolute path serves as the picture URL, so
            // loading needs no network.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeMarketPopupItem item = new HomeMarketPopupItem();
        item.setMarketId("spring-sale");
        item.setPriority(10);
        item.setShowCount(1);
        item.setType("image");
        item.setPictureUrl(picture.getAbsolutePath());
        item.setJumpUrl("https://m.railbrand.example/activity/spring");

        AtomicBoolean queued = new AtomicBoolean();
        // The callback is a Kotlin function type, so the lambda must return kotlin.Unit.
        HomeMarketingManager.INSTANCE.addDisplay(activity, item, () -> {
            queued.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // Up to 600 rounds of 50 ms, about 30 s, for the picture load to finish and the item to be
        // queued.
        for (int i = 0; i < 600 && !queued.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(queued.get());
        // Moves the looper clock on by 2 s so delayed posts, such as the pop-up appearing when the
        // home page comes up, get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(popup), popup instanceof HomeMarketingDialog);
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ivBackground).getVisibility());
        // Asking whether its key is shown leaves it up.
        assertTrue(DisplayManager.containsDisplayKey("spring-sale"));
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.ivBackground).performClick();
        Intent link = Started.nextStarted(activity);
        assertEquals(H5Container.class.getName(), link.getComponent().getClassName());
        assertEquals("https://m.railbrand.example/activity/spring", link.getStringExtra(H5Container.KEY_LOAD_URL));
        // The tap both opens the link and closes the pop-up.
        assertFalse(popup.isShowing());
    }

    @Test
    public void webPopupOfTheServersListShowsOnTheStartedHomePage() throws Exception {
        Started.freshPopupQueue();
        CTKVStorage.getInstance().setLong("domain_login", "lastLoginTime", System.currentTimeMillis() - 86_400_000L);
        // Serves the pop-up config path with one webview item, priority 20, showCount 2, carrying
        // the jump URL checked below.
        HttpServer server = Started.serve("/15791/json/getPopConfig", "{\"popList\":[{\"marketId\":\"winter-e\",\"type\":\"webview\",\"priority\":20,\"showCount\":2,"
                + "\"jumpUrl\":\"https://m.winter-promo.example/fest/index.html\"}]}");
        AtomicReference<Displayable> shown = new AtomicReference<>();
        // Records the first item DisplayManager reports as shown.
        DisplayCallback callback = new DisplayCallback() {
            @Override
            public void onShow(Displayable displayable) {
                shown.set(displayable);
            }

            @Override
            public void onClosed(String key, String extra) {
            }
        };
        DisplayManager.INSTANCE.addCallback(callback);
        try {
            Started.agreed();
            // The static "displays" queue is read by reflection (get(null)) because a web pop-up
            // may sit queued until its page preloads and never reach onShow.
            Field queue = DisplayManager.class.getDeclaredField("displays");
            queue.setAccessible(true);
            // Up to 200 rounds: 50 ms of real time for the network thread, then 500 ms of looper
            // time, then a look at the queue.
            for (int i = 0; i < 200 && shown.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                for (Object queued : (Iterable<?>) queue.get(null)) {
                    shown.compareAndSet(null, (Displayable) queued);
                }
            }
            // Queued (or shown, once its page preloads): the web pop-up with the server's link.
            assertTrue(String.valueOf(shown.get()), shown.get() instanceof ZTMarketWebViewDialog);
            assertEquals("https://m.winter-promo.example/fest/index.html", ((ZTMarketWebViewDialog) shown.get()).getUrl());
        } finally {
            // The callback is removed and the server stopped even when an assertion fails, so
            // neither outlives the test.
            DisplayManager.INSTANCE.removeCallback(callback);
            server.stop(0);
        }
    }

    @Test
    public void migrateCheckAnsweredAfterItsTimeoutReportsOnce() throws Exception {
        MainActivity activity = Started.agreed();
        // Switched to TY for this test and set back to ZX in finally.
        Config.clientType = Config.ClientType.TY;
        AtomicBoolean answered = new AtomicBoolean();
        HttpServer server = Started.serve();
        // Holds the answer 4.5 s before sending "{}", whose 2 bytes match the length given in
        // sendResponseHeaders.
        server.createContext("/15791/json/GetAppTransferPop", exchange -> {
            try {
                Thread.sleep(4500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
            answered.set(true);
        });
        AtomicInteger reports = new AtomicInteger();
        try {
            // The answer comes after the three-second countdown has already reported no pop-up.
            MigrateCacheBusiness.INSTANCE.pushMigrateDialog(activity, "HOME_TRAIN", true, null, (show, hasShow, toast) -> {
                reports.incrementAndGet();
                return kotlin.Unit.INSTANCE;
            });
            // 140 rounds of 50 ms give about 7 s of real time, past the 4.5 s delay, with the
            // looper drained each round.
            for (int i = 0; i < 140; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Checked first so the count below is taken after the late answer really arrived; 1
            // means the late answer added no second report.
            assertTrue(answered.get());
            assertEquals(1, reports.get());
        } finally {
            Config.clientType = Config.ClientType.ZX;
            server.stop(0);
        }
    }
}
