/*
 * Plain data that setPasterList copies field by field into the SDK's TXPaster.
 */
package ctrip.base.ui.videoeditorv2.player.tx;

import android.graphics.Bitmap;

/**
 * 合成进视频的贴图：图片、在画面中的位置和宽度，以及出现的时间段（毫秒，相对裁剪起点）
 */
public class Paster {
    public Bitmap pasterBitmap;
    public long startTime;
    public long endTime;
    public float x;
    public float y;
    public float width;
}
