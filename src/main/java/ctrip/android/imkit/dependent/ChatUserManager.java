package ctrip.android.imkit.dependent;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.helper.CTIMUserHelper;
import ctrip.android.imlib.sdk.login.IMLoginInfo;

/**
 * The app's logged-in user as the chat kit sees it, through the user helper the app registers.
 */
public class ChatUserManager {

    /**
     * Name, avatar and leader flag shown beside a message.
     */
    public static class ChatUserInfo {
        public String userName;
        public String nickName;
        public String avatar;
        public boolean isLeader;
    }

    public static boolean isLogin() {
        CTIMUserHelper helper = CTIMHelperHolder.getUserHelper();
        if (helper.isUserLogOut()) {
            return false;
        }
        IMLoginInfo info = helper.getLoginInfo();
        return info != null && info.valid();
    }

    /**
     * The logged-in user's id, empty when nobody is logged in.
     */
    public static String getLoginUid() {
        IMLoginInfo info = CTIMHelperHolder.getUserHelper().getLoginInfo();
        return info != null && info.getAccount() != null ? info.getAccount() : "";
    }
}
