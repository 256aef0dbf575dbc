// Stand-in for Umeng push (U-Push 6.4+ API): UmengNotificationClickHandler, the base of the app's click handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
    }
}
