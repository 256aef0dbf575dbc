package ctrip.android.imlib.sdk.login;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Account and token the SDK logs in with.
 */
public class IMLoginInfo implements Serializable {
    private String account;
    private String token;

    public IMLoginInfo() {
    }

    public IMLoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Both the account and the token are needed to log in.
     */
    public boolean valid() {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }
}
