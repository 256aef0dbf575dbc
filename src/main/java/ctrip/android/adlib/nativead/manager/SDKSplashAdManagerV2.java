/*
 * Runs one splash ad from server request to on-screen display and reports each outcome through a
 * SplashCallBack. A request starts either with getTimelySplashAds or, for a pre-request, with
 * setPreSplashListener. Both paths go through requestSuccess and nextAdxSplash, which pick a
 * material that is already downloaded or start its download under a timeout. MD5-checked files
 * then feed displaySplashAd, which builds an AdSplashViewLayout and starts a per-second countdown.
 * Timers and view steps run as messages on a main-looper Handler, and the shared flags isOver and
 * isDestroyed make late messages, downloads and callbacks do nothing once a result has ended the
 * ad. A daily show counter and date are kept in the ad cache and checked against the configured
 * maximum before each request.
 */
package ctrip.android.adlib.nativead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.filedownloader.DefaultDownloadConfig;
import ctrip.android.adlib.filedownloader.DownloadCallback;
import ctrip.android.adlib.filedownloader.DownloadException;
import ctrip.android.adlib.nativead.config.TripAdResult;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdRequestCallback;
import ctrip.android.adlib.nativead.listener.SplashCallBack;
import ctrip.android.adlib.nativead.listener.SplashViewCallBack;
import ctrip.android.adlib.nativead.model.AdapterViewModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.ExtsPreDownloadModel;
import ctrip.android.adlib.nativead.model.ImageMetaModel;
import ctrip.android.adlib.nativead.model.LinkageModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.OneShotInfoModel;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.model.UnionMaterialMetaModel;
import ctrip.android.adlib.nativead.model.UnionMaterialModel;
import ctrip.android.adlib.nativead.model.VideoModel;
import ctrip.android.adlib.nativead.util.AdCacheDataUtils;
import ctrip.android.adlib.nativead.util.AdUbtMapUtil;
import ctrip.android.adlib.nativead.util.SdkSplashPreUtil;
import ctrip.android.adlib.nativead.util.SplashAdTypePolicy;
import ctrip.android.adlib.nativead.view.AdAlertDialog;
import ctrip.android.adlib.nativead.view.AdSplashViewLayout;
import ctrip.android.adlib.nativead.view.RootAdapterView;
import ctrip.android.adlib.nativead.view.TripAdSdkView;
import ctrip.android.adlib.util.ADMonitorManager;
import ctrip.android.adlib.util.ADThreadUtils;
import ctrip.android.adlib.util.AdAwakeUtil;
import ctrip.android.adlib.util.AdDateUtil;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdLogUtil;
import ctrip.android.adlib.util.AdStringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements SplashViewCallBack so the layout it builds can report taps, skips and video events
 * back here. One instance handles a single splash attempt, because the flags it sets to end the ad
 * are never cleared.
 */
public class SDKSplashAdManagerV2 implements SplashViewCallBack {
    private final String TAG = "SDKSplashAdManagerV2";
    /**
     * Message codes for mHandler. Every timed or UI step is posted through sendHandler, which
     * stops posting once isOver is set.
     */
    private static final int MSG_COUNT_TIME = 0x20005;
    private static final int MSG_ADD_VIEW = 0x20006;
    private static final int MSG_TEXT_VIEW = 0x20007;
    private static final int MSG_ADD_OTHER_VIEW = 0x20008;
    private static final int MSG_ADD_VIDEO_VIEW = 0x20009;
    private static final int MSG_VIDEO_PREPARED = 0x20010;
    private static final int MSG_TIMELY_CHECK_OK = 0x200011;
    private static final int MSG_TIMELY_CHECK_FAILED = 0x20012;
    private static final int MSG_MATERIAL_DOWN_TIMEOUT = 0x20013;
    private static final int MSG_DEFAULT_TIMEOUT = 0x20014;
    private static final int MSG_REQUEST_TIMEOUT = 0x20015;


    /**
     * Event keys passed to AdLogUtil.logUBTTrace, each paired with a map from getUbtMap.
     */
    private String REQUEST_OK_V2 = "o_ad_splashV2_request_ok";
    private String REQUEST_FAILED_V2 = "o_ad_splashV2_request_fail";
    private String REQUEST_TIMEOUT = "o_ad_splashV2_request_timeout";
    private String DOWN_TIMEOUT = "o_ad_splashV2_down_timeout";
    private String MAX_COUNT_V2 = "o_ad_splashV2_max_count";
    private String DOWN_MAX = "o_ad_splashV2_down_max";
    private String DOWN_EXIST_V2 = "o_ad_splashV2_down_exist";
    private String DOWN_OK_V2 = "o_ad_splashV2_down_ok";
    private String DOWN_FAILED_V2 = "o_ad_splashV2_down_failed";
    private String DOWN_CHECK_V2 = "o_ad_splashV2_md5_check";
    private String SPLASH_NOT_SHOW_V2 = "o_ad_splashV2_not_show";
    private String SPLASH_SHOW_V2 = "o_ad_splashV2_show";
    private String SPLASH_CLICK = "o_ad_splashV2_click";
    private String SPLASH_SKIP = "o_ad_splashV2_skip";
    private String SPLASH_DETAIL = "o_ad_splashV2_click_detail";
    private final int SUCCESS_CODE = 200;
    private final String SUCCESS = "SUCCESS";
    private SplashCallBack callBack;
    private AdSplashViewLayout adSplashViewLayout;
    private TripAdSdkSplashConfig config;
    private Context context;
    /**
     * Running totals for material downloads requested by postDown, checked against
     * config.getDownloadCount() and config.getDownloadSize() * 1024. They only ever grow within
     * this instance.
     */
    private float downSize;
    private int downloadCount;
    /**
     * Bounds in seconds for the countdown in calculateCountDown. MaxAdDisplayTime also caps the
     * elapsed time that logClick reports.
     */
    private int MinAdDisplayTime = 3;

    private int MaxAdDisplayTime = 5;
    private final int defaultTime = 6;
    private final long DELAY_TIME = 1000;

    /**
     * Parses the "seats" JSON into models and builds the banner, image and source views added to
     * the splash layout.
     */
    private SDKDoResultServer sdkDoResultServer = new SDKDoResultServer(3);

    private MaterialMetaModel splashAdModel;
    private ResponseAdDataModel adDataModel;
    private int downX, downY, upX, upY;
    /**
     * Set by logTraceClickAd. Once true, a queued MSG_COUNT_TIME message no longer decrements or
     * reschedules, which freezes the countdown after a skip.
     */
    private boolean isJump = false;
    /**
     * Set in logTraceShow when the ad first appears, so MSG_DEFAULT_TIMEOUT no longer ends the
     * attempt.
     */
    private boolean isShowing = false;

