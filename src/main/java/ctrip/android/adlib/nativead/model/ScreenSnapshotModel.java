/*
 * Pairs a captured bitmap with an optional crop rect. isValid looks only at the bitmap.
 */
package ctrip.android.adlib.nativead.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Nullable;

public class ScreenSnapshotModel {
    private Bitmap snapshot;//截图
    private Rect srcRect;//裁剪区域

    @Nullable
    public Bitmap getSnapshot() {
        return snapshot;
    }

    @Nullable
    public Rect getSrcRect() {
        return srcRect;
    }

    public void setSnapshot(Bitmap bitmap) {
        snapshot = bitmap;
    }

    public void setSrcRect(Rect rect) {
        srcRect = rect;
    }

    /**
     * A recycled bitmap counts as invalid even though the reference is kept, so a snapshot can
     * turn invalid after it was set.
     */
    public boolean isValid() {
        return (snapshot != null && !snapshot.isRecycled());
    }

}
