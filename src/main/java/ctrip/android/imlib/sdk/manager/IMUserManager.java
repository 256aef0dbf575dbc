package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.user.IMUserService;

/**
 * Users are kept on the device as the chat server sends them; without the server none are kept.
 */
public class IMUserManager extends IMManager implements IMUserService {
    private static final IMUserManager inst = new IMUserManager();

    public IMUserManager() {
    }

    public static IMUserManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    /**
     * No user is kept, so the answer is null (the chat page then shows the partner by id).
     */
    @Override
    public IMUserInfo userInfo(String userId) {
        return null;
    }
}
