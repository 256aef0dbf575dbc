// Stand-in for the Getui GS (user data) SDK: data.cache.CacheFlusher; nothing is cached to send here.
package com.getui.gs.data.cache;

public final class CacheFlusher {
    private static final CacheFlusher INSTANCE = new CacheFlusher();

    public static CacheFlusher getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }
}
