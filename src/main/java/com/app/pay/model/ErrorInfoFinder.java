/*
 * Resolves an error code to an ErrorInfo to show the user, searching a caller-supplied list first
 * and then a single built-in timeout entry. PaymentSummary.getErrorInfoByCode calls it with its
 * own errorInfos. The only state is the shared overTimeError, built once in the static block and
 * returned to every caller that falls back to it.
 */
package com.app.pay.model;

import android.text.TextUtils;

import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.List;

public class ErrorInfoFinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ErrorInfo overTimeError;

    static {
        AppMethodBeat.i(17015);
        overTimeError = new ErrorInfo("overTime", "已超时", "订单超时未支付，本订单已自动取消，请重新下单。");
        AppMethodBeat.o(17015);
    }

    public static ErrorInfo findErrorInfo(String errorCode, List<ErrorInfo> errorInfos) {
        ErrorInfo errorInfo = null;
        // When a Robust patch is installed for this method, its result replaces the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorInfos}, null, changeQuickRedirect, true, 33284, new Class[]{String.class, List.class}, ErrorInfo.class);
        if (proxyResult.isSupported) {
            return (ErrorInfo) proxyResult.result;
        }
        AppMethodBeat.i(17011);
        // A null or empty code returns null at once, so an entry with an empty code in the list
        // can never be matched.
        if (TextUtils.isEmpty(errorCode)) {
            AppMethodBeat.o(17011);
            return null;
        }
        if (!PubFun.isEmpty(errorInfos)) {
            Iterator<ErrorInfo> iterator = errorInfos.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ErrorInfo candidate = iterator.next();
                // The first entry whose code equals the argument wins, and later duplicates are
                // ignored; an entry with a null code never matches.
                if (errorCode.equals(candidate.getErrorCode())) {
                    errorInfo = candidate;
                    break;
                }
            }
        }
        // Fall back to the built-in timeout error when the server list has no match
        if (errorInfo == null) {
            // A list entry coded "overTime" takes precedence; only if none exists is the shared
            // built-in instance returned.
            if (errorCode.equals("overTime")) {
                errorInfo = overTimeError;
            }
        }
        AppMethodBeat.o(17011);
        return errorInfo;
    }
}
