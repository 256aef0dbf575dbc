// Stand-in for the UnionPay control (UPPayAssistEx): UPPayAssistEx; no payment plugin is installed here, so nothing starts and no paid result comes back.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, String.valueOf(PLUGIN_NOT_FOUND), "UnionPay plugin not found");
        return PLUGIN_NOT_FOUND;
    }
}
