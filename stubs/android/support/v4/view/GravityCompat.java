// Stand-in for the old support library: v4 GravityCompat.
package android.support.v4.view;

public final class GravityCompat {
    public static final int START = androidx.core.view.GravityCompat.START;

    private GravityCompat() {
    }
}
