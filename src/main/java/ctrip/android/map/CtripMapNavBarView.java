package ctrip.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bar across the top of a map view; the map view shows or hides it. */
public class CtripMapNavBarView extends FrameLayout {

    public String mBizType;

    public CtripMapNavBarView(Context context) {
        super(context);
    }

    public CtripMapNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
