/*
 * A frame layout whose children are the sticker's content, with start and end times set from
 * outside; isCanCompound needs at least one child and an end strictly after the start.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.action;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 视频画面上的贴纸：显示的时间段（毫秒）；没有内容的贴纸不合成进视频
 */
public class CTImageEditEditStickerV2View extends FrameLayout {
    private long startTime;
    private long endTime;

    public CTImageEditEditStickerV2View(Context context) {
        super(context);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isCanCompound() {
        // Start 1000 and end 1000 gives false.
        return getChildCount() > 0 && endTime > startTime;
    }
}
