package com.app.base.crn.cache;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data the native side hands to React Native and Flutter pages for the running session, kept in
 * memory as text (a JSON value's text form) under a key.
 */
public class CRNSessionCacheManager {

    private static final CRNSessionCacheManager INSTANCE = new CRNSessionCacheManager();

    private final Map<String, String> cache = new ConcurrentHashMap<>();

    public static CRNSessionCacheManager getInstance() {
        return INSTANCE;
    }

    /** Stores the value's text under the key, replacing what the key held. */
    public void addSessionCache(String key, Object value) {
        cache.put(key, value == null ? "" : String.valueOf(value));
    }

    /** Stores the value under a new key and returns that key. */
    public String addSessionCache(Object value) {
        String key = UUID.randomUUID().toString();
        addSessionCache(key, value);
        return key;
    }

    /** The text stored under the key, or null when there is none. */
    public String getSessionCache(String key) {
        return key == null ? null : cache.get(key);
    }
}
