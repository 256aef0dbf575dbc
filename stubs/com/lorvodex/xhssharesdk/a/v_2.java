// Stand-in for the share SDK's shrunk message runtime: a parser reading a message from an input.
package com.lorvodex.xhssharesdk.a;

public interface v_2<M> {
    M a(h input, j registry) throws m;
}
