/*
 * Routes a tapped push notification to a hotel screen by message type. It returns true when it
 * handled the message and false otherwise. List messages open the Flutter hotel list, and
 * order-detail messages open a React Native order page with the payload's order number. Home
 * messages open the hotel home tab, except in the bus app. Each is* predicate wraps hitMessageType
 * with one fixed type name.
 */
package com.app.hotel.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.app.base.crn.util.CRNUtil;
import com.app.base.push.handler.ZTUmengNotificationClickHandler;
import com.app.base.utils.AppUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class HotelPushMessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isHotelHomeMessage(UMessage umessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{umessage}, null, changeQuickRedirect, true, 31058,
                new Class[]{UMessage.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(190274);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(umessage, "hotelHome");
        AppMethodBeat.o(190274);
        return hit;
    }

    private static boolean isHotelListMessage(UMessage umessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{umessage}, null, changeQuickRedirect, true, 31059,
                new Class[]{UMessage.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(190276);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(umessage, "hotelList");
        AppMethodBeat.o(190276);
        return hit;
    }

    private static boolean isHotelOrderDetailMessage(UMessage umessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{umessage}, null, changeQuickRedirect, true, 31060,
                new Class[]{UMessage.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(190277);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(umessage, "hotelOrderDetail");
        AppMethodBeat.o(190277);
        return hit;
    }

    /**
     * When a Robust patch supports this method, its boolean result is returned and this body is
     * skipped.
     */
    public static boolean handlePushMessage(Context mContext, UMessage uMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, uMessage}, null, changeQuickRedirect, true,
                31057, new Class[]{Context.class, UMessage.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(190271);
        // Checks run in the order list, order detail, then home, so a message that matches several
        // types goes to the first match.
        if (HotelPushMessageHandler.isHotelListMessage(uMessage)) {
            URIUtil.openURI(mContext, "/trip_flutter?flutterName=flutter_hotel_list");
            AppMethodBeat.o(190271);
            return true;
        } else if (HotelPushMessageHandler.isHotelOrderDetailMessage(uMessage)) {
            try{
                // The payload is parsed twice: org.json reads orderNumber, and fastjson keeps all
                // fields as the page parameters with orderId added. For example,
                // {"orderNumber":"123"} becomes {"orderNumber":"123","orderId":"123"}. optString
                // yields "" when orderNumber is absent.
                String messageValue = ZTUmengNotificationClickHandler.getQueryScriptDate(uMessage);
                JSONObject jsonObject = new JSONObject(messageValue);
                com.alibaba.fastjson.JSONObject jsonObject2 = JSON.parseObject(messageValue);
                jsonObject2.put("orderId", jsonObject.optString("orderNumber"));
                CRNUtil.switchCRNPage(mContext, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=HotelOrderDetail", jsonObject2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UmengEventUtil.addUmentEventWatch(mContext, "JDP_push");
            AppMethodBeat.o(190271);
            return true;
        } else if (HotelPushMessageHandler.isHotelHomeMessage(uMessage) && !AppUtil.isBusApp()) {
            URIUtil.openURI(mContext, "/home/hotel");
            AppMethodBeat.o(190271);
            return true;
        }
        AppMethodBeat.o(190271);
        return false;
    }

}
