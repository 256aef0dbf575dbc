package com.ctrip.ubt.mobile;

import java.util.Map;

/**
 * Hooks that business code gives the behaviour log.
 */
public class UBTBusinessManager {

    /**
     * Told of each page view with its key and extra parameters, which it may add to.
     */
    public interface IUBTExtraKeyDataListener {
        void onResult(String key, Map<String, String> extParams);
    }
}
