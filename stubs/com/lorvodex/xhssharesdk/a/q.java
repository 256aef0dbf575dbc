// Stand-in for the share SDK's shrunk message runtime: a map field, mutable until its message is built.
package com.lorvodex.xhssharesdk.a;

import java.util.LinkedHashMap;
import java.util.Map;

public final class q<K, V> extends LinkedHashMap<K, V> {
    private static final q<Object, Object> EMPTY = new q<>();

    static {
        EMPTY.a = false;
    }

    public boolean a = true;

    public q() {
    }

    public q(Map<K, V> map) {
        super(map);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> q<K, V> a() {
        return (q<K, V>) EMPTY;
    }
}