    /**
     * adExpTime is the starting countdown value shown by MSG_TEXT_VIEW, and countTime is
     * decremented on each tick.
     */
    private int adExpTime;
    private int countTime;
    private String playVideoPath;
    private UnionMaterialMetaModel thirdSdkModel;
    /**
     * True when the ad is shown right after a download finished during this attempt. It is
     * reported as displayType 1 in the show trace.
     */
    private boolean isTimelyDownShow = false;
    /**
     * Elapsed-realtime durations in milliseconds for the request, JSON parsing, the pre-request
     * and the timely download. All are attached to the show and not-show traces.
     */
    private long requestTime;
    private long jsonTime;
    private long requestPreTime;
    private long downTimelyTime;
    private long requestStartTime;
    private SDKDataFromServer sdkDataFromServer = new SDKDataFromServer();
    private long startTime;
    /**
     * Set when a request result arrives, so a later MSG_REQUEST_TIMEOUT is ignored.
     */
    private boolean isRequestFinish = false;
    /**
     * Becomes true once a terminal result has been reported, or on click, skip or awake. After
     * that, sendHandler posts nothing and the 5-arg callBack only clears the queue.
     */
    public boolean isOver = false;
    /**
     * Set by the timely check messages, so a later MSG_MATERIAL_DOWN_TIMEOUT is ignored.
     */
    private boolean isDownFinish = false;
    /**
     * Set only in requestServer. While false, the instance serves a pre-request with no caller
     * attached, so displaySplashAd and callNextBack only record the outcome for later replay.
     */
    private boolean isShowSplashCall;
    private AdAlertDialog adAlertDialog;
    private SplashAdTypePolicy adTypePolicy;
    private boolean isDestroyed;
    /**
     * -100 means no pre-request outcome has been recorded yet. AD_SPLASH_PRE_SUCCESS means the ad
     * is ready to display, and any other value is a recorded failure status replayed by
     * requestServer together with reasonStatus.
     */
    private int splashPreStatus = -100;
    private String reasonStatus = "";
    /**
     * Cache keys for the number of shows today and the date that count belongs to.
     */
    public static String mSplashAdsV2ShowTime = "splashSdkAdsV2ShowTime";
    public static String mSplashAdsV2ShowDate = "splashSdkAdsV2ShowDate";
    private final int AD_SPLASH_PRE_SUCCESS = 2000;
    private boolean isOnlyThirdRequest = false;

    /**
     * Filled by doSplashAwake when the config does not allow this class to open the deep link. The
     * awake targets and tracking data stay here for other code to use.
     */
    public static List<String> schemeSuccessUrls;
    public static List<String> schemeFailedUrls;
    public static String trackingId;
    public static boolean isNotRealAwa;
    public static HashMap<String,Object> schemeUbtMap;
    /**
     * True while a successfully shown splash view is up. It is set by the 4-arg callBack and
     * cleared in onDestroy.
     */
    public static boolean splashViewIsShow;
    private boolean isCanLink;

    public void setIsOnlyThirdRequest(boolean isOnlyThirdRequest) {
        this.isOnlyThirdRequest = isOnlyThirdRequest;
    }

    /**
     * Runs on the main looper, so every layout change happens on the UI thread. Messages arriving
     * after onDestroy are dropped, and an exception in any branch is logged instead of propagated.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed) {
                return;
            }
            try {
                // One tick per DELAY_TIME. For example, with countTime 3 the ticks yield 2, 1 and
                // 0, about three seconds after showAdJump. At 0 the ad ends with status 1 and
                // video playback stops.
                if (msg.what == MSG_COUNT_TIME && !isJump) {
                    countTime--;
                    callCountDown(countTime);
                    if (countTime <= 0) {
                        callBack(true, 1, null, "show over");
                        adSplashViewLayout.stopAdVideo();
                    } else {
                        adSplashViewLayout.setSkipText(String.valueOf(countTime));
                        sendEmptyMessageDelayed(MSG_COUNT_TIME, DELAY_TIME);
                    }
                } else if (msg.what == MSG_ADD_VIEW) {
                    splashAddLayout();
                } else if (msg.what == MSG_TEXT_VIEW) {
                    adSplashViewLayout.setSkipText(String.valueOf(adExpTime));
                } else if (msg.what == MSG_ADD_OTHER_VIEW) {
                    addOtherImage();
                } else if (msg.what == MSG_ADD_VIDEO_VIEW) {
                    adSplashViewLayout.addVideo(playVideoPath, splashAdModel);
                    callBack(false, 0, adSplashViewLayout, "success");
                } else if (msg.what == MSG_VIDEO_PREPARED) {
                    addPreVideoView();
                    showAdJump();
                } else if (msg.what == MSG_TIMELY_CHECK_OK) {
                    if (isOver){
                        return;
                    }

                    isDownFinish = true;
                    isTimelyDownShow = true;
                    displaySplashAd(context, callBack);
                } else if (msg.what == MSG_TIMELY_CHECK_FAILED) {
                    if (isOver){
                        return;
                    }

                    isDownFinish = true;
                    callBack(true, -1, null, "check failed");
                } else if (msg.what == MSG_MATERIAL_DOWN_TIMEOUT) {
                    // Does nothing if the download already reported or the ad already ended.
                    // Otherwise it traces the elapsed time and ends with status 6.
                    if (isDownFinish || isOver) {

                    } else {//超时
                        logSplash("MSG_MATERIAL_DOWN_TIMEOUT");
                        Map map = getUbtMap();
                        long allTime = SystemClock.elapsedRealtime() - requestStartTime;
                        map.put("time", allTime);
                        AdLogUtil.logUBTTrace(DOWN_TIMEOUT, map);
                        logTraceNotShow(2, "down timeout", allTime);
                        callBack(true, 6, null, "down timeout");
                    }
                } else if (msg.what == MSG_REQUEST_TIMEOUT) {
                    // Fires config.getRequestTime() ms after the request starts. It ends with
                    // status 5 only if no request result has arrived yet.
                    if (isRequestFinish || isOver) {

                    } else {//超时
                        Map map = getUbtMap();
                        long allTime = SystemClock.elapsedRealtime() - requestStartTime;
                        map.put("time", allTime);
                        AdLogUtil.logUBTTrace(REQUEST_TIMEOUT, map);
                        logTraceNotShow(1, "request timeout", allTime);
                        callBack(true, 5, null, "request timeout");
                        logSplash("MSG_REQUEST_TIMEOUT");
                    }
                }else if (msg.what == MSG_DEFAULT_TIMEOUT){//超时
                    // Posted 6000 ms after requestServer starts the flow, as an overall limit that
                    // applies only while nothing is showing.
                    if (!isOver && !isShowing){
                        logSplash("MSG_DEFAULT_TIMEOUT");
                        callBack(true, -1, null, "default timeout");
                    }
                }
            } catch (Exception e) {
                AdLogUtil.d(TAG, e.toString());
            }
        }
    };

    /**
     * Used for material types 1 and 3. It builds the banner view from the model and places it at
     * the widthClip/heightClip offset, then reports status 0 with the layout and starts the
     * countdown. If no view can be built, the attempt fails instead.
     */
    private void addOtherImage() {
        RootAdapterView apiView1 = sdkDoResultServer.doBannerItem(adSplashViewLayout.getContext(), splashAdModel, null).root;
        if (apiView1 != null) {
            adSplashViewLayout.addOtherLayout(apiView1, splashAdModel.widthClip, splashAdModel.heightClip);
            callBack(false, 0, adSplashViewLayout, "success");
            showAdJump();
        } else {
            logTraceNotShow("filepath null");
            callBack(true, -1, null, "file path null");
        }
    }

