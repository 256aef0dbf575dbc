package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds a banner ad.
 */
public class AdNativeLayout extends FrameLayout {
}
