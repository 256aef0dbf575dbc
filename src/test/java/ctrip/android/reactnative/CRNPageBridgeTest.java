/*
 * Opens a train RN page and calls native modules through its CatalystInstance as page script
 * would. The first test checks that Encrypt's async encrypt and its sync call with "2" round-trip
 * a string, that ZTBridge's AES result decrypts with AES/ECB/PKCS5Padding and the same key, and
 * that an empty parameter map is refused. The second checks that the Loading module puts up the
 * progress dialog fragment. answers fills in call order, so indices 0, 1 and 2 match the three
 * callback calls.
 */
package ctrip.android.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.app.main.CRNPages;
import com.app.main.Started;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A CRN page's calls through the bridge its instance sets up: the Encrypt module's round trip, the business bridge (plugin "ZTBridge") encrypting the page's data, and the Loading module's mask and plain loading. */
@RunWith(RobolectricTestRunner.class)
public class CRNPageBridgeTest {

    private final List<Object[]> answers = new ArrayList<>();

    private final Callback callback = new Callback() {
        @Override public void invoke(Object... args) { answers.add(args); }
        @Override public void invokeBytes(byte[] bytes, Object... args) { answers.add(args); }
        @Override public void invokeDirectly(boolean useDirectly, Object... args) { answers.add(args); }
        // Events are dropped, so only direct callback answers take an index in answers.
        @Override public void invokeEvent(String eventName, WritableNativeMap nativeMap) { }
    };

    @Test
    public void encryptModuleAndBusinessBridgeAnswerThePage() throws Exception {
        CRNBaseActivity page = CRNPages.open(Started.agreed(), "/rn_train/main.js?CRNModuleName=train&initialPage=order");
        CatalystInstance bridge = CRNPages.bridge(page);

        bridge.callFunction("Encrypt", "encrypt", "乘车人 张三", "1", callback);
        // The sealed text is the answer's second argument.
        String sealed = (String) answers.get(0)[1];
        // Decoding the Base64 alone must not give the plain text, so the value is encrypted, not
        // just encoded.
        assertNotEquals("乘车人 张三", new String(Base64.getDecoder().decode(sealed), StandardCharsets.UTF_8));
        // The sync call with "2" must turn the sealed text back into the plain text.
        assertEquals("乘车人 张三", bridge.callFunction("Encrypt", "encryptSync", sealed, "2"));

        WritableNativeMap params = new WritableNativeMap();
        // The key is 16 ASCII bytes, an AES-128 key.
        params.putString("key", "0123456789abcdef");
        params.putString("encryptString", "{\"mobile\":\"13800000000\"}");
        bridge.callFunction("CRNPlugin", "callFunction", "ZTBridge", "encrytAESWithECBModel", params, callback);
        // Idling lets the plugin's answer, posted to the main thread, arrive before answers.get(1)
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Status 0 marks success; the Base64 cipher text is the second argument.
        assertEquals(0, ((ReadableMap) answers.get(1)[0]).getInt("status"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode((String) answers.get(1)[1]));
        assertEquals("{\"mobile\":\"13800000000\"}", new String(plain, StandardCharsets.UTF_8));

        // With no key or text the plugin must answer without any idling, at index 2, with status
        // -1 and its parameter error text.
        bridge.callFunction("CRNPlugin", "callFunction", "ZTBridge", "encrytAESWithECBModel", new WritableNativeMap(), callback);
        assertEquals(-1, ((ReadableMap) answers.get(2)[0]).getInt("status"));
        assertEquals("参数异常", ((ReadableMap) answers.get(2)[0]).getString("errorDesc"));
    }

    @Test
    public void loadingModuleShowsTheMaskAndALoadingWithoutParams() {
        CRNBaseActivity page = CRNPages.open(Started.agreed(), "/rn_train/main.js?CRNModuleName=train&initialPage=order");
        CatalystInstance bridge = CRNPages.bridge(page);

        WritableNativeMap params = new WritableNativeMap();
        params.putString("text", "加载中");
        bridge.callFunction("Loading", "showMaskLoading", params, callback);
        // show must also work when called with a null argument, as a page calling it without
        // params.
        bridge.callFunction("Loading", "show", (Object) null);
        shadowOf(Looper.getMainLooper()).idle();

        // The mask loading appears as a dialog fragment under the tag progress_crn.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("progress_crn") instanceof CtripProcessDialogFragmentV2);
    }
}