    /**
     * Runs once the video is prepared and stacks the other layers over the video root. An optional
     * background colour goes first. Next comes the layout image, unless it is itself a video,
     * placed with widthClip/heightClip as its margins. The source info comes after that, and the
     * banner root is added last.
     */
    private void addPreVideoView() {
        AdapterViewModel doBannerItem = sdkDoResultServer.doBannerItem(adSplashViewLayout.getContext(), splashAdModel, null);

        if (!AdStringUtil.emptyOrNull(splashAdModel.layout.backgroundColor)) {
            adSplashViewLayout.getVideoRootLayout().setBackgroundColor(sdkDoResultServer.parseColor(splashAdModel.layout.backgroundColor));
        }
        if (!AdStringUtil.emptyOrNull(splashAdModel.layout.imageUrl) && !splashAdModel.layout.imageType.equalsIgnoreCase("VIDEO")) {
            splashAdModel.layout.leftMargin = splashAdModel.widthClip;
            splashAdModel.layout.topMargin = splashAdModel.heightClip;
            sdkDoResultServer.doImageModel(splashAdModel.layout, adSplashViewLayout.getVideoRootLayout(), splashAdModel.scale, null, splashAdModel);
        }
        sdkDoResultServer.doSrcInfo(splashAdModel.image, adSplashViewLayout.getVideoRootLayout(), splashAdModel.scale, null, splashAdModel);
        if (doBannerItem.root != null) {
            adSplashViewLayout.addOtherLayout(doBannerItem.root, splashAdModel.widthClip, splashAdModel.heightClip);
        }
    }

    /**
     * On the tick where countTime reaches 1, the linkage model is handed to OneShotManager. The
     * linked follow-up therefore has it before the countdown ends at 0.
     */
    private void callCountDown(int countTime) {
        if (callBack == null){
            return;
        }
        if (countTime == 1 && isCanLink && splashAdModel != null && splashAdModel.isLinkage) {
            OneShotManager.getInstance().setLinkModel(splashAdModel);
        }

        callBack.callCountDown(this.countTime);
    }

    /**
     * Returns AdAwakeUtil's decision on whether the tap is handled as an app awake. When it is,
     * the listener either runs doSplashAwake or, on cancel, falls back to a normal click with
     * isClickable false. The dialog is kept so onDestroy can dismiss it.
     */
    private boolean checkSchemeUrl(boolean isDetail) {

        return AdAwakeUtil.getInstance().isAwakeSuccess(splashAdModel, adSplashViewLayout.getContext(), "splash", new AdAwakeUtil.AwakeListener() {
            @Override
            public void doAwake() {
                doSplashAwake();
            }

            @Override
            public void onClick() {
                doSplashAwake();
            }

            @Override
            public void onShowDialog(AdAlertDialog adAlertDialog) {
                SDKSplashAdManagerV2.this.adAlertDialog = adAlertDialog;
            }

            @Override
            public void onCancel() {
                AdLogUtil.logUBTProTrace("mkt_adsdk_awakecanceled", getUBTSchemeMap());
                doClick(isDetail, false);
            }
        });
    }

    /**
     * When no caller is attached yet (pre-request path), this only records success for
     * requestServer to replay. Otherwise it builds the layout, flagged as third-party when
     * thirdSdkModel has a non-zero type. It then seeds both countdown fields with the clamped
     * duration and shows the starting number before dispatching by material type.
     */
    private void displaySplashAd(Context context, SplashCallBack callBack) {
        if (!isShowSplashCall) {
            splashPreStatus = AD_SPLASH_PRE_SUCCESS;
            logSplash("AD_SPLASH_PRE_SUCCESS");
            return;
        }
        if (context == null) {
            return;
        }

        this.callBack = callBack;
        if (splashAdModel == null) {
            callBack(true, -1, null, "getModel null");
            return;
        }
        int countDowns = calculateCountDown(splashAdModel);

        adSplashViewLayout = new AdSplashViewLayout(context, this, thirdSdkModel != null && thirdSdkModel.thirdAdType != 0);
        adSplashViewLayout.setLinkModel(splashAdModel);
        adExpTime = countDowns;
        countTime = countDowns;
        sendHandler(MSG_TEXT_VIEW, 0);
        showSplashAd();
    }

    /**
     * Acts only if a caller is attached, the model has a link or a third-party model, and the ad
     * has not ended. The tap must also come from the detail area, from a clickable model, or be
     * marked clickable by the view. isOver is set before reporting status 2, so pending timers
     * become no-ops. The link is filtered with the touch points and the layout size.
     */
    private void doClick(boolean isDetail, boolean isClickable) {
        boolean isHaveLink = !AdStringUtil.emptyOrNull(splashAdModel.linkUrl);
        boolean isHaveThirdSdk = thirdSdkModel != null && thirdSdkModel.thirdAdType != 0;
        if (callBack != null && (isHaveLink || isHaveThirdSdk) && !isOver) {
            if (isDetail || splashAdModel.clickabled || isClickable) {
                isOver = true;
                splashAdModel.isSlide = true;
                adSplashViewLayout.stopAdVideo();
                int width = adSplashViewLayout.getWidth();
                int height = adSplashViewLayout.getHeight();

                String filterUrl = ADMonitorManager.getInstance().filterLinkUrl(splashAdModel.linkUrl, downX, downY, upX, upY, width, height);
                callBack.callShowBack(2, filterUrl, null);
                onDestroy();
            }
        }
        // Runs whether or not the click was acted on, so every tap is traced.
        logTraceClickAd(isHaveLink, false, isDetail);
    }

    private void logSplash(String s) {
        AdLogUtil.d(TAG, "splashV2 SDK" + s);
    }

    /**
     * Type 1 or 3 goes through addOtherImage. Type 2 needs the video file to be both marked done
     * by the downloader and present on disk. Any other type, a null model or a null url ends the
     * attempt with status -1.
     */
    private void showSplashAd() {
        if (splashAdModel != null && splashAdModel.url != null && adSplashViewLayout != null) {
            if (splashAdModel.type == 1 || splashAdModel.type == 3) {
                sendHandler(MSG_ADD_OTHER_VIEW, 0);
            } else if (splashAdModel.type == 2) {
                playVideoPath = AdFileDownloader.getInstance().getFilePath(splashAdModel.url);
                File file = new File(playVideoPath);
                if (AdFileDownloader.getInstance().isDone(splashAdModel.url) && file.exists()) {
                    sendHandler(MSG_ADD_VIDEO_VIEW, 0);
                } else {
                    logTraceNotShow("filepath null");
                    callBack(true, -1, null, "file path null");
                }
            } else {
                logTraceNotShow("error materialType =" + splashAdModel.type);
                callBack(true, -1, null, "error type");
            }
        } else {
            logTraceNotShow("model null or materialUrl null");
            callBack(true, -1, null, "model null or materialUrl null");
        }
    }

    /**
     * The logo is passed as a local path only when its download has completed. Otherwise null is
     * passed to both the top and bottom layers.
     */
    private void splashAddLayout() {
        String logoPath;
        if (splashAdModel.logo != null && isDownloadComplete(splashAdModel.logo.imageUrl)) {
            logoPath = AdFileDownloader.getInstance().getImageLocalFilePath(splashAdModel.logo.imageUrl);
        } else {
            logoPath = null;
        }
        adSplashViewLayout.addTopLayout(splashAdModel, config, logoPath);
        adSplashViewLayout.addBottomLayout(splashAdModel, logoPath, config);
    }

    /**
     * Marks the moment of display used by logClick, schedules the first countdown tick one second
     * out, adds the top and bottom layers, and counts and traces the show.
     */
    private void showAdJump() {
        startTime = SystemClock.elapsedRealtime();
        sendHandler(MSG_COUNT_TIME, DELAY_TIME);
        sendHandler(MSG_ADD_VIEW, 0);
        logTraceShow(addAdsShowTimes());

    }

