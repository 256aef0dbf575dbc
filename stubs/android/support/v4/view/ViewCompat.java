// Stand-in for the old support library: v4 ViewCompat, over the androidx one.
package android.support.v4.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {
    public static void setBackground(View view, Drawable background) {
        androidx.core.view.ViewCompat.setBackground(view, background);
    }

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
