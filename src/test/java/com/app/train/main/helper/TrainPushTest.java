/*
 * Feeds two built messages straight into the app's notification click handler and watches what the
 * application starts. The started-activity queue is cleared first, so intents queued during
 * start-up cannot be mistaken for ones the taps caused. A monitor tap must leave the queue empty.
 * A grab order tap must open the React Native container at the train module's order detail page,
 * with the order number passed as JSON initial props.
 */
package com.app.train.main.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.app.base.crn.util.CRNUtil;
import com.app.base.push.handler.proxy.ZTNotificationActionProxy;
import com.app.main.Started;
import com.umeng.message.entity.UMessage;
import ctrip.android.reactnative.CRNBaseActivity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Train push taps, through the click handler the program gives the push SDK (the SDK stand-in delivers none): a grab
 * order push opens the train order page of its order; a monitor push is taken without opening anything.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainPushTest {

    /**
     * Both pushes carry the same order number and differ only in type, so the test isolates
     * routing by type.
     */
    private static UMessage push(String type) {
        UMessage message = new UMessage();
        message.extra = new HashMap<>();
        message.extra.put("type", type);
        message.extra.put("orderNumber", "T2027001");
        return message;
    }

    @Test
    public void grabOrderPushOpensItsOrderPageAndMonitorPushOpensNothing() {
        Started.agreed();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        ZTNotificationActionProxy tap = new ZTNotificationActionProxy();

        tap.handleMessage(app, push("monitor"));
        // Checked before the second tap, so an intent here can only come from the monitor push.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap.handleMessage(app, push("trainRobOrder"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CRNBaseActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getSerializableExtra(CRNBaseActivity.INTENT_COMPONENT_NAME).toString();
        assertTrue(url, url.contains("CRNModuleName=train") && url.contains("initialPage=TrainOrderDetailV2"));
        // The initial props are compared as one exact string, so they must hold orderNumber and
        // nothing else.
        assertEquals("{\"orderNumber\":\"T2027001\"}", page.getStringExtra(CRNUtil.INITIAL_PROPS));
    }
}
