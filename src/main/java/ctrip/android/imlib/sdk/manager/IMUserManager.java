package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.user.IMUserService;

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
}
