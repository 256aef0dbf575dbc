/*
 * Serves a single grab order through a local HTTP server, signs in, starts the home, and waits
 * until the latest dialog is the seckill reminder naming the order's route. The order's pre-sale
 * time is built from the current time, so the reminder is tested against a sale that starts
 * minutes after the run. The signed-in user is cleared after each test.
 */
package com.app.jsc;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import app.display.hook.SeckillRemindDialog;
import com.app.base.utils.DateUtil;
import com.app.main.R;
import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.login.manager.LoginManager;
import java.util.Calendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** ZTService calls reach the named service: the train home's grab orders come from 17644/getTrainGrabOrders. */
@RunWith(RobolectricTestRunner.class)
public class ZTServiceTest {

    /** The signed-in user is kept in a static field, which outlives this test in one JVM. */
    @After
    public void signOut() {
        LoginManager.updateUserModel(null);
    }

    @Test
    public void aGrabOrderOnSaleInThreeMinutesBringsTheSeckillReminderOnTheTrainHome() throws Exception {
        // Now plus three minutes; a run at 10:00:00 puts preSaleTime 10:03:00 of the same day into
        // the answer.
        Calendar sale = Calendar.getInstance();
        sale.add(Calendar.MINUTE, 3);
        String answer = "{\"grabOrders\":[{\"orderNumber\":\"T1001\",\"fromStationName\":\"南京\",\"toStationName\":\"合肥\","
                + "\"canSeckill\":1,\"preSaleTime\":\"" + DateUtil.formatDate(sale, "yyyy-MM-dd HH:mm:ss")
                + "\",\"orderStatusInfo\":{\"code\":201,\"name\":\"预约中\"}}],\"maxPageIndex\":1,\"maxPageSize\":50}";
        HttpServer server = Started.serve("/17644/json/getTrainGrabOrders", answer);
        try {
            // Signs in before the home starts, so the home opens with a user already set.
            Started.signIn();
            Started.agreed();

            // Waits for the reminder first, then re-reads the latest dialog and also requires it
            // to be showing, with the dialog's text as the failure message.
            Started.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SeckillRemindDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(dialog), dialog instanceof SeckillRemindDialog && dialog.isShowing());
            String content = ((TextView) dialog.findViewById(R.id.tvSeckillRemindContent)).getText().toString();
            assertTrue(content, content.contains("南京-合肥"));
        } finally {
            // Stops the server with no delay even when the wait or an assertion fails.
            server.stop(0);
        }
    }
}
