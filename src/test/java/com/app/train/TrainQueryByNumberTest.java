/*
 * Opens the train timetable route with a train number and tomorrow's date, and checks that the
 * page shows both. It then edits the number through the keypad dialog and checks that a search
 * stores it and closes the keypad. The press helper clicks every view under the keypad whose text
 * equals the key, so each label must belong to exactly one key.
 */
package com.app.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.base.utils.uri.URIUtil;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.train.main.activity.TrainQueryByNumberActivity;
import com.app.base.helper.ZTSharePrefs;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Train timetable by number: /train/query_schedule opens the page on the linked train and date; the keypad edits the number that is searched. */
@RunWith(RobolectricTestRunner.class)
public class TrainQueryByNumberTest {

    /**
     * Does not stop at the first match: the recursion also descends into the children of a
     * matching view.
     */
    private static void press(View keypad, String key) {
        if (keypad instanceof TextView && key.contentEquals(((TextView) keypad).getText())) {
            keypad.performClick();
        }
        for (int i = 0; keypad instanceof ViewGroup && i < ((ViewGroup) keypad).getChildCount(); i++) {
            press(((ViewGroup) keypad).getChildAt(i), key);
        }
    }

    @Test
    public void routeShowsTheLinkedTrainAndTheKeypadSetsTheSearchedNumber() {
        MainActivity home = Started.agreed();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The date is the test clock's day plus one, in the format the route's date parameter
        // takes, so it always lies after today.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        URIUtil.openURI(home, "/train/query_schedule?train_no=D3125&date=" + date);
        Intent open = Started.nextStarted(home);
        assertEquals(TrainQueryByNumberActivity.class.getName(), open.getComponent().getClassName());

        TrainQueryByNumberActivity page = Robolectric.buildActivity(TrainQueryByNumberActivity.class, open).setup().get();
        TextView number = page.findViewById(R.id.txtTrainNumber);
        assertEquals("D3125", number.getText().toString());
        // Calendar months are zero-based, hence the plus one. For example, month index 2 and day 5
        // are expected to read 3月5日, with no padding.
        assertEquals((tomorrow.get(Calendar.MONTH) + 1) + "月" + tomorrow.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) page.findViewById(R.id.txtChooseFromDate)).getText().toString());

        number.performClick();
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertTrue(keypad.isShowing());
        // K, 7, 8 and 9 followed by the delete key drop the final 9, giving the K78 asserted
        // below. The earlier D3125 therefore does not survive the first key.
        for (String key : new String[]{"K", "7", "8", "9", "删除"}) {
            press(keypad.getWindow().getDecorView(), key);
        }
        assertEquals("K78", number.getText().toString());

        page.findViewById(R.id.btnSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keypad.isShowing());
        // The searched number is read back from ZTSharePrefs under train_query_number. The empty
        // default makes a missing value fail the equality.
        assertEquals("K78", ZTSharePrefs.getInstance().getString("train_query_number", ""));
    }
}
