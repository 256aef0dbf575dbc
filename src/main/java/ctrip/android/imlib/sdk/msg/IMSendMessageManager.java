/*
 * Singleton manager with empty start and reset hooks; it keeps no state besides the context its
 * IMManager base stores.
 */
package ctrip.android.imlib.sdk.msg;

import ctrip.android.imlib.sdk.manager.IMManager;

public class IMSendMessageManager extends IMManager {
    private static final IMSendMessageManager inst = new IMSendMessageManager();

    public IMSendMessageManager() {
    }

    public static IMSendMessageManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }
}
