/*
 * Makes the device fingerprint-capable, calls the password-control bus entry with lead info,
 * builds the pay activity from the intent it starts, and finds the guide fragment. Clicking the
 * guide's positive button must bring a failure dialog; retry brings a new dialog without
 * reporting, and cancel finishes the page and reports once. Each dialog is taken as the one shown
 * after the previous dialog, starting from whichever was latest before the call.
 */
package ctrip.android.pay.verifycomponent.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.bus.Bus;
import ctrip.android.pay.business.common.util.DeviceInfos;
import ctrip.android.pay.business.verify.ICtripPayVerifyResultCallback;
import ctrip.android.pay.foundation.activity.CtripPayActivity2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The fingerprint pay guide (a verification with lead info): turning fingerprint pay on with no pay server shows the failure dialog; retry asks again, cancel reports failure. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintGuideTest {

    @Test
    public void enablingWithoutAPayServerFailsAndRetryAsksAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The permission, detected hardware and one enrolled fingerprint together let the guide
        // offer fingerprint pay.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // The pay SDK keeps the device's fingerprint answer for the process; this JVM keeps it from earlier tests.
        DeviceInfos.Companion.getInstance().setFingerPassEnabled(null);
        MainActivity activity = Started.agreed();
        List<JSONObject> results = new ArrayList<>();
        // The latest dialog before the call marks where the wait for the failure dialog starts, so
        // an older dialog is not mistaken for it.
        Dialog before = ShadowDialog.getLatestDialog();

        // leadInfo goes in as a JSON string inside the request, not a nested object, carrying a
        // verify token.
        JSONObject request = new JSONObject().put("requestID", "R2001").put("source", "train")
                .put("leadInfo", new JSONObject().put("pwdVerifyToken", "V1").toString());
        // The cast gives Bus.callData the pay SDK's verify-result callback type; each result JSON
        // is added to results.
        Bus.callData(activity, "payment/showPasswordControl", request, (ICtripPayVerifyResultCallback) results::add);
        // The bus call only starts an intent; the test builds the pay activity from it and runs it
        // to resumed with setup.
        CtripPayActivity2 page = Robolectric.buildActivity(CtripPayActivity2.class, Started.nextStarted(activity)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PayForChoiceFragment guide = null;
        // Keeps the last guide fragment among the page's fragments; null means the guide was never
        // shown.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayForChoiceFragment) {
                guide = (PayForChoiceFragment) fragment;
            }
        }
        assertNotNull(guide);

        guide.getPositiveButton().performClick();
        AlertDialog failed = Started.nextAlertDialog(before, 100);
        assertEquals("重试", failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = Started.nextAlertDialog(failed, 100);
        // Retry must not report anything to the caller yet.
        assertTrue(results.isEmpty());

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Polls at most 40 rounds, each sleeping 50 ms and advancing the looper clock by 100 ms,
        // so delayed posts also run.
        for (int wait = 0; results.isEmpty() && wait < 40; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Cancel closes the pay page as well as reporting.
        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        // resultCode 2 is the failure answer, and the original requestID is echoed back.
        assertEquals(2, results.get(0).getInt("resultCode"));
        assertEquals("R2001", results.get(0).getString("requestID"));
    }
}
