/*
 * Handles Umeng push messages about train orders, both when one is clicked and when one arrives.
 * handleClick and PushMessageHandler.handleReceived test the "monitor" type first and
 * "trainRobOrder" second, and return true for either. For a monitor message they do nothing
 * further. A clicked grab-order push opens the order detail page with the push's order number,
 * while a received one only logs an event. Any other message type returns false.
 */
package com.app.train.main.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.app.base.crn.util.CRNUtil;
import com.app.base.push.handler.ZTUmengNotificationClickHandler;
import com.app.base.utils.UmengEventUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.umeng.message.entity.UMessage;

/**
 * Description :订单状态推送的处理类
 */
public class TrainPushHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isMonitorMessage(UMessage uMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uMessage}, null, changeQuickRedirect, true, 36676, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(43378);
        boolean hitMessageType = ZTUmengNotificationClickHandler.hitMessageType(uMessage, "monitor");
        AppMethodBeat.o(43378);
        return hitMessageType;
    }

    private static boolean isTrainRobOrderMessage(UMessage uMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uMessage}, null, changeQuickRedirect, true, 36675, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(43372);
        boolean hitMessageType = ZTUmengNotificationClickHandler.hitMessageType(uMessage, "trainRobOrder");
        AppMethodBeat.o(43372);
        return hitMessageType;
    }

    /**
     * Because monitor is tested first, a message matching both types takes the monitor branch and
     * opens no page.
     */
    public static boolean handleClick(Context context, UMessage uMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uMessage}, null, changeQuickRedirect, true, 36674, new Class[]{Context.class, UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(43369);
        if (isMonitorMessage(uMessage)) {
            AppMethodBeat.o(43369);
            return true;
        } else if (isTrainRobOrderMessage(uMessage)) {
            // If the push carries no orderNumber, it is null and the page opens with a null order
            // number.
            String orderNumber = uMessage.extra.get("orderNumber");
            // The order number is the only parameter passed to the page.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("orderNumber", orderNumber);
            // Opens the TrainOrderDetailV2 initial page of the train RN module, reusing an
            // existing instance.
            CRNUtil.switchCRNPage(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainOrderDetailV2", jSONObject);
            // The click event is logged after the page switch is requested.
            UmengEventUtil.addUmentEventWatch(context, "qp_order_push_clicked");
            AppMethodBeat.o(43369);
            return true;
        } else {
            AppMethodBeat.o(43369);
            return false;
        }
    }

    /**
     * Handles pushes on arrival; it opens nothing and only logs grab-order receipts.
     */
    public static class PushMessageHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static boolean handleReceived(Context context, UMessage uMessage) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uMessage}, null, changeQuickRedirect, true, 36679, new Class[]{Context.class, UMessage.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            AppMethodBeat.i(31636);
            if (isMonitorMessage(uMessage)) {
                AppMethodBeat.o(31636);
                return true;
            } else if (isTrainRobOrderMessage(uMessage)) {
                UmengEventUtil.addUmentEventWatch(context, "qp_order_push_received");
                AppMethodBeat.o(31636);
                return true;
            } else {
                AppMethodBeat.o(31636);
                return false;
            }
        }
    }
}
