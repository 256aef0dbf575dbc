// Stand-in for the share SDK's shrunk message runtime: a map entry's key and value types and its parse.
package com.lorvodex.xhssharesdk.a;

import java.io.IOException;

public final class r<K, V> {
    public static final class a {
        public final c0.a a;
        public final c0.a c;

        a(c0.a keyType, c0.a valueType) {
            this.a = keyType;
            this.c = valueType;
        }
    }

    public final a a;

    public r(c0.a keyType, c0.a valueType) {
        this.a = new a(keyType, valueType);
    }

    /** Reads one length-delimited entry (key as field 1, value as field 2) into the map. */
    @SuppressWarnings("unchecked")
    public void b(q<K, V> map, h input, j registry) throws IOException {
        int length = input.e();
        int oldLimit = input.c(length);
        Object key = "";
        Object value = "";
        while (true) {
            int tag = input.k();
            if (tag == 0) {
                break;
            }
            if (tag == ((1 << 3) | a.a.wireType)) {
                key = input.i();
            } else if (tag == ((2 << 3) | a.c.wireType)) {
                value = input.i();
            } else if (!input.h(tag)) {
                break;
            }
        }
        input.b(0);
        input.g = oldLimit;
        input.m();
        map.put((K) key, (V) value);
    }
}
