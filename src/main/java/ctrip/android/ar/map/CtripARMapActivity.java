/*
 * Shows a map of collectible gifts and points of interest around the user's position, and sends a
 * gift within catch range to the AR capture screen. Location fixes drive the flow: the first fix
 * centres the map and requests the gift list for that centre, and later camera moves that go far
 * enough reload the list after a 500 ms pause. Each list result downloads every marker image and
 * counts successes in shared counters and a percentage label. Only when every counter reaches the
 * list size are markers drawn and the result saved as the last successful load. Tapping an
 * in-range marker asks for camera permission, which opens the AR screen when granted, and starts a
 * risk check; the AR screen's result removes the caught gift and redraws.
 */
package ctrip.android.ar.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.main.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapFragment;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ar.arkit.CtripARActivity;
import ctrip.android.ar.bus.ARConstant;
import ctrip.android.ar.manager.CtripArGiftManager;
import ctrip.android.ar.manager.CtripGiftModel;
import ctrip.android.ar.manager.POIModel;
import ctrip.android.ar.manager.RiskVerifyManager;
import ctrip.android.ar.utils.AngleUtil;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.common.MainApplication;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.map.CtripBaiduMapBaseActivity;
import ctrip.business.map.CtripBaiduMapParamModel;
import ctrip.business.map.CtripBaiduMapUtil;
import ctrip.business.map.CtripLatLng;
import ctrip.business.map.CtripMarker;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Runs as its own listener for location fixes, view clicks, compass changes and single-button
 * dialogs. All map, marker and list state below is read and written on the UI thread; image and
 * service callbacks are posted back to it before they touch that state.
 */
