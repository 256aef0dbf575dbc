package ctrip.android.login.manager;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.login.event.LoginEvents;

/**
 * Sign-in with a third-party account (WeChat, QQ) and binding it to a phone number. The answers of the
 * sign-in service come as events; the service is not reached in this build, so each request ends with
 * its event marked as failed.
 */
public class ThirdBindManager {
    private static final ThirdBindManager INSTANCE = new ThirdBindManager();

    private String loginToken = "";

    public static ThirdBindManager instance() {
        return INSTANCE;
    }

    /** The token of the third-party account being signed in with. */
    public String getLoginToken() {
        return loginToken;
    }

    public void getUidByThirdToken(String token) {
        loginToken = token;
        CtripEventBus.post(new LoginEvents.GetUidByThirdTokenEvent(false, null));
    }

    public void thirdPartyLogin(String token, boolean isBind) {
        CtripEventBus.post(new LoginEvents.ThirdPartyLoginEvent(false, null));
    }

    public void thirdPartyBindAndLogin(String token, String bindToken, String bindType, boolean autoLogin, boolean isBind) {
        CtripEventBus.post(new LoginEvents.ThirdPartyBindAndLoginEvent(false, null));
    }
}
