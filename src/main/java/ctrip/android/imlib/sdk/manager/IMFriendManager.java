/*
 * Singleton friend service whose start and reset hooks are empty, so starting or resetting it
 * changes nothing beyond the context its IMManager base stores.
 */
package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.friend.IMFriendService;

public class IMFriendManager extends IMManager implements IMFriendService {
    private static final IMFriendManager inst = new IMFriendManager();

    public IMFriendManager() {
    }

    public static IMFriendManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }
}
