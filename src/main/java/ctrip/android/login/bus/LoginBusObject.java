package ctrip.android.login.bus;

import android.content.Context;

import com.app.base.helper.BaseBusObject;
import com.app.base.login.ZTLoginManager;

import ctrip.android.basebusiness.login.WechatUserInfoCallBack;

/**
 * Bus host "login": the sign-in checks of the pay SDK. A member is a user signed in with an account
 * (ZTLoginManager); the app has no non-member sign-in. "fetchWXInfo" asks WeChat for an auth code, and
 * WeChat's sign-in SDK is not part of this build, so its callback hears null.
 */
public class LoginBusObject extends BaseBusObject {

    public LoginBusObject(String host) {
        super(host);
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        String biz = getBiz(bizName);
        if ("isMemberLogin".equals(biz)) {
            return ZTLoginManager.isLogined();
        } else if ("isNonMemberLogin".equals(biz)) {
            return false;
        } else if ("fetchWXInfo".equals(biz)) {
            if (args.length > 0 && args[0] instanceof WechatUserInfoCallBack) {
                ((WechatUserInfoCallBack) args[0]).onResult(null);
            }
        }
        return null;
    }
}
