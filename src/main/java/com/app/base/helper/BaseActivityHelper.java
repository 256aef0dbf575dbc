package com.app.base.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.base.router.ZTRouter;
import com.app.lib.foundation.activityresult.ActivityResultListener;
import com.app.lib.foundation.activityresult.ActivityResultManager;

/**
 * Opens the app's shared pages. The login page is the verification-code login activity; it gets
 * the phone number to fill in ("mobile") and the page that asked for the login ("source"), and its
 * result goes to the listener when one is given. Web pages open through the router with the given
 * title.
 */
public class BaseActivityHelper {

    private static final String LOGIN_ACTIVITY = "com.app.base.activity.CtripLoginCodeActivity";
    private static final String PUBLIC_NOTICE_ACTIVITY = "com.app.base.activity.PublicNoticeDetailActivity";

    public static void switchToLoginTyActivity(Context context) {
        switchToLoginTyActivity(context, "", "", null);
    }

    /** Opens login; from an activity its result comes back to it under requestCode. */
    public static void switchToLoginTyActivity(Context context, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("mobile", "");
        intent.putExtra("source", "");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void switchToLoginTyActivity(Context context, String mobile) {
        switchToLoginTyActivity(context, mobile, "", null);
    }

    public static void switchToLoginTyActivity(Context context, String mobile, ActivityResultListener listener) {
        switchToLoginTyActivity(context, mobile, "", listener);
    }

    public static void switchToLoginTyActivity(Context context, String mobile, String source,
                                               ActivityResultListener listener) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("mobile", mobile);
        intent.putExtra("source", source);
        if (context instanceof Activity) {
            if (listener != null) {
                ActivityResultManager.startActivityForResult((Activity) context, intent, listener);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void ShowBrowseActivity(Context context, String title, String url) {
        if (context == null || url == null || url.trim().isEmpty()) {
            return;
        }
        ZTRouter.with(context).target(url).title(title).start();
    }

    /** Opens the notice page showing the title and the notice text. */
    public static void ShowPublicNoticeActivity(Context context, String title, String notice) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, PUBLIC_NOTICE_ACTIVITY);
        intent.putExtra("title", title);
        intent.putExtra("noticeDetail", notice);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
