package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Root view of a splash ad.
 */
public class RootAdapterView extends FrameLayout {
}
