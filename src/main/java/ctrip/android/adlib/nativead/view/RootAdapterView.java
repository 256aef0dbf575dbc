package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Root view of one ad item (a banner page or the splash material).
 */
public class RootAdapterView extends RelativeLayout {
    public RootAdapterView(Context context) {
        super(context);
    }
}
