// Stand-in for the Getui GTC base SDK (obfuscated dyc.b.c): the config result callback.
package com.getui.gtc.dyc.b;

import java.util.Map;

public interface c {
    void a(Map key, Map value);

    void a(Exception e);

    void b(String s);
}
