/*
 * Shows device videos in a four-column grid and lets the user pick one, after checking that it
 * exists and that its type, file size and duration fit the configured limits. Once storage
 * permission is granted, the first page of videos and the album list load asynchronously. Results
 * return through callbacks that append to videoList and refresh the adapter, and a Handler shows
 * or removes the loading view. Scrolling to the end requests further pages, and picking an album
 * from the popup resets paging and reloads. A chosen video may be compressed first, and is then
 * handed to the host PicSelectActivity.
 */
package ctrip.business.pic.album.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.main.R;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.basecupui.toast.ToastUtil;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.commoncomponent.language.ComponentLanguageData;
import ctrip.base.commoncomponent.language.ComponentLanguageManager;
import ctrip.base.commoncomponent.util.CCLogUtil;
import ctrip.base.commoncomponent.util.CTComponentPermissionsUtil;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumManager;
import ctrip.business.pic.album.model.AlbumInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.task.IAlbumTaskCallback;
import ctrip.business.pic.album.task.IVideoTaskCallback;
import ctrip.business.pic.album.ui.adapter.VideoGridAdapter;
import ctrip.business.pic.album.ui.base.AlbumBaseFragment;
import ctrip.android.pay.foundation.util.CheckDoubleClick;
import ctrip.business.pic.album.utils.CustomGridLayoutManager;
import ctrip.business.pic.album.utils.SelectVideoCompress;
import ctrip.business.pic.album.utils.SpaceItemDecoration;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SelectVideoFragment extends AlbumBaseFragment {
    private static final String TAG = "SelectVideoFragment";

    /**
     * Handler message codes. The code also sends -1, which reaches the Handler's default branch
     * and removes the loading view.
     */
    private static final int WHAT_MSG_INIT_PUP = 1;
    private static final int WHAT_MSG_INT_LOADING = 5;

    /**
     * View references are bound in initRecyclerView, which runs from initView, so they are null
     * before the view is created.
     */
    private RelativeLayout pic_select_video;
    private RelativeLayout pic_select_video_title_back;
    private RelativeLayout pic_select_video_album;
    private IconFontView pic_select_video_arrow;
    private TextView pic_select_video_name;
    private AlbumsPopWindow albumsPopWindow;
    private SwipeRefreshLayout pic_select_video_refresh;
    private RecyclerView pic_select_video_recycler;
    private VideoGridAdapter gridAdapter;
    /**
     * Album list shown in the popup. It is filled by preloadAlbumList's callback, and the popup's
     * item positions index into it.
     */
    private LinkedList<AlbumInfo> mAlbumInfos;
    /**
     * All videos loaded so far for the current album, in page order. The grid maps a tapped cell
     * into this list through getRelPositionInListView.
     */
    private ArrayList<VideoInfo> videoList = new ArrayList();

    /**
     * Album passed to each page request. It starts at 0 for the first load and is replaced when an
     * album is chosen in the popup.
     */
    private int albumId = 0;
    /**
     * Number of pages received so far, which is also the next page to request. It goes up by one
     * in each postVideoList callback and is reset by resetPageIndex.
     */
    private int PAGE_INDEX = 0;
    /**
     * Total video count reported by the last page callback. It bounds further requests in
     * loadVideoData.
     */
    protected int COUNT_NUM = 0;
    /**
     * Used only in loadVideoData's guard, where PAGE_INDEX * PAGE_NUM is compared with COUNT_NUM.
     */
    private int PAGE_NUM = 50;

    /**
     * Holds this fragment so the anonymous permission callbacks in initEvents can pass it to
     * requestPermissionsByFragment.
     */
    private Fragment mfragment;
    private boolean isHideTakeVideo;
    private PicSelectActivity selectActivity;
    /**
     * Updated on each scroll-state change and compared with the adapter's item count to detect the
     * bottom of the grid.
     */
    private int mLastVisibleItemPosition;//最后一个可见item的位置
    private SelectVideoCompress mSelectVideoCompress;
    /**
     * Set before a page request and cleared in its callback, so the scroll listener never starts a
     * second request while one is in flight.
     */
    private boolean mIsLoadingVideo;//是否有视频分页请求尚未返回


    /**
     * 选择视频的时长限制 单位ms
     */
    private int SELECT_VIDEO_TIME_MIN_LIMIT = 1000;
    /**
     * Duration bounds in milliseconds. MIN_LIMIT is the floor for a configured minimum, MAX_LIMIT
     * caps a configured maximum, and MIN_DEFAULT applies when no minimum is configured.
     */
    private int SELECT_VIDEO_TIME_MAX_LIMIT = 5 * 60 * 1000;
    private int SELECT_VIDEO_TIME_MIN_DEFAULT = 5000;
    /**
     * Effective bounds computed in initConfig from the album configuration and the limits above.
     */
    private int mSelectVideoTimeMin;//视频最短时间
    private int mSelectVideoTimeMax;//视频最长时间
    /**
     * Size cap in MB. A value of 0 or below turns the size check off.
     */
    private double mSelectVideoSizeMax;//视频最大尺寸

    /*性能相关监控*/
    private long callTimestamp;
    /**
     * Guards callTime so the open-time metric is logged only once per fragment instance.
     */
    private boolean hasCallTime;

    @Override
    public View initView(View inflateView, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container argument is not used.
        View rootView = layoutInflater().inflate(R.layout.common_select_video_fragment, null);
        // Cast to PicSelectActivity because later steps call its record, select, cancel and
        // logCall methods.
        selectActivity = ((PicSelectActivity) getActivity());
        isHideTakeVideo = getAlbumConfig().isHideTakeVideo();
        mSelectVideoCompress = new SelectVideoCompress();

        // initConfig runs after initRecyclerView, so the duration and size limits are only set
        // once the grid and its click listener already exist.
        initRecyclerView(rootView);
        initConfig();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timestamp taken here is the start point for the open-time metric that callTime logs
        // on the first onResume.
        mfragment = this;
        if (CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            CtripStatusBarUtil.setStatusBarForWhiteTitleBar(getActivity());
        }
        callTimestamp = System.currentTimeMillis();
        callPV();
    }

    @Override
    public void onResume() {
        super.onResume();
        callTime();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the views, builds the grid and wires the events, then asks for album-read permission.
     * Data loading starts only inside the grant branch of the permission callback.
     */
    private void initRecyclerView(View rootView) {

        pic_select_video = rootView.findViewById(R.id.pic_select_video);
        pic_select_video_title_back = rootView.findViewById(R.id.pic_select_video_title_back);
        pic_select_video_album = rootView.findViewById(R.id.pic_select_video_album);
        pic_select_video_name = rootView.findViewById(R.id.pic_select_video_name);
        pic_select_video_name.setText(ComponentLanguageManager.getLanguageText(ComponentLanguageData.getAllVideoData()));
        pic_select_video_arrow = rootView.findViewById(R.id.pic_select_video_arrow);
        // The album popup is a view inside this layout. It stays hidden until the header is tapped
        // and the popup holds an album list.
        albumsPopWindow = rootView.findViewById(R.id.video_album_popView);
        albumsPopWindow.setVisibility(View.GONE);
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO) {
            pic_select_video_title_back.setVisibility(View.VISIBLE);
        }
        pic_select_video_refresh = rootView.findViewById(R.id.pic_select_video_refresh);
        pic_select_video_recycler = rootView.findViewById(R.id.pic_select_video_recycler);
        // Pull-to-refresh is turned off. The refresh layout still serves as a view to post the
        // delayed load on.
        pic_select_video_refresh.setEnabled(false);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(selectActivity, 4, GridLayoutManager.VERTICAL, false);
        pic_select_video_recycler.setLayoutManager(gridLayoutManager);
        gridAdapter = new VideoGridAdapter(selectActivity, getAlbumConfig());
        pic_select_video_recycler.setAdapter(gridAdapter);
        pic_select_video_recycler.addItemDecoration(new SpaceItemDecoration(selectActivity, 1));
        // The grid stays invisible until postVideoList delivers the first page, so an empty grid
        // is not shown while loading.
        pic_select_video_recycler.setVisibility(View.INVISIBLE);
        pic_select_video_recycler.addOnScrollListener(monScrollListener);

        initEvents();
        // Clears any loading view before the permission request. Whether it shows again depends on
        // the outcome.
        removeProcessView();
        final String[] permissionsRequest = CTComponentPermissionsUtil.getOpenImagePickerPermissions();
        CTPermissionHelper.requestPermissionsByFragment(this, permissionsRequest, new CTPermissionHelper.CTPermissionCallback() {

            @Override
            public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] results) {
                if (CTComponentPermissionsUtil.checkHasPermissions(permissionsRequest)) {
                    // The loading view is posted with a 300 ms delay and the load starts after 200
                    // ms. postVideoList cancels the pending loading message, so a fast first page
                    // avoids showing the spinner at all.
                    mHandler.sendEmptyMessageDelayed(WHAT_MSG_INT_LOADING, 300);
                    pic_select_video_refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadVideoData(PAGE_INDEX);
                            preloadAlbumList();
                        }
                    }, 200);
                } else {
                    // On denial or error, permissionDenied cancels the pending spinner, removes
                    // the loading view and shows a failure toast.
                    permissionDenied();
                }
            }

            @Override
            public void onPermissionsError(String error, String[] strings, CTPermissionHelper.PermissionResult[] results) {
                LogUtil.e(TAG, "requestPermissionsByFragment error. " + error);
                permissionDenied();
            }
        });
    }

    private void initEvents() {
        pic_select_video_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackEvents();
            }
        });

        pic_select_video_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e(TAG, "initEvents pic_select_choose_album==");
                showPopWindow();
            }
        });

        gridAdapter.setOnItemClickListener(new VideoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps that come too soon after the previous one are ignored, so a double tap
                // cannot start two permission flows or two selections.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }

                /*如果隐藏拍照的情况需要特殊处理*/
                if (!isHideTakeVideo && position == 0) {
                    Map<String, Object> params = getLogBaseMap();
                    params.put("mode", "video");
                    UBTLogUtil.logAction("c_album_photo", params);
                    // With isClosePermissionMicrophone set, only the camera permissions are
                    // requested. Otherwise the video-record and write-file permission sets are
                    // joined and requested together.
                    if (getAlbumConfig().isClosePermissionMicrophone()) {
                        final String[] cameraPermissions = CTComponentPermissionsUtil.getOpenCameraPermissions();
                        CTPermissionHelper.requestPermissionsByFragment(mfragment, cameraPermissions
                                , new CTPermissionHelper.CTPermissionCallback() {
                                    @Override
                                    public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] results) {
                                        if (CTComponentPermissionsUtil.checkHasPermissions(cameraPermissions)) {
                                            selectActivity.videoSelectedRecord();
                                        } else {
                                            permissionDenied();
                                        }
                                    }

                                    @Override
                                    public void onPermissionsError(String s, String[] strings, CTPermissionHelper.PermissionResult[] results) {
                                    }
                                });
                    } else {
                        final String[] cameraVideoPermissions = CTComponentPermissionsUtil.concatPermissionsArray(CTComponentPermissionsUtil.getOpenVideoRecordPermissions()
                                , CTComponentPermissionsUtil.getOpenWriteFilePermissions());
                        CTPermissionHelper.requestPermissionsByFragment(mfragment, cameraVideoPermissions
                                , new CTPermissionHelper.CTPermissionCallback() {
                                    @Override
                                    public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] results) {
                                        if (CTComponentPermissionsUtil.checkHasPermissions(cameraVideoPermissions)) {
                                            selectActivity.videoSelectedRecord();
                                        } else {
                                            permissionDenied();
                                        }
                                    }

                                    @Override
                                    public void onPermissionsError(String s, String[] strings, CTPermissionHelper.PermissionResult[] results) {
                                    }
                                });
                    }
                } else {
                    Map<String, Object> params = getLogBaseMap();
                    params.put("mode", "video");
                    UBTLogUtil.logAction("c_img_click", params);
                    // Converts the adapter position into a videoList index. For example, with the
                    // record tile shown, tapping position 3 selects videoList index 2.
                    final VideoInfo videoInfo = videoList.get(getRelPositionInListView(position));
                    /*需要校验合法性等*/
                    String android_font_zxdyzbcz = ComponentLanguageManager.getLanguageText(ComponentLanguageData.getVideoNotFindData());
                    // The checks run in a fixed order: path present, file exists, supported type,
                    // size, minimum duration, then maximum duration. Each failure shows a toast
                    // and returns, so only a video that passes all of them reaches selection or
                    // compression.
                    if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoPath())) {
                        ToastUtil.show(android_font_zxdyzbcz);
                        return;
                    }

                    final File video = new File(videoInfo.getVideoPath());
                    if (!video.exists()) {
                        ToastUtil.show(android_font_zxdyzbcz);
                        return;
                    }

                    if (isNotSupportType(videoInfo)) {
                        String tip = ComponentLanguageManager.getLanguageText(ComponentLanguageData.getUnspportVideoData());
                        ToastUtil.show(tip);
                        return;
                    }
                    /*#2.视频文件大小 单位MB*/
                    if (mSelectVideoSizeMax > (double) 0) {
                        // The byte length is converted to MB. For example, 52,428,800 bytes gives
                        // 50.0, which fails a 30 MB limit.
                        double sizeM = (double) video.length() / 1024d / 1024d;
                        if (sizeM > mSelectVideoSizeMax) {
                            String maxSize = null;
                            try {
                                // The pattern drops trailing zeros, so a limit of 30.0 is shown as
                                // "30" and 30.5 as "30.5". If formatting fails or gives an empty
                                // string, String.valueOf is used instead.
                                maxSize = new DecimalFormat("###################.###########").format(mSelectVideoSizeMax);
                            } catch (Exception e) {
                            }
                            if (TextUtils.isEmpty(maxSize)) {
                                maxSize = String.valueOf(mSelectVideoSizeMax);
                            }
                            Map<String, Object> logMap = new HashMap<>();
                            logMap.put("biztype", getAlbumConfig().getBuChannel());
                            logMap.put("size", sizeM);
                            CCLogUtil.logTrace("c_album_video_sizelimit", logMap);
                            String sizeSelectTip = ComponentLanguageManager.getLanguageText(ComponentLanguageData.getLimitVideoSizeToastData());
                            ToastUtil.show(String.format(sizeSelectTip, maxSize));
                            return;
                        }
                    }
                    /*2.视频时长 单位ms*/
                    if (videoInfo.getDuration() < mSelectVideoTimeMin) {
                        String selectTimeTip = ComponentLanguageManager.getLanguageText(ComponentLanguageData.getSpportMinVideoTimeData());
                        // The limit is shown in whole seconds by integer division. For example, a
                        // minimum of 5000 ms displays as 5, and a 3000 ms video is rejected.
                        ToastUtil.show(String.format(selectTimeTip, (mSelectVideoTimeMin / 1000)));
                        return;
                    }
                    if (videoInfo.getDuration() > mSelectVideoTimeMax) {
                        String videoTimeTip = ComponentLanguageManager.getLanguageText(ComponentLanguageData.getSelectedVideoMaxData());
                        ToastUtil.show(String.format(videoTimeTip, (mSelectVideoTimeMax / 1000)));
                        return;
                    }

                    /*按配置压缩视频 供腾讯视频编辑器使用*/
                    if (getAlbumConfig().isToMultipleVideoEditor() && isCompressVideoForTXVideoEditer()) {
                        mSelectVideoCompress.setSelectVideoCompressCallback(new SelectVideoCompress.SelectVideoCompressCallback() {
                            @Override
                            public void onResult(String compressFilePath) {
                                if (!TextUtils.isEmpty(compressFilePath)) {
                                    videoInfo.setVideoPath(compressFilePath);
                                }
                                videoSelectedCallback(videoInfo);
                            }
                        });
                        // The timeout comes from the same remote config category and falls back to
                        // 10 when it cannot be read.
                        mSelectVideoCompress.doCompress(getActivity(), "videoSelector", "videoSelector", videoInfo.getVideoPath(), getCompressVideoTimeOut());
                    } else {
                        videoSelectedCallback(videoInfo);
                    }
                }
            }
        });
    }

    /**
     * 转换为list中的真实position
     *
     * @param position
     * @return
     */
    private int getRelPositionInListView(int position) {
        /*是否隐藏拍照*/
        if (isHideTakeVideo) {
            return position;
        }
        return position - 1;
    }

    /**
     * Returns true when the video should be rejected. That happens when the path is null or has no
     * dot, when the text after the last dot is "mov" in any case, or when a non-empty MIME type is
     * anything but "video/mp4". For example, "clip.MOV" is rejected, while "clip.mp4" with an
     * empty MIME type is accepted.
     */
    private boolean isNotSupportType(VideoInfo videoInfo) {
        if (videoInfo == null || videoInfo.getVideoPath() == null) {
            return true;
        }
        int index = videoInfo.getVideoPath().lastIndexOf(".");
        if (index < 0) {
            return true;
        }
        String postfix = videoInfo.getVideoPath().substring(index + 1);
        if (postfix.equalsIgnoreCase("mov")) {
            return true;
        }

        if (!TextUtils.isEmpty(videoInfo.getMimeType())&&!"video/mp4".equalsIgnoreCase(videoInfo.getMimeType())) {
            return true;
        }

        return false;
    }

    /**
     * 异步预加载相册
     */
    private void preloadAlbumList() {
        // The album list is delivered on a callback, and its result is passed to the main thread
        // through the Handler before the popup is initialised. Until then the popup reports not
        // initialised and the header tap does nothing.
        AlbumManager.getInstance().loadAlbum(getAlbumConfig(), selectActivity, true, new IAlbumTaskCallback() {
            @Override
            public void postAlbumList(@Nullable LinkedList<AlbumInfo> list) {
                LogUtil.e(TAG, "loadData page==" + (list == null ? 0 : list.size()));
                mAlbumInfos = list;
                mHandler.sendEmptyMessage(WHAT_MSG_INIT_PUP);
            }
        });
    }


    /**
     * Runs on the thread that created the fragment. It serialises the popup setup and the
     * loading-view changes requested from the load callbacks.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_MSG_INIT_PUP:
                    // A null album list leaves the popup uninitialised, so showPopWindow keeps
                    // returning early.
                    if (albumsPopWindow != null && mAlbumInfos != null) {
                        albumsPopWindow.init(mAlbumInfos);
                    }
                    break;
                case WHAT_MSG_INT_LOADING:
                    // Shows the shared loading view, using the arguments defined by
                    // AlbumBaseFragment's showProcessView.
                    showProcessView(true, "", true, true, true,
                            "", null);
                    break;
                default:
                    removeProcessView();
                    break;

            }
        }
    };


    /**
     * Builds albums from a video list by grouping on each video's album name, with an empty name
     * filed under "Camera". It also adds one entry holding the whole list, and replaces
     * mAlbumInfos. The album order follows HashMap iteration, so it is not sorted.
     */
    private void getAlbumList(LinkedList<VideoInfo> list) {
        mAlbumInfos = new LinkedList<>();
        Map<String, LinkedList<VideoInfo>> map = new HashMap<>();
        map.put("所有视频", list);

        for (VideoInfo info : list) {
            String album = info.getAlbum();
            if (TextUtils.isEmpty(album)) {
                album = "Camera";
            }
            if (map.containsKey(album)) {
                LinkedList<VideoInfo> it = map.get(album);
                it.add(info);
            } else {
                LinkedList<VideoInfo> list1 = new LinkedList<>();
                list1.add(info);
                map.put(album, list1);
            }
        }

        for (Map.Entry<String, LinkedList<VideoInfo>> entry : map.entrySet()) {
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.displayName = entry.getKey();
            albumInfo.videos = entry.getValue();
            albumInfo.mCount = entry.getValue().size();

            mAlbumInfos.add(albumInfo);
        }
    }


    private void permissionDenied() {
        // Cancels the delayed spinner before sending -1, so the loading view does not reappear
        // after it is removed.
        mHandler.removeMessages(WHAT_MSG_INT_LOADING);
        mHandler.sendEmptyMessage(-1);
        String getVideoFailTip = ComponentLanguageManager.getLanguageText(ComponentLanguageData.getFetchVideoFailData());
        ToastUtil.show(getVideoFailTip);
    }

    /**
     * Toggles the album popup. The arrow icon code changes to match the open or closed state.
     */
    private void showPopWindow() {
        long startTs = System.currentTimeMillis();
        if (!albumsPopWindow.isInit()) {
            return;
        }
        if (albumsPopWindow.getVisibility() == View.VISIBLE) {
            pic_select_video_arrow.setCode("\ue945");
            albumsPopWindow.setVisibility(View.GONE);
            return;
        }

        albumsPopWindow.setVisibility(View.VISIBLE);
        pic_select_video_arrow.setCode("\ue946");
        // The listener is set again each time the popup opens. The selected position indexes
        // mAlbumInfos, the same list the popup was initialised with.
        albumsPopWindow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AlbumInfo albumInfo = mAlbumInfos.get(position);
                pic_select_video_name.setText("" + albumInfo.displayName);
                pic_select_video_arrow.setCode("\ue945");
                loadData(albumInfo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pic_select_video_arrow.setCode("\ue945");
                albumsPopWindow.setVisibility(View.GONE);
            }
        });
        // The time logged covers only the toggle work in this method, not any later album load.
        long used = System.currentTimeMillis() - startTs;
        Map<String, Object> params = getLogBaseMap();
        params.put("mode", "video");
        params.put("loadingtime", used);
        UBTLogUtil.logAction("c_album_change", params);

    }

    /**
     * Switching albums clears paging and the loaded videos, then requests page 0. A null album
     * falls back to album id 0, the same id the first load uses.
     */
    private void loadData(AlbumInfo albumInfo) {
        resetPageIndex();
        if (albumInfo == null) {
            albumId = 0;
        } else {
            albumId = albumInfo.id;
            LogUtil.e(TAG, "Album getDisplayName " + albumInfo.displayName);
        }
        loadVideoData(PAGE_INDEX);
    }

    private void resetPageIndex() {
        PAGE_INDEX = 0;
        COUNT_NUM = 0;
        videoList.clear();
    }

    /**
     * Requests one page and appends it to videoList in the callback. Nothing is requested once
     * PAGE_INDEX * PAGE_NUM exceeds COUNT_NUM. For example, with a count of 120, pages 0, 1 and 2
     * load, then 3 * 50 = 150 > 120 stops further requests. On the first call both values are 0,
     * so page 0 always proceeds.
     */
    private void loadVideoData(final int page) {
        LogUtil.e(TAG, "loadData page==" + page);
        if (PAGE_INDEX * PAGE_NUM > COUNT_NUM) {
            return;
        }
        mIsLoadingVideo = true;
        final long startTime = System.currentTimeMillis();
        AlbumManager.getInstance().loadVideo(getAlbumConfig(), selectActivity, page, albumId, new IVideoTaskCallback() {
            @Override
            public void postVideoList(@Nullable LinkedList<VideoInfo> list, int count) {
                mIsLoadingVideo = false;
                LogUtil.e(TAG, "postVideoList list.VideoInfo==" + (list == null ? 0 : list.size()));
                LogUtil.e(TAG, "postVideoList count==" + count);
                // Load time is reported only for the first page, in seconds. For example, 1500 ms
                // is logged as 1.5 together with the total count.
                if (0 == PAGE_INDEX) {
                    double cost =
                            (System.currentTimeMillis() - startTime) / 1000.0;
                    if (selectActivity != null) {
                        selectActivity.logCall(cost, count);
                    }
                }
                COUNT_NUM = count;
                PAGE_INDEX++;
                if (list != null) {
                    videoList.addAll(list);
                }
                pic_select_video_recycler.setVisibility(View.VISIBLE);
                // The whole accumulated list is passed to the adapter, not just the new page.
                gridAdapter.notifyData(videoList);
                mHandler.removeMessages(WHAT_MSG_INT_LOADING);
                // Cancels the pending spinner, then sends -1 so the default Handler branch removes
                // any loading view already shown.
                mHandler.sendEmptyMessageDelayed(-1, 0);
            }
        });
    }

    private RecyclerView.OnScrollListener monScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                // 通过LayoutManager找到当前显示的最后的item的position
                mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            LogUtil.e(TAG, "请求获取更多数据 mLastVisibleItemPosition==" + mLastVisibleItemPosition);
            LogUtil.e(TAG, "请求获取更多数据 gridAdapter==" + gridAdapter);

            // A new page is requested only when scrolling has stopped, no request is in flight,
            // and the last visible cell is the adapter's final item. The item count includes the
            // record tile when that tile is shown.
            if (gridAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && !mIsLoadingVideo
                    && (mLastVisibleItemPosition + 1 == gridAdapter.getItemCount())) {
                LogUtil.e(TAG, "请求获取更多数据");
                // 滑动到底部时加载下一页
                loadVideoData(PAGE_INDEX);
            }
        }

    };

    /**
     * Tells the host activity the selection was cancelled before finishing it, so the caller gets
     * a cancel result instead of nothing.
     */
    private void onBackEvents() {
        Map<String, Object> params = getLogBaseMap();
        params.put("mode", "video");
        UBTLogUtil.logAction("c_album_back", params);
        selectActivity.videoSelectedCancel();
        finishCurrentActivity();
    }

    @Override
    public boolean onBack() {
        LogUtil.e("PicSelectActivity", "onBack==SelectVideoFragment");
        onBackEvents();
        return true;
    }

    /**
     * When detached from the activity, a fresh default AlbumConfig is returned, so callers never
     * get null.
     */
    public AlbumConfig getAlbumConfig() {
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getAlbumConfig();
        }
        return new AlbumConfig();
    }

    private void callPV() {
        Map<String, Object> params = getLogBaseMap();
        params.put("mode", "video");
        CCLogUtil.logTrace("o_bbz_videoselected_call_pv", params);
    }

    /**
     * Logs the time from onCreate to the first onResume, in seconds. For example, 850 ms is logged
     * as 0.85. Later resumes log nothing.
     */
    private void callTime() {
        if (!hasCallTime) {
            hasCallTime = true;
            if (callTimestamp > 0) {
                long currTimestamp = System.currentTimeMillis();
                long timeOut = currTimestamp - callTimestamp;
                float floatTimeOut = timeOut / 1000.0f;
                Map<String, Object> params = getLogBaseMap();
                params.put("mode", "video");
                CCLogUtil.logMetric("o_bbz_videoselected_call_time", floatTimeOut, params);
            }
        }
    }

    /**
     * When detached, an empty map is returned, so callers can still add their "mode" entry.
     */
    public Map<String, Object> getLogBaseMap() {
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getLogBaseMap();
        }
        return new HashMap<>();
    }

    /**
     * Reads the boolean flag from the "AlbumOrder" remote config as JSON. The result is false if
     * the category is missing, the flag is absent, or parsing throws.
     */
    private boolean isCompressVideoForTXVideoEditer() {
        try {
            CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (mobileConfigModelByCategory == null) {
                return false;
            }
            JSONObject jsonObject = JSON.parseObject(mobileConfigModelByCategory.configContent);
            return jsonObject.getBooleanValue("isCompressVideoForTXVideoEditer");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns the "compressVideoTimeOut_S" value from the same config. It falls back to 10 when
     * the category or key is missing or parsing throws.
     */
    private int getCompressVideoTimeOut() {
        try {
            CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (mobileConfigModelByCategory == null) {
                return 10;
            }
            JSONObject jsonObject = JSON.parseObject(mobileConfigModelByCategory.configContent);
            if (jsonObject.containsKey("compressVideoTimeOut_S")) {
                return jsonObject.getInteger("compressVideoTimeOut_S");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10;
    }

    private void videoSelectedCallback(VideoInfo videoInfo) {
        selectActivity.videoSelected(videoInfo);

    }

    private void initConfig() {
        // Configured durations are in seconds and are converted to milliseconds here.
        int selectVideoTimeMin = getAlbumConfig().getSelectVideoLessTime() * 1000;
        int selectVideoTimeMax = getAlbumConfig().getSelectVideoLongTime() * 1000;
        // A minimum of 0 or below uses the 5000 ms default. A positive minimum is raised to at
        // least 1000 ms.
        if (selectVideoTimeMin <= 0) {
            mSelectVideoTimeMin = SELECT_VIDEO_TIME_MIN_DEFAULT;
        } else {
            mSelectVideoTimeMin = selectVideoTimeMin < SELECT_VIDEO_TIME_MIN_LIMIT ? SELECT_VIDEO_TIME_MIN_LIMIT : selectVideoTimeMin;
        }

        // The && binds before the ||. A maximum is applied when one is configured, or when an edit
        // config exists and the multiple-video editor is on. Otherwise there is no upper bound.
        if (selectVideoTimeMax > 0 || getAlbumConfig().getVideoEditConfig() != null && getAlbumConfig().isToMultipleVideoEditor()) {
            // Out-of-range maxima fall back to 5 minutes. For example, 600 s (600000 ms) is above
            // 300000 and becomes 300000. A configured 0 with the editor on is below the minimum,
            // so it also becomes 300000.
            if (selectVideoTimeMax < mSelectVideoTimeMin || selectVideoTimeMax > SELECT_VIDEO_TIME_MAX_LIMIT) {
                mSelectVideoTimeMax = SELECT_VIDEO_TIME_MAX_LIMIT;
            } else {
                mSelectVideoTimeMax = selectVideoTimeMax;
            }
        } else {
            mSelectVideoTimeMax = Integer.MAX_VALUE;
        }

        mSelectVideoSizeMax = getAlbumConfig().getVideoLimitSize();
    }

}
