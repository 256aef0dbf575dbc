// Stand-in for the share SDK's shrunk message runtime: the error for input that is not a valid message.
package com.lorvodex.xhssharesdk.a;

import java.io.IOException;

public class m extends IOException {
    public m(String message) {
        super(message);
    }

    public static m a() {
        return new m("Protocol message had too many levels of nesting.");
    }
}
