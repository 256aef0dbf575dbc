// Stand-in for the share SDK's shrunk message runtime: what a message or its builder is.
package com.lorvodex.xhssharesdk.a;

public interface t_2 {
}
