// Stand-in for the KOOM base piece com.kwai.koom.base.i (obfuscated); the tree only imports it.
package com.kwai.koom.base;

public final class i {
    private i() {
    }
}
