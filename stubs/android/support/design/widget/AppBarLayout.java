// Stand-in for the old support library: design AppBarLayout, the material one under its old name.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (layout, offset) -> listener.onOffsetChanged(this, offset));
    }
}
