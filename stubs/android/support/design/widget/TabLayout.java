// Stand-in for the old support library: design TabLayout, the material one under its old name.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TabLayout extends com.google.android.material.tabs.TabLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
