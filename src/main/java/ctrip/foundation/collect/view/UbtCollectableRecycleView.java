package ctrip.foundation.collect.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.foundation.collect.UbtCollectUtils;

/**
 * A RecyclerView that reports each scroll (how far it moved) when it comes to rest.
 */
public class UbtCollectableRecycleView extends RecyclerView {
    private int scrolledX;
    private int scrolledY;

    public UbtCollectableRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX += dx;
        scrolledY += dy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && (scrolledX != 0 || scrolledY != 0)) {
            UbtCollectUtils.collectScroll(this, scrolledX, scrolledY);
            scrolledX = 0;
            scrolledY = 0;
        }
    }
}
