/*
 * Walks from the debug menu to the pay debug page and presses the button that shows the cashier as
 * a dialog. It then polls the latest dialog until it shows the failure text built from code -1,
 * the message and business result code 0. ZTDebugUtils.saveDebugFile runs before the menu is
 * built. The private find helper serves both for the menu row and for the failure text.
 */
package com.app.pay.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.debug.DebugActivity;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.util.concurrent.locks.LockSupport;

/** Pay debug page: from the debug menu it opens the cashier as a dialog, which with no pay server reports the failure. */
@RunWith(RobolectricTestRunner.class)
public class PayDebugTest {

    @Test
    public void cashierDialogWithoutAPayServerShowsTheFailure() {
        MainActivity home = Started.agreed();
        ZTDebugUtils.saveDebugFile();
        DebugActivity menu = Robolectric.buildActivity(DebugActivity.class, new Intent(home, DebugActivity.class)).setup().get();
        // Passing true climbs from the matching label to its nearest ancestor with a click
        // listener, so performClick reaches a view that reacts.
        find(menu.getWindow().getDecorView(), "支付中心", true).performClick();
        Intent next = Started.nextStarted(menu);
        assertEquals(PayDebugActivity.class.getName(), next.getComponent().getClassName());
        PayDebugActivity page = Robolectric.buildActivity(PayDebugActivity.class, next).setup().get();

        page.findViewById(com.app.main.R.id.btn_call_pay_dialog).performClick();
        View failure = null;
        for (int wait = 0; failure == null && wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            LockSupport.parkNanos(50_000_000L);
            Dialog shown = ShadowDialog.getLatestDialog();
            // A dialog that is absent or already dismissed counts as no match, so polling goes on
            // until the failure dialog itself is showing.
            failure = shown == null || !shown.isShowing() ? null
                    : find(shown.getWindow().getDecorView(), "支付失败(-1)\nerrMsg:获取支付信息失败\nbusinessResultCode:0", false);
        }
        assertNotNull(failure);
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the string. With row
     * false it returns that view itself, and it returns null when nothing under view matches.
     */
    private static View find(View view, String text, boolean row) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (row && !view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
