package ctrip.android.login.network.serverapi.model;

/**
 * An answer of the sign-in service: its status, the token it issued and the signed-in user.
 */
public class LoginUserInfoModel {
    public ResultStatus resultStatus;
    public String token;
    public UserInfo userInfo;

    /** The user of a sign-in answer. */
    public static class UserInfo {
        public String uid;
        public String userName;
        public String bindedPhone;
    }
}