public class CtripARMapActivity extends CtripBaiduMapBaseActivity implements BDLocationListener,
        View.OnClickListener, CtripOrientationListener.onOrientationListener, CtripSingleDialogFragmentCallBack {
    /**
     * Request code for the AR screen; onActivityResult only handles results that carry this code.
     */
    private static final int ENTER_AR = 0;
    /**
     * Replaced with a fresh random UUID on every riskVerify call and readable from outside through
     * this static field.
     */
    public static String AR_ID;
    private ImageView mArLoadBackView;
    private RelativeLayout mArLoadingView;
    private View mArRefreshBtn;//可点击区
    private View mArLoadFailedText;
    /**
     * Percentage label on the loading overlay, written by setPersentData and reset to "0%" or
     * blank by the retry flow.
     */
    private TextView mloadPercentView;
    private LocationClient mLocationClient;
    private MyLocationConfiguration mLocationConfig;
    /**
     * Raw coordinates of the last accepted fix, or a mock coordinate when one is set. isInCircle
     * measures from them and they are passed to the risk check and the AR screen. Both stay 0
     * until the first fix arrives.
     */
    private double mLatitude;
    private double mLongitude;
    private float mCurrentX;
    /**
     * Position of the user as a map coordinate, null until the first accepted fix; used to centre
     * the map, for trace coordinates, and to place the demo gifts.
     */
    private CtripLatLng mLocation;//用户的地理位置
    private CTCoordinate2D mLastCoor;//上次的pos
    private ImageView mARBack;
    private View mARMessage;
    private View mARGot;
    private ImageView mARLoc;
    private ImageView mARRefresh;
    private TextView mARAdd;
    private CtripOrientationListener mOrientationListener;
    private TextView mActivityInfo;
    private LinearLayout mARTip;
    private Animation mAddAnim;
    private String achievementUrl;
    private String achievementUrlNew;
    private String activityHomeUrl;
    private String activityHomeUrlNew;

    /**
     * Centre that the next gift list request is made for. The first fix sets it to the user's
     * position, the debounced camera handler sets it to the new map centre, and each camera move
     * start resets it to the last successful centre.
     */
    private CtripLatLng mLastCenter;
    /**
     * Centre of the last load whose images all finished; onMapStatusChangeStart restores
     * mLastCenter from it, so the distance check compares against a centre whose markers are
     * actually drawn.
     */
    private CtripLatLng mLastSuccessCenter;
    private String arMapDialog = "ARMAPLOADINGDIALOG";
    private String coorType = "gcj02";
    /**
     * True until the first accepted fix; while set, camera moves are ignored and a failed or
     * missing fix shows the retry UI. The retry button sets it again so the next fix repeats the
     * initial setup.
     */
    private boolean isFirstIn = true;
    /**
     * Set once any list result has finished; afterwards failures only show a toast instead of the
     * retry overlay, and a Forbidden result no longer closes the screen.
     */
    private boolean isFirstServiceFinish = false;//标记有效时间的事件是否上报
    private ArrayList<CtripMarker> mMarkerList;
    /**
     * Gifts of the load in progress. LoadAllImgs removes hidden gifts from it, and its size is the
     * target that all three image counters must reach.
     */
    private ArrayList<CtripGiftModel> marksLoading = new ArrayList<>();//正在加载的Marker
    /**
     * Snapshot of marksLoading taken when a load completes; refreshCurrentMarkers and the AR
     * result use it as the current set of drawn gifts.
     */
    private ArrayList<CtripGiftModel> marksLoadSuccess = new ArrayList<>();//加载成功的Marker
    private ArrayList<POIModel> poiMarks = new ArrayList<>();
    private TimeTask mTimeTask = new TimeTask();
    //活动ID
    private long LBSActivityID;
    //入口标示
    private String entertab;

    private CtripGiftModel mGiftModel;
    /**
     * Image counters for the load in progress, one per image kind, each rising by one per gift;
     * refreshDataTags and loadingImgSuccess reset them to 0.
     */
    private int mLargeImgSuccess = 0;
    private int mCatchImgSuccess = 0;
    private int mStaticImgSuccess = 0;
    private int mPoiImgSuccess = 0;
    /**
     * True once the current load has finished. Image callbacks stop counting and stop reporting
     * failures while it is set, so late callbacks from an older load do not disturb the finished
     * one.
     */
    private boolean mIsLoadSuccess = false;
    /**
     * Number of in-range pop windows shown since LoadAllImgs last set it to 0.
     */
    private int mCanCatchNum = 0;
    /**
     * True while the map should follow the user: location fixes then re-centre the map and the
     * reload distance is 25 instead of 100. A drag clears it and the locate button sets it again.
     */
    private boolean needCenterToLocation = true;
    /**
     * Until the map reports loaded, dispatchTouchEvent swallows every touch.
     */
    private boolean isMapLoaded = false;
    /**
     * Ids of gifts already caught in this process, each in the form
     * distributionID-distributionType. Being static, the list outlives this screen and hides those
     * gifts in later loads too.
     */
    private static ArrayList<String> CATCH_CACHE_DATA = new ArrayList<>();

    private final int REFRESH_MAP_ON_STATUS_CHANGE = 0x0a;
    /**
     * URLs already requested in the current pass; the value is only a presence mark. A second gift
     * or POI with the same URL counts as done at once instead of starting another download.
     */
    private HashMap<String, String> downLoaderUrlMap = new HashMap<String, String>();
    /**
     * Whether the last fix lies in the domestic region, passed to the gift list request.
     */
    private boolean mIsDemostic = true;

    /**
     * Decides after each camera move whether to reload the gift list for the new centre or only
     * update the in-range pop windows.
     */
    @Override
    public void onMapStatusChangeFinish() {
        AppMethodBeat.i(3079);
        super.onMapStatusChangeFinish();
        // Moves caused by the initial centring are ignored; the first fix itself loads the data.
        if (isFirstIn) {
            AppMethodBeat.o(3079);
            return;
        }
        // The map reports its centre in its own coordinates; it is converted to the type used by
        // mLastCenter so the distance is measured between like coordinates.
        CtripLatLng center = CtripBaiduMapUtil.convertBaiduToAmap(mBaiduMap.getMapStatus().target);
        double distance = CtripBaiduMapUtil.getDistance(mLastCenter, center);
        // Example: when following the user, a 30-unit move passes the 25 threshold and reloads;
        // after a drag the threshold is 100, so the same move only updates the pop windows.
        int diff = needCenterToLocation ? 25 : 100;
        // Written as !(distance < diff) so that a NaN distance also triggers a reload. Nothing
        // reloads before the user's position is known.
        boolean needRefresh = mLocation != null && (mLastCenter == null || !(distance < diff));
        if (needRefresh) {
            Message msg = new Message();
            msg.what = REFRESH_MAP_ON_STATUS_CHANGE;
            msg.obj = center;
            // Delayed by 500 ms; onMapStatusChangeStart removes a pending message, so a quick
            // series of moves ends in one reload for the last centre.
            mRefreshHandler.sendMessageDelayed(msg, 500);
        } else if (mIsLoadSuccess && distance > 0.00) {
            //刷新marker的显示和隐藏
            refreshCurrentMarkers();
        }
        AppMethodBeat.o(3079);
    }

    /**
     * Runs when a camera move begins: drops the unfinished list request and the pending reload,
     * and resets the compare centre to the one whose markers are on screen.
     */
    @Override
    public void onMapStatusChangeStart() {
        AppMethodBeat.i(3047);
        super.onMapStatusChangeStart();
        CtripArGiftManager.getInstance().cancelListRequest();
        mLastCenter = mLastSuccessCenter;
        mRefreshHandler.removeMessages(REFRESH_MAP_ON_STATUS_CHANGE);
        AppMethodBeat.o(3047);
    }

    /**
     * Five-minute refresh prompt. Being a Handler created with the activity, it posts its own
     * run() on the UI thread. The dialog it shows carries the refresh_map tag, and
     * onSingleBtnClick answers that tag by reloading and rearming the timer.
     */
    public class TimeTask extends Handler implements Runnable {
        private TimeTask() {
        }

        /**
         * Removes anything pending before posting, so repeated starts from onCreate and onStart
         * leave a single prompt 300,000 ms (five minutes) ahead.
         */
        public void startTask() {
            AppMethodBeat.i(2725);
            stopTask();
            postDelayed(this, 300 * 1000);
            AppMethodBeat.o(2725);
        }

        public void stopTask() {
            AppMethodBeat.i(2715);
            removeCallbacksAndMessages(null);
            AppMethodBeat.o(2715);
        }

        @Override
        public void run() {
            AppMethodBeat.i(2734);
            showDialog(MainApplication.getInstance().getString(2131886157), MainApplication.getInstance().getString(2131886155), "refresh_map");
            AppMethodBeat.o(2734);
        }

        /**
         * Pushes the prompt five minutes further out. It removes only this runnable, not other
         * messages; loadingImgSuccess and the refresh_map dialog call it.
         */
        public void refresh() {
            AppMethodBeat.i(2743);
            mTimeTask.removeCallbacks(mTimeTask);
            mTimeTask.postDelayed(mTimeTask, 300 * 1000);
            AppMethodBeat.o(2743);
        }
    }

    /**
     * Sets the map flags: no compass, map POIs, buildings, scale or zoom controls; rotate, scroll
     * and zoom gestures on, tilt gestures off. The custom zoom buttons bound in initView are the
     * visible zoom controls.
     */
    @Override
    public void initObjects() {
        AppMethodBeat.i(2828);
        mMapProperties = new CtripBaiduMapParamModel();
        mMapProperties.mNeedCompass = false;
        mMapProperties.mNeedMapPoi = false;
        mMapProperties.mNeedOverlookGestures = false;
        mMapProperties.mNeedRotateGestures = true;
        mMapProperties.mNeedScrollGestures = true;
        mMapProperties.mNeedZoomGestures = true;
        mMapProperties.mShowScale = false;
        mMapProperties.mShowZoomControls = false;
        mMapProperties.mNeedBuildings = false;
        AppMethodBeat.o(2828);
    }

    @Override
    public void initView() {
        AppMethodBeat.i(2856);
        setContentView(R.layout.common_ar_map_activity);
        mArLoadingView = (RelativeLayout) findViewById(R.id.ar_loading_view);
        // The loading overlay is visible from the start and hidden by hideEntranceLoading, or in
        // demo mode by LoadAllImgs.
        mArLoadingView.setVisibility(View.VISIBLE);
        mArRefreshBtn = findViewById(R.id.ar_refresh_btn);
        mArLoadFailedText = findViewById(R.id.ar_loading_failed_text);
        mloadPercentView = (TextView) findViewById(R.id.ar_loading_percent);
        mArLoadBackView = (ImageView) findViewById(R.id.ar_loading_back);

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.ar_map_fragment);

        // The map view is taken from the layout's map fragment, so the layout must contain that
        // fragment id.
        mMapView = mapFragment.getMapView();

        mZoomInBtn = findViewById(R.id.ar_map_zoom_in);
        mZoomOutBtn = findViewById(R.id.ar_map_zoom_out);
        mARBack = (ImageView) findViewById(R.id.ar_map_back);
        mARMessage = findViewById(R.id.ar_map_message);
        mARGot = findViewById(R.id.ar_map_got);
        mARLoc = (ImageView) findViewById(R.id.ar_map_loc);
        mARRefresh = (ImageView) findViewById(R.id.ar_map_refresh);
        mARAdd = (TextView) findViewById(R.id.ar_map_add);
        mActivityInfo = (TextView) findViewById(R.id.activity_info);
        mARTip = (LinearLayout) findViewById(R.id.ar_map_tip);

        mOrientationListener = new CtripOrientationListener(this);
        mArLoadBackView.setOnClickListener(this);
        mZoomOutBtn.setOnClickListener(mZoomChangeListener);
        mZoomInBtn.setOnClickListener(mZoomChangeListener);
        mARBack.setOnClickListener(this);
        mARMessage.setOnClickListener(this);
        mARGot.setOnClickListener(this);
        mARLoc.setOnClickListener(this);
        mARRefresh.setOnClickListener(this);

        mOrientationListener.setOrientationListener(this);
        // Animation for the "+" label flashed in onActivityResult after a catch.
        mAddAnim = AnimationUtils.loadAnimation(CtripARMapActivity.this, R.anim.ar_map_add);

        Intent createIntent = getIntent();
        if (null != createIntent) {
            // Missing extra gives -1, which makes initData skip the list request in normal mode.
            LBSActivityID = createIntent.getLongExtra("activityID", -1 /*default value*/);
            entertab = createIntent.getStringExtra("entertab");
        }
        AppMethodBeat.o(2856);
    }

    /**
     * Starts a load around location. In normal mode it requests the gift list and lets mCallback
     * continue; in demo mode it builds fake gifts and draws them at once. A null location does
     * nothing.
     */
    private void initData(CtripLatLng location, boolean isAutoLocation) {
        AppMethodBeat.i(3021);
        if (location == null) {
            AppMethodBeat.o(3021);
            return;
        }
        // Counters, the success flag and marksLoading are reset before either branch, so a new
        // load never mixes with the last one.
        refreshDataTags();
        if (TextUtils.isEmpty(entertab)) {
            if (LBSActivityID != -1) {
                // Only user-started refreshes show the loading toast; the first fix passes false.
                if (isAutoLocation) {
                    showDialog();
                }
                CtripArGiftManager.getInstance().getArGiftList(location, mIsDemostic, LBSActivityID, mCallback);
            }
        } else {
            // Demo mode: old markers go first because LoadAllImgs adds new ones straight away.
            clearOldMarkers();
            if (marksLoading != null) {
                marksLoading.clear();
            }
            /**
             * 添加模拟数据，展示在地图上
             */
            CtripGiftModel gift = new CtripGiftModel();
            // Demo gifts are placed around the user's position mLocation, not around the location
            // argument. Example offsets: the first is 0.0002 degrees east, the others 0.0009 and
            // 0.002 degrees north. They are marked repeatable so needShowMarker keeps them unless
            // the in-process catch list holds their id.
            gift.setLatitude(mLocation.latitude);
            gift.setLongitude(mLocation.longitude + 0.0002);
            gift.setlBSActivityID(-1);
            gift.setGiftID(1);
            gift.setDistributionID(1);
            gift.setDistributionType(1);
            gift.setIsRepeat(true);
            marksLoading.add(gift);

            gift = new CtripGiftModel();
            gift.setLatitude(mLocation.latitude + 0.0009);
            gift.setLongitude(mLocation.longitude);
            gift.setlBSActivityID(-1);
            gift.setGiftID(2);
            gift.setDistributionID(2);
            gift.setDistributionType(1);
            gift.setIsRepeat(true);
            marksLoading.add(gift);

            gift = new CtripGiftModel();
            gift.setLatitude(mLocation.latitude + 0.002);
            gift.setLongitude(mLocation.longitude);
            gift.setlBSActivityID(-1);
            gift.setGiftID(3);
            gift.setDistributionID(3);
            gift.setDistributionType(1);
            gift.setIsRepeat(true);
            marksLoading.add(gift);
            LoadAllImgs();
        }
        AppMethodBeat.o(3021);
    }

    /**
     * Receives the gift list result, possibly off the UI thread, and handles it on the UI thread:
     * an empty success finishes the load at once, a non-empty one starts the image downloads,
     * Forbidden closes the screen on first entry, and Error goes to loadingFailed.
     */
    private CtripArGiftManager.GiftListCallback mCallback = new CtripArGiftManager.GiftListCallback() {
        @Override
        public void callback(final CtripArGiftManager.ServiceState serviceState, final ArrayList<CtripGiftModel> giftModelList, final ArrayList<POIModel> poiModels) {
            AppMethodBeat.i(2281);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(2264);
                    // Pushes the my-location arrow again with degree 0, which becomes 315 after
                    // the 45 degree shift in onOrientationChanged.
                    onOrientationChanged(0);
                    switch (serviceState) {
                        case Success:
                            // Empty success: there are no gifts to download, so the load is marked
                            // finished here and the overlay hidden without going through
                            // loadingImgSuccess.
                            if (giftModelList == null || giftModelList.size() <= 0) {
                                setActivityEnable();
                                if (!isFirstServiceFinish) {
                                    Map<String, Object> unableMap = new HashMap<>();
                                    unableMap.put("EventsID", LBSActivityID);
                                    unableMap.put("DistrictID", SharedPreferenceUtil.get(MainApplication.getInstance(), "districtID", 0L));
                                    CTCoordinate2D gps = CTLocationUtil.getCachedCoordinate();
                                    if (gps != null) {
                                        unableMap.put("Latitude", gps.latitude);
                                        unableMap.put("Longitude", gps.longitude);
                                    } else if (mLocation != null) {
                                        unableMap.put("Latitude", mLocation.latitude);
                                        unableMap.put("Longitude", mLocation.longitude);
                                    }
                                    UBTLogUtil.logDevTrace("o_AR_ctripmon_entry_enable", unableMap);
                                }
                                isFirstServiceFinish = true;
                                hideEntranceLoading();
                                mIsLoadSuccess = true;
                                refreshCurrentMarkers();
                            } else {
                                // The service lists replace the current ones. LoadAllImgs runs
                                // first because it clears the URL dedupe map that loadPOIImgs then
                                // uses.
                                marksLoading = giftModelList;
                                poiMarks = poiModels;
                                setActivityEnable();
                                LoadAllImgs();
                                loadPOIImgs();
                                if (!isFirstServiceFinish) {
                                    Map<String, Object> enableMap = new HashMap<>();
                                    enableMap.put("EventsID", LBSActivityID);
                                    enableMap.put("DistrictID", SharedPreferenceUtil.get(MainApplication.getInstance(), "districtID", 0L));
                                    CTCoordinate2D gps = CTLocationUtil.getCachedCoordinate();
                                    if (gps != null) {
                                        enableMap.put("Latitude", gps.latitude);
                                        enableMap.put("Longitude", gps.longitude);
                                    } else if (mLocation != null) {
                                        enableMap.put("Latitude", mLocation.latitude);
                                        enableMap.put("Longitude", mLocation.longitude);
                                    }
                                    UBTLogUtil.logDevTrace("o_AR_ctripmon_entry_enable", enableMap);
                                }
                            }
                            break;
                        case Forbidden:
                            //不在时间地点区域 进行提示关闭
                            if (!isFirstServiceFinish) {
                                UBTLogUtil.logDevTrace("o_AR_ctripmon_entry_disable", null);
                                showToast("您当前不在活动区域或时间范围内");
                                finish();
                            }
                            refreshCurrentMarkers();
                            break;
                        case Error:
                            loadingFailed();
                            break;
                    }
                    AppMethodBeat.o(2264);
                }
            });
            // Runs on the calling thread before the posted runnable and does not wait for it.
            hiddenDialog();
            AppMethodBeat.o(2281);
        }
    };

    /**
     * Shows the "got" and "message" buttons when stored prefs hold either the new or the old URL
     * for them. Their labels come from the stored titles and are hidden when blank. Called on each
     * successful list result, so prefs written meanwhile are picked up.
     */
    private void setActivityEnable() {
        AppMethodBeat.i(3785);
        achievementUrl = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "achievementUrl", "");
        activityHomeUrl = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "activityHomeUrl", "");
        achievementUrlNew = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "achievementUrlNew", "");
        activityHomeUrlNew = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "activityHomeUrlNew", "");
        if (!StringUtil.emptyOrNull(achievementUrlNew) || !StringUtil.emptyOrNull(achievementUrl)) {
            mARGot.setVisibility(View.VISIBLE);
            String tips = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "achievementTitle", "");
            if (TextUtils.isEmpty(tips)) {
                ((TextView) findViewById(R.id.ar_map_got_text)).setText("");
                ((TextView) findViewById(R.id.ar_map_got_text)).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.ar_map_got_text)).setText(tips);
                ((TextView) findViewById(R.id.ar_map_got_text)).setVisibility(View.VISIBLE);
            }
        } else {
            mARGot.setVisibility(View.GONE);
        }
        if (!StringUtil.emptyOrNull(activityHomeUrlNew) || !StringUtil.emptyOrNull(activityHomeUrl)) {
            mARMessage.setVisibility(View.VISIBLE);
            String tips = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "activityHomeTitle", "");
            if (TextUtils.isEmpty(tips)) {
                ((TextView) findViewById(R.id.ar_map_message_text)).setText("");
                ((TextView) findViewById(R.id.ar_map_message_text)).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.ar_map_message_text)).setText(tips);
                ((TextView) findViewById(R.id.ar_map_message_text)).setVisibility(View.VISIBLE);
            }
        } else {
            mARMessage.setVisibility(View.GONE);
        }
        AppMethodBeat.o(3785);
    }

    @Override
    public void onMapLoaded() {
        AppMethodBeat.i(3091);
        super.onMapLoaded();
        // The overlook angle is set only after the map reports loaded. isMapLoaded then lets
        // touches through.
        setAllProperties();
        setOverlookAngle(-45.0f, false);
        isMapLoaded = true;
        AppMethodBeat.o(3091);
    }

    /**
     * Hides the loading overlay 500 ms later on the UI handler and writes the final percentage for
     * the current list.
     */
    private void hideEntranceLoading() {
        AppMethodBeat.i(2925);
        mRefreshHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AppMethodBeat.i(2369);
                mArLoadingView.setVisibility(View.GONE);
                setPersentData(marksLoading.size());
                AppMethodBeat.o(2369);
            }
        }, 500);
        AppMethodBeat.o(2925);
    }

    /**
     * Handles a failed fix, image or list request. Before any list result has finished, it shows
     * the retry button and failure text on the overlay; after that it shows a toast and recomputes
     * the pop windows for the gifts already drawn.
     */
    private void loadingFailed() {
        AppMethodBeat.i(2934);
        refreshDataTags();
        if (!isFirstServiceFinish) {
            mArRefreshBtn.setVisibility(View.VISIBLE);
            mArLoadFailedText.setVisibility(View.VISIBLE);
            // A new listener is set on each failure. Retrying sets isFirstIn again, so the next
            // fix re-centres the map and calls initData as on entry.
            mArRefreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(2384);
                    isFirstIn = true;
                    mArRefreshBtn.setVisibility(View.GONE);
                    mArLoadFailedText.setVisibility(View.GONE);
                    startLocating();
                    mloadPercentView.setText("0%");
                    AppMethodBeat.o(2384);
                }
            });
            mloadPercentView.setText("");
        } else {
            showToast("加载失败");
            refreshCurrentMarkers();
        }
        AppMethodBeat.o(2934);
    }

    /**
     * Resets all load progress: the four counters, the finished flag and the pending gift list.
     */
    private void refreshDataTags() {
        AppMethodBeat.i(2944);
        mLargeImgSuccess = 0;
        mCatchImgSuccess = 0;
        mStaticImgSuccess = 0;
        mPoiImgSuccess = 0;
        mIsLoadSuccess = false;
        marksLoading.clear();
        AppMethodBeat.o(2944);
    }

    /**
     * 加载所有icon时
     */
    private void LoadAllImgs() {
        // Walks marksLoading, drops gifts needShowMarker rejects, and starts up to three downloads
        // per gift. A URL already requested in this pass is counted as done at once. Each finished
        // image adds one to its counter, and when all three counters equal the list size and the
        // POIs are done, loadingImgSuccess draws the markers. Any failure before the load finishes
        // goes to loadingFailed.
        AppMethodBeat.i(3491);
        mCanCatchNum = 0;

        Iterator<CtripGiftModel> it = marksLoading.iterator();
        downLoaderUrlMap.clear();
        while (it.hasNext()) {
            CtripGiftModel item = it.next();
            // Removing through the iterator shrinks marksLoading, so the counter targets shrink
            // too; the completion check is repeated here in case the removed gift was the last one
            // outstanding.
            if (!needShowMarker(item)) {
                it.remove();
                if (mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size()) {
                    loadingImgSuccess();
                }
                setPersentData(marksLoading.size());
                continue;
            }
            if (TextUtils.isEmpty(entertab)) {
                // Shared options: the placeholder image is used for an empty or failed URL, and
                // images are cached in memory and on disk in RGB_565.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.ar_hi_map).showImageOnFail(R.drawable.ar_hi_map).cacheOnDisk(true).setBitmapConfig(Bitmap.Config.RGB_565).build();
                //非范围内圈
                if (downLoaderUrlMap.get(item.getTagImageStaticUrl()) == null) {
                    downLoaderUrlMap.put(item.getTagImageStaticUrl(), "1");
                    CtripImageLoader.getInstance().loadBitmap(item.getTagImageStaticUrl(), options, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                            AppMethodBeat.i(2601);
                            if (!mIsLoadSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(2538);
                                        loadingFailed();
                                        AppMethodBeat.o(2538);
                                    }
                                });
                            }
                            AppMethodBeat.o(2601);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view, final Bitmap loadedImage) {
                            AppMethodBeat.i(2608);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(2564);
                                    if (!mIsLoadSuccess) {
                                        mStaticImgSuccess++;
                                        setPersentData(marksLoading.size());
                                        if (isPoiImgSuccess() && mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size()) {
                                            loadingImgSuccess();
                                        }
                                    }
                                    AppMethodBeat.o(2564);
                                }
                            });
                            AppMethodBeat.o(2608);
                        }
                    });
                } else if (!mIsLoadSuccess) {
                    mStaticImgSuccess++;
                    setPersentData(marksLoading.size());
                    if (isPoiImgSuccess() && mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size()) {
                        loadingImgSuccess();
                    }
                }
                //范围内点击图片
                if (downLoaderUrlMap.get(item.getTagImageCanGetUrl()) == null) {
                    downLoaderUrlMap.put(item.getTagImageCanGetUrl(), "1");
                    CtripImageLoader.getInstance().loadBitmap(item.getTagImageCanGetUrl(), options, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                            AppMethodBeat.i(2692);
                            if (!mIsLoadSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(2630);
                                        loadingFailed();
                                        AppMethodBeat.o(2630);
                                    }
                                });
                            }
                            AppMethodBeat.o(2692);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view, final Bitmap loadedImage) {
                            AppMethodBeat.i(2702);
                            if (!mIsLoadSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(2662);
                                        if (!mIsLoadSuccess) {
                                            mCatchImgSuccess++;
                                            setPersentData(marksLoading.size());
                                            if (mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size() && isPoiImgSuccess()) {
                                                loadingImgSuccess();
                                            }
                                        }
                                        AppMethodBeat.o(2662);
                                    }
                                });
                            }
                            AppMethodBeat.o(2702);
                        }
                    });
                } else if (!mIsLoadSuccess) {
                    mCatchImgSuccess++;
                    setPersentData(marksLoading.size());
                    if (mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size() && isPoiImgSuccess()) {
                        loadingImgSuccess();
                    }
                }
                // Large gift image; it is not shown on this screen but must finish before the load
                // completes.
                if (downLoaderUrlMap.get(item.getImageUrl()) == null) {
                    downLoaderUrlMap.put(item.getImageUrl(), "1");
                    CtripImageLoader.getInstance().loadBitmap(item.getImageUrl(), options, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                            AppMethodBeat.i(2036);
                            if (!mIsLoadSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(2005);
                                        loadingFailed();
                                        AppMethodBeat.o(2005);
                                    }
                                });
                            }
                            AppMethodBeat.o(2036);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view, final Bitmap loadedImage) {
                            AppMethodBeat.i(2045);
                            if (!mIsLoadSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(2023);
                                        mLargeImgSuccess++;
                                        setPersentData(marksLoading.size());
                                        if (mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size() && isPoiImgSuccess()) {
                                            loadingImgSuccess();
                                        }
                                        AppMethodBeat.o(2023);
                                    }
                                });
                            }
                            AppMethodBeat.o(2045);
                        }
                    });
                } else if (!mIsLoadSuccess) {
                    mLargeImgSuccess++;
                    setPersentData(marksLoading.size());
                    if (mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size() && isPoiImgSuccess()) {
                        loadingImgSuccess();
                    }
                }
            } else {
                // Demo mode: createMarkerView returns a placeholder view, so markers are added at
                // once without downloads and the load counts as finished.
                View markerView = createMarkerView(null/*图片*/);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gitmodel", item);
                addMarker(item, isInCircle(item), markerView, bundle);
                mArLoadingView.setVisibility(View.GONE);
                mIsLoadSuccess = true;
            }

        }

        AppMethodBeat.o(3491);
    }

    /**
     * Completes a load whose images all arrived. It resets the counters, stores the centre and
     * gift list as the last success, shows the notice text, reports the entry event once, and
     * redraws every marker from freshly requested images. It then hides the overlay and restarts
     * the refresh timer.
     */
    private void loadingImgSuccess() {
        AppMethodBeat.i(2917);
        mStaticImgSuccess = 0;
        mCatchImgSuccess = 0;
        mLargeImgSuccess = 0;
        mPoiImgSuccess = 0;
        // From now on onMapStatusChangeStart compares camera moves against this centre.
        mLastSuccessCenter = mLastCenter;
        marksLoadSuccess.clear();
        marksLoadSuccess.addAll(marksLoading);
        String infoStr = SharedPreferenceUtil.get(MainApplication.getInstance(), "NoticeDescription", "").toString();
        if (!StringUtil.emptyOrNull(infoStr)) {
            mARTip.setVisibility(View.VISIBLE);
            mActivityInfo.setText(infoStr);
            // The notice TextView takes focus, which a marquee-style text needs to scroll.
            mActivityInfo.requestFocus();
            mActivityInfo.setFocusable(true);
            mActivityInfo.setFocusableInTouchMode(true);
        }
        if (!isFirstServiceFinish) {
            Map<String, Object> enableMap = new HashMap<>();
            enableMap.put("EventsID", LBSActivityID);
            enableMap.put("DistrictID", SharedPreferenceUtil.get(MainApplication.getInstance(), "districtID", 0L));
            CTCoordinate2D gps = CTLocationUtil.getCachedCoordinate();
            if (gps != null) {
                enableMap.put("Latitude", gps.latitude);
                enableMap.put("Longitude", gps.longitude);
            } else if (mLocation != null) {
                enableMap.put("Latitude", mLocation.latitude);
                enableMap.put("Longitude", mLocation.longitude);
            }
            UBTLogUtil.logDevTrace("o_AR_ctripmon_entry_enable", enableMap);
            isFirstServiceFinish = true;
        }
        // POI markers are drawn only when at least one gift remains; with an empty list the old
        // markers also stay on the map.
        if (marksLoading != null && marksLoading.size() > 0) {
            clearOldMarkers();
            if (poiMarks != null && poiMarks.size() > 0) {
                for (final POIModel poiModel : poiMarks) {
                    if (poiModel != null) {
                        //poi使用图片
                        CtripImageLoader.getInstance().loadBitmap(poiModel.showPic, new ImageLoadListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, ImageView view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, ImageView view, final Bitmap loadedImage) {
                                AppMethodBeat.i(2321);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(2298);
                                        addPOIInfo(poiModel, loadedImage);
                                        AppMethodBeat.o(2298);
                                    }
                                });
                                AppMethodBeat.o(2321);
                            }
                        });
                    }
                }
            }
            // Each marker is added only after its image arrives, so markers appear one by one and
            // a failed image leaves that gift off the map.
            for (final CtripGiftModel model : marksLoading) {
                if (model != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("gitmodel", model);
                    final boolean isInCircle = isInCircle(model);
                    String currentUrl;
                    // The image is picked by distance from the user's last fix: the can-get tag
                    // within catch range, otherwise the static tag.
                    if (isInCircle) {
                        currentUrl = model.getTagImageCanGetUrl();
                    } else { //范围外
                        currentUrl = model.getTagImageStaticUrl();
                    }
                    final View markerView = LayoutInflater.from(CtripARMapActivity.this)
                            .inflate(R.layout.ar_marker_view, null);
                    final ImageView target = (ImageView) markerView.findViewById(R.id.marker_target);

                    CtripImageLoader.getInstance().loadBitmap(currentUrl, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view, final Bitmap loadedImage) {
                            AppMethodBeat.i(2358);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(2336);
                                    target.setImageBitmap(loadedImage);
                                    addMarker(model, isInCircle, markerView, bundle);
                                    AppMethodBeat.o(2336);
                                }
                            });
                            AppMethodBeat.o(2358);
                        }
                    });
                }
            }
        }

        hideEntranceLoading();
        mIsLoadSuccess = true;
        mTimeTask.refresh();
        AppMethodBeat.o(2917);
    }

    /**
     * Distance from the user's last fix to the gift, cut to whole units before comparing. Example:
     * 49.9 becomes 49 and counts as in range for a limit of 49. Before the first fix the user
     * coordinates are 0.
     */
    private boolean isInCircle(CtripGiftModel catchGift) {
        AppMethodBeat.i(3613);
        double qq = AngleUtil.getDistance(mLatitude, mLongitude, catchGift.getLatitude(), catchGift.getLongitude());
        int distance = (int) qq;
        if (distance <= ARConstant.CAN_CATCH_DISTANCE) {
            AppMethodBeat.o(3613);
            return true;
        } else {
            AppMethodBeat.o(3613);
            return false;
        }
    }

    /**
     * @param item   model
     * @param inArea 是否在可获取范围内,决定是否显示气泡
     */
    private void addMarker(CtripGiftModel item, boolean inArea, View markerView, Bundle bundle) {
        AppMethodBeat.i(3523);
        if (markerView == null) {
            AppMethodBeat.o(3523);
            return;
        }
        boolean isEnter = TextUtils.isEmpty(entertab);
        if (inArea) {
            showPopInfoWindow(item);
        }
        CtripMarker mMarker;
        // A location type of 0 uses the default coordinate type of the marker coordinate; any
        // other value marks the coordinates as GPS.
        if (item.getLocationType() == 0) {
            mMarker = addSpecialMarker(new CtripLatLng(item.getLatitude(), item.getLongitude()), markerView, bundle);
        } else {
            mMarker = addSpecialMarker(new CtripLatLng(item.getLatitude(), item.getLongitude(), CtripLatLng.CTLatLngType.GPS), markerView, bundle);
        }

        // The marker's bundle holds the gift under the key "gitmodel", which onMarkerClick reads
        // back.
        mMarkerList.add(mMarker);
        AppMethodBeat.o(3523);
    }

    /**
     * Adds a labelled POI marker. createPOIView returns null for a POI without a name, and in
     * normal mode without an image, so such POIs add nothing.
     */
    private void addPOIInfo(POIModel mMarker, Bitmap loadedImage) {
        AppMethodBeat.i(3561);
        View poiView = createPOIView(mMarker, loadedImage);
        int bottomDis = ResoucesUtils.getPixelFromDip(this, 12);
        CtripMarker mTempMarker = null;
        if (poiView != null) {
            if (mMarker.locationType == 0) {
                mTempMarker = addSpecialMarker(new CtripLatLng(mMarker.latitude, mMarker.longitude), poiView, new Bundle());
            } else {
                mTempMarker = addSpecialMarker(new CtripLatLng(mMarker.latitude, mMarker.longitude, CtripLatLng.CTLatLngType.GPS), poiView, new Bundle());
            }
            // POI markers go to the front of the list; clearOldMarkers removes them with the gift
            // markers.
            mMarkerList.add(0, mTempMarker);
        }
        AppMethodBeat.o(3561);
    }

    /**
     * Shows the tap bubble above a gift that is within catch range. Tapping it reports the target
     * event, requests camera permission, which enters AR when granted, and starts a risk check.
     */
    private void showPopInfoWindow(final CtripGiftModel gift) {
        AppMethodBeat.i(3588);
        if (gift == null) {
            AppMethodBeat.o(3588);
            return;
        }
        if (isInCircle(gift)) {
            // A single bubble view is inflated once and reused for every gift.
            if (popView == null) {
                popView = View.inflate(CtripARMapActivity.this, R.layout.ar_map_pop, null);
            }
            // Negative offset of 53 dp lifts the bubble above the marker icon.
            int offsetY = -ResoucesUtils.getPixelFromDip(CtripARMapActivity.this, 53);
            CtripLatLng position;
            if (gift.getLocationType() == 0) {
                position = new CtripLatLng(gift.getLatitude(), gift.getLongitude());
            } else {
                position = new CtripLatLng(gift.getLatitude(), gift.getLongitude(), CtripLatLng.CTLatLngType.GPS);
            }
            addInfoWindow(popView, position, offsetY, new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                    AppMethodBeat.i(2093);
                    Map<String, Object> map = new HashMap<>();
                    map.put("Gettable", "T");
                    map.put("EventsID", LBSActivityID);
                    map.put("GiftID", gift.getGiftID());
                    map.put("DistrictID", SharedPreferenceUtil.get(MainApplication.getInstance(), "districtID", 0L));
                    CTCoordinate2D gps = CTLocationUtil.getCachedCoordinate();
                    if (gps != null) {
                        map.put("Latitude", gps.latitude);
                        map.put("Longitude", gps.longitude);
                    } else if (mLocation != null) {
                        map.put("Latitude", mLocation.latitude);
                        map.put("Longitude", mLocation.longitude);
                    }
                    UBTLogUtil.logDevTrace("c_AR_ctripmon_target", map);
                    // The gift is stored in mGiftModel because the permission callback builds the
                    // AR bundle from that field.
                    mGiftModel = gift;
                    checkPermissions(new String[]{Manifest.permission.CAMERA});
                    riskVerify(LBSActivityID, "CP0049001", mGiftModel.getDistributionID() + "", mGiftModel);
                    AppMethodBeat.o(2093);
                }
            });

            mCanCatchNum++;
        }
        AppMethodBeat.o(3588);
    }
    /**
     * Sends an anti-cheat request for the gift with the user's last coordinates and gives AR_ID a
     * new random id first.
     */
    public void riskVerify(long actID, String unionID, String disID, CtripGiftModel gift) {
        AppMethodBeat.i(3903);
        AR_ID = UUID.randomUUID().toString();
        RiskVerifyManager riskRace = new RiskVerifyManager();
        riskRace.startAntiCheatRequest(actID, mLatitude, mLongitude, unionID, disID, gift, new RiskVerifyManager.AntiCheckListener() {
            @Override
            public void onCheckSuccess() {

            }

            @Override
            public void onCheckError() {

            }

            @Override
            public void onCheckRisk() {

            }
        });
        AppMethodBeat.o(3903);
    }

    /**
     * Starts the location client once, the compass listener and the five-minute timer. It does
     * nothing when the client could not be created. Called from onCreate and again from onStart;
     * the isStarted check keeps the client from being started twice.
     */
    private void startLocating() {
        AppMethodBeat.i(3167);
        if (mLocationClient == null) {
            AppMethodBeat.o(3167);
            return;
        }
        mBaiduMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        mOrientationListener.start();
        mTimeTask.startTask();
        AppMethodBeat.o(3167);
    }

    /**
     * Paired with onStop: stops the location updates, the compass and the timer so nothing runs
     * while the screen is hidden.
     */
    private void stopLocating() {
        AppMethodBeat.i(3177);
        if (mLocationClient == null) {
            AppMethodBeat.o(3177);
            return;
        }
        mLocationClient.stop();
        mOrientationListener.stop();
        mTimeTask.stopTask();
        AppMethodBeat.o(3177);
    }

    private void initLocation() {
        AppMethodBeat.i(3101);
        // The marker list is created here, before any load can add to it.
        mMarkerList = new ArrayList<>();

        try {
            // Construction is guarded; if it throws, the client stays null and every locating
            // method becomes a no-op.
            mLocationClient = new LocationClient(this); //定位SDK
        } catch (Exception e) {
            LogUtil.e("CtripARMapActivity", "initLocation exception.", e);
        }
        if (mLocationClient == null) {
            AppMethodBeat.o(3101);
            return;
        }
        mLocationClient.registerLocationListener(this);
        initLocationOption();
        AppMethodBeat.o(3101);
    }

    /**
     * Asks for high-accuracy fixes in gcj02 coordinates every 10,000 ms (10 s), with GPS on and no
     * address or POI data.
     */
    private void initLocationOption() {
        AppMethodBeat.i(3154);
        if (mLocationClient == null) {
            AppMethodBeat.o(3154);
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(coorType);
        option.setScanSpan(10000);

        //gps开启
        option.setOpenGps(true);
        //不需要地址信息
        option.setIsNeedAddress(false);
        //不需要POI信息
        option.setIsNeedLocationPoiList(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        mLocationClient.setLocOption(option);
        AppMethodBeat.o(3154);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(3028);
        super.onStart();
        startLocating();
        PageCode = "AR_ctripmon_map";
        AppMethodBeat.o(3028);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(3037);
        super.onStop();
        stopLocating();
        AppMethodBeat.o(3037);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(2963);
        super.onCreate(savedInstanceState);

        // initLocation must run before startLocating, which returns early while the client is
        // null.
        initLocation();
        startLocating();
        setMapZoom(18);
        // Starts at zoom 18 within a 15 to 19 range.
        setMaxAndMinZoomLevel(19, 15);
        AppMethodBeat.o(2963);
    }

    private View popView;

    /**
     * Handles the return from the AR screen. The gift list is rebuilt from the last successful
     * load minus the gift just caught, matched by distribution id and type, and its markers and
     * images are loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(3747);
        if (Activity.RESULT_OK == resultCode && requestCode == ENTER_AR) {
            if (data != null) {
                CtripGiftModel gift = (CtripGiftModel) data.getSerializableExtra("giftmodel");
                if (!TextUtils.isEmpty(achievementUrl)) {
                    mARAdd.setVisibility(View.VISIBLE);
                    mARAdd.startAnimation(mAddAnim);
                    // Hides the "+" label 500 ms after it appears.
                    Handler mTimeHandler = new Handler();
                    mTimeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(2149);
                            mARAdd.setVisibility(View.GONE);
                            AppMethodBeat.o(2149);
                        }
                    }, 500);
                }
                // The last successful list is moved into marksLoading and the snapshot cleared;
                // the next loadingImgSuccess fills it again.
                marksLoading.clear();
                marksLoading.addAll(marksLoadSuccess);
                if (marksLoadSuccess != null) {
                    marksLoadSuccess.clear();
                }
                for (CtripGiftModel model : marksLoading) {
                    if (gift.getDistributionID() == model.getDistributionID() && gift.getDistributionType() == model.getDistributionType()) {
                        marksLoading.remove(model);
                        // Stops right after the removal, so the for-each iterator is never
                        // advanced after the list has changed.
                        break;
                    }
                }
                mIsLoadSuccess = false;
                clearOldMarkers();
                // POIs are loaded before LoadAllImgs clears the URL map, so POI images fetched in
                // the earlier pass count as done without a new request.
                loadPOIImgs();
                LoadAllImgs();
            }
        }
        AppMethodBeat.o(3747);
    }

    /**
     * Routes the screen's buttons: back and the overlay back finish, the info and album buttons
     * open their pages, locate re-centres, and refresh reloads around the current centre.
     */
    @Override
    public void onClick(View view) {
        AppMethodBeat.i(3280);
        if (view == null) {
            AppMethodBeat.o(3280);
            return;
        }
        int id = view.getId();
        if (id == R.id.ar_map_back) {
            finish();

        } else if (id == R.id.ar_map_message) {
            if (!TextUtils.isEmpty(activityHomeUrl) || !TextUtils.isEmpty(activityHomeUrlNew)) {
                Map<String, Object> map = new HashMap<>();
                map.put("EventsID", LBSActivityID);
                UBTLogUtil.logDevTrace("c_AR_ctripmon_map_info", map);
                // The new URL is tried first; the old URL is used only when the router could not
                // open the new one.
                boolean isCallLinkPage = CTRouter.openUri(CtripARMapActivity.this, activityHomeUrlNew);
                if (!isCallLinkPage) {
                    isCallLinkPage = CTRouter.openUri(CtripARMapActivity.this, activityHomeUrl);
                }
            }

        } else if (id == R.id.ar_map_got) {
            if (!TextUtils.isEmpty(achievementUrl) || !TextUtils.isEmpty(achievementUrlNew)) {
                Map<String, Object> map = new HashMap<>();
                map.put("EventsID", LBSActivityID);
                UBTLogUtil.logDevTrace("c_AR_ctripmon_map_album", map);
                boolean isCallLinkPage = CTRouter.openUri(CtripARMapActivity.this, achievementUrlNew);
                if (!isCallLinkPage) {
                    isCallLinkPage = CTRouter.openUri(CtripARMapActivity.this, achievementUrl);
                }
            }

        } else if (id == R.id.ar_map_loc) {
            // Turns following back on, so later fixes keep the map centred and the tighter reload
            // distance applies.
            needCenterToLocation = true;
            centerToMyLocation();

        } else if (id == R.id.ar_loading_back) {
            finish();

        } else if (id == R.id.ar_map_refresh) {
            refreshMap(false, true);
        }
        AppMethodBeat.o(3280);
    }

    /**
     * Rebuilds the pop windows for the drawn gifts, since the in-range set changes as the user
     * moves. Nothing happens before a load has succeeded.
     */
    private void refreshCurrentMarkers() {
        AppMethodBeat.i(3504);
        if (marksLoadSuccess != null && marksLoadSuccess.size() > 0) {
            hideInfoWindow();
            for (CtripGiftModel model : marksLoadSuccess) {
                showPopInfoWindow(model);
            }
        }
        AppMethodBeat.o(3504);
    }

    /**
     * Reloads the gifts around mLastCenter, first centring on the user when asked. isAutoLocation
     * is true here, so the loading toast shows.
     */
    private void refreshMap(boolean isScrollToLocation, boolean refreshMark) {
        AppMethodBeat.i(3291);
        if (isScrollToLocation) {
            centerToMyLocation();
        }
        initData(mLastCenter, true);
        AppMethodBeat.o(3291);
    }

    private void centerToMyLocation() {
        AppMethodBeat.i(3297);
        setMapCenter(mLocation);
        AppMethodBeat.o(3297);
    }

    /**
     * Removes every marker in mMarkerList from the map, empties the list and hides the pop window.
     */
    private void clearOldMarkers() {
        AppMethodBeat.i(2954);
        if (mMarkerList != null) {
            for (CtripMarker marker : mMarkerList) {
                marker.removeMarker();
            }
            mMarkerList.clear();
        }
        hideInfoWindow();
        AppMethodBeat.o(2954);
    }

    private void clearPoiView() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(2977);
        // Touches are swallowed until the map has loaded.
        if (!isMapLoaded) {
            AppMethodBeat.o(2977);
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Any drag stops the map from following the user, so fixes no longer re-centre it and
            // the reload distance grows to 100.
            needCenterToLocation = false;
        }
        boolean ret = super.dispatchTouchEvent(ev);
        AppMethodBeat.o(2977);
        return ret;
    }

    /**
     * Runs the debounced reload: the centre carried by the message becomes mLastCenter, then the
     * list is requested around it.
     */
    private final Handler mRefreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(1992);
            switch (msg.what) {
                case REFRESH_MAP_ON_STATUS_CHANGE:
                    if (msg.obj != null) {
                        CtripLatLng position = (CtripLatLng) msg.obj;
                        mLastCenter = position;
                        refreshMap(false, true);
                    }

                    break;
            }
            super.handleMessage(msg);
            AppMethodBeat.o(1992);
        }
    };

    /**
     * Marker taps. POI markers carry an empty bundle, so no gift is found and the tap is ignored.
     * For gifts, the tap is reported with a Gettable flag; in-range gifts go on to the permission
     * and risk check, others get an out-of-range dialog.
     */
    @Override
    public void onMarkerClick(CtripMarker marker) {
        AppMethodBeat.i(3706);
        Bundle bundle = marker.getExtraInfo();
        CtripGiftModel model = (CtripGiftModel) bundle.getSerializable("gitmodel");
        if (model != null) {
            boolean isInCircle = isInCircle(model);
            Map<String, Object> map = new HashMap<>();
            map.put("Gettable", isInCircle ? "T" : "F");
            map.put("EventsID", LBSActivityID);
            map.put("GiftID", model.getGiftID());
            map.put("DistrictID", SharedPreferenceUtil.get(MainApplication.getInstance(), "districtID", 0L));
            CTCoordinate2D gps = CTLocationUtil.getCachedCoordinate();
            if (gps != null) {
                map.put("Latitude", gps.latitude);
                map.put("Longitude", gps.longitude);
            } else if (mLocation != null) {
                map.put("Latitude", mLocation.latitude);
                map.put("Longitude", mLocation.longitude);
            }
            UBTLogUtil.logDevTrace("c_AR_ctripmon_target", map);
            if (isInCircle) {
                mGiftModel = model;
                checkPermissions(new String[]{Manifest.permission.CAMERA});
                riskVerify(LBSActivityID, "CP0049001", mGiftModel.getDistributionID() + "", mGiftModel);
            } else {
                showDialog(MainApplication.getInstance().getString(2131886154), MainApplication.getInstance().getString(2131886156), "click_marker");
            }

        }
        AppMethodBeat.o(3706);
    }

    /**
     * Handles the single dialog button by tag. refresh_map reloads around the user and rearms the
     * five-minute timer; out_range and ar_not_in close the screen.
     */
    @Override
    public void onSingleBtnClick(String dialogTag) {
        AppMethodBeat.i(3716);
        if ("click_marker".equals(dialogTag)) {
            super.onSingleBtnClick(dialogTag);
        } else if ("refresh_map".equals(dialogTag)) {
            refreshMap(true, true);
            mTimeTask.refresh();
        } else if ("out_range".equals(dialogTag)) {
            finish();
        } else if ("ar_not_in".equals(dialogTag)) {
            finish();
        }
        AppMethodBeat.o(3716);
    }

    /**
     * Requests the given permissions. Only the first entry of the result is checked, and only a
     * granted camera permission opens the AR screen with the stored gift, the user's coordinates
     * and the activity id. A denial does nothing.
     */
    private void checkPermissions(final String[] permissions) {
        AppMethodBeat.i(3723);
        CTPermissionHelper.requestPermissions(this, permissions, false, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissionArray, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(2118);
                if (permissionArray != null && permissionArray.length > 0 && permissionResults != null && permissionResults.length > 0) {
                    if (Manifest.permission.CAMERA.equalsIgnoreCase(permissionArray[0]) && permissionResults[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                        //相机权限申请通过
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("giftModel", mGiftModel);
                        bundle.putDouble("latitude", mLatitude);
                        bundle.putDouble("longitude", mLongitude);
                        bundle.putLong("LBSActivityID", LBSActivityID);
                        enterAR(bundle);
                    }
                }
                AppMethodBeat.o(2118);
            }

            @Override
            public void onPermissionsError(String errorMsg, String[] permissionArray, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(2128);
                LogUtil.e("CtripARMapActivity", "request permission error:" + errorMsg);
                AppMethodBeat.o(2128);
            }
        });
        AppMethodBeat.o(3723);
    }

    static {
        AppMethodBeat.i(4125);
        // Re-creates the list when the class is loaded, so it starts empty for the process.
        CATCH_CACHE_DATA = new ArrayList<>();
        AppMethodBeat.o(4125);
    }

    /**
     * Adds a caught id; needShowMarker hides a gift whose distributionID-distributionType string
     * equals an entry, so ids must use that form.
     */
    public static void addCatchData(String strId) {
        AppMethodBeat.i(3752);
        CATCH_CACHE_DATA.add(strId);
        AppMethodBeat.o(3752);
    }

    /**
     * Decides whether a gift is drawn. In order: null is hidden; an id in the in-process catch
     * list is hidden even if repeatable; a repeatable gift is shown; otherwise it is hidden only
     * when the stored comma list holds its id. Example: gift 12 of type 1 gives "12-1", and a list
     * "5-1,12-1" hides it.
     */
    private boolean needShowMarker(CtripGiftModel gift) {
        AppMethodBeat.i(3648);
        if (gift == null) {
            AppMethodBeat.o(3648);
            return false;
        }
        //检测本地缓存
        for (String id : CATCH_CACHE_DATA) {
            String currentId = gift.getDistributionID() + "-" + gift.getDistributionType();
            if (currentId.equals(id)) {
                AppMethodBeat.o(3648);
                return false;
            }
        }
        //可重复领取的直接显示
        if (gift.isRepeat()) {
            AppMethodBeat.o(3648);
            return true;
        }
        String idList = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "distribution_id_list", "");

        if (TextUtils.isEmpty(idList)) {
            AppMethodBeat.o(3648);
            return true;
        }
        String currentId = gift.getDistributionID() + "-" + gift.getDistributionType();

        // Entries are compared without case after splitting on commas; whitespace around an entry
        // makes it fail to match.
        String[] idAry = idList.split(",");
        for (int i = 0; i < idAry.length; i++) {
            if (currentId.equalsIgnoreCase(idAry[i])) {
                AppMethodBeat.o(3648);
                return false;
            }
        }
        AppMethodBeat.o(3648);
        return true;
    }

    /**
     * Shows a single-button dialog whose tag comes back through onSingleBtnClick, since this
     * activity is passed as the callback. Back may close it and outside touches may not.
     */
    private void showDialog(String message, String button, String currentDailogTag) {
        AppMethodBeat.i(3658);
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder arMapException = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, currentDailogTag);
        arMapException.setBackable(true).setSpaceable(false).setDialogContext(message);

        arMapException.setSingleText(button);
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), arMapException.creat(), null, this);
        AppMethodBeat.o(3658);
    }

    /**
     * Checks stored activity limits: 0 means allowed, 1 means outside the time window or a parse
     * error, 2 means a missing area or a position outside the radius. Demo mode always returns 0.
     */
    private int checkValidate(CtripLatLng location) {
        AppMethodBeat.i(3819);
        int stata = 0;
        if (!StringUtil.emptyOrNull(entertab)) {
            AppMethodBeat.o(3819);
            return 0;
        }
        try {
            String startTimeS = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "ar_startTime", "");
            String endTimeS = (String) SharedPreferenceUtil.get(CtripARMapActivity.this, "ar_endTime", "");
            long startTimeL = parseLongFromDataTime(startTimeS);
            long endTimeL = parseLongFromDataTime(endTimeS);

            // A missing end time parses to 0, so the current time is past it and 1 is returned.
            // Example: start 0 and end 0 always give 1.
            if (System.currentTimeMillis() > endTimeL || System.currentTimeMillis() < startTimeL) {
                AppMethodBeat.o(3819);
                return 1;
            }

            double latitude = Double.parseDouble((String) SharedPreferenceUtil.get(CtripARMapActivity.this, "ar_latitude", "0.0"));
            double longitude = Double.parseDouble((String) SharedPreferenceUtil.get(CtripARMapActivity.this, "ar_longitude", "0.0"));
            int radius = (int) SharedPreferenceUtil.get(CtripARMapActivity.this, "ar_radius", 0);
            // Any zero coordinate, a zero radius or a null position counts as outside the area.
            if (latitude == 0 || longitude == 0 || radius == 0 || location == null) {
                AppMethodBeat.o(3819);
                return 2;
            }
            CtripLatLng target = new CtripLatLng(latitude, longitude);
            double distance = CtripBaiduMapUtil.getDistance(target, location);
            if (distance > radius) {
                AppMethodBeat.o(3819);
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            stata = 1;
        }
        AppMethodBeat.o(3819);
        return stata;
    }

    /**
     * Opens the AR screen for a result under ENTER_AR, which onActivityResult matches.
     */
    private void enterAR(Bundle bundle) {
        AppMethodBeat.i(3600);
        Intent enterIntent = new Intent(this, CtripARActivity.class);
        enterIntent.putExtras(bundle);
        startActivityForResult(enterIntent, ENTER_AR);
        overridePendingTransition(2130772047, 2130772048);
        AppMethodBeat.o(3600);
    }

    /**
     * Drops the first 6 and last 7 characters and parses the rest as milliseconds. Example:
     * "xxxxxx1500yyyyyyy" gives 1500. Strings of 13 characters or fewer, null, or a middle that is
     * not a number give 0.
     */
    public static long parseLongFromDataTime(String dataTimeSource) {
        AppMethodBeat.i(3829);
        long ms = 0;
        try {
            if (dataTimeSource != null) {
                if (dataTimeSource.length() > 13) {
                    String newTimeStr = dataTimeSource.substring(6, dataTimeSource.length() - 7);
                    ms = Long.parseLong(newTimeStr);
                }
            }
        } catch (Exception ex) {
        }
        AppMethodBeat.o(3829);
        return ms;
    }

    /**
     * Pushes the user's position and heading to the my-location layer. The accuracy radius is the
     * same constant isInCircle uses, not the fix's own accuracy. The icon config is created on the
     * first call and reused after that.
     */
    private void setMyLocationConfigeration(LatLng myLocation) {
        AppMethodBeat.i(3197);
        MyLocationData locationData = new MyLocationData.Builder().accuracy(ARConstant.CAN_CATCH_DISTANCE).direction(mCurrentX)
                .latitude(myLocation.latitude).longitude(myLocation.longitude).build();
        mBaiduMap.setMyLocationData(locationData);
        if (mLocationConfig == null) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.main_icon_follow);
            mLocationConfig = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, bitmapDescriptor);
        }
        mBaiduMap.setMyLocationConfigeration(mLocationConfig);
        AppMethodBeat.o(3197);
    }

    /**
     * Turns the compass reading into the heading of the my-location arrow, shifted back by 45
     * degrees and wrapped into 0 to 360. Example: 30 gives -15 and then 345; 100 gives 55. Returns
     * early when the user's position cannot be converted.
     */
    @Override
    public void onOrientationChanged(float degreex) {
        AppMethodBeat.i(3679);
        degreex -= 45;
        if (degreex >= 0) {
            mCurrentX = degreex;
        } else {
            mCurrentX = degreex + 360;
        }
        LatLng myLocation = CtripBaiduMapUtil.convertAmapToBaidu(mLocation);
        if (myLocation == null) {
            AppMethodBeat.o(3679);
            return;
        }
        MyLocationData locationData = new MyLocationData.Builder().accuracy(ARConstant.CAN_CATCH_DISTANCE).direction(mCurrentX)
                .latitude(myLocation.latitude).longitude(myLocation.longitude).build();
        mBaiduMap.setMyLocationData(locationData);
        AppMethodBeat.o(3679);
    }

    /**
     * Handles each location fix. Only GPS, network and offline fixes are used, and a mock
     * coordinate overrides the real one when set. The fix updates the user's coordinates and
     * marker, then either re-centres the map or refreshes the pop windows. The first accepted fix
     * also starts the first load; a null or unusable fix at that stage shows the retry UI.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        AppMethodBeat.i(3238);
        if (location == null) {
            if (isFirstIn) {
                loadingFailed();
            }
            AppMethodBeat.o(3238);
            return;
        }
        int locType = location.getLocType();
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
            CTCoordinate2D coor = CTLocationUtil.getCoordinateFromLocation(location);
            CTCoordinate2D mockCoor = CTLocationUtil.getMockCoordinate();
            if (mockCoor != null) {
                coor = mockCoor;
            }
            mLatitude = coor.latitude;
            mLongitude = coor.longitude;
            mIsDemostic = CTLocationUtil.isDemosticLocation(coor);
            LatLng temp;
            // WGS84 coordinates are passed to the map layer unchanged; any other type is converted
            // to map coordinates first.
            if (coor.coordinateType == CTCoordinateType.WGS84) {
                mLocation = new CtripLatLng(mLatitude, mLongitude, CtripLatLng.CTLatLngType.BAIDU);
                temp = new LatLng(mLatitude, mLongitude);
            } else {
                mLocation = new CtripLatLng(mLatitude, mLongitude);
                temp = CtripBaiduMapUtil.convertAmapToBaidu(mLocation);
            }
            setMyLocationConfigeration(temp);

            //需要时让地图中心滑到用户的位置
            if (needCenterToLocation) {
                centerToMyLocation();
            } else {
                refreshCurrentMarkers();
            }

            // First fix: centres on the user, uses that position as the load centre, and clears
            // isFirstIn before loading so later camera moves are handled. false means no loading
            // toast.
            if (isFirstIn) {
                needCenterToLocation = true;
                centerToMyLocation();
                mLastCenter = mLocation;
                isFirstIn = false;
                initData(mLastCenter, false);
            }

        } else {
            if (isFirstIn) {
                loadingFailed();
            }
        }
        AppMethodBeat.o(3238);
    }

    public void showDialog() {
        AppMethodBeat.i(3854);
        showToast("加载中...");
        AppMethodBeat.o(3854);
    }

    public void hiddenDialog() {
    }

    /**
     * Percentage of images done, capped at 100, counting three images per gift plus one per POI.
     * Example: 2 gifts, no POIs, counters 2, 1, 1 give 4 × 100 / 6 = 66%; with one POI done it is
     * 5 × 100 / 7 = 71%. With no POIs and no gifts it shows 0%.
     */
    public void setPersentData(int markerSize) {
        AppMethodBeat.i(3892);
        int progress = 0;
        if (poiMarks == null || poiMarks.size() == 0) {
            if (markerSize == 0) {
                mloadPercentView.setText("0%");
                AppMethodBeat.o(3892);
                return;
            }
            progress = (mStaticImgSuccess + mCatchImgSuccess + mLargeImgSuccess) * 100 / (markerSize * 3);
            progress = progress < 100 ? progress : 100;
            mloadPercentView.setText(progress + "%");
        } else {
            progress = (mStaticImgSuccess + mCatchImgSuccess + mLargeImgSuccess + mPoiImgSuccess) * 100 / (markerSize * 3 + poiMarks.size());
            progress = progress < 100 ? progress : 100;
            mloadPercentView.setText(progress + "%");
        }

        AppMethodBeat.o(3892);
    }

    /**
     * POIs count as done when there are none, or when the POI counter equals their count.
     */
    private boolean isPoiImgSuccess() {
        AppMethodBeat.i(3414);
        if (poiMarks == null || poiMarks.size() == 0) {
            AppMethodBeat.o(3414);
            return true;
        }
        AppMethodBeat.o(3414);
        return mPoiImgSuccess == poiMarks.size();
    }

    /**
     * Starts the POI image downloads in normal mode with the same counting and dedupe rules as the
     * gift images. Each finished POI adds one to mPoiImgSuccess, and the last outstanding image of
     * any kind calls loadingImgSuccess.
     */
    private void loadPOIImgs() {
        AppMethodBeat.i(3404);
        if (poiMarks == null || poiMarks.size() == 0) {
            AppMethodBeat.o(3404);
            return;
        }
        Iterator<POIModel> poiIt = poiMarks.iterator();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.ar_hi_map).showImageOnFail(R.drawable.ar_hi_map).cacheOnDisk(true).setBitmapConfig(Bitmap.Config.RGB_565).build();
        while (poiIt.hasNext()) {
            final POIModel poiModel = poiIt.next();
            if (TextUtils.isEmpty(entertab)) {
                if (downLoaderUrlMap.get(poiModel.showPic) == null) {
                    downLoaderUrlMap.put(poiModel.showPic, "1");
                    CtripImageLoader.getInstance().loadBitmap(poiModel.showPic, options, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                            AppMethodBeat.i(2512);
                            if (!mIsLoadSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(2450);
                                        loadingFailed();
                                        AppMethodBeat.o(2450);
                                    }
                                });
                            }
                            AppMethodBeat.o(2512);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view, final Bitmap loadedImage) {
                            AppMethodBeat.i(2523);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(2486);
                                    if (!mIsLoadSuccess) {
                                        mPoiImgSuccess++;
                                        setPersentData(marksLoading.size());
                                        if (mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size() && mPoiImgSuccess == poiMarks.size()) {
                                            loadingImgSuccess();
                                        }
                                    }
                                    AppMethodBeat.o(2486);
                                }
                            });
                            AppMethodBeat.o(2523);
                        }
                    });
                } else if (!mIsLoadSuccess) {
                    mPoiImgSuccess++;
                    setPersentData(marksLoading.size());
                    if (mStaticImgSuccess == marksLoading.size() && mCatchImgSuccess == marksLoading.size() && mLargeImgSuccess == marksLoading.size() && mPoiImgSuccess == poiMarks.size()) {
                        loadingImgSuccess();
                    }
                }
            }
        }
        AppMethodBeat.o(3404);
    }

    /**
     * Builds a gift marker view. In normal mode a missing bitmap returns null, so addMarker skips
     * it; in demo mode the placeholder drawable is used instead.
     */
    private View createMarkerView(Bitmap bitmap) {
        AppMethodBeat.i(3848);
        if (TextUtils.isEmpty(entertab) && bitmap == null) {
            AppMethodBeat.o(3848);
            return null;
        }

        final View markerView = LayoutInflater.from(CtripARMapActivity.this)
                .inflate(R.layout.ar_marker_view, null);
        ImageView target = (ImageView) markerView.findViewById(R.id.marker_target);
        if (bitmap == null) {
            target.setImageResource(R.drawable.ar_hi_map);
        } else {
            target.setImageBitmap(bitmap);
        }

        AppMethodBeat.o(3848);
        return markerView;
    }

    /**
     * Builds a POI marker view with its name label. It returns null when the name is empty, and in
     * normal mode when the bitmap is missing; in demo mode a missing bitmap becomes the
     * placeholder.
     */
    private View createPOIView(POIModel model, Bitmap bitmap) {
        AppMethodBeat.i(3544);
        if (TextUtils.isEmpty(entertab) && bitmap == null) {
            AppMethodBeat.o(3544);
            return null;
        }

        final View markerView = LayoutInflater.from(CtripARMapActivity.this)
                .inflate(R.layout.ar_poi_view, null);
        ImageView target = (ImageView) markerView.findViewById(R.id.ar_poi_icon);
        TextView targetText = (TextView) markerView.findViewById(R.id.ar_poi_text);
        if (!StringUtil.emptyOrNull(model.showName)) {
            targetText.setText(model.showName);
        } else {
            AppMethodBeat.o(3544);
            return null;
        }
        if (bitmap == null) {
            target.setImageResource(R.drawable.ar_hi_map);
        } else {
            target.setImageBitmap(bitmap);
        }

        AppMethodBeat.o(3544);
        return markerView;
    }

    /**
     * Shows a short toast and ignores empty text.
     */
    private void showToast(String description) {
        AppMethodBeat.i(3866);
        if (TextUtils.isEmpty(description)) {
            AppMethodBeat.o(3866);
            return;
        }
        Toast.makeText(this, description, Toast.LENGTH_SHORT).show();
        AppMethodBeat.o(3866);
    }
}
