// Stand-in for Umeng push (U-Push 6.4+ API): PushAgent; there is no push channel here, so registration and settings report failure.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static final String NOT_AVAILABLE = "push service not available";
    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private int displayNotificationNumber;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public static void setup(Context context, String appKey, String appSecret) {
    }

    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) {
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setPushCheck(boolean check) {
    }

    /**
     * Fails at once through onFailure with code "-1"; the real agent registers with the push
     * server and answers later.
     */
    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    /**
     * Alias calls likewise always report false.
     */
    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        callback.onMessage(false, NOT_AVAILABLE);
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        callback.onMessage(false, NOT_AVAILABLE);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void enable(UPushSettingCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void disable(UPushSettingCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }
}
