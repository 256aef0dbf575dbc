// Stand-in for Lancet's obfuscated Origin (com.knightboost.lancet.api.a); without the weaving build plugin there is no original method to call.
package com.knightboost.lancet.api;

public final class a {
    private a() {
    }

    public static void e() {
    }
}
