// Stand-in for the video editor's player view (a renderer over the TX SDK): it plays nothing and shows the still frame at the sought time.
package ctrip.base.ui.videoeditorv2.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.player.tx.TXVideoInfoProvider;

public class EditorPlayerView extends FrameLayout {
    private final ImageView frameView;
    private String videoPath;
    private long totalTime;
    private long position;

    public EditorPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPlayerParams(List<CTMultipleVideoEditorAssetItem> items, boolean autoPlay) {
        if (items == null || items.isEmpty()) {
            return;
        }
        videoPath = items.get(0).getAssetPath();
        totalTime = items.get(0).innerAttribute().videoLength;
    }

    public void setLooping(boolean looping) {
    }

    public void seek(long timeMs) {
        position = Math.max(0, timeMs);
        frameView.setImageBitmap(getBitmap());
    }

    public void lazySeek(long timeMs) {
        seek(timeMs);
    }

    public long getTotalTime() {
        return totalTime;
    }

    /** The frame at the current time, or null when it cannot be read. */
    public Bitmap getBitmap() {
        return videoPath == null ? null : TXVideoInfoProvider.getSampleImage(position, videoPath);
    }

    public void release() {
        frameView.setImageBitmap(null);
    }
}
