/*
 * Handles the editor's next-step action. It picks the last asset not marked deleted and stops if
 * that asset's trimmed length exceeds the configured limit; otherwise it pauses playback, shows a
 * cancellable loading view and moves the work to a background thread. There it waits out a minimum
 * delay since construction, turns the on-screen stickers into timed pasters, and asks the player
 * controller to render the selected range to a new file. On success a result model is filled with
 * music, filter, sticker and cover data, then enriched in the background with duration, cover
 * image, location and per-asset metadata. The model is then delivered on the UI thread to the
 * callback registered for the page's id, and the page closes; on failure a toast is shown.
 */
package ctrip.base.ui.videoeditorv2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.ugc.TXVideoInfoReader;

import ctrip.android.basecupui.dialog.CtripUIDialog;
import ctrip.android.basecupui.dialog.CtripUIDialogConfig;
import ctrip.android.basecupui.toast.ToastUtil;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.base.ui.videoeditorv2.acitons.filter.CTMultipleVideoEditorSelectFilterManager;
import ctrip.base.ui.videoeditorv2.acitons.music.MusicSelectManager;
import ctrip.base.ui.videoeditorv2.acitons.sticker.CTMultipleVideoEditorStickerManager;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorCallback;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorResultCallbackModel;
import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorCoverConfig;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.CTVideoMetadata;
import ctrip.base.ui.videoeditorv2.model.Coordinate;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.player.tx.IVideoGenerateListener;
import ctrip.base.ui.videoeditorv2.player.tx.Paster;
import ctrip.base.ui.videoeditorv2.player.tx.TXVideoInfoProvider;
import ctrip.base.ui.videoeditorv2.util.FetchVideoInfoUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorFileUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorMCDConfig;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorUtil;
import ctrip.base.ui.videoeditorv2.util.VideoLocationMetaUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下一步按钮点击操作
 */
public class CTMultipleVideoEditorController {
    /**
     * Editor page that supplies the player controller, the music, filter and sticker managers, the
     * loading view and the logging map used throughout; set once in the constructor.
     */
    private CTMultipleVideoEditorActivity mView;
    /**
     * handNext reads this so that rendering starts no earlier than 3000 ms after construction.
     */
    private long mInitTime;//初始化的时间，主要用于统计子线程进行倒计时优化时间限制
    /**
     * Volatile because it is written on the background thread that starts generation and read
     * through isGenerateVideoing from other threads.
     */
    private volatile boolean isGenerateVideoing;//是否开始合成视频

    public CTMultipleVideoEditorController(@NonNull CTMultipleVideoEditorActivity view) {
        mView = view;
        mInitTime = System.currentTimeMillis();
    }

    /**
     * 坐标系转换
     */
    private float[] coordinateTransformation(View stickerView, Bitmap pasterBitmap) {
        // The sticker's own x and y are relative to its parent, so the parent's offset is added to
        // express the position in the grandparent's coordinates; a parent View is assumed.
        View rootView = (View) stickerView.getParent();
        float[] coordinateFloatArray = new float[2];
        float translateX = stickerView.getX() + rootView.getX();
        float translateY = stickerView.getY() + rootView.getY();
        float stickerViewWidth = stickerView.getWidth();
        float stickerViewHeight = stickerView.getHeight();

        // The rendered bitmap can differ in size from the view, so the origin is shifted by half
        // the difference to keep both centred on the same point; e.g. a 100 px wide view drawn
        // into a 120 px bitmap moves left by 10 px.
        translateX -= (pasterBitmap.getWidth() - stickerViewWidth)
                / 2;
        translateY -= (pasterBitmap.getHeight() - stickerViewHeight)
                / 2;
        coordinateFloatArray[0] = translateX;
        coordinateFloatArray[1] = translateY;
        return coordinateFloatArray;
    }

