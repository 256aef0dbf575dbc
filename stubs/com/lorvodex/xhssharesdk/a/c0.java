// Stand-in for the share SDK's shrunk message runtime: wire types of the field types the messages use.
package com.lorvodex.xhssharesdk.a;

public final class c0 {
    public enum a {
        // a string field, length-delimited
        c(2);

        public final int wireType;

        a(int wireType) {
            this.wireType = wireType;
        }
    }
}
