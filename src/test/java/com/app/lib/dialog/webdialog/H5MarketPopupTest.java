package com.app.lib.dialog.webdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import com.app.base.dialog.manager.HomeMarketingManager;
import com.app.base.dialog.market.ZTMarketWebViewDialog;
import com.app.base.model.market.HomeMarketPopupItem;
import com.app.common.home.dialog.RequestPermissionDialog;
import com.app.lib.display.DisplayManager;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H5 pop-up: a home marketing web item shows as ZTWebViewDialog once its page has loaded; the page's H5MarketPlugin closes it, or opens a URL and closes it. */
@RunWith(RobolectricTestRunner.class)
public class H5MarketPopupTest {

    private static final String PAGE = "https://m.market.example/activity/spring.html";

    private MainActivity activity;
    private ZTMarketWebViewDialog dialog;
    private WebView page;

    @Test
    public void thePageClosesThePopup() throws Exception {
        H5MarketPlugin plugin = showPopup();

        plugin.close("{\"callback_tagname\":\"close_1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), shadowOf(page).getLastEvaluatedJavascript().contains("close_1"));
    }

    @Test
    public void thePageOpensAURLAndClosesThePopup() throws Exception {
        H5MarketPlugin plugin = showPopup();
        shadowOf(activity).clearNextStartedActivities();

        plugin.openURL("{\"callback_tagname\":\"open_1\",\"param\":{\"url\":\"/home/personalCenter\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = Started.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("main_tab_select_position", -1));
        assertFalse(dialog.isAdded());
    }

    private H5MarketPlugin showPopup() throws Exception {
        Started.freshPopupQueue();
        activity = Started.agreed();
        HomeMarketPopupItem item = new HomeMarketPopupItem();
        item.setType("webview");
        item.setJumpUrl(PAGE);
        item.setMarketId("m1");
        item.setPriority(9000);
        HomeMarketingManager.INSTANCE.addDisplay(activity, item, null);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = queued();
        // A fresh install first shows the permission notice on the home page; once it is read, the queue shows the next pop-up.
        if (ShadowDialog.getLatestDialog() instanceof RequestPermissionDialog) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        }
        // The pop-up preloads its page before it shows; Robolectric's web view loads nothing, so the page reports loaded here.
        for (int i = 0; i < 100 && webView(dialog) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        page = webView(dialog);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertTrue(dialog.getH5Fragment().isAdded());
        assertEquals(page, dialog.getH5Fragment().getView());
        return (H5MarketPlugin) shadowOf(page).getJavascriptInterface("ZTMarket_a");
    }

    private static ZTMarketWebViewDialog queued() throws Exception {
        Field displays = DisplayManager.class.getDeclaredField("displays");
        displays.setAccessible(true);
        for (Object display : (Iterable<?>) displays.get(null)) {
            if (display instanceof ZTMarketWebViewDialog) {
                return (ZTMarketWebViewDialog) display;
            }
        }
        throw new AssertionError("the web pop-up is not queued");
    }

    private static WebView webView(ZTMarketWebViewDialog dialog) throws Exception {
        Field webView = ZTMarketFragment.class.getDeclaredField("webView");
        webView.setAccessible(true);
        return (WebView) webView.get(dialog.getH5Fragment());
    }

    /** A fresh process starts with an empty pop-up queue and no show pass running; this JVM keeps both from earlier tests. */
}