    /**
     * Runs on a background thread after a successful render and changes callbackData in place; it
     * does nothing without a model or a video path. A null videoMetaInfo skips duration and cover
     * but still fills per-asset location and metadata.
     */
    private void fetchExtDataBackground(@Nullable CTMultipleVideoEditorResultCallbackModel callbackData,
                                        @Nullable EditorPlayerVideoMetaInfo videoMetaInfo) {
        if (callbackData == null || callbackData.getVideoPath() == null) {
            return;
        }
        //设置时间
        if (videoMetaInfo != null) {
            callbackData.setVideoDuration(videoMetaInfo.videoDuration);
            //设置封面
            if (callbackData.getCover() == null ||
                    TextUtils.isEmpty(callbackData.getCover().getCoverPath())) {
                // Reached only when the config supplied no usable cover: the image comes from the
                // rendered file's first frame, while the cover time comes from the first asset's
                // clip start.
                CTMultipleVideoEditorCoverConfig cover = new CTMultipleVideoEditorCoverConfig();
                // Exceptions here, such as missing clip data or a null asset list, are swallowed,
                // so the cover image is still produced, just without a cover time.
                try {
                    //取第一个素材的起始时间作为封面时间
                    if (callbackData.getAssets().size()>0) {
                        long coverTime = callbackData.getAssets().get(0).getClipData().getStartTime();
                        cover.setCoverTime(coverTime);
                    }
                } catch (Exception e) {
                }
                // Frame at time 0 of the output file, saved to disk and referenced by its path.
                Bitmap bitmap = TXVideoInfoProvider.getSampleImage(0, videoMetaInfo.videoPath);
                String file = MultipleVideoEditorFileUtil.saveCoverBitmapToDisk(bitmap);
                cover.setCoverPath(file);
                callbackData.setCover(cover);
            }
        }
        //设置坐标
        if (callbackData.getAssets() == null) {
            return;
        }
        for (CTMultipleVideoEditorAssetItem item : callbackData.getAssets()) {
            String assetPath = item.getAssetPath();
            // Assets with no path, or of type 1, get neither coordinates nor metadata.
            if (TextUtils.isEmpty(assetPath) || item.getType() == 1) {
                continue;
            }
            // A coordinate already on the item is kept; otherwise the location stored in the
            // source video is read, and a null result leaves it unset.
            if (item.getCoordinate() == null) {
                String savePath = assetPath;
                double[] coordinate = VideoLocationMetaUtil.getVideoLocation(savePath);
                if (coordinate != null) {
                    item.setCoordinate(new Coordinate(coordinate[0], coordinate[1]));
                }
            }

            //素材自身的视频信息
            EditorPlayerVideoMetaInfo itemMetaInfo = item.innerAttribute().videoMetaInfo;
            // Only assets carrying meta info get metadata; an existing metadata object is updated
            // rather than replaced.
            if (itemMetaInfo != null) {
                CTVideoMetadata metadata = item.getVideoMetadata();
                if (metadata == null) {
                    metadata = new CTVideoMetadata();
                }
                File file = new File(assetPath);
                metadata.fileSize = file.length();
                metadata.width = itemMetaInfo.width;
                metadata.height = itemMetaInfo.height;
                // The duration is divided by 1000, so 15500 becomes 15.5.
                metadata.length = itemMetaInfo.videoDuration / 1000f;
                item.setVideoMetadata(metadata);
            }
        }
    }

