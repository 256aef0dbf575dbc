package com.ctrip.ubt.mobile;

import ctrip.foundation.util.LogUtil;

import java.util.Map;

/**
 * Hooks that business code gives the behaviour log.
 */
public class UBTBusinessManager {
    private static final UBTBusinessManager INSTANCE = new UBTBusinessManager();

    public static UBTBusinessManager getInstance() {
        return INSTANCE;
    }

    /** Adds a listener told of each page view (through the log's page-view listeners). */
    public void addPageViewChangeListener(IUBTExtraKeyDataListener listener) {
        LogUtil.addUBTPageViewListener(listener);
    }

    public void removePageViewChangeListener(IUBTExtraKeyDataListener listener) {
        LogUtil.iUBTExtraKeyDataListenerLists.remove(listener);
    }

    /**
     * Told of each page view with its key and extra parameters, which it may add to.
     */
    public interface IUBTExtraKeyDataListener {
        void onResult(String key, Map<String, String> extParams);
    }
}
