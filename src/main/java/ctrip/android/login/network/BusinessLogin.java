package ctrip.android.login.network;

import ctrip.android.login.network.callback.ISendServerByLogin;

/**
 * Holds the channel that the sign-in module sends its business requests through.
 */
public class BusinessLogin {
    private static final BusinessLogin INSTANCE = new BusinessLogin();

    private ISendServerByLogin loginSender;

    public static BusinessLogin getInstance() {
        return INSTANCE;
    }

    public void setLoginSenderInterface(ISendServerByLogin sender) {
        loginSender = sender;
    }

    public ISendServerByLogin getLoginSenderInterface() {
        return loginSender;
    }
}
