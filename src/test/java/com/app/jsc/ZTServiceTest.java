package com.app.jsc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import app.display.hook.SeckillRemindDialog;
import com.app.base.utils.DateUtil;
import com.app.main.R;
import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.foundation.storage.CTKVStorage;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.locks.LockSupport;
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
        Calendar sale = Calendar.getInstance();
        sale.add(Calendar.MINUTE, 3);
        final byte[] answer = ("{\"grabOrders\":[{\"orderNumber\":\"T1001\",\"fromStationName\":\"南京\",\"toStationName\":\"合肥\","
                + "\"canSeckill\":1,\"preSaleTime\":\"" + DateUtil.formatDate(sale, "yyyy-MM-dd HH:mm:ss")
                + "\",\"orderStatusInfo\":{\"code\":201,\"name\":\"预约中\"}}],\"maxPageIndex\":1,\"maxPageSize\":50}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/17644/json/getTrainGrabOrders", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            CTKVStorage.getInstance().setString("SystemParams", "http_service_base_url", "http://localhost:" + server.getAddress().getPort() + "/");
            LoginUserInfoViewModel user = new LoginUserInfoViewModel();
            user.userID = "u1";
            LoginManager.updateUserModel(user);
            Started.agreed();

            Dialog dialog = null;
            for (int wait = 0; wait < 100 && !(dialog instanceof SeckillRemindDialog); wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(50);
                LockSupport.parkNanos(50_000_000L);
                dialog = ShadowDialog.getLatestDialog();
            }
            assertTrue(String.valueOf(dialog), dialog instanceof SeckillRemindDialog && dialog.isShowing());
            String content = ((TextView) dialog.findViewById(R.id.tvSeckillRemindContent)).getText().toString();
            assertTrue(content, content.contains("南京-合肥"));
        } finally {
            server.stop(0);
        }
    }
}
