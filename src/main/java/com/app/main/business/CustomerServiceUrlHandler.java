/*
 * Router extension that takes over URLs starting with the customer-service chat prefix and opens
 * the chat through ChatH5Util, but only for a logged-in user. The router is expected to call
 * isNeedHandle first and handleUrl only for matches.
 */
package com.app.main.business;

import android.content.Context;
import android.net.Uri;

import com.app.base.login.ZTLoginManager;
import com.app.base.router.extend.ExtendUrlHandler;
import com.app.base.utils.uri.URIUtil;
import com.app.lib.foundation.activityresult.ActivityResultListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatH5Util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CustomerServiceUrlHandler implements ExtendUrlHandler {
    /**
     * Matched as a prefix, so query strings or extra path text after it still match.
     */
    private static final String CUSTOMER_SERVICE_CHAT_URL = "ctrip://wireless/chat_customerServiceChat";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.app.base.router.extend.ExtendUrlHandler
    public boolean handleUrl(@NotNull Context context, @NotNull Uri uri, @Nullable String paramJson, int requestCode, ActivityResultListener activityResultListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri, paramJson, new Integer(requestCode), activityResultListener}, this, changeQuickRedirect, false, 32451, new Class[]{Context.class, Uri.class, String.class, Integer.TYPE, ActivityResultListener.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(148218);
        // A logged-out user is sent to the login route and false is returned, so the chat request
        // itself is dropped rather than retried after login.
        if (!ZTLoginManager.isLogined()) {
            URIUtil.openURI(context, "/base/login");
            AppMethodBeat.o(148218);
            return false;
        }
        // The full URI string and paramJson go to ChatH5Util, and its result is returned as the handled
        // flag.
        boolean openUrl = ChatH5Util.openUrl(context, uri.toString(), paramJson);
        AppMethodBeat.o(148218);
        return openUrl;
    }

    @Override // com.app.base.router.extend.ExtendUrlHandler
    public boolean isNeedHandle(@NotNull String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32450, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(148208);
        boolean startsWith = url.startsWith(CUSTOMER_SERVICE_CHAT_URL);
        AppMethodBeat.o(148208);
        return startsWith;
    }

    @NotNull
    @Override // com.app.base.router.extend.ExtendUrlHandler
    public String provideName() {
        // Fixed name under which this handler is registered.
        return "im_chat";
    }
}
