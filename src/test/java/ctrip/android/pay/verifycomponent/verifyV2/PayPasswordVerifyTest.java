/*
 * Calls the password-control bus entry without lead info, checks that it starts the pay activity,
 * and builds that activity from the intent. With no pay server the first dialog offers two
 * buttons: the positive one must bring a new dialog without a result, and the negative one must
 * close it, finish the page and report once with resultCode 2 and the same requestID. A second
 * test checks a default of the init response model.
 */
package ctrip.android.pay.verifycomponent.verifyV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.bus.Bus;
import ctrip.android.pay.business.verify.ICtripPayVerifyResultCallback;
import ctrip.android.pay.foundation.activity.CtripPayActivity2;
import ctrip.android.pay.verifycomponent.http.model.InitPwdAuthResponseType;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Verify the payment password ("payment/showPasswordControl"): with no pay server the verify page shows the service-exception dialog; retry asks again, cancel reports failure to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordVerifyTest {

    @Test
    public void withoutAPayServerTheDialogRetriesOrReportsFailure() throws Exception {
        MainActivity activity = Started.agreed();
        List<JSONObject> results = new ArrayList<>();
        // This dialog marks where the first wait starts, so a dialog left from startup is not
        // taken as the failure dialog.
        Dialog before = ShadowDialog.getLatestDialog();

        Bus.callData(activity, "payment/showPasswordControl", new JSONObject().put("requestID", "R1001").put("source", "train"),
                (ICtripPayVerifyResultCallback) results::add);
        Intent next = Started.nextStarted(activity);
        // Only the target class is checked; the same intent then builds the page.
        assertEquals(CtripPayActivity2.class.getName(), next.getComponent().getClassName());
        CtripPayActivity2 page = Robolectric.buildActivity(CtripPayActivity2.class, next).setup().get();

        AlertDialog failed = Started.nextAlertDialog(before, 100);
        assertEquals("我知道了", failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("确定", failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = Started.nextAlertDialog(failed, 100);
        // assertNotSame proves a new dialog instance was shown, not the first one again.
        assertNotSame(failed, again);
        assertTrue(results.isEmpty());

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Polls at most 40 rounds of a 50 ms sleep and a 100 ms looper advance, about 4 seconds of
        // posted time.
        for (int wait = 0; results.isEmpty() && wait < 40; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The dialog must be dismissed, not just left behind the finishing page.
        assertFalse(again.isShowing());
        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
        assertEquals(2, results.get(0).getInt("resultCode"));
        assertEquals("R1001", results.get(0).getString("requestID"));
    }

    @Test
    public void anInitAnswerWithoutAModuleStatusReadsAsZero() {
        // A freshly built response with no status set gives 0 from getPwdModuleStatus.
        assertEquals(0, new InitPwdAuthResponseType().getPwdModuleStatus());
    }
}
