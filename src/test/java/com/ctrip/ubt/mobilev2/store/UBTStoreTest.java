package com.ctrip.ubt.mobilev2.store;

import static org.junit.Assert.assertEquals;

import com.app.main.Started;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.UBTPriorityType;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The behaviour log's local store, once the program has started: a metric kept is read back, oldest first, in its queue only. */
@RunWith(RobolectricTestRunner.class)
public class UBTStoreTest {

    @Test
    public void keepsAMetricAndReadsItBack() {
        Started.agreed();
        Message metric = UBTMobileAgent.getInstance().makeCustomerUserMetricMsg("sdk_internal_error", 1,
                Collections.singletonMap("code", "-204"));

        DBManager.saveMessages(Collections.singletonList(metric));

        List<Message> kept = DBManager.getMessages(UBTPriorityType.NORMAL);
        assertEquals(1, kept.size());
        assertEquals("sdk_internal_error", kept.get(0).getPayload().metric.metric_name);
        assertEquals("-204", kept.get(0).getPayload().metric.tags.get(0).value);
        assertEquals(0, DBManager.getMessages(UBTPriorityType.REALTIME).size());
    }
}
