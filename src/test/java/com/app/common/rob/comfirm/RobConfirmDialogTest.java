package com.app.common.rob.comfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.app.common.home.dialog.RequestPermissionDialog;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Grab confirm: the rob flow's first grabbed ticket, bound to RobConfirmDialog, waits in the home pop-up queue; its button opens the ticket's page. */
@RunWith(RobolectricTestRunner.class)
public class RobConfirmDialogTest {

    @Test
    public void aGrabbedTicketToConfirmShowsOnTheTrainHomeAndItsButtonOpensThePage() throws Exception {
        Started.freshPopupQueue();
        MainActivity activity = Started.agreed();
        RobConfirmPopModel ticket = new RobConfirmPopModel();
        ticket.setDepartDate("01月20日");
        ticket.setDepartTime("08:05");
        ticket.setDepartStation("北京南");
        ticket.setTrainNo("G1");
        ticket.setTravelTime("4时28分");
        ticket.setArriveDate("01月20日");
        ticket.setArriveTime("12:33");
        ticket.setArriveStation("上海虹桥");
        ticket.setConfirmTitle("抢到票了，请确认");
        ticket.setConfirmTxt("确认后出票");
        ticket.setButtonTxt("去确认");
        ticket.setButtonUrl("/home/personalCenter");

        new RobConfirmDialog(activity).bindConfirmModel(ticket);
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh install first shows the permission notice on the home page; once it is read, the queue shows the next pop-up.
        if (ShadowDialog.getLatestDialog() instanceof RequestPermissionDialog) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        }
        Dialog dialog = null;
        for (int i = 0; i < 250 && !(dialog instanceof RobConfirmDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dialog = ShadowDialog.getLatestDialog();
        }

        assertTrue(dialog instanceof RobConfirmDialog);
        assertTrue(dialog.isShowing());
        assertEquals("G1", text(dialog, R.id.tvTrainNo));
        assertEquals("北京南", text(dialog, R.id.tvFromStation));
        assertEquals("12:33", text(dialog, R.id.tvToTime));
        assertEquals("抢到票了，请确认", text(dialog, R.id.tvConfirmTitle));
        assertEquals("去确认", text(dialog, R.id.btnConfirm));
        shadowOf(activity).clearNextStartedActivities();
        dialog.findViewById(R.id.btnConfirm).performClick();
        Intent next = Started.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("main_tab_select_position", -1));
        assertFalse(dialog.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A fresh process starts with an empty pop-up queue and no show pass running; this JVM keeps both from earlier tests. */
}
