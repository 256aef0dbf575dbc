/*
 * Login state lives in two volatile fields, so other threads see updates without locking; reset
 * clears both, and login is the one method here that sets them.
 */
package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;

/**
 * Keeps the account the SDK is logged in with. Logging in stores it, finishes the SDK's init
 * (init status listeners are told) and starts the connection.
 */
public class IMLoginManager extends IMManager implements IMLoginService {
    private static final IMLoginManager inst = new IMLoginManager();
    private final IMLogger logger = IMLogger.getLogger(IMLoginManager.class);
    private volatile IMLoginInfo loginInfo;
    private volatile boolean completedInited = false;

    public IMLoginManager() {
    }

    public static IMLoginManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
        loginInfo = null;
        completedInited = false;
    }

    public boolean isCompletedInited() {
        return completedInited;
    }

    public void login(IMLoginInfo info, final IMResultCallBack callBack) {
        // Null or invalid info is reported to the callback, if one is given, and leaves any
        // earlier login in place.
        if (info == null || !info.valid()) {
            logger.e("login with invalid login info");
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("invalid login_info"));
            }
            return;
        }
        loginInfo = info;
        // The account is stored before init is marked complete and listeners are told, so a
        // listener already finds isLogined true.
        completedInited = true;
        IMSDK.notifyInitStatusListener();
        // On this path login reports nothing itself; the callback is handed on to the connection
        // step.
        IMConnectManager.instance().mayBeInitConnnect(callBack);
    }

    @Override
    public IMLoginInfo currentLoginInfo() {
        return loginInfo;
    }

    @Override
    public String currentAccount() {
        IMLoginInfo info = loginInfo;
        return info != null ? info.getAccount() : null;
    }

    @Override
    public boolean isLogined() {
        // The field is read once into a local, so a concurrent reset cannot null it between the
        // null check and valid().
        IMLoginInfo info = loginInfo;
        return info != null && info.valid();
    }
}
