/*
 * Feeds one WatchEntry twice into the callback returned by doLog. The first pass is a success
 * lasting 1500 ms, from 1000 to 2500. The second pass reuses the same object, marked as a timeout
 * ending at 3000. The core's own checking is switched off first. The recorded UBT lines are
 * filtered by metric name and class name; there must be exactly two, with the success first.
 */
package com.ctrip.apm.uiwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page render check's metric: a success waits 2 s to be logged, and a later check on the same page sends it early with its own result. */
@RunWith(RobolectricTestRunner.class)
public class CTUIWatchLogTest {

    @Test
    public void aPendingSuccessFlushedByAFailedCheckKeepsItsResult() {
        UIWatchCore.getInstance().setCheckEnabled(false);
        WatchCallback log = CTUIWatch.getInstance().doLog(null);
        WatchEntry entry = new WatchEntry();
        entry.setClassName("RenderCheckFlushPage");
        entry.setStartTime(1000L);
        entry.setFinishTime(2500L);
        log.callback(entry);

        // Because the same object is reused, the first metric keeps isSuccess=true only if its
        // values were fixed before this change.
        entry.setErrorType("check-time-out");
        entry.setFinishTime(3000L);
        log.callback(entry);

        List<String> metrics = new ArrayList<>();
        for (String record : UBTMobileAgent.getInstance().getRecords()) {
            if (record.startsWith("metric o_page_render_check ") && record.contains("className=RenderCheckFlushPage")) {
                metrics.add(record);
            }
        }
        // Exactly two records: the held success sent early, then the failed check's own.
        assertEquals(2, metrics.size());
        assertTrue(metrics.get(0), metrics.get(0).contains("isSuccess=true"));
        assertTrue(metrics.get(1), metrics.get(1).contains("isSuccess=false"));
    }
}
