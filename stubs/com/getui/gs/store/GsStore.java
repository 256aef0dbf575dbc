// Stand-in for the Getui GS (user data) SDK: store.GsStore, a small in-memory key store.
package com.getui.gs.store;

import java.util.HashMap;
import java.util.Map;

public final class GsStore {
    public final Storage storage = new Storage();

    public static final class InstanceHolder {
        private static final GsStore INSTANCE = new GsStore();

        public static GsStore getInstance() {
            return INSTANCE;
        }
    }

    public static final class Storage {
        private final Map<Integer, Long> longs = new HashMap<>();

        public synchronized long getLong(int key) {
            Long value = longs.get(key);
            return value == null ? 0L : value;
        }
    }
}
