package ctrip.business.pic.album.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The album grid's layout manager.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
