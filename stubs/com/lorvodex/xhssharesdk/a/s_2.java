// Stand-in for the share SDK's shrunk message runtime: a message that writes itself and knows its size.
package com.lorvodex.xhssharesdk.a;

import java.io.IOException;

public interface s_2 extends t_2 {
    void a(g output) throws IOException;

    int b();
}
