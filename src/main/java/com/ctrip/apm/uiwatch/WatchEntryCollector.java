/*
 * Maps integer keys to WatchEntry records, and get(int) creates and stores an empty entry when a
 * key is missing.
 */
package com.ctrip.apm.uiwatch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentHashMap;

public class WatchEntryCollector extends ConcurrentHashMap<Integer, WatchEntry> {
    /**
     * An Integer argument resolves to the inherited get(Object), which returns null instead of
     * creating an entry.
     */
    public WatchEntry get(int key) {
        AppMethodBeat.i(75503);
        WatchEntry watchEntry = super.get(key);
        if (watchEntry == null) {
            watchEntry = new WatchEntry();
            put(key, watchEntry);
        }
        AppMethodBeat.o(75503);
        return watchEntry;
    }
}
