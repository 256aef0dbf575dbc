/*
 * Opens a web page through the router and calls the object its web view exposes under "ZTBridge",
 * as page script would. The helper reads the JavaScript the bridge evaluates in reply and parses
 * its JSON argument. The tests check that the callback tag is echoed back and that the error and
 * data fields are set, for the server time, an unknown method, an unsupported share and the
 * signed-in user.
 */
package com.app.base.bridge.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.base.router.ZTRouter;
import com.app.base.utils.PubFun;
import com.app.base.utils.permission.ZTPermission;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.base.bridge.proxy.BridgeProxyH5Plugin;
import ctrip.android.view.h5v2.view.H5Container;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.android.view.h5v2.view.H5WebView;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page's script calls the business bridge ("ZTBridge") its web view carries: the server time comes back to the page's callback, an unknown method as an error; signed in, the user. */
@RunWith(RobolectricTestRunner.class)
public class ZTBridgeH5Test {

    /**
     * Drains the main looper so the bridge's reply has been evaluated, then takes the text between
     * the last "callback(" (9 characters, hence +9) and the last ");". Example: for
     * …callback({"tagname":"time_1"}); it parses {"tagname":"time_1"}. It throws if no script was
     * evaluated or either marker is missing.
     */
    private static JSONObject callback(H5WebView webView) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        return new JSONObject(script.substring(script.lastIndexOf("callback(") + 9, script.lastIndexOf(");")));
    }

    /** The signed-in user is kept in a static field, which outlives this test in one JVM. */
    @After
    public void signOut() {
        LoginManager.updateUserModel(null);
    }

    @Test
    public void pageScriptGetsTheServerTimeAndAnUnknownMethodFails() throws Exception {
        MainActivity home = Started.agreed();
        // An https target makes the router start H5Container, and its intent is handed to
        // Robolectric to build the page.
        ZTRouter.with(home).target("https://m.railbrand.example/help").start();
        Intent open = Started.nextStarted(home);
        H5Container page = Robolectric.buildActivity(H5Container.class, open).setup().get();
        H5WebView webView = page.h5Fragment.mWebView;
        // The object the page registered under that name is the one page script would reach, so
        // calling invoke on it follows the script's path.
        BridgeProxyH5Plugin bridge = (BridgeProxyH5Plugin) shadowOf(webView).getJavascriptInterface("ZTBridge");

        // Read before the call, so the answered time must fall between two server-time readings
        // taken around it.
        long before = PubFun.getServerTime().getTime();
        // The second argument is the JSON a page sends; callback_tagname comes back as tagname so
        // the page can match replies to calls.
        bridge.invoke("getServerTime", "{\"callback_tagname\":\"time_1\",\"param\":{}}");
        JSONObject answer = callback(webView);
        assertEquals("time_1", answer.getString("tagname"));
        assertTrue(answer.isNull("error_code"));
        // The time arrives as a string of milliseconds under param.data, not as a number.
        long time = Long.parseLong(answer.getJSONObject("param").getString("data"));
        assertTrue(time >= before && time <= PubFun.getServerTime().getTime());

        // A method name the bridge does not have; the reply still carries the tag and names the
        // method in error_code.
        bridge.invoke("getServerTimes", "{\"callback_tagname\":\"time_2\"}");
        answer = callback(webView);
        assertEquals("time_2", answer.getString("tagname"));
        assertEquals("getServerTimes is not a method of ZTBridgeProxy", answer.getString("error_code"));
    }

    @Test
    public void pageScriptSharingAnUnsupportedTypeFails() throws Exception {
        MainActivity home = Started.agreed();
        // Storage permissions are granted up front, so the share call goes straight on to its type
        // check.
        shadowOf(home.getApplication()).grantPermissions(ZTPermission.STORAGE_PERMISSIONS);
        ZTRouter.with(home).target("https://m.railbrand.example/help").start();
        H5Container page = Robolectric.buildActivity(H5Container.class, Started.nextStarted(home)).setup().get();
        H5WebView webView = page.h5Fragment.mWebView;

        ((BridgeProxyH5Plugin) shadowOf(webView).getJavascriptInterface("ZTBridge"))
                .invoke("commonShare", "{\"callback_tagname\":\"share_1\",\"param\":{\"platform\":\"weixin\",\"shareType\":\"2\"}}");
        JSONObject answer = callback(webView);
        assertEquals("share_1", answer.getString("tagname"));
        assertEquals("不支持的分享类型", answer.getString("error_code"));
    }

    @Test
    public void signedInThePageScriptGetsTheUser() throws Exception {
        MainActivity home = Started.agreed();
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        user.userName = "张三";
        // The user is set before the page opens; the After method clears it again.
        LoginManager.updateUserModel(user);
        ZTRouter.with(home).target("https://m.railbrand.example/help").start();
        H5Container page = Robolectric.buildActivity(H5Container.class, Started.nextStarted(home)).setup().get();
        H5WebView webView = page.h5Fragment.mWebView;

        ((BridgeProxyH5Plugin) shadowOf(webView).getJavascriptInterface("ZTBridge"))
                .invoke("getUserInfo", "{\"callback_tagname\":\"user_1\",\"param\":{}}");
        JSONObject answer = callback(webView);
        assertEquals("user_1", answer.getString("tagname"));
        // The user comes back nested under param.data.
        assertEquals("张三", answer.getJSONObject("param").getJSONObject("data").getString("userName"));
    }
}
