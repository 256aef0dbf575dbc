// Stand-in for Umeng push (U-Push 6.4+ API): UmengMessageHandler, the base of the app's message handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void handleMessage(Context context, UMessage msg) {
    }
}
