/*
 * Exercises four special routes. Each starts from the home activity and is judged by the next
 * started activity, the latest dialog or the latest toast. Dialog checks compare the latest dialog
 * with the one captured before the call, so a test that expects no dialog asserts that the
 * reference is unchanged. The web-page test advances the main looper's clock to let the warning's
 * countdown finish. The game-centre test points the program at a local HTTP server that answers
 * with a failure code, then waits for the toast. Tests that sign in rely on the @After step to
 * clear the user.
 */
package com.app.base.router.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import com.app.base.utils.uri.URIUtil;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.login.manager.LoginManager;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.view.h5v2.view.H5Container;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The router's special URL handlers: third-party web pages (white-listed hosts at once, others after a warning's countdown), WeChat mini programs without WeChat, the customer-service chat, the game centre. */
@RunWith(RobolectricTestRunner.class)
public class SpecialUrlTest {

    /** The signed-in user is kept in a static field, which outlives this test in one JVM. */
    @After
    public void signOut() {
        // Clearing the user lets the next test start signed out, which the chat test's first
        // assertion needs.
        LoginManager.updateUserModel(null);
    }

    @Test
    public void whiteListedHostOpensItsWebPageAtOnceAndOtherHostsAfterAWarning() {
        MainActivity home = Started.agreed();
        // Captured so that a new dialog can be told apart from whatever dialog the start already
        // showed.
        Dialog before = ShadowDialog.getLatestDialog();
        URIUtil.openURI(home, "https://m.railbrand.example/notice");
        Intent page = Started.nextStarted(home);
        assertEquals(H5Container.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.railbrand.example/notice", page.getStringExtra(H5Container.KEY_LOAD_URL));
        // The same dialog still being latest means the white-listed host opened without any
        // warning.
        assertEquals(before, ShadowDialog.getLatestDialog());

        URIUtil.openURI(home, "https://elsewhere.example/offer");
        // Runs the main-thread work already due without moving the clock, so the warning shows but
        // its countdown has not yet run out.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // the warning counts five seconds down, then opens the page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        page = Started.nextStarted(home);
        assertEquals(H5Container.class.getName(), page.getComponent().getClassName());
        assertEquals("https://elsewhere.example/offer", page.getStringExtra(H5Container.KEY_LOAD_URL));
    }

    @Test
    public void weChatMiniProgramWithoutWeChatSaysSoAndOpensNothing() throws Exception {
        MainActivity home = Started.agreed();
        Dialog before = ShadowDialog.getLatestDialog();
        URIUtil.openURI(home, "/common/goWeChatMiniProgram?page=pages/index");
        // A real 300 ms pause before idling the looper, because idle() alone only runs what is
        // already queued.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast says WeChat is not installed; the next two checks show that no page opened and
        // no dialog appeared.
        assertEquals("应用微信尚未安装", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void serviceChatLinkOpensLoginWhenSignedOutAndTheChatWhenSignedIn() {
        MainActivity home = Started.agreed();
        String link = "ctrip://wireless/chat_customerServiceChat?isPreSale=1&bizType=1325&groupId=g1";
        URIUtil.openURI(home, link);
        // Signed out, the chat link is diverted to the login-code activity instead of the chat.
        assertEquals("com.app.base.activity.CtripLoginCodeActivity", Started.nextStarted(home).getComponent().getClassName());

        Started.signIn();
        URIUtil.openURI(home, link);
        Intent chat = Started.nextStarted(home);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity.Options options = (ChatActivity.Options) chat.getSerializableExtra(ChatActivity.KEY_OPTIONS);
        // bizType and groupId from the link's query end up in the chat options as bizType 1325 and
        // chatId "g1".
        assertEquals(1325, options.bizType);
        assertEquals("g1", options.chatId);
    }

    @Test
    public void gameCentreRefusedByItsServerSaysSoAndOpensNothing() throws Exception {
        MainActivity home = Started.agreed();
        // The local server answers the game-centre path with resultCode 0 and its own message; the
        // expected toast is the generic jump-failed text, not that message.
        HttpServer server = Started.serve("/16992/json/getLightningGame", "{\"resultCode\":0,\"resultMessage\":\"活动已结束\"}");
        try {
            Started.signIn();
            // Reset so that the wait below can only end on a toast raised by this call.
            ShadowToast.reset();
            URIUtil.openURI(home, "/common/goGameCenter");
            Started.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("跳转失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
