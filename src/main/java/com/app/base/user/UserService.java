/*
 * Fronts user-related remote calls through a lazily created shared instance. WeChat flow data,
 * finance info and NQhua info each go out through ZTService or the inherited get, and their result
 * arrives on the caller's callback. updateUserLabels syncs the user's labels into shared
 * preferences. It checks the login state first. When logged in, it requests the labels, stores a
 * non-empty list under key_user_labels or removes that key, and then posts true under
 * zt_user_labels_changed so subscribers can reread it. Each non-empty method first offers the call
 * to PatchProxy and returns the patched result when it is supported. Each also brackets its body
 * with AppMethodBeat i/o calls using a matching tag.
 */
package com.app.base.user;

import com.app.base.business.ServiceCallback;
import com.app.base.business.ZTCallbackBase;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.login.ZTLoginManager;
import com.app.base.model.finance.NQhuaInfo;
import com.app.base.model.finance.UserFinanceInfo;
import com.app.base.model.wechat.WeChatFlowData;
import com.app.base.user.data.UserLabelResponse;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.SYLog;
import com.app.jsc.BaseService;
import com.app.jsc.ZTService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.EventBus;

public class UserService extends BaseService {

    /**
     * PatchProxy checks this field to decide whether a patched body replaces the method that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "UserService";

    private UserService() {
    }

    /**
     * Created on the first getInstance call and returned unchanged on later calls.
     */
    private static UserService sInstance;

    /**
     * When a patch is active, its result is returned and the lazy creation below is skipped.
     */
    public static UserService getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10870, new Class[0], UserService.class);
        if (proxy.isSupported) {
            return (UserService) proxy.result;
        }
        AppMethodBeat.i(177628);
        if (sInstance == null) {
            sInstance = new UserService();
        }
        UserService userService = sInstance;
        AppMethodBeat.o(177628);
        return userService;
    }

    public long getWeChatFlowData(ServiceCallback<WeChatFlowData> serviceCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceCallback}, this, changeQuickRedirect, false, 10873, new Class[]{ServiceCallback.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(177651);
        // The request is built from a numeric string and the method name. The long returned is
        // whatever call produces for this callback.
        long call = ZTService.build("15791", "getUserWechatSubscribeKey").call(serviceCallback);
        AppMethodBeat.o(177651);
        return call;
    }

    public long getUserFinanceInfo(ZTCallbackBase<UserFinanceInfo> zTCallbackBase) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zTCallbackBase}, this, changeQuickRedirect, false, 10871, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(177635);
        // Goes through the inherited get with no parameters, so only the method name selects the
        // request.
        long j = get("getUserFinanceInfo", null, zTCallbackBase);
        AppMethodBeat.o(177635);
        return j;
    }

    public long getNQhuaInfo(String code, String source, ZTCallbackBase<NQhuaInfo> zTCallbackBase) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code, source, zTCallbackBase}, this, changeQuickRedirect, false, 10872, new Class[]{String.class, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(177645);
        // Both arguments are sent as named params, code then source, before the callback is
        // attached.
        long call = ZTService.build("16992", "getNQhuaUrlInfo").addParam("code", code).addParam("source", source).call(zTCallbackBase);
        AppMethodBeat.o(177645);
        return call;
    }

    /**
     * Returns at once; the label cache changes later, when the request answers.
     */
    public void updateUserLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(177656);
        // The login check comes first, so no label request is sent for a logged-out user.
        if (!ZTLoginManager.isLogined()) {
            // Logged-out users keep no cached labels
            ZTSharePrefs.getInstance().remove("key_user_labels");
            AppMethodBeat.o(177656);
        } else {
            // The response is parsed into UserLabelResponse, so the server's labels land in its
            // labels list.
            ZTRequest.build("19786", "getUserLabels", UserLabelResponse.class).call(new ApiCallback<UserLabelResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(@NotNull UserLabelResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10875, new Class[]{UserLabelResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(208004);
                    // Only a non-empty list is cached. Otherwise the key is removed rather than a
                    // stale list being left behind.
                    if (!PubFun.isEmpty(response.labels)) {
                        SYLog.d(UserService.TAG, JsonTools.getJsonArrayString(response.labels));
                        ZTSharePrefs.getInstance().commitData("key_user_labels", response.labels);
                    } else {
                        ZTSharePrefs.getInstance().remove("key_user_labels");
                    }
                    // Posted after either branch, so listeners hear about an update and about a
                    // removal alike. Only a successful response reaches this point.
                    EventBus.getDefault().post(true, "zt_user_labels_changed");
                    AppMethodBeat.o(208004);
                }

                @Override
                public void onError(int errCode, @Nullable String errMsg) {
                }
            });
            AppMethodBeat.o(177656);
        }
    }
}
