/*
 * Lets the user pick a video cover either from a frame of the edited video or from an album image,
 * and returns the chosen image path and frame time to the host. Arguments carry the cover config
 * and media list; initData restores the previous cover and chooses the starting tab, while the
 * host callback supplies thumbnails and log fields. Scrolling the frame strip seeks the player,
 * and album picks or crops replace the temporary album path. On confirm, a background thread
 * resolves the final path (saving the current player frame when on the frame tab), then the result
 * goes back on the UI thread. The callback must be set before the view is created, or the fragment
 * pops itself at once.
 */
package ctrip.base.ui.videoeditorv2.acitons.cover;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.ui.imageeditor.multipleedit.editview.clip.CTMulImageClipScaleType;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesCompressUtil;
import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorCoverConfig;
import ctrip.base.ui.videoeditorv2.cover.CTVideoCoverSelectActivity;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.FrameItem;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerView;
import ctrip.base.ui.videoeditorv2.player.tx.TXVideoInfoProvider;
import ctrip.base.ui.videoeditorv2.util.CheckDoubleClick;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorFileUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.base.ui.videoeditorv2.widget.CTMultipleVideoEditorBottomConfirmView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CTMultipleVideoEditorCoverSelectFragment extends CtripBaseFragment implements View.OnClickListener,
        CTMultipleVideoEditorBottomConfirmView.OnBottomMenuClickListener, CoverSelectView.VideoCoverListener,
        CoverSelectClipCoverDialog.OnClipConfirmListener {

    /**
     * Used as the fragment transaction tag when the fragment is added.
     */
    public static String TAG = CTMultipleVideoEditorCoverSelectFragment.class.getName();

    private ImageView mPreviewIv;
    private View mVideoFrameTab;
    private View mAlbumCoverTab;
    private TextView mFrameTabTv;
    private TextView mAlbumTabTv;
    private View mFrameTabLine;
    private View mFrameAlbumLine;
    private CTMultipleVideoEditorBottomConfirmView mBottomConfirmView;
    private CoverSelectView mCoverSelectView;
    private EditorPlayerView mCoverPlayerView;
    private OnCoverSelectCallback mCallback;
    private CTMultipleVideoEditorCoverConfig mCoverConfig;
    private List<CTMultipleVideoEditorAssetItem> mMediaList;
    private View mCoverEditBtn;

    private String mTempFrameCoverPath; // 视频帧选中的cover路径
    private String mTempAlbumCoverPath; // 本地相册选中的cover路径
    /**
     * True while the album tab is active; on confirm it decides whether the album path or a
     * captured player frame is returned.
     */
    private boolean isAlbumTabSelected;
    /**
     * Set once the frame strip has been scrolled to a target, and never cleared afterwards.
     */
    private boolean hasChangedFrameImage;
    private boolean hasChangedAlumImage;
    /**
     * Starts false and only ever becomes true; it is passed to the host as the isCoverModify
     * result.
     */
    private boolean mIsCoverModify;
    private boolean mIsHideCorp;
    private final int FRAME_COVER = 0;
    private final int ALBUM_COVER = 1;
    /**
     * Where the cover passed in came from: -1 when there was none, FRAME_COVER when it had a time
     * of 0 or more, ALBUM_COVER when its time was negative.
     */
    private int isSourceFromFrameCover = -1;
    /**
     * Frame time of the cover in the player's time units; -1 means the cover came from the album
     * or there is none.
     */
    private long mCoverTime = -1;
    private static final String isHideCorpKey = "isHideCorpKey";
    /**
     * The progress dialog shown while confirming; a new one replaces it on each call.
     */
    private CtripBaseDialogFragmentV2 mLoading;
    /**
     * Last time seeked to after the initial scroll to the saved cover time.
     */
    private long mCurrentTimeMs;


    /**
     * Builds the same arguments as openCoverSelectFragment plus the hide-crop flag, for hosts that
     * create the fragment themselves and must still call setOnCoverSelectCallback.
     */
    public static Bundle getFragmentArguments(CTMultipleVideoEditorCoverConfig coverConfig,
                                              List<CTMultipleVideoEditorAssetItem> mediaList, boolean isHideCorp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("coverConfig", coverConfig);
        bundle.putSerializable("mediaList", (ArrayList) mediaList);
        bundle.putSerializable(isHideCorpKey, isHideCorp);
        return bundle;
    }

    /**
     * Creates the fragment with its callback already set and adds it over the activity content
     * area. This path never stores the hide-crop flag, so initData reads false and the crop button
     * can be shown.
     */
    public static void openCoverSelectFragment(FragmentManager fragmentManager, CTMultipleVideoEditorCoverConfig coverConfig,
                                               List<CTMultipleVideoEditorAssetItem> mediaList, OnCoverSelectCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("coverConfig", coverConfig);
        bundle.putSerializable("mediaList", (ArrayList) mediaList);
        CTMultipleVideoEditorCoverSelectFragment fragment = new CTMultipleVideoEditorCoverSelectFragment();
        fragment.setOnCoverSelectCallback(callback);
        fragment.setArguments(bundle);
        CtripFragmentExchangeController.addFragment(fragmentManager, fragment, android.R.id.content, TAG,
                2130772124,
                0,
                0,
                2130772125);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initData, because initData drives the tabs, the player and
        // the frame list.
        View view = inflater.inflate(R.layout.common_multiple_video_editor_cover_select_layout, container, false);
        initViews(view);
        initData();
        return view;
    }

    private void initViews(View rootView) {
        mPreviewIv = rootView.findViewById(R.id.cover_select_preview_iv);
        mVideoFrameTab = rootView.findViewById(R.id.cover_from_video_frame_tab);
        mAlbumCoverTab = rootView.findViewById(R.id.cover_from_album_tab);
        mFrameTabTv = rootView.findViewById(R.id.frame_tab_tv);
        mAlbumTabTv = rootView.findViewById(R.id.album_tab_tv);
        mFrameTabLine = rootView.findViewById(R.id.frame_tab_line);
        mFrameAlbumLine = rootView.findViewById(R.id.album_line);
        mBottomConfirmView = rootView.findViewById(R.id.cover_select_bottom_menu_view);
        mCoverSelectView = rootView.findViewById(R.id.cover_select_view);
        mCoverPlayerView = rootView.findViewById(R.id.cover_player_view);
        mCoverEditBtn = rootView.findViewById(R.id.cover_edit_btn);

        mVideoFrameTab.setOnClickListener(this);
        mAlbumCoverTab.setOnClickListener(this);
        mBottomConfirmView.setBottomMenuClickListener(this);
        // Puts the frame tab in place before any data is loaded; with no frame path yet, the
        // preview stays hidden.
        whenFrameTabSelectedUI();
        mCoverSelectView.setVideoCoverListener(this);
        mCoverEditBtn.setOnClickListener(this);

    }

    private void initData() {
        Bundle bundle = getArguments();
        mCoverConfig = (CTMultipleVideoEditorCoverConfig) bundle.getSerializable("coverConfig");
        mMediaList = (List<CTMultipleVideoEditorAssetItem>) bundle.getSerializable("mediaList");
        mIsHideCorp = bundle.getBoolean(isHideCorpKey, false);

        // Without a callback there is nowhere to send a result and no thumbnail provider, so the
        // fragment leaves at once.
        if (mCallback == null) {
            doPopBackStack();
            return;
        }
        String coverPath = null;
        if (mCoverConfig != null) {
            coverPath = mCoverConfig.getCoverPath();
            mCoverTime = mCoverConfig.getCoverTime();
        }
        // The player is fed the whole media list and does not loop, so it can be seeked to single
        // frames.
        mCoverPlayerView.setVideoPlayerParams(mMediaList, false);
        mCoverPlayerView.setLooping(false);
        showFrameList();


        // A saved path whose file is gone is treated as no cover, and its time is dropped too. For
        // example, a deleted cover saved at 3000 becomes null with time -1, so the frame tab opens
        // with nothing selected.
        if (coverPath != null && !new File(coverPath).exists()) {
            coverPath = null;
            mCoverTime = -1; // 如果封面路径不存在，则按没有路径处理
        }

        // A negative time with a path marks an album cover: it opens on the album tab with that
        // image shown. Otherwise it opens on the frame tab and the player seeks to the saved time.
        if (!TextUtils.isEmpty(coverPath) && mCoverTime < 0) { // 来自相册的封面
            mTempAlbumCoverPath = coverPath;
            mTempFrameCoverPath = null;
            whenAlbumTabSelectedUI();
            mCoverSelectView.disPlayAlbumImage("file://" + mTempAlbumCoverPath);
        } else {
            mTempAlbumCoverPath = null;
            mTempFrameCoverPath = coverPath;
            whenFrameTabSelectedUI();
            mCoverPlayerView.seek(mCoverTime);
        }

        // Only a real cover sets isSourceFromFrameCover, which confirm later compares against to
        // decide whether the cover changed.
        if (!TextUtils.isEmpty(coverPath)) {
            if (mCoverTime < 0) {
                isSourceFromFrameCover = ALBUM_COVER;
            } else {
                isSourceFromFrameCover = FRAME_COVER;
            }
        }
    }

    private void whenFrameTabSelectedUI() {
        isAlbumTabSelected = false;
        mFrameTabLine.setVisibility(View.VISIBLE);
        mFrameAlbumLine.setVisibility(View.GONE);
        mCoverSelectView.showFrameTabContainer();
        // Selected tab text uses the blue color and the other tab the grey one;
        // whenAlbumTabSelectedUI swaps them.
        mFrameTabTv.setTextColor(FoundationContextHolder.context.getResources().getColor(R.color.common_multiple_editor_blue_7dd5));
        mAlbumTabTv.setTextColor(FoundationContextHolder.context.getResources().getColor(R.color.common_multiple_editor_white_888d));
        showCoverEditBtn(false);
        // A frame preview image is shown only while a saved frame path is still current; scrolling
        // the strip clears that path.
        if (!TextUtils.isEmpty(mTempFrameCoverPath)) {
            mPreviewIv.setVisibility(View.VISIBLE);
            disPlayPreviewImage("file://" + mTempFrameCoverPath);
        } else {
            mPreviewIv.setVisibility(View.GONE);
        }

    }

    private void whenAlbumTabSelectedUI() {
        isAlbumTabSelected = true;
        mFrameTabLine.setVisibility(View.GONE);
        mFrameAlbumLine.setVisibility(View.VISIBLE);
        mCoverSelectView.showAlbumTabContainer();
        mFrameTabTv.setTextColor(FoundationContextHolder.context.getResources().getColor(R.color.common_multiple_editor_white_888d));
        mAlbumTabTv.setTextColor(FoundationContextHolder.context.getResources().getColor(R.color.common_multiple_editor_blue_7dd5));
        mPreviewIv.setVisibility(View.VISIBLE);
        disPlayPreviewImage("file://" + mTempAlbumCoverPath);
        // The crop button appears only when there is an album image to crop, and showCoverEditBtn
        // also hides it when cropping is disabled.
        if (!TextUtils.isEmpty(mTempAlbumCoverPath)) {
            showCoverEditBtn(true);
        } else {
            showCoverEditBtn(false);
        }
    }

    private void disPlayPreviewImage(String imagePath) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.setTapToRetryEnabled(false);
        builder.showImageForEmptyUri(null);
        builder.showImageOnFail(null);
        builder.showImageOnLoading(null);

        CtripImageLoader.getInstance().displayImage(imagePath, mPreviewIv, builder.build());
    }

    private void showFrameList() {
        // Thumbnails come from the host's provider; without one the frame strip stays empty.
        if (mCallback == null || mCallback.getTXVideoInfoProvider() == null) {
            return;
        }
        // The provider reports results through callbacks, which are each re-posted to the UI
        // thread because they touch views.
        mCallback.getTXVideoInfoProvider().fetchOnVideoThumbnailListForCut(true, new TXVideoInfoProvider.FetchOnVideoThumbnailsCallback() {
            @Override
            public void callbackInit(List<FrameItem> framelist, long range) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCoverSelectView.refreshFrameList(framelist);
                        // Scrolling to the saved time needs the refreshed strip to be laid out
                        // first, so it waits for the next layout pass. The listener removes itself
                        // first, so this runs once.
                        mCoverSelectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mCoverSelectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Runs only for a positive saved time and a player that already
                                // knows its length. With time 0 or -1 the strip stays at its
                                // start.
                                if (mCoverTime > 0 && mCoverPlayerView.getTotalTime() > 0) {
                                    mCoverSelectView.scrollToTime(mCoverTime);
                                    mCurrentTimeMs = mCoverTime;
                                    mCoverPlayerView.lazySeek(mCurrentTimeMs);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void callback(List<FrameItem> framelist, int index, int count, boolean manual, long range) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Later batches update only the thumbnails in the given index range
                        // instead of reloading the whole list.
                        mCoverSelectView.refreshFrameRange(index, count, framelist);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mVideoFrameTab) {
            whenFrameTabSelectedUI();
            // Switching to the frame tab always hides the preview, even if whenFrameTabSelectedUI
            // had just shown a saved frame image.
            mPreviewIv.setVisibility(View.GONE);
        } else if (v == mAlbumCoverTab) {
            // With no album image yet, the tab opens the album picker instead of switching; the
            // switch then happens in onCoverSelectedFromAlbum.
            if (TextUtils.isEmpty(mTempAlbumCoverPath)) {
                mCoverSelectView.openAlbumSelect();
                showCoverEditBtn(false);
            } else {
                whenAlbumTabSelectedUI();
                showCoverEditBtn(true);
            }
            // Logged on every album tab click, whichever branch ran.
            MultipleVideoEditorLogUtil.coverLocalClickLog(getLogBase());
        } else if (v == mCoverEditBtn) {
            if (TextUtils.isEmpty(mTempAlbumCoverPath)) {
                return;
            }
            // The crop dialog needs the album image as a bitmap; if it cannot be loaded or is
            // already recycled, the click does nothing.
            Bitmap bitmap = MultipleImagesCompressUtil.getBitmap(mTempAlbumCoverPath);
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            CoverSelectClipCoverDialog clipCoverDialog =
                    CoverSelectClipCoverDialog.create(getActivity(), bitmap, getDefaultScaleTypes(), CTMulImageClipScaleType.SCALE_ORIGIN);
            clipCoverDialog.setOnClipConfirmListener(this);
            clipCoverDialog.show();
        }

    }

    @Override
    public void onBottomCloseBtnClick() {
        // Fast repeat taps are ignored so the close is handled once.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        // The fragment is popped before the host is told. onDestroyView also calls
        // onCoverSelectClose, so the host may get this more than once.
        doPopBackStack();
        if (mCallback != null) {
            mCallback.onCoverSelectClose();
        }
        MultipleVideoEditorLogUtil.coverCancelLog(getLogBase());

    }

    @Override
    public void onBottomConfirmBtnClick() {
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        // The loading dialog stays up until the UI-thread step below dismisses it.
        showLoading();
        // Work runs off the UI thread because the frame-tab branch writes a bitmap to disk.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                String path;
                final String resultCoverPath;
                if (isAlbumTabSelected) {
                    mCoverTime = -1;
                    path = mTempAlbumCoverPath;
                    // Album result counts as modified if the starting cover came from frames, or
                    // if it was an album cover that was picked or cropped again.
                    if ((isSourceFromFrameCover == ALBUM_COVER && hasChangedAlumImage) || isSourceFromFrameCover == FRAME_COVER) {
                        mIsCoverModify = true;
                    }
                } else {
                    // Frame result time comes from the strip's scroll offset, and the image is the
                    // player's current frame saved to a new file. For example, a frame cover
                    // entered at 3000 and confirmed without scrolling keeps isCoverModify false;
                    // entering with an album cover makes it true.
                    mCoverTime = mCoverSelectView.getTimeWithScrollOffset();
                    if ((isSourceFromFrameCover == FRAME_COVER && hasChangedFrameImage) || isSourceFromFrameCover == ALBUM_COVER) {
                        mIsCoverModify = true;
                    }
                    path = MultipleVideoEditorFileUtil.saveCoverBitmapToDisk(mCoverPlayerView.getBitmap());
                }
                // With no starting cover, confirming always counts as a change.
                if (isSourceFromFrameCover == -1) {
                    // 第一次进入的时候，如果没有直接取消就认为他选了cover
                    mIsCoverModify = true;
                }
                MultipleVideoEditorLogUtil.coverComfirmLog(getLogBase(), path, isAlbumTabSelected ? "local" : "video");
                resultCoverPath = path;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Result is delivered before the loading dialog closes and the fragment is
                        // popped.
                        if (mCallback != null) {
                            mCallback.onCoverSelectResultCallback(resultCoverPath, mCoverTime, mIsCoverModify);
                        }
                        dismissLoading();
                        doPopBackStack();
                    }
                });
            }
        });
    }

    @Override
    public void onListScrolled(boolean smoothScrollToTarget) {
        // Only a scroll that settles on a target seeks the player; other scroll reports are
        // ignored.
        if (smoothScrollToTarget) {
            long currentTime = mCoverSelectView.getTimeWithScrollOffset();
            mCoverPlayerView.lazySeek(currentTime);
            // Clearing the saved frame path hides the old preview so the player frame shows, and
            // marks the frame choice as changed for confirm.
            mTempFrameCoverPath = null;
            mPreviewIv.setVisibility(View.GONE);
            hasChangedFrameImage = true;
        }
    }

    @Override
    public void onCoverSelectedFromAlbum(String path) {
        // A new album pick becomes the album cover, counts as a change and switches to the album
        // tab.
        mTempAlbumCoverPath = path;
        hasChangedAlumImage = true;
        whenAlbumTabSelectedUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player whenever the view goes away, whether through close, confirm or host
        // removal.
        mCoverPlayerView.release();
        if (mCallback != null) {
            mCallback.onCoverSelectClose();
        }
    }

    private void doPopBackStack() {
        // Inside CTVideoCoverSelectActivity this does nothing, so close and confirm do not remove
        // the fragment themselves there.
        if (!(getActivity() instanceof CTVideoCoverSelectActivity)) {
            this.goBack();
        }
    }

    /**
     * Must be called before the view is created; initData pops the fragment if no callback is set.
     */
    public void setOnCoverSelectCallback(OnCoverSelectCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClipCallback(final Bitmap bitmap, CTMulImageClipScaleType outScaleType) {
        // Cropped bitmap is written to a new file off the UI thread; that path then replaces the
        // album cover and the album tab refreshes on the UI thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                mTempAlbumCoverPath = MultipleVideoEditorFileUtil.saveCoverBitmapToDisk(bitmap);
                hasChangedAlumImage = true;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whenAlbumTabSelectedUI();
                        mCoverSelectView.disPlayAlbumImage("file://" + mTempAlbumCoverPath);
                    }
                });
            }
        });
    }


    private ArrayList<CTMulImageClipScaleType> getDefaultScaleTypes() {
        // Order here is the order the ratios are offered in the crop dialog.
        ArrayList<CTMulImageClipScaleType> dataList = new ArrayList<>();
        dataList.add(CTMulImageClipScaleType.SCALE_ORIGIN);
        dataList.add(CTMulImageClipScaleType.SCALE_169);
        dataList.add(CTMulImageClipScaleType.SCALE_34);
        dataList.add(CTMulImageClipScaleType.SCALE_11);
        dataList.add(CTMulImageClipScaleType.SCALE_43);
        dataList.add(CTMulImageClipScaleType.SCALE_916);
        return dataList;
    }

    private void showCoverEditBtn(boolean isShow) {
        // INVISIBLE keeps the button's layout space, and the hide-crop argument keeps it hidden
        // whatever isShow says.
        mCoverEditBtn.setVisibility(isShow && !mIsHideCorp ? View.VISIBLE : View.INVISIBLE);
    }

    private void showLoading() {
        // Without a fragment manager or activity, for example after detaching, no dialog is shown
        // and dismissLoading later does nothing.
        if (getFragmentManager() == null || getActivity() == null) {
            return;
        }
        // An earlier dialog is dismissed first, so only one is ever held in mLoading.
        dismissLoading();
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builderProgress =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "VideoCover");
        // The dialog cannot be closed by back or by a tap outside, so the user waits for the save
        // to finish.
        builderProgress.setBackable(false).setBussinessCancleable(false).setSpaceable(false);
        mLoading = CtripDialogManager.showDialogFragment(getFragmentManager(),
                builderProgress.creat(), null, getActivity());
    }

    private void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismissSelf();
        }
    }

    /**
     * Host side of the fragment: it receives the result or close, supplies the thumbnail provider
     * and adds log fields.
     */
    public interface OnCoverSelectCallback {

        /**
         * @param isCoverModify 封面是否有变化
         */
        void onCoverSelectResultCallback(String coverPath, long coverTime, boolean isCoverModify);

        void onCoverSelectClose();

        /**
         * Source of frame thumbnails; a null return leaves the frame strip empty.
         */
        TXVideoInfoProvider getTXVideoInfoProvider();

        Map getBaseLogMap();

    }

    /**
     * Returns a new map each time, copied from the host's log fields, or an empty map when no
     * callback is set.
     */
    public Map getLogBase() {
        Map map = new HashMap();
        if (mCallback != null) {
            map.putAll(mCallback.getBaseLogMap());
        }
        return map;
    }
}
