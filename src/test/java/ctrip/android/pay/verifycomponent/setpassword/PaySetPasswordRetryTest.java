package ctrip.android.pay.verifycomponent.setpassword;

import com.app.main.Started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Setting the pay password when its service fails: "重试" asks the service again, "确定" gives up and the caller hears cancel. */
@RunWith(RobolectricTestRunner.class)
public class PaySetPasswordRetryTest {

    private static Button button(AlertDialog dialog, String text) {
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void retryAsksAgainAndConfirmCancels() throws Exception {
        List<String> results = new ArrayList<>();
        CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        new PaySetPasswordManager(results::add, "{\"source\":\"test\",\"passwordToken\":\"t1\"}").execute(activity);

        AlertDialog first = Started.nextAlertDialog(null, 200);
        button(first, "重试").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        AlertDialog second = Started.nextAlertDialog(first, 200);
        button(second, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(3, new JSONObject(results.get(0)).getInt("resultCode"));
    }
}
