package com.app.pay.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.base.activity.ZTWebActivity;
import com.app.base.model.WebDataModel;

/**
 * WeChat's web payment: the pay link opens in the app's web page, which hands it on to WeChat.
 */
public class WeChatH5PayUtil {

    /** Opens the pay link; a missing activity or link opens nothing. */
    public static void openH5Pay(Activity activity, String payUrl) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(payUrl)) {
            return;
        }
        Intent intent = new Intent(activity, ZTWebActivity.class);
        intent.putExtra("dataModel", new WebDataModel("微信支付", payUrl));
        activity.startActivity(intent);
    }
}
