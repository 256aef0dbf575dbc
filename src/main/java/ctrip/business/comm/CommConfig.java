package ctrip.business.comm;

import ctrip.business.cache.DefaultMemCachePolicy;

/**
 * Settings of the business communication layer: for now the cache that answers repeated
 * requests.
 */
public class CommConfig {
    private static final CommConfig instance = new CommConfig();

    private final DefaultMemCachePolicy cacheHandler = new DefaultMemCachePolicy();

    public static CommConfig getInstance() {
        return instance;
    }

    public DefaultMemCachePolicy getCacheHandler() {
        return cacheHandler;
    }
}
