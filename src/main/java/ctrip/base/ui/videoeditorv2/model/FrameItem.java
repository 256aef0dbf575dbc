/*
 * One thumbnail slot. Its bitmap may start as null and be filled in later, as TXVideoInfoProvider
 * does.
 */
package ctrip.base.ui.videoeditorv2.model;

import android.graphics.Bitmap;

/**
 * 视频帧列表中的一帧：所在时间（毫秒）和缩略图
 */
public class FrameItem {
    public long time;
    public Bitmap bitmap;

    public FrameItem(long time, Bitmap bitmap) {
        this.time = time;
        this.bitmap = bitmap;
    }
}
