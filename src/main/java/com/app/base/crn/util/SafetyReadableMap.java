package com.app.base.crn.util;

import com.facebook.react.bridge.ReadableMap;

/**
 * Reads a script's argument map without throwing: a missing map, key or null value reads as null.
 */
public class SafetyReadableMap {
    private final ReadableMap map;

    public SafetyReadableMap(ReadableMap map) {
        this.map = map;
    }

    private boolean has(String key) {
        return map != null && key != null && map.hasKey(key) && !map.isNull(key);
    }

    public String getString(String key) {
        return has(key) ? map.getString(key) : null;
    }

    public ReadableMap getMap(String key) {
        return has(key) ? map.getMap(key) : null;
    }
}
