/*
 * Produces timeline thumbnails for the first asset only. fetchOnVideoThumbnailListForCut runs on a
 * background thread: it lays out evenly spaced frame slots from the asset's stored length, reports
 * them without images, fills each one with a scaled frame from the file, and then reports them
 * again. getSampleImage opens and releases its own retriever on each call.
 */
package ctrip.base.ui.videoeditorv2.player.tx;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.FrameItem;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * 为编辑页提供视频帧：首个素材按时长等分取FRAME_COUNT帧缩略图
 */
public class TXVideoInfoProvider {
    private static final int FRAME_COUNT = 10;
    /**
     * Target thumbnail width in pixels; the height follows from the aspect ratio.
     */
    private static final int THUMB_SIDE = 120;

    private final TXVideoEditer videoEditer;
    private final List<CTMultipleVideoEditorAssetItem> items;

    public interface FetchOnVideoThumbnailsCallback {
        /** 帧列表与总时长（毫秒），帧图此时可能还没有 */
        void callbackInit(List<FrameItem> framelist, long range);

        /** 从index起的count帧已取到 */
        void callback(List<FrameItem> framelist, int index, int count, boolean manual, long range);
    }

    public TXVideoInfoProvider(TXVideoEditer videoEditer, List<CTMultipleVideoEditorAssetItem> items) {
        this.videoEditer = videoEditer;
        this.items = items;
    }

    /**
     * 在后台线程取帧，先回调帧列表，再回调取到的帧
     */
    public void fetchOnVideoThumbnailListForCut(boolean fromCover, final FetchOnVideoThumbnailsCallback callback) {
        // With no assets or no callback, nothing runs and no callback fires.
        if (items == null || items.isEmpty() || callback == null) {
            return;
        }
        // Only the first asset is used, whatever else the list holds.
        final CTMultipleVideoEditorAssetItem item = items.get(0);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Uses the length recorded in innerAttribute, not the file's own metadata; if it
                // was never set, it is 0 and every slot lands at time 0.
                long duration = item.innerAttribute().videoLength;
                List<FrameItem> frames = new ArrayList<>();
                for (int i = 0; i < FRAME_COUNT; i++) {
                    // Slot i sits at duration*i/10, with the multiplication done first to keep
                    // precision. For example, 8000 ms gives 0, 800, up to 7200, so the last slot
                    // is one step before the end.
                    frames.add(new FrameItem(duration * i / FRAME_COUNT, null));
                }
                // Both callbacks run on the background thread, so receivers must move any view
                // work to the main thread themselves.
                callback.callbackInit(frames, duration);
                for (FrameItem frame : frames) {
                    // Frames are fetched one at a time, each opening the file again. A failed read
                    // leaves that slot's bitmap null.
                    frame.bitmap = scale(getSampleImage(frame.time, item.getAssetPath()));
                }
                // One final callback covers all slots at once: index 0, count 10 and manual false.
                callback.callback(frames, 0, frames.size(), false, duration);
            }
        });
    }

    private static Bitmap scale(Bitmap bitmap) {
        // Null images and images already 120 px wide or narrower are returned as they are, so
        // small frames are never enlarged.
        if (bitmap == null || bitmap.getWidth() <= THUMB_SIDE) {
            return bitmap;
        }
        // The height keeps the aspect ratio in integer math, so 1920x1080 becomes 120x67. The max
        // with 1 stops a very wide image from getting a zero height.
        int height = Math.max(1, bitmap.getHeight() * THUMB_SIDE / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIDE, height, true);
    }

    /**
     * 视频在timeMs处的画面，取不到时返回null
     */
    public static Bitmap getSampleImage(long timeMs, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, hence the factor of 1000. OPTION_CLOSEST_SYNC
            // picks the nearest sync frame, so the image may come from a little before or after
            // timeMs.
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            // Release errors are swallowed, so they can't replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
