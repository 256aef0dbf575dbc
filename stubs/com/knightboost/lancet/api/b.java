// Stand-in for Lancet's obfuscated This (com.knightboost.lancet.api.b); without the weaving build plugin there is no hooked object.
package com.knightboost.lancet.api;

public final class b {
    private b() {
    }

    public static Object a() {
        return null;
    }
}
