/*
 * Routes to /base/t6web from the main page and drives T6WebActivity through Robolectric's WebView
 * shadow: the URL from the data model is loaded, the back key is first offered to the page's
 * script, and the bar's title follows the data model and then the script. The JavaScript bridge is
 * reached as the interface registered under NativeInterface.
 */
package com.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import com.app.base.model.WebDataModel;
import com.app.base.router.ZTRouter;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 12306/T6 web page: /base/t6web opens T6WebActivity on the page's URL; back asks the page first and closes after 500 ms unless the page keeps itself; the title the page's script sets shows in the bar. */
@RunWith(RobolectricTestRunner.class)
public class T6WebPageTest {

    @Test
    public void theRouteLoadsThePageAndBackIsNegotiatedWithIt() {
        MainActivity home = Started.agreed();
        ZTRouter.INSTANCE.with(home).target("/base/t6web")
                .put("dataModel", new WebDataModel("12306", "https://kyfw.example.cn/otn/view/index.html")).start();
        Intent next = Started.nextStarted(home);
        assertEquals(T6WebActivity.class.getName(), next.getComponent().getClassName());

        // setup runs the page through resume, so the WebView has loaded by here.
        T6WebActivity page = Robolectric.buildActivity(T6WebActivity.class, next).setup().get();
        assertEquals("https://kyfw.example.cn/otn/view/index.html", shadowOf(page.webView).getLastLoadedUrl());

        // The page answers the native "back" with backCode 1: it stays.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The back request reaches the page as escaped JSON inside the evaluated script, tagged
        // with callbackId back.
        assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().contains("\\\"callbackId\\\":\\\"back\\\""));
        ((T6WebActivity.CommonJsInteractor) shadowOf(page.webView).getJavascriptInterface("NativeInterface"))
                .invokeBack("{\"data\":{\"backCode\":1}}");
        // 600 ms passes the 500 ms fallback, so staying open shows the backCode 1 answer was
        // honoured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(page.isFinishing());

        // The page does not answer: native goes back itself after 500 ms.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Unanswered, the page still waits before closing.
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After 600 ms the fallback has finished the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTitleThePageScriptSetsShowsInTheBar() {
        MainActivity home = Started.agreed();
        ZTRouter.INSTANCE.with(home).target("/base/t6web")
                .put("dataModel", new WebDataModel("余票查询", "https://kyfw.example.cn/otn/view/index.html")).start();
        T6WebActivity page = Robolectric.buildActivity(T6WebActivity.class, Started.nextStarted(home)).setup().get();
        View bar = page.findViewById(R.id.title_bar_view);
        // The first title comes from the data model's name.
        Started.waitForText(bar, "余票查询");

        ((T6WebActivity.CommonJsInteractor) shadowOf(page.webView).getJavascriptInterface("NativeInterface")).invokeTitle("候补订单");
        Started.waitForText(bar, "候补订单");
        // The script's title replaces the old one rather than adding to it.
        assertNull(Started.withText(bar, "余票查询"));
    }
}
