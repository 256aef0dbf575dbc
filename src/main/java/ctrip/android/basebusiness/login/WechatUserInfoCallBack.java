package ctrip.android.basebusiness.login;

import org.json.JSONObject;

/**
 * Hears the WeChat user info that "login/fetchWXInfo" fetches (with "authCode"); null when none
 * was fetched.
 */
public interface WechatUserInfoCallBack {
    void onResult(JSONObject jsonObject);
}