    /**
     * Increments the cached show count and stamps today's date. For example, a cached "2" becomes
     * "3" and 3 is returned. An unparsable count reads as -1 and is written back as 0. Any
     * exception leaves -1 as the return value.
     */
    private int addAdsShowTimes() {
        try {
            int times = getV2ShowTimes() + 1;
            cacheData(mSplashAdsV2ShowTime, String.valueOf(times));
            cacheData(mSplashAdsV2ShowDate, AdDateUtil.getCurrentDate());
            logSplash(splashAdModel.creativeId + "hadShown total" + times);
            return times;
        } catch (Exception e) {
        }
        return -1;
    }

    private void logTraceShow(int times) {
        isShowing = true;
        ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "show");
        Map map = getUbtMap();
        map.put("showTimes", times);
        map.put("displayType", isTimelyDownShow ? 1 : 0);
        map.put("allTime", (SystemClock.elapsedRealtime() - requestStartTime));
        map.put("requestTime", requestTime);
        map.put("requestPreTime", requestPreTime);
        map.put("jsonTime", jsonTime);
        map.put("downTime", downTimelyTime);
        AdLogUtil.logUBTTrace(SPLASH_SHOW_V2, map);
        logSplash("show" + map);
    }

    /**
     * Returns 0 when nothing is cached and -1 when the cached text is not an integer. Callers
     * compare the result with config.getMaxCount().
     */
    private int getV2ShowTimes() {
        String data = getData(mSplashAdsV2ShowTime);
        if (AdStringUtil.emptyOrNull(data)) {
            return 0;
        }
        int times_int;
        try {
            times_int = Integer.valueOf(data);
        } catch (Exception e) {
            return -1;
        }
        return times_int;
    }

    private String getData(String key) {
        return AdCacheDataUtils.getAdData(key);
    }

    private void cacheData(String key, String data) {
        AdCacheDataUtils.cacheAdData(key, data);
    }

    /**
     * Reports failType 0, with allTime set to 0 if no request was ever started.
     */
    private void logTraceNotShow(String s) {
        logTraceNotShow(0, s, (requestStartTime != 0 ? (SystemClock.elapsedRealtime() - requestStartTime) : 0));
    }

    private void logTraceNotShow(int type, String s, long allTime) {

        Map map = getNotShowUbtMap(type, s);
        map.put("allTime", allTime);
        map.put("requestTime", requestTime);
        map.put("requestPreTime", requestPreTime);
        map.put("jsonTime", jsonTime);
        AdLogUtil.logUBTTrace(SPLASH_NOT_SHOW_V2, map);
        logSplash("not show " + map);
    }

    private Map getNotShowUbtMap(int type, String s) {
        Map map = getUbtMap();
        map.put("failType", type);
        map.put("reason", s);
        return map;
    }

    /**
     * Rounds the model duration up, then clamps it to the display bounds. For example, 1.5 becomes
     * 2 and then 3, 4.1 becomes 5, and 7 becomes 5. A null model gives the minimum.
     */
    private int calculateCountDown(MaterialMetaModel splashAdModel) {
        if (splashAdModel == null) {
            return MinAdDisplayTime;
        }
        int duration = (int) Math.ceil(splashAdModel.duration);
        if (duration < MinAdDisplayTime) {
            duration = MinAdDisplayTime;
        } else if (duration > MaxAdDisplayTime) {
            duration = MaxAdDisplayTime;
        }
        return duration;
    }

    private boolean haveThirdSdkDealModel(BannerAdDetailModel model) {
        return false;

    }

    /**
     * An empty or missing ad list counts as a failure, traced with isTo true under the request-ok
     * key with type 1. A type policy is created before any download can use it.
     */
    private void nextAdxSplash(ResponseAdDataModel json) {
        if (json == null || json.bannerAds == null || json.bannerAds.size() <= 0) {
            requestFailed("ads null", true);
        } else {
            if (adTypePolicy == null) {
                adTypePolicy = new SplashAdTypePolicy();
            }
            doTimelySplashAds(json);
        }
    }

    /**
     * Traces the successful request, then picks the model to display. When the third-party flag is
     * not set, display or download starts at once. The extra resources of every returned ad are
     * scheduled for pre-download in all cases.
     */
    private void doTimelySplashAds(ResponseAdDataModel json) {
        if (json == null) {
            return;
        }
        Map map = getUbtMap();
        map.put("type", 0);
        map.put("reason", "success");
        map.put("jsonTime", jsonTime);
        map.put("requestTime", requestTime);
        map.put("requestPreTime", requestPreTime);
        AdLogUtil.logUBTTrace(REQUEST_OK_V2, map);
        logSplash("REQUEST_OK_V2" + map);

        MaterialMetaModel timelyModel = getTimelyModel(json.bannerAds);
        if (!json.haveThirdSdk) {
            splashAdModel = timelyModel;
            doModelNextSplash(timelyModel);
        }
        preDownloadAllExts(json.bannerAds);
    }

    private Map getUbtMap(MaterialMetaModel materialMetaModel) {
        return AdUbtMapUtil.instance().getSplashUbtMap(materialMetaModel, true);
    }

    private Map getUbtMap() {
        return getUbtMap(splashAdModel);
    }

    /**
     * Walks the ads in order. The first shown model that is type 3 or already downloaded is the
     * result. The first shown type-1 model not yet downloaded is kept as a fallback, and every
     * other shown or hidden model is queued for download three seconds later. For example, with A
     * (video, not downloaded), B (image, not downloaded) and C (image, downloaded), A is queued, B
     * is the fallback, C is returned, and B is then queued too. With no ready model, the fallback
     * is returned and downloaded in the foreground by doModelNextSplash.
     */
    private MaterialMetaModel getTimelyModel(List<BannerAdDetailModel> bannerAds) {
        if (bannerAds == null || bannerAds.size() <= 0) {
            // An empty list ends the attempt right here through doModelNextSplash(null).
            doModelNextSplash(null);//timely model null

            return null;
        }
        MaterialMetaModel resultModel = null;
        MaterialMetaModel defaultRequestModel = null;
        List<String> ids = new ArrayList<>();
        for (BannerAdDetailModel set : bannerAds) {
            MaterialMetaModel model = set.creativeMaterial;
            if (model == null) {
                continue;
            }
            ids.add(model.creativeId);
            if (model.isShow) {//1.do  ThirdSdkModels
                if (haveThirdSdkDealModel(set)) {
                    adDataModel.haveThirdSdk = true;
                }else {
                    if (model.type == 3 || isDownloadComplete(model.url)){
                        AdLogUtil.logUBTTrace(DOWN_EXIST_V2, getUbtMap(model));
                        logSplash("getTimelyModel down exit" + model.url);
                        if (resultModel == null){
                            resultModel = model;
                        }
                        checkLinkageDownModel(model);
                    }else {
                        if (model.type == 1 && defaultRequestModel == null){
                            logSplash("getTimelyModel not exit" + model.url);
                            defaultRequestModel = model;
                        }else {
                            postDelay(model);
                        }
                    }


                }
            } else {
                postDelay(model);
            }
        }
        logSplash("request_ok"+ids);
        if (resultModel != null){
            if (defaultRequestModel != null){
                postDelay(defaultRequestModel);
            }

            return resultModel;
        }
        return defaultRequestModel;
    }

    private void doModelNextSplash(MaterialMetaModel splashAdModel) {

        doModelNextSplash(splashAdModel, false);
    }

    /**
     * A url is complete only if it is non-empty and the downloader marks it done.
     */
    private boolean isDownloadComplete(String dsId) {
        return !AdStringUtil.emptyOrNull(dsId) && AdFileDownloader.getInstance().isDone(dsId);
    }

    /**
     * Starts the download of a model not displayed now after 3000 ms. It runs as non-timely, so
     * the count and size limits apply and no check message is posted.
     */
    private void postDelay(MaterialMetaModel materialMetaModel) {
        ADThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSplashAd(materialMetaModel, adTypePolicy, false);
            }
        }, 3000);
    }

    private void logMaterialDelete(String s) {
        logSplash("materialDelete:" + s);
    }

    private Map getMd5CheckUbtMap(String creativeId, String url, int materialType, int status, String reason) {
        return AdUbtMapUtil.instance().getMd5CheckUbtMap(creativeId, url, materialType, status, reason, true);
    }

    private void logMd5(String s) {
        logSplash("md5 check" + s);
    }

    /**
     * Requires thirdSdkModel to be non-null, and fills it with the fixed type 1, the config impId
     * and the union fields and prices.
     */
    private void setThirdSdkModelInfo(UnionMaterialModel model, String imageUrl, double sdkPrice) {
        this.thirdSdkModel.thirdAdType = 1;
        this.thirdSdkModel.impId = config.getImpId();
        this.thirdSdkModel.unionAppId = model.unionAppId;
        this.thirdSdkModel.unionCode = model.unionCode;
        this.thirdSdkModel.imageUrl = imageUrl;
        this.thirdSdkModel.apiPrice = model.price;
        this.thirdSdkModel.sdkPrice = sdkPrice;
    }

    @Override
    public void onVideoPrepared() {
        sendHandler(MSG_VIDEO_PREPARED, 0);
    }

    /**
     * The single gate for every message this class schedules. Once isOver is set, nothing new is
     * queued.
     */
    private void sendHandler(int what, long delayTime) {
        if (isOver) {
            return;
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(what, delayTime);
        }
    }

    @Override
    public void onVideoComplete() {
        AdLogUtil.d(TAG, "onVideoComplete");
    }

    /**
     * A playback error ends the attempt with status -1 even if the ad is already showing.
     */
    @Override
    public void onVideoError() {
        logTraceNotShow("video error");
        callBack(true, -1, null, "video error");
    }

    @Override
    public void detailClickBack(int x, int y, int upX, int upY) {
        downX = x;
        downY = y;
        this.upX = upX;
        this.upY = upY;
        if (checkSchemeUrl(true)) {
            boolean isHaveLink = !AdStringUtil.emptyOrNull(splashAdModel.linkUrl);
            logClick(isHaveLink, true);
        } else{
            doClick(true, false);
        }
    }

    @Override
    public void onThirdSdkSkip() {

    }

    /**
     * Public entry for a normal request. Linkage state is cleared first when linking is allowed,
     * and timing fields are reset. The request timeout is posted after requestServer, so if
     * requestServer already ended the attempt, sendHandler drops it.
     */
    public void getTimelySplashAds(Context context, TripAdSdkSplashConfig config, SplashCallBack callBack,boolean isCanLink) {
        if (isCanLink){
            OneShotManager.getInstance().clearOneShotInfo();
        }

        this.isCanLink = isCanLink;

        this.callBack = callBack;
        this.config = config;
        this.context = context;
        requestTime = 0;
        jsonTime = 0;
        downTimelyTime = 0;
        requestServer();
        sendHandler(MSG_REQUEST_TIMEOUT, (long) config.getRequestTime());

    }

    /**
     * checkDate runs before the limit test, so the first request of a new day sees a count of 0. A
     * maxCount of -1 means no limit. For example, with a maximum of 3 and a cached count of 3, the
     * attempt ends with status 7 before any network call.
     */
    private void requestServer() {
        requestStartTime = SystemClock.elapsedRealtime();
        checkDate();
        isShowSplashCall = true;

        if (config.getMaxCount() != -1 && config.getMaxCount() <= getV2ShowTimes()) {
            Map map = getUbtMap();
            AdLogUtil.logUBTTrace(MAX_COUNT_V2, map);
            callBack(true, 7, null, "timely show max");
            return;
        }

        logSplash("request_start");

        sendHandler(MSG_DEFAULT_TIMEOUT, 6000);
        // A pre-request is in flight and not yet handed over. A recorded success is displayed now,
        // and a recorded failure is replayed. With no outcome yet (-100), the attempt waits for
        // preListener. Either way, no second request is sent.
        if (SdkSplashPreUtil.havePreRequest && !SdkSplashPreUtil.hasFinish) {
            if (splashPreStatus == AD_SPLASH_PRE_SUCCESS) {
                displaySplashAd(context, callBack);
                logSplash("displaySplashAd");
            } else if (splashPreStatus != -100) {
                callNextBack(true, splashPreStatus, adSplashViewLayout, null, reasonStatus);
                logSplash("callNextBack" + splashPreStatus + reasonStatus);
            }
            return;
        }

        sdkDataFromServer.getDataFromServer(config, new AdRequestCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                requestSuccess(json, false);
            }

            @Override
            public void onFailed(String msg) {
                requestFailed(msg);
            }
        }, true, false);
    }

    /**
     * Marks the request as finished first, so the request timeout cannot also report a failure.
     */
    private void requestFailed(String msg) {
        isRequestFinish = true;
        requestFailed("request failed" + msg, false);
    }

    /**
     * Compares the cached show date with today's date string and resets the count when they differ
     * or nothing is cached. Any exception leaves the count as it is.
     */
    private void checkDate() {
        String lastDay;
        String nowDate;
        try {
            lastDay = getData(mSplashAdsV2ShowDate);
            nowDate = AdDateUtil.getCurrentDate();

            logSplash("lastDate" + lastDay + "currentDate" + nowDate);
            boolean isNewDay = (lastDay == null || !lastDay.equals(nowDate));
            if (isNewDay) {
                resetShownCount(nowDate);
            }
        } catch (Exception e) {
        }
    }

    /**
     * requestTime is measured before the isOver check, so it is recorded even for a late response.
     * A response is accepted only when message equals "SUCCESS" ignoring case and code is 200.
     * jsonTime covers parsing alone.
     */
    private void requestSuccess(JSONObject json, boolean isPre) {
        long nowTime = SystemClock.elapsedRealtime();
        requestTime = requestStartTime != 0 ? (nowTime - requestStartTime) : 0;
        isRequestFinish = true;
        if (isOver) {
            return;
        }
        if (json == null) {
            requestFailed("request fail json null", false);
            return;
        }


        String message = json.optString("message");
        int code = json.optInt("code");

        if (message == null || !message.equalsIgnoreCase(SUCCESS) || code != SUCCESS_CODE) {
            requestFailed("request fail code =" + code, false);
            return;
        }
        String trackingId = json.optString("trackingid");

        // The transparency flag must be set before parseModel, because the parsed views read it.
        if (config != null &&  config.isBgTransparent()){
            sdkDoResultServer.setSplashBgTrans(true);
        }else {
            sdkDoResultServer.setSplashBgTrans(false);
        }
        adDataModel = sdkDoResultServer.parseModel(json.optJSONArray("seats"), trackingId);
        jsonTime = SystemClock.elapsedRealtime() - nowTime;
        nextAdxSplash(adDataModel);
    }

    @Override
    public void imageClickBack(int x, int y, int upX, int upY, boolean isClickable) {
        downX = x;
        downY = y;
        this.upX = upX;
        this.upY = upY;
        if (isClickable && checkSchemeUrl(false)) {
            boolean isHaveLink = !AdStringUtil.emptyOrNull(splashAdModel.linkUrl);
            logClick(isHaveLink, false);
        }else {
            doClick(false, isClickable);
        }


    }

    @Override
    public void videoClickBack() {

    }

    @Override
    public void skipClickBack(int x, int y, int upX, int upY) {
        this.downX = x;
        this.downY = y;
        this.upX = upX;
        this.upY = upY;
        if (callBack != null && !isOver) {
            isOver = true;
            // When linking, the model is kept for the follow-up but its animation info is cleared,
            // since the countdown did not run to its end.
            if (isCanLink && splashAdModel.isLinkage){
                OneShotManager.getInstance().setLinkModel(splashAdModel);
                OneShotManager.getInstance().onlyClearAnimationInfo();
            }
            adSplashViewLayout.stopAdVideo();
            callBack.callShowBack(3, null, null);
            onDestroy();
        }
        logTraceClickAd(false, true, false);
    }

    /**
     * Pending handler messages are cleared only when the tap has a link and is on the detail area
     * or a clickable model, which matches the cases where doClick ends the ad.
     */
    private void logTraceClickAd(boolean isHaveLink, boolean isJump, boolean isDetail) {
        this.isJump = isJump;
        if (isHaveLink && (isDetail || splashAdModel.clickabled)) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_COUNT_TIME);
                mHandler.removeMessages(MSG_ADD_VIEW);
                mHandler.removeMessages(MSG_TEXT_VIEW);
                mHandler.removeCallbacksAndMessages(null);
            }
        }
        logClick(isHaveLink, isDetail);
    }

    /**
     * Elapsed seconds since display are capped at MaxAdDisplayTime. For example, 6.4 s is reported
     * as 5. The touch points are copied onto the model before tracking, and clickabled is sent as
     * 0 or -1. The first matching branch among skip, detail and background-with-link picks the
     * event.
     */
    private void logClick(boolean isHaveLink, boolean isDetail) {
        double time = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        time = time > MaxAdDisplayTime ? MaxAdDisplayTime : time;
        Map map = getUbtMap();
        map.put("clickUrl", splashAdModel.linkUrl);
        map.put("clickabled", splashAdModel.clickabled ? 0 : -1);
        splashAdModel.downX = downX;
        splashAdModel.downY = downY;
        splashAdModel.upX = upX;
        splashAdModel.upY = upY;
        if (isJump) {
            logSplash("skip +id =" + splashAdModel.creativeId);
            AdLogUtil.logUBTTrace(SPLASH_SKIP, map);
            ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "pass", time);
        } else if (isDetail && isHaveLink){
            logSplash("click_detail +id =" + splashAdModel.creativeId);
            AdLogUtil.logUBTTrace(SPLASH_DETAIL, map);
            ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "detail", time);
        }else if (isHaveLink){
            logSplash("click+id =" + splashAdModel.creativeId);
            AdLogUtil.logUBTTrace(SPLASH_CLICK, map);
            ADMonitorManager.getInstance().trackingLink(splashAdModel, "splash", "background", time);
        }
    }

    /**
     * Queues the logo first, as a logo download with no MD5. Type 3 stops after the logo. Type 2
     * also queues its first-frame image, then the main material is queued last. The first-frame
     * and main downloads both carry isTimelyDown, so each of their completions posts its own check
     * message.
     */
    public void loadSplashAd(MaterialMetaModel materialMetaModel, SplashAdTypePolicy adTypePolicy, boolean isTimelyDown) {


        if (materialMetaModel == null || AdStringUtil.emptyOrNull(materialMetaModel.url)) {
            return;
        }

        if (this.adTypePolicy == null) {
            this.adTypePolicy = new SplashAdTypePolicy();
        }


        if (materialMetaModel.logo != null) {
            ImageMetaModel logo = materialMetaModel.logo;
            postDown(true, materialMetaModel.type, logo.imageUrl, 0, null, materialMetaModel.creativeId, adTypePolicy, false);
        }

        if (materialMetaModel.type == 3) {
            return;
        }

        checkLinkageDownModel(materialMetaModel);

        //video frame
        if (2 == materialMetaModel.type) {
            if (materialMetaModel.imageFirst != null && !AdStringUtil.emptyOrNull(materialMetaModel.imageFirst.imageUrl)) {
                postDown(false, materialMetaModel.type, materialMetaModel.imageFirst.imageUrl, materialMetaModel.imageFirst.imageSize, materialMetaModel.imageFirst.md5, materialMetaModel.creativeId, adTypePolicy, isTimelyDown);
            }
        }

        postDown(false, materialMetaModel.type, materialMetaModel.url, materialMetaModel.size, materialMetaModel.md5, materialMetaModel.creativeId, adTypePolicy, isTimelyDown);
    }

    /**
     * Only type-2 models with one-shot info have linked media. Each linkage image is queued as
     * type 1 and each video as type 2, all as non-timely downloads. A null entry ends the loop, so
     * later entries are not queued.
     */
    private void checkLinkageDownModel(MaterialMetaModel materialMetaModel) {
        if (materialMetaModel == null){
            return;
        }
        //linkageModel
        if (materialMetaModel.type == 2 && materialMetaModel.oneShotInfoModel != null){
            OneShotInfoModel oneShotInfoModel = materialMetaModel.oneShotInfoModel;

            List<LinkageModel> models = oneShotInfoModel.getNeedDownloadLinkage();

            if (models != null && !models.isEmpty()){
                for (int i = 0 ;i < models.size();i++){
                    LinkageModel linkageModel = models.get(i);
                    if (linkageModel == null ) {
                        return;
                    }

                    ImageMetaModel linkImage = linkageModel.linkImage;

                    if (linkImage != null){
                        postDown(false, 1 , linkImage.imageUrl, linkImage.imageSize, linkImage.md5, materialMetaModel.creativeId, adTypePolicy,false);
                    }

                    VideoModel linkVideo = linkageModel.linkVideo;

                    if (linkVideo != null){
                        postDown(false, 2 , linkVideo.videoUrl, linkVideo.videoSize, linkVideo.md5, materialMetaModel.creativeId, adTypePolicy,false);
                    }
                }
            }
        }
    }

    /**
     * Empty or already-downloaded urls are skipped. Size and count are added before the limit
     * test, so a download refused by the limit still counts. For example, with getDownloadCount()
     * of 5, the sixth non-timely request is traced as DOWN_MAX and not enqueued. Timely downloads
     * bypass the limits.
     */
    private void postDown(boolean isLogo, int type, String url, double size, String md5, String creativeId, SplashAdTypePolicy adTypePolicy, boolean isTimelyDown) {

        if (mHandler == null) {
            return;
        }
        if (AdStringUtil.emptyOrNull(url) || AdFileDownloader.getInstance().isDone(url)) {
            logSplash("material exist" + url);
            return;
        }

        Map map = getUbtMap();
        map.put("id", creativeId);
        map.put("materialUrl", url);
        map.put("materialType", type - 1);
        map.put("displayType", 0);

        downSize += size;
        downloadCount++;
        if (!isTimelyDown && (downloadCount > config.getDownloadCount() || downSize > config.getDownloadSize() * 1024)) {
            map.put("size", config.getDownloadSize());
            map.put("count", downloadCount);
            AdLogUtil.logUBTTrace(DOWN_MAX, map);
            logSplash("material size :" + config.getDownloadSize() + "count:" + downloadCount);
        } else {
            final long startTime = SystemClock.elapsedRealtime();
            final String url1 = url;
            // The url is used as both the download address and the cache key. isDone and
            // getFilePath look files up by that same url.
            DefaultDownloadConfig.Builder builder = new DefaultDownloadConfig.Builder().setUrl(url).setKey(url).setFileTypePolicy(adTypePolicy).setCallback(new DownloadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    logSplash("download success url =" + url1 + ";filepath = " + filePath);
                    long allTime = SystemClock.elapsedRealtime() - startTime;
                    boolean isSuccess = false;
                    // Logo files skip the MD5 check and never post check messages. Other files
                    // must exist on disk to count as verified.
                    if (!isLogo) {
                        File file = new File(filePath);
                        if (file.exists()){
                            isSuccess = verifyFileMd5(file, md5, creativeId, url1, type - 1);
                        }

                        if (isTimelyDown) {
                            downTimelyTime = allTime;
                            map.put("displayType", 1);
                            sendHandler(isSuccess ? MSG_TIMELY_CHECK_OK : MSG_TIMELY_CHECK_FAILED, 0);
                        }
                    }
                    map.put("time", allTime);
                    AdLogUtil.logUBTTrace(DOWN_OK_V2, map);
                }

                @Override
                public void onProgress(long total, long current) {

                }

                @Override
                public void onError(DownloadException e) {
                    // A failed timely download posts the failure message, so the attempt can end
                    // before the download timeout.
                    AdLogUtil.logUBTTrace(DOWN_FAILED_V2, map);
                    if (isTimelyDown) {
                        sendHandler(MSG_TIMELY_CHECK_FAILED, 0);
                    }
                    logSplash("download failed url =" + url1 + ";error" + e.toString());
                }
            });

            AdFileDownloader.getInstance().enqueue(builder.build());
        }
    }

    /**
     * An empty expected MD5 passes, traced with status 1. A mismatch or a failed hash deletes the
     * file and clears the downloader's record so the url can be fetched again, traced with status
     * 3, and returns false. A match is traced with status 0.
     */
    private boolean verifyFileMd5(File file, String md5, String creativeId, String url, int materialType) {
        if (file == null) {
            return false;
        }

        String MD5 = "";
        try {
            MD5 = AdFileUtil.getHashMd5(file);
        } catch (Exception e) {
        }
        if (AdStringUtil.emptyOrNull(md5)) {
            logMd5("empty" + creativeId);
            AdLogUtil.logUBTTrace(DOWN_CHECK_V2, getMd5CheckUbtMap(creativeId, url, materialType, 1, "empty"));
        } else {
            if (AdStringUtil.emptyOrNull(MD5) || !MD5.equalsIgnoreCase(md5)) {
                file.delete();
                AdFileDownloader.getInstance().clearCall(url);
                logMaterialDelete("md5 different CMD5=" + MD5 + ";SMD5" + md5);
                Map map = getMd5CheckUbtMap(creativeId, url, materialType, 3, "failed");
                map.put("severMD5", md5);
                map.put("clientMD5", MD5);
                AdLogUtil.logUBTTrace(DOWN_CHECK_V2, map);

                return false; //md5不对
            }

            logMd5("success" + creativeId);
            AdLogUtil.logUBTTrace(DOWN_CHECK_V2, getMd5CheckUbtMap(creativeId, url, materialType, 0, "success"));


        }
        return true;
    }

    /**
     * Runs two seconds later, off the request path, over every returned ad, including those not
     * chosen for display.
     */
    private void preDownloadAllExts(final List<BannerAdDetailModel> bannerAds) {
        if (bannerAds == null || bannerAds.isEmpty()) {
            return;
        }

        if (adTypePolicy == null) {
            adTypePolicy = new SplashAdTypePolicy();
        }

        ADThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdLogUtil.d("preDownloadExts", "start pre download all exts");

                for (int i = 0; i < bannerAds.size(); i++) {
                    BannerAdDetailModel bannerAdDetailModel = bannerAds.get(i);
                    if (bannerAdDetailModel != null) {
                        preDownloadExts(bannerAdDetailModel.creativeMaterial, adTypePolicy);
                    }
                }
            }
        }, 2000);

    }

    /**
     * Each extra resource is queued with its parent's material type as a non-timely download, so
     * the shared count and size limits decide whether it is fetched.
     */
    private void preDownloadExts(MaterialMetaModel materialModel, SplashAdTypePolicy adTypePolicy) {
        if (materialModel == null
                || materialModel.extsPreDownloadModels == null
                || materialModel.extsPreDownloadModels.isEmpty()) {
            return;
        }

        AdLogUtil.d("preDownloadExts", "start pre download exts: " + materialModel.creativeId);
        for (int i = 0; i < materialModel.extsPreDownloadModels.size(); i++) {
            ExtsPreDownloadModel extsPreDownloadModel = materialModel.extsPreDownloadModels.get(i);
            postDown(false, materialModel.type, extsPreDownloadModel.srcurl, extsPreDownloadModel.fileSize, extsPreDownloadModel.md5, materialModel.creativeId,adTypePolicy, false);
        }
    }

    /**
     * Until the ad has ended, the failure is traced under REQUEST_OK_V2 when isTo is true and
     * under REQUEST_FAILED_V2 otherwise, plus a not-show trace. It then reports status -1 as
     * final. After the end, it is only logged.
     */
    private void requestFailed(String msg, boolean isTo) {
        AdLogUtil.d(TAG, "failed" + msg + isTo + this.startTime);
        if (!isOver) {
            Map map = getUbtMap();
            map.put("reason", msg);
            map.put("requestTime", (requestStartTime != 0 ? (SystemClock.elapsedRealtime() - requestStartTime) : 0));
            map.put("requestPreTime", requestPreTime);
            if (isTo) {
                map.put("type", 1);
                AdLogUtil.logUBTTrace(REQUEST_OK_V2, map);
            } else {
                AdLogUtil.logUBTTrace(REQUEST_FAILED_V2, map);
            }
            AdLogUtil.logUBTTrace(SPLASH_NOT_SHOW_V2, map);
            callBack(true, -1, null, msg);
        } else {
            logSplash(msg);
        }
    }

    @Override
    public void onDestroy() {
        logSplash("onDestroy");
        isDestroyed = true;
        if (callBack != null) {
            callBack = null;
        }
        if (context != null) {
            context = null;
        }
        if (adAlertDialog != null) {
            adAlertDialog.dismiss();
            adAlertDialog = null;
        }
        AdFileUtil.deleteOverFile();
        requestPreTime = 0;
        SdkSplashPreUtil.sdkSplashAdManagerV2 = null;
        splashViewIsShow = false;
        if (SDKNativeAdManager.splashViewStateListener != null){
            SDKNativeAdManager.splashViewStateListener.onDestroy();
        }
    }

    /**
     * Once a caller is attached, the pre-request is marked as handed over. preListener is cleared
     * on every result, so no later pre-request response reaches this instance.
     */
    private void callNextBack(boolean isOver, int status, TripAdSdkView view, TripAdResult result, String reason) {
        if (isShowSplashCall) {
            SdkSplashPreUtil.hasFinish = true;
            AdLogUtil.d(TAG, "hasFinish");
        }
        SdkSplashPreUtil.preListener = null;
        // Status 1 is the countdown running out. For linked ads, the last video frame is saved
        // when the one-shot info asks for it, before the model goes to OneShotManager.
        if (isCanLink && status == 1 && splashAdModel != null && splashAdModel.isLinkage){
            if (adSplashViewLayout != null && splashAdModel.oneShotInfoModel != null && splashAdModel.oneShotInfoModel.isNeedSaveVideoLastFrame()){
                splashAdModel.oneShotInfoModel.setLastFrameSnapshot(adSplashViewLayout.getLastFrameSnapshot());
            }
            OneShotManager.getInstance().setLinkModel(splashAdModel);
        }

        this.isOver = isOver;
        if (callBack != null) {
            TripAdResult tripAdResult = new TripAdResult();
            if (result == null) {
                result = tripAdResult;
            }
            // A supplied view is wrapped in the result, with adChannelType 2 when a third-party
            // model is set.
            if (view != null) {
                if (thirdSdkModel != null && thirdSdkModel.thirdAdType != 0) {
                    result.adChannelType = 2;
                }
                result.adSdkView = view;
            }
            callBack.callBack(status, result, reason);
        }
        // A final result destroys the instance when a caller is attached. On the pre-request path,
        // the status and reason are kept for requestServer to replay instead.
        if (isOver){
            if (isShowSplashCall && callBack != null) {
                onDestroy();
            } else {
                splashPreStatus = status;
                reasonStatus = reason;
            }
        }

    }

    /**
     * Starts the pre-request path. The config is kept now, and the listener routes the eventual
     * response into the same requestSuccess and requestFailed used by a normal request.
     * requestPreTime counts from this call to the response.
     */
    public void setPreSplashListener(TripAdSdkSplashConfig config) {
        {
            this.config = config;
            final long requestPreStartTime = SystemClock.elapsedRealtime();
            SdkSplashPreUtil.preListener = new SdkSplashPreUtil.PreListener() {
                @Override
                public void onPreSuccess(JSONObject json) {
                    AdLogUtil.d(TAG, "preonSuccess");
                    requestPreTime = SystemClock.elapsedRealtime() - requestPreStartTime;
                    requestSuccess(json, true);
                }

                @Override
                public void onPreFailed(String msg) {
                    AdLogUtil.d(TAG, "preonFailed" + msg);
                    requestPreTime = SystemClock.elapsedRealtime() - requestPreStartTime;
                    requestFailed(msg);
                }
            };
        }
    }

    /**
     * Zeroes the daily show counter and records the date it applies to.
     */
    public void resetShownCount(String date) {
        cacheData(mSplashAdsV2ShowTime, "0");
        cacheData(mSplashAdsV2ShowDate, date);
    }

    /**
     * Builds the data for the awake traces. time is elapsed realtime in milliseconds, not
     * wall-clock time.
     */
    private HashMap  getUBTSchemeMap() {
        HashMap map = new HashMap();
        if (config != null) {
            map.put("impId", config.getImpId());
        }
        map.put("deepLinkUrl", splashAdModel.deepLinkUrl);
        map.put("linkUrl", splashAdModel.linkUrl);
        if (splashAdModel.adApkDownModel != null) {
            map.put("appBundle", splashAdModel.adApkDownModel.appBundle);
        }
        map.put("time", SystemClock.elapsedRealtime());
        return map;
    }

    /**
     * A null model or the third-party case ends with status -1. Type 3 or an already-downloaded
     * material displays at once. Otherwise a timely download starts with the download timeout
     * armed, and whichever of MSG_TIMELY_CHECK_OK/FAILED or MSG_MATERIAL_DOWN_TIMEOUT is handled
     * first decides the outcome.
     */
    private void doModelNextSplash(MaterialMetaModel splashAdModel, boolean isThirdSdk) {
        if (splashAdModel == null || isThirdSdk) {
            logSplash("Model null");
            String reason = isThirdSdk ? "third sdk Over" : "getTimelyModel null";
            logTraceNotShow(reason);
            callBack(true, -1, null, reason);
            return;
        }
        this.splashAdModel = splashAdModel;
        if (splashAdModel.type == 3 || isDownloadComplete(splashAdModel.url)) {
            displaySplashAd(context, callBack);
        } else {
            //1.下载
            loadSplashAd(splashAdModel, adTypePolicy, true);
            //2.延迟
            sendHandler(MSG_MATERIAL_DOWN_TIMEOUT, (long) config.getDownloadTime());
        }

    }

    /**
     * After forwarding, a status-0 result carrying a view marks the splash as visible and notifies
     * the state listener.
     */
    private void callBack(boolean isOver, int status, TripAdSdkView view, String reason) {
        callBack(isOver, status, view, null, reason);
        if (view != null && status == 0){
            splashViewIsShow = true;
            if (SDKNativeAdManager.splashViewStateListener != null){
                SDKNativeAdManager.splashViewStateListener.onShow();
            }
        }

    }

    private void callBack(boolean isOver, int status, TripAdSdkView view, TripAdResult result, String reason) {
        // already finished: only drop pending messages
        if (this.isOver && callBack != null) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        // Also reached when isOver is set but no caller is attached, so the pre-request path can
        // still record its outcome in callNextBack.
        callNextBack(isOver, status, view, result, reason);
    }

    /**
     * The awakenStart tracking runs unless the model is flagged isNotRealAwake. If the config
     * allows it, the deep link is opened here and success or failure is tracked. Otherwise the
     * awake data is left in the static fields. Either way, the video stops and, with a caller
     * attached, the ad ends with status 8 and the link and deep link.
     */
    private void doSplashAwake() {
        AdLogUtil.d(TAG, "isNotRealAwake" + splashAdModel.isNotRealAwake);
        if (!splashAdModel.isNotRealAwake){
            AdAwakeUtil.getInstance().trackMonitor(splashAdModel, splashAdModel.awakenStart, "splash", "awakenStart", splashAdModel.trackingId, "");
        }

        AdLogUtil.logUBTProTrace("mkt_adsdk_awakestart", getUBTSchemeMap());
        if (config != null && config.isCanJumpScheme()) {
            boolean result =  AdDeviceInfoUtil.jumpScheme(adSplashViewLayout.getContext(), splashAdModel.deepLinkUrl);
            if (!splashAdModel.isNotRealAwake){
                AdAwakeUtil.getInstance().trackMonitor(splashAdModel, result ? splashAdModel.awakenSuccess : splashAdModel.awakenFailure , "splash", result ? "awakenSuccess" : "awakenFailure", splashAdModel.trackingId, "");
            }

            AdLogUtil.logUBTProTrace(result ? "mkt_adsdk_awakesuccess" : "mkt_adsdk_awakefailed", getUBTSchemeMap());
        }else {
            schemeSuccessUrls = splashAdModel.awakenSuccess;
            schemeFailedUrls = splashAdModel.awakenFailure;
            trackingId = splashAdModel.trackingId;
            isNotRealAwa = splashAdModel.isNotRealAwake;
            schemeUbtMap = getUBTSchemeMap();
        }
        adSplashViewLayout.stopAdVideo();
        if (callBack != null) {
            isOver = true;
            callBack.callShowBack(8, splashAdModel.linkUrl, splashAdModel.deepLinkUrl);
            onDestroy();
        }
    }
}
