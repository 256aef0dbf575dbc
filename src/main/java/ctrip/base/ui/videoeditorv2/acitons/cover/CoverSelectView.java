/*
 * Stacks two panes in one frame and shows one at a time. One pane is a horizontally scrolling row
 * of square thumbnails built from FrameItems; the other is an album pane with a larger image and a
 * pick link. Tapping a thumbnail stores its time through scrollToTime and reports to the listener,
 * and getTimeWithScrollOffset then returns that time. The pick link opens the album picker for one
 * image and passes its path to the listener; disPlayAlbumImage shows an image in the album pane.
 */
package ctrip.base.ui.videoeditorv2.acitons.cover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.videoeditorv2.model.FrameItem;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

/**
 * 封面选择区：视频帧页签是一排帧缩略图，点选一帧即以该时间为封面；相册页签显示从相册选的图片
 */
public class CoverSelectView extends FrameLayout {
    private final HorizontalScrollView frameContainer;
    private final LinearLayout frameList;
    private final LinearLayout albumContainer;
    private final ImageView albumImage;
    /**
     * 48dp in pixels, used both as the thumbnail side and as the scroll step per frame.
     */
    private final int frameSize;
    private List<FrameItem> frames = new ArrayList<>();
    /**
     * Cover time in ms; 0 until scrollToTime runs.
     */
    private long selectedTime;
    private VideoCoverListener listener;

    public interface VideoCoverListener {
        /** 帧列表停在了一个目标帧上时smoothScrollToTarget为true */
        void onListScrolled(boolean smoothScrollToTarget);

        void onCoverSelectedFromAlbum(String path);
    }

    public CoverSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        frameContainer = new HorizontalScrollView(context);
        frameList = new LinearLayout(context);
        frameContainer.addView(frameList);
        addView(frameContainer, new LayoutParams(LayoutParams.MATCH_PARENT, frameSize));

        albumContainer = new LinearLayout(context);
        albumContainer.setOrientation(LinearLayout.VERTICAL);
        albumContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        albumImage = new ImageView(context);
        // The album image is a square twice the thumbnail side.
        albumContainer.addView(albumImage, new LinearLayout.LayoutParams(frameSize * 2, frameSize * 2));
        TextView pick = new TextView(context);
        pick.setText("从相册选择");
        pick.setTextColor(Color.WHITE);
        pick.setOnClickListener(v -> openAlbumSelect());
        albumContainer.addView(pick);
        addView(albumContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The frame pane shows first.
        showFrameTabContainer();
    }

    public void setVideoCoverListener(VideoCoverListener listener) {
        this.listener = listener;
    }

    public void showFrameTabContainer() {
        frameContainer.setVisibility(View.VISIBLE);
        albumContainer.setVisibility(View.GONE);
    }

    public void showAlbumTabContainer() {
        frameContainer.setVisibility(View.GONE);
        albumContainer.setVisibility(View.VISIBLE);
    }

    public void disPlayAlbumImage(String uri) {
        CtripImageLoader.getInstance().displayImage(uri, albumImage, new DisplayImageOptions.Builder().build());
    }

    public void refreshFrameList(List<FrameItem> list) {
        // A null list is kept as empty, so scrollToTime can always loop over frames.
        frames = list == null ? new ArrayList<>() : list;
        // Drops the old thumbnails so that a refresh rebuilds the row instead of appending to it.
        frameList.removeAllViews();
        for (FrameItem frame : frames) {
            ImageView frameView = new ImageView(getContext());
            frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameView.setImageBitmap(frame.bitmap);
            frameView.setOnClickListener(v -> {
                scrollToTime(frame.time);
                if (listener != null) {
                    // Passes true because a tap lands on a frame.
                    listener.onListScrolled(true);
                }
            });
            frameList.addView(frameView, new LinearLayout.LayoutParams(frameSize, frameSize));
        }
    }

    public void refreshFrameRange(int index, int count, List<FrameItem> list) {
        // Updates only views that exist and items the list holds: index 8 and count 5 on 10 views
        // update 8 and 9. No views are added here, so refreshFrameList has to run first.
        for (int i = index; i < index + count && i < frameList.getChildCount() && i < list.size(); i++) {
            ((ImageView) frameList.getChildAt(i)).setImageBitmap(list.get(i).bitmap);
        }
    }

    /** 选中timeMs所在的帧并滚到它 */
    public void scrollToTime(long timeMs) {
        // Negative times become 0.
        selectedTime = Math.max(0, timeMs);
        int index = 0;
        // Picks the last frame, in list order, whose time is not after the selected time: with
        // times 0, 1000 and 2000, a time of 1500 picks index 1. If no frame qualifies, index stays
        // 0.
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i).time <= selectedTime) {
                index = i;
            }
        }
        // Thumbnails sit edge to edge, each frameSize wide, so index 1 scrolls by 48dp in pixels.
        frameContainer.smoothScrollTo(index * frameSize, 0);
    }

    /** 选中的封面时间，毫秒 */
    public long getTimeWithScrollOffset() {
        // Returns the time stored by scrollToTime, not one read from the scroll position.
        return selectedTime;
    }

    public void openAlbumSelect() {
        // The picker starts from an Activity; with any other context nothing happens.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        AlbumConfig config = new AlbumConfig().showViewMode(AlbumConfig.ViewMode.IMG).setMaxCount(1);
        AlbumCore.create(config).start((Activity) getContext(), new AlbumCallback() {
            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> images) {
                // Only the first image's path is used; an empty result, or a missing listener, is
                // ignored.
                if (images != null && !images.isEmpty() && listener != null) {
                    listener.onCoverSelectedFromAlbum(images.get(0).imagePath);
                }
            }

            // The remaining callbacks are empty, so cancelling the picker changes nothing here.
            @Override
            public void videoSelected(VideoInfo videoInfo) {
            }

            @Override
            public void videoSelectedCancel() {
            }

            @Override
            public void imageSelectedCancel() {
            }

            @Override
            public void videoSelectedRecord() {
            }

            @Override
            public void imageFilterSelected(ImagePickerImageInfo oldImage, ImagePickerImageInfo newImage) {
            }
        });
    }
}
