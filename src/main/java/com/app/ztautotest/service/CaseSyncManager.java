/*
 * Answers start and end request broadcasts from an external test tool with matching response
 * broadcasts. onReceive reads the action and a request code and replies to a start request at
 * once. For an end request it first saves local vars when a record case id is set, then replies.
 * Each response carries back the request code that arrived with its request.
 */
package com.app.ztautotest.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.ztautotest.AutoTestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CaseSyncManager extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Actions sent back by sendResponse; the request actions below are the ones onReceive handles.
     */
    private static final String ACTION_START_RESPONSE = "zues.intent.action.NOTIFY_START_RESPONSE";
    private static final String ACTION_END_RESPONSE = "zues.intent.action.NOTIFY_END_RESPONSE";

    private static final String ACTION_START_REQUEST = "zues.intent.action.NOTIFY_START_REQUEST";
    private static final String ACTION_END_REQUEST = "zues.intent.action.NOTIFY_END_REQUEST";

    private static final String EXTRA_REQUEST_CODE = "request_code";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 35624,
                new Class[]{Context.class, Intent.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(34992);
        String action = intent.getAction();
        // A request without request_code yields -1, and that -1 is still echoed back in the
        // response.
        long requestCode = intent.getLongExtra(EXTRA_REQUEST_CODE, -1);

        String message = "onReceive: " + action + "   " + requestCode;

        // Actions other than the two requests match no case and get no response.
        switch (action) {
            case ACTION_START_REQUEST:
                sendResponse(context, requestCode, ACTION_START_RESPONSE);
                break;

            case ACTION_END_REQUEST:

                // The save finishes before the end response is sent, so the reply comes after the
                // save.
                if (!TextUtils.isEmpty(AutoTestManager.getInstance().getRecordCaseId())) {
                    AutoTestManager.getInstance().saveLocalVarsFile();
                }

                sendResponse(context, requestCode, ACTION_END_RESPONSE);
                break;
        }

        AppMethodBeat.o(34992);

    }

    /**
     * Sends the given response action with the request code as its request_code extra.
     */
    private void sendResponse(Context context, long requestCode, String action) {
        if (PatchProxy.proxy(new Object[]{context, new Long(requestCode), action}, this, changeQuickRedirect, false, 35625,
                new Class[]{Context.class, long.class, String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(34997);

        Intent responseIntent = new Intent();
        responseIntent.setAction(action);

        // The response is limited to one fixed package, so only that app receives it.
        responseIntent.setPackage("com.alipay.hulu");
        responseIntent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        context.sendBroadcast(responseIntent);

        AppMethodBeat.o(34997);
    }


}
