/*
 * Runs the set-password manager on a bare base activity and walks its failure dialogs: the retry
 * button must bring another dialog without any result, and the confirm button must report one
 * result with resultCode 3. A second test builds the pay input view from an attribute set and
 * checks that the hint and the 11-character limit reach its inner EditText.
 */
package ctrip.android.pay.verifycomponent.setpassword;

import com.app.main.R;
import com.app.main.Started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.business.view.PayEditInputView;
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

    /**
     * Looks for the label only among the positive and negative buttons, and fails the test with an
     * AssertionError when neither carries it.
     */
    private static Button button(AlertDialog dialog, String text) {
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            // contentEquals compares with the button's CharSequence whatever its concrete type,
            // and a missing button is skipped.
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
        // The JSON string carries the source and password token; results receives each string the
        // manager reports.
        new PaySetPasswordManager(results::add, "{\"source\":\"test\",\"passwordToken\":\"t1\"}").execute(activity);

        // Passing null takes the first dialog with no earlier one to skip.
        AlertDialog first = Started.nextAlertDialog(null, 200);
        button(first, "重试").performClick();
        // Idling lets the work posted by retry run before checking that no result came.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        AlertDialog second = Started.nextAlertDialog(first, 200);
        button(second, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        // The reported string is JSON, and resultCode 3 is the cancel answer.
        assertEquals(3, new JSONObject(results.get(0)).getInt("resultCode"));
    }

    @Test
    public void anInputViewKeepsTheHintAndMaxLengthItsLayoutGives() {
        CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        // The layout attributes are built in code, so the view sees them as if they came from XML.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.input_hint, "请输入手机号")
                .addAttribute(R.attr.input_max_length, "11")
                .build();
        EditText edit = new PayEditInputView(activity, attrs).getPayEditText().getmEditText();
        // Entering 14 digits tests the limit: only the first 11 remain.
        edit.setText("13800138000123");
        assertEquals("请输入手机号", String.valueOf(edit.getHint()));
        assertEquals(11, edit.getText().length());
    }
}
