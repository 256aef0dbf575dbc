package com.app.base.router.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.app.base.utils.uri.URIUtil;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.view.h5v2.view.H5Container;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The router's special URL handlers: third-party web pages (white-listed hosts or after a warning) and WeChat mini programs without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SpecialUrlTest {

    @Test
    public void whiteListedHostOpensItsWebPageAtOnceAndOtherHostsAfterAWarning() {
        MainActivity home = Started.agreed();
        Dialog before = ShadowDialog.getLatestDialog();
        URIUtil.openURI(home, "https://m.railbrand.example/notice");
        Intent page = Started.nextStarted(home);
        assertEquals(H5Container.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.railbrand.example/notice", page.getStringExtra(H5Container.KEY_LOAD_URL));
        assertEquals(before, ShadowDialog.getLatestDialog());

        URIUtil.openURI(home, "https://elsewhere.example/offer");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        Started.withText(warning.getWindow().getDecorView(), "立即前往").performClick();
        page = Started.nextStarted(home);
        assertEquals(H5Container.class.getName(), page.getComponent().getClassName());
        assertEquals("https://elsewhere.example/offer", page.getStringExtra(H5Container.KEY_LOAD_URL));
    }

    @Test
    public void weChatMiniProgramWithoutWeChatSaysSoAndOpensNothing() throws Exception {
        MainActivity home = Started.agreed();
        Dialog before = ShadowDialog.getLatestDialog();
        URIUtil.openURI(home, "/common/goWeChatMiniProgram?page=pages/index");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("应用微信尚未安装", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
