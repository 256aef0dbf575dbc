// Stand-in for the share SDK's shrunk message runtime: size and write of one field of a map entry.
package com.lorvodex.xhssharesdk.a;

import java.io.IOException;

public final class l {
    public static int a(c0.a type, int field, Object value) {
        switch (type) {
            case c:
            default:
                return g.c(field, (String) value);
        }
    }

    public static void e(g output, c0.a type, int field, Object value) throws IOException {
        switch (type) {
            case c:
            default:
                output.p(field, (String) value);
        }
    }
}
