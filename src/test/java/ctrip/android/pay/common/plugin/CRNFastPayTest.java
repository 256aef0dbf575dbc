/*
 * Opens the payment RN page, takes its bridge, and calls the plugin's rapidPay through
 * CRNPlugin.callFunction with a small order. rapidPay waits until either a toast appears or the
 * callback records an answer, so the refusal test reads toasts and the valid-order test reads
 * results. JUnit builds a fresh instance for each test, so results starts empty in both.
 */
package ctrip.android.pay.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.app.main.CRNPages;
import com.app.main.Started;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.WritableNativeMap;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Fast pay from an RN page (the pay SDK's plugin "Payment", which its start registers): the pay bus checks the order first ("payment/verifyFastPayParam"), a bad order is refused with its code and never paid, and a valid one hears "not paid" from the fast-pay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CRNFastPayTest {

    /**
     * Every argument array the callback receives, in arrival order; events are wrapped as
     * one-element arrays so the map always sits at index 0.
     */
    private final List<Object[]> results = new ArrayList<>();

    private final Callback callback = new Callback() {
        @Override public void invoke(Object... args) { results.add(args); }
        @Override public void invokeBytes(byte[] bytes, Object... args) { results.add(args); }
        @Override public void invokeDirectly(boolean useDirectly, Object... args) { results.add(args); }
        @Override public void invokeEvent(String eventName, WritableNativeMap nativeMap) { results.add(new Object[]{nativeMap}); }
    };

    private String rapidPay(CatalystInstance bridge, int busType, double amount) throws InterruptedException {
        WritableNativeMap order = new WritableNativeMap();
        order.putInt("bustype", busType);
        order.putDouble("oamount", amount);
        order.putString("extno", "T1001");
        // Resetting toasts first makes a null latest toast mean this call showed none.
        ShadowToast.reset();
        // The plugin name, method and order map go as arguments of CRNPlugin.callFunction, with
        // the callback last.
        bridge.callFunction("CRNPlugin", "callFunction", "Payment", "rapidPay", order, callback);
        // Polls at most 400 rounds of 50 ms, about 20 seconds, stopping early on a toast or an
        // answer.
        for (int wait = 0; ShadowToast.getTextOfLatestToast() == null && results.isEmpty() && wait < 400; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null when the call answered only through the callback.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void orderWithoutBusinessTypeOrAmountIsRefusedWithItsCode() throws Exception {
        CatalystInstance bridge = CRNPages.bridge(CRNPages.open(Started.agreed(), "/rn_payment_middle_plat/main.js?CRNModuleName=pay"));

        // Business type 0 is refused with code P1.
        assertEquals("系统繁忙，请稍后重试(P1)", rapidPay(bridge, 0, 12.5));
        // Amount 0 with a non-zero business type is refused with code P2.
        assertEquals("系统繁忙，请稍后重试(P2)", rapidPay(bridge, 2, 0));
        // Neither refusal reaches the callback; both only show a toast.
        assertTrue(results.isEmpty());
    }

    @Test
    public void validOrderHearsNotPaid() throws Exception {
        CatalystInstance bridge = CRNPages.bridge(CRNPages.open(Started.agreed(), "/rn_payment_middle_plat/main.js?CRNModuleName=pay"));

        rapidPay(bridge, 2, 12.5);
        // The first answer's first argument is the result map.
        WritableNativeMap answer = (WritableNativeMap) results.get(0)[0];
        // Status 1 with this error text is the not-paid answer.
        assertEquals(1, answer.getInt("status"));
        assertEquals("pay fast failed", answer.getString("errorDesc"));
    }
}
