/*
 * Calls the plugin's nativeThirdPay from the payment RN page with a QQ-pay request while no
 * matching app is installed, then polls the main looper until the callback answers. The answer
 * must be a single map carrying the open-app error status, and no activity may have been started.
 */
package ctrip.android.pay.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.app.main.CRNPages;
import com.app.main.Started;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import ctrip.android.reactnative.CRNBaseActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Third-party pay from an RN page (nativeThirdPay of the pay SDK's plugin "Payment"): with the pay app (here QQ Wallet) not installed the page hears that it could not be opened, never paid. */
@RunWith(RobolectricTestRunner.class)
public class CRNThirdPayTest {

    private final List<Object[]> results = new ArrayList<>();

    private final Callback callback = new Callback() {
        @Override public void invoke(Object... args) { results.add(args); }
        @Override public void invokeBytes(byte[] bytes, Object... args) { results.add(args); }
        @Override public void invokeDirectly(boolean useDirectly, Object... args) { results.add(args); }
        @Override public void invokeEvent(String eventName, WritableNativeMap nativeMap) { results.add(new Object[]{nativeMap}); }
    };

    @Test
    public void qqWalletNotInstalledReportsTheAppCouldNotBeOpened() throws Exception {
        CRNBaseActivity activity = CRNPages.open(Started.agreed(), "/rn_payment_middle_plat/main.js?CRNModuleName=pay");
        WritableNativeMap param = new WritableNativeMap();
        param.putString("thirdPayType", "qqPay");
        // The signature is an app-scheme URI; the test installs nothing that handles it.
        param.putString("signature", "mqqapi://wallet/pay?tokenId=T1001&sig=abc");

        CRNPages.bridge(activity).callFunction("CRNPlugin", "callFunction", "Payment", "nativeThirdPay", param, callback);
        // Polls at most 200 rounds of 50 ms, about 10 seconds, until the first answer arrives.
        for (int wait = 0; results.isEmpty() && wait < 200; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one answer, so the failure is not reported twice.
        assertEquals(1, results.size());
        assertEquals(CRNPayHelper.STATUS_CODE_OPENAPP_ERROR, ((ReadableMap) results.get(0)[0]).getInt("status"));
        // The answer carries only the status map and no second argument.
        assertEquals(1, results.get(0).length);
        // No intent was started, so the failure was found before any launch.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
