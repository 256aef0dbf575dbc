/*
 * Drives the hitch view model for a page while the report handler's looper is paused, so each
 * posted report step runs only when the test idles that looper. The page is shown, left after 3 s
 * and shown again before the leave's work is idled. The test then finds the last hitch metric
 * record in the analytics agent's records and checks it carries a 3000 ms duration.
 */
package ctrip.business.performance.hitch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import ctrip.business.performance.MonitorUtils;
import ctrip.business.performance.config.SessionConfig;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** A page's hitch report: leaving the page reports the time it was shown, also when the page comes back before that report is sent. */
@RunWith(RobolectricTestRunner.class)
public class HitchReportTest {

    @Test
    public void aPageBackBeforeItsReportIsSentKeepsThatReport() {
        MainActivity page = Started.agreed();
        CTMonitorHitchViewModel hitch = new CTMonitorHitchViewModel();
        hitch.init(page, new SessionConfig.SessionConfigBuilder().build());
        // The looper behind the monitor's handler; pausing it queues report work until idle is
        // called.
        Looper reports = MonitorUtils.getHandler().getLooper();
        shadowOf(reports).pause();

        hitch.setStart(true);
        // Runs the work queued by the first start, so the start time is recorded before the clock
        // moves.
        shadowOf(reports).idle();
        // Moves the system clock 3 s, the time the page is shown.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        hitch.setStart(false);
        // The page comes back before the leave's queued work has run; both steps run together in
        // the next idle.
        hitch.setStart(true);
        shadowOf(reports).idle();
        shadowOf(reports).unPause();

        String report = null;
        // Keeps the last matching record, so a later report replaces an earlier one.
        for (String record : UBTMobileAgent.getInstance().getRecords()) {
            if (record.startsWith("metric o_page_hitch_report ")) {
                report = record;
            }
        }
        assertNotNull(report);
        // 3 s shown gives duration 3000 ms; the record is passed as the failure message.
        assertTrue(report, report.contains("{duration=3000,"));
    }
}
