package com.ctrip.ubt.mobilev2.store;

import static org.junit.Assert.assertEquals;

import com.app.main.Started;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.UBTPriorityType;
import com.ctrip.ubt.mobilev2.common.HttpErrorHandler;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The behaviour log's own send errors, once the program has started: with no collector the error metric is kept in the local store and read back; a second error within the minute is not reported. */
@RunWith(RobolectricTestRunner.class)
public class UBTStoreTest {

    private static String tag(Message message, String key) {
        for (MapFieldEntry entry : message.getPayload().metric.tags) {
            if (entry.key.equals(key)) {
                return entry.value;
            }
        }
        return null;
    }

    @Test
    public void keepsTheUnsentErrorMetricAndReadsItBack() {
        Started.agreed();

        HttpErrorHandler.getInstance().httpErrorCollect("-1", "connect failed", "ubt upload");
        HttpErrorHandler.getInstance().httpErrorCollect("-2", "connect failed again", "ubt upload");

        List<Message> kept = DBManager.getMessages(UBTPriorityType.NORMAL);
        assertEquals(1, kept.size());
        assertEquals("sdk_internal_error", kept.get(0).getPayload().metric.metric_name);
        assertEquals("-1", tag(kept.get(0), "code"));
        assertEquals("sender.http", tag(kept.get(0), "domain"));
        assertEquals(0, DBManager.getMessages(UBTPriorityType.REALTIME).size());
    }
}
