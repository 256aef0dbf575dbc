// Stand-in for the Alibaba feedback SDK: impl.FeedbackAPI; the feedback service is not reachable here, so no page opens and the unread count reports an error.
package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public class FeedbackAPI {
    private static JSONObject appExtInfo;

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onError(-1, "feedback service not available");
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }
}
