/*
 * Singleton manager with empty start and reset hooks; it holds only a logger and carries out no
 * heartbeat logic of its own.
 */
package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.db.util.IMLogger;

public class IMHeartBeatManager extends IMManager {
    private static IMHeartBeatManager inst = new IMHeartBeatManager();
    private IMLogger logger = IMLogger.getLogger(IMHeartBeatManager.class);

    public IMHeartBeatManager() {
    }

    public static IMHeartBeatManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {

    }

}
