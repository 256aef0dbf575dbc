package com.app.ztautotest;

/**
 * The replaying side of the auto-test runner: the case being replayed.
 */
public class ReplayManager {

    private static final ReplayManager INSTANCE = new ReplayManager();

    private String replayCaseId;

    public static ReplayManager getInstance() {
        return INSTANCE;
    }

    /** Starts replaying the case (a null or empty id stops replaying). */
    public synchronized void startReplay(String caseId) {
        replayCaseId = caseId;
    }

    public synchronized String getReplayCaseId() {
        return replayCaseId;
    }

    public synchronized boolean isReplayMode() {
        return replayCaseId != null && !replayCaseId.isEmpty();
    }
}
