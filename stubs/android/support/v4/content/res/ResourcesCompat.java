// Stand-in for the old support library: v4 ResourcesCompat, over the androidx one.
package android.support.v4.content.res;

import android.content.res.Resources;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getColor(res, id, theme);
    }
}
