package app.rob.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.app.common.home.dialog.RequestPermissionDialog;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.train.main.helper.RobSuccessNotifier;
import com.app.train.main.model.CloudRobModel;
import com.app.train.main.model.push.RobPushReceiveModel;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Grab success pop-up: a grabbed order's result shows RobSuccessDialog on the train home page, with the count hidden when the count query fails. */
@RunWith(RobolectricTestRunner.class)
public class RobSuccessDialogTest {

    @Test
    public void aGrabbedOrderShowsTheSuccessDialogOnTheTrainHomePage() throws Exception {
        Started.freshPopupQueue();
        MainActivity activity = Started.agreed();
        RobPushReceiveModel push = new RobPushReceiveModel();
        push.setFromStation("北京南");
        push.setToStation("上海虹桥");
        push.setTrainNum("G1");
        push.setFrameDateTime("2027-01-20 08:05:00");
        push.setPassengers("张三、李四等");
        CloudRobModel order = new CloudRobModel();
        order.setOrderNumber("R1001");

        new RobSuccessNotifier(activity).notifyRobSuccess(push, order);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh install first shows the permission notice on the home page; once it is read, the queue shows the next pop-up.
        if (ShadowDialog.getLatestDialog() instanceof RequestPermissionDialog) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        }
        Dialog dialog = null;
        for (int i = 0; i < 250 && !(dialog instanceof RobSuccessDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dialog = ShadowDialog.getLatestDialog();
        }

        assertTrue(dialog instanceof RobSuccessDialog);
        assertTrue(dialog.isShowing());
        assertEquals("1月20日 08:05 出发", text(dialog, R.id.tvDateInfo));
        assertEquals("G1", text(dialog, R.id.tvTrainNo));
        assertEquals("北京南", text(dialog, R.id.tvFromStation));
        assertEquals("上海虹桥", text(dialog, R.id.tvToStation));
        assertEquals("张三、李四等", text(dialog, R.id.tvPassengerNames));
        // No grab-count server here: the count is unknown and its line is hidden.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tvRobCountDesc).getVisibility());
        dialog.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A fresh process starts with an empty pop-up queue and no show pass running; this JVM keeps both from earlier tests. */
}
