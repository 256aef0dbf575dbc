package com.zt.base;

import android.content.Context;
import android.content.Intent;

import com.app.base.utils.uri.URIUtil;

/**
 * Opens the pages the older business pages lead to: a home tab or card by the program's routes, the
 * transfer detail page by its class.
 */
public class BusObjectHelp {

    /** The main page on tab {@code tabIndex} (0 home, 1 monitor, 2 orders, 3 me). */
    public static void SwitchHomeActivity(Context context, int tabIndex) {
        URIUtil.openURI(context, "/app/main?main_tab_select_position=" + tabIndex);
    }

    public static void SwitchTrainHomeActivity(Context context) {
        URIUtil.openURI(context, "/home/train");
    }

    public static void SwitchHotelHomeActivity(Context context) {
        URIUtil.openURI(context, "/home/hotel");
    }

    /** The transfer plan holding order {@code orderNo}, or the plan given as JSON. */
    public static void switchTranferDetailActivity(Context context, String orderNo, String transferModelStr) {
        Intent intent = new Intent().setClassName(context, "com.zt.main.activity.TransferDetailActivity");
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("transferModelStr", transferModelStr);
        context.startActivity(intent);
    }
}