    /**
     * 获取所有贴图
     */
    @Nullable
    private List<Paster> getAllPasters(long startTimeInner, long endTimeInner) {
        // Returns null when there are no stickers, otherwise a list that may be empty if none can
        // be composited. It sleeps about one second in total, and it is called from the background
        // generation path.
        List<Paster> pasters;
        List<CTImageEditEditStickerV2View> stickerV2ViewList = null;
        long delayTime = 500;
        try {
            // Two reads 500 ms apart: the second replaces the first, and if the second throws, the
            // list from the first read is still used.
            Thread.sleep(delayTime);
            stickerV2ViewList = mView.getPlayerController().getVideoEditView()
                    .getAllStickersV2();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //为了防止时间未初始化完成就获取贴图导致无法合成,间隔500ms重新获取一次
        try {
            Thread.sleep(delayTime);
            stickerV2ViewList = mView.getPlayerController()
                    .getVideoEditView().getAllStickersV2();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stickerV2ViewList == null || stickerV2ViewList.size() == 0) {
            return null;
        }

        pasters = new ArrayList<>();
        for (CTImageEditEditStickerV2View stickerV2View : stickerV2ViewList) {
            // Each sticker's start and end are clamped into the clip range, changing the view
            // itself, before the composability check; e.g. with a range of 2000 to 8000, a sticker
            // spanning 0 to 10000 becomes 2000 to 8000.
            if(startTimeInner > stickerV2View.getStartTime()){
                stickerV2View.setStartTime(startTimeInner);
            }
            if(endTimeInner < stickerV2View.getEndTime()){
                stickerV2View.setEndTime(endTimeInner);
            }
            if (!stickerV2View.isCanCompound()) {
                continue;
            }
            Paster paster = new Paster();
            Bitmap pasterBitmap = MultipleVideoEditorUtil.createBitmapFromView(stickerV2View);
            if (pasterBitmap == null) {
                continue;
            }
            paster.pasterBitmap = pasterBitmap;

            // Paster times are relative to the clip start, so the clamped 2000 to 8000 becomes 0
            // to 6000 in the rendered video.
            paster.startTime = stickerV2View.getStartTime() - startTimeInner;
            paster.endTime = stickerV2View.getEndTime() - startTimeInner;
            float[] coordinate = coordinateTransformation(stickerV2View, pasterBitmap);
            paster.x = coordinate[0];
            paster.y = coordinate[1];
            paster.width = pasterBitmap.getWidth();
            pasters.add(paster);
        }

        return pasters;
    }

    private void handCallbackDataAction(CTMultipleVideoEditorAssetItem assetItem, CTMultipleVideoEditorConfig config,
                                        OnGenerateCompleteListener onGenerateCompleteListener) {
        // -1 is passed on when the bitrate switch is off or reading the source bitrate throws.
        int videoBitrate = -1;
        // Without clip cut times the whole source is rendered, from 0 to its full length.
        long mEndTime = assetItem.innerAttribute().videoLength;
        if (MultipleVideoEditorMCDConfig.isOpenSetVideoBitrate()) {
            try {
                videoBitrate = TXVideoInfoReader.getInstance(FoundationContextHolder.context)
                        .getVideoFileInfo(assetItem.getAssetPath()).bitrate;
            } catch (Exception e) {
                videoBitrate = -1;
            }
        }
        long mStartTime = 0;
        if (assetItem.getClipData() != null && assetItem.getClipData().hasCutTime()) {
            mStartTime = assetItem.getClipData().getStartTime();
            mEndTime = assetItem.getClipData().getEndTime();
        }

        String videoPath = MultipleVideoEditorFileUtil.getVideoSavePath();
        // Pasters are collected here, before the generation flag is set, which adds the roughly
        // one second of waiting in getAllPasters.
        mView.getPlayerController().setPasterList(getAllPasters(mStartTime, mEndTime));
        isGenerateVideoing = true;
        long generateStart = System.currentTimeMillis();
        mView.getPlayerController().generateVideo(mStartTime, mEndTime, 4
                , videoBitrate, videoPath, new IVideoGenerateListener() {
                    @Override
                    public void onGenerateProgress(float progress) {
                        // Progress arrives as a fraction; e.g. 0.374 is shown as 37.
                        mView.updateLoadingProgress(Math.round(progress * 100f));
                    }

                    @Override
                    public void onGenerateComplete(int errorCode, String errorInfo) {
                        float generateSpeedTime = (System.currentTimeMillis() - generateStart) / 1000f;
                        File file = new File(videoPath);
                        // Success needs both a zero error code and a non-empty output file; a zero
                        // code with a missing or empty file is logged and reported as a failure,
                        // with isFileExists false.
                        boolean isFileExists = file.exists() && file.length() > 0;
                        if (errorCode == 0 && isFileExists) {
                            //生成成功
                            mView.updateLoadingProgress(100);
                            //回调数据
                            CTMultipleVideoEditorResultCallbackModel callbackData = new CTMultipleVideoEditorResultCallbackModel();
                            callbackData.setVideoPath(videoPath);
                            List<CTMultipleVideoEditorAssetItem> assets = new ArrayList<>();
                            assets.add(assetItem);
                            callbackData.setAssets(assets);

                            MusicSelectManager musicSelectManager = mView.getMusicSelectManager();
                            if (musicSelectManager != null) {
                                callbackData.setMusics(musicSelectManager.getMusicCallbackData());
                            }

                            // The config's cover is used as given; fetchExtDataBackground replaces
                            // it only if it is null or has no path.
                            callbackData.setCover(config.getCover());
                            CTMultipleVideoEditorSelectFilterManager filterManager = mView.getFilterManager();
                            if (filterManager != null) {
                                callbackData.setFilterData(filterManager.getFilterCallbackData());
                            }

                            CTMultipleVideoEditorStickerManager stickerManager = mView.getStickerManager();
                            if (stickerManager != null) {
                                callbackData.setStickers(stickerManager.getResultData());
                            }

                            // Reading metadata and saving the cover touch the file system, so they
                            // run on a background thread; onSuccess is therefore called from that
                            // thread, not from the UI thread.
                            ThreadUtils.runOnBackgroundThread(new Runnable() {
                                @Override
                                public void run() {
                                    //获取需要后台异步获取的信息
                                    EditorPlayerVideoMetaInfo videoMetaInfo = FetchVideoInfoUtil.getVideoMetaInfo(callbackData.getVideoPath());
                                    fetchExtDataBackground(callbackData, videoMetaInfo);
                                    MultipleVideoEditorLogUtil.callback_infoLog(generateSpeedTime,
                                            mView.getBaseLogMap(), callbackData, videoMetaInfo);
                                    onGenerateCompleteListener.onSuccess(callbackData);
                                }
                            });
                        } else {
                            //生成失败
                            MultipleVideoEditorLogUtil.generateVideoFaiLog(generateSpeedTime,
                                    isFileExists, errorCode, errorInfo, mView.getBaseLogMap());
                            onGenerateCompleteListener.onFail();
                        }
                    }
                });
    }

    /**
     * Either method may be called off the UI thread; the listener in handNext posts its work to
     * the UI thread itself.
     */
    public interface OnGenerateCompleteListener {
        void onSuccess(CTMultipleVideoEditorResultCallbackModel callbackData);

        void onFail();
    }

    /**
     * 显示视频超时时长弹窗
     * @return 是否显示了弹窗
     */
    private boolean showOverTimeDialog(
        CTMultipleVideoEditorConfig config,CTMultipleVideoEditorAssetItem assetItem
    ){
        // A missing clip config or a limit below 1 means there is no limit.
        if(config.getClip() == null ||
            config.getClip().getMaxTimeLimit() < 1){
            //无时间限制
            return false;
        }else{
            // The limit is in seconds; e.g. 60 gives 60000 ms, and with cut times 10000 to 75000
            // the clip lasts 65000 ms, over the limit, so the dialog shows and true is returned.
            long maxTimeLimitMS = config.getClip().getMaxTimeLimit() * 1000;
            long clipTotalTime = assetItem.innerAttribute().videoLength;
            if(assetItem.getClipData() != null && assetItem.getClipData().hasCutTime()){
                clipTotalTime = assetItem.getClipData().getEndTime() - assetItem.getClipData().getStartTime();
            }
            if(clipTotalTime <= maxTimeLimitMS ){
                //时长在限制内
                return false;
            }else{
                //显示弹窗
                CtripUIDialogConfig dialogConfig = new CtripUIDialogConfig(CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_SINGLECHOICE_HORIZONTAL);
                dialogConfig.setCancelAble(true);
                dialogConfig.setTitle("视频超出时长");
                dialogConfig.setText("视频已超出上限时间，请调整到"
                        + MultipleVideoEditorUtil.formatTimeToMS(maxTimeLimitMS)
                    + "以内");
                dialogConfig.setPrimaryBtnText("确定");
                dialogConfig.setCancelAble(true);
                // A failure to show the dialog is only printed, and true is still returned, so the
                // next step stays blocked.
                try {
                    CtripUIDialog ctripUIDialog = new CtripUIDialog(mView, dialogConfig);
                    ctripUIDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
    }

    /**
     * 下一步按钮点击事件处理：
     * 1.木仓日志
     * 2.页面中编辑功能的相关状态，暂停，隐藏，开启loading
     * 3.执行视频合成（从数据中获取音乐、滤镜等相关信息）
     * 4.合成完毕后回传相关数据，并且关闭编辑页面
     */
    public void handNext(CTMultipleVideoEditorConfig config) {
        CTMultipleVideoEditorAssetItem currentAssetItem = null;
        // Later non-deleted items overwrite earlier ones, so the last non-deleted asset is the one
        // rendered.
        for (CTMultipleVideoEditorAssetItem item : config.getAssets()) {
            //跳过已删除的素材
            if (item.innerAttribute().isDeleted) {
                continue;
            }
            currentAssetItem = item;
        }
        // With nothing to render or no player, the page simply closes and no callback is made.
        if (currentAssetItem == null || mView.getPlayerController() == null) {
            //无视频文件
            mView.finish();
            return;
        }
        //选中视频超出时长限制，需要给出提示
        if(showOverTimeDialog(config,currentAssetItem)){
            return;
        }
        //木仓日志
        MultipleVideoEditorLogUtil.nextClickLog(mView.getBaseLogMap());
        //暂停和隐藏
        mView.getPlayerController().pause();
        if (mView.getPlayerController().getVideoEditView() != null) {
            mView.getPlayerController().getVideoEditView().setAllStickersV2Dismiss();
        }
        mView.showLoading(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消生成
                mView.getPlayerController().cancelGenerate();
                mView.dismissLoading();
            }
        });

        final CTMultipleVideoEditorAssetItem finalCurrentAssetItem = currentAssetItem;
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Ensures at least 3000 ms have passed since construction; e.g. a click 1200 ms
                // after opening first sleeps 1800 ms, while later clicks start at once.
                long span = System.currentTimeMillis() - mInitTime;
                final long minTime = 3000;
                if (span < minTime) {
                    try {
                        Thread.sleep(minTime - span);
                    } catch (Exception ignored) {

                    }
                }
                handCallbackDataAction(finalCurrentAssetItem, config, new OnGenerateCompleteListener() {
                    @Override
                    public void onSuccess(final CTMultipleVideoEditorResultCallbackModel callbackData) {
                        // Posted to the UI thread because onSuccess runs on a background thread.
                        // The page finishes before the callback is looked up by the page's id, and
                        // nothing is delivered if no callback was registered.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.dismissLoading();
                                mView.finish();
                                CTMultipleVideoEditorCallback callback = CTMultipleVideoEditorManager
                                        .getCallbackByCallbackId(mView.mCallbackId);
                                if (callback != null) {
                                    callback.onResultCallback(callbackData);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.dismissLoading();
                                ToastUtil.show("视频生成失败了");
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reports whether handCallbackDataAction has started a render.
     */
    public boolean isGenerateVideoing() {
        return isGenerateVideoing;
    }
}
