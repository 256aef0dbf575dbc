// Stand-in for Walle (APK channel reader): a pair of values.
package com.meituan.android.walle;

final class b<A, B> {
    private final A first;
    private final B second;

    b(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A a() {
        return first;
    }

    public B b() {
        return second;
    }
}
