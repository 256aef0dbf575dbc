// Stand-in for the Getui GTC base SDK (obfuscated dyc.b.b): the config client and its builder a.
package com.getui.gtc.dyc.b;

public class b {
    b() {
    }

    public static class a {
        public b i() {
            return new b();
        }
    }
}
