/*
 * Coordinates requesting, parsing and displaying native ads of the banner and insert (dialog)
 * kinds for one caller. Both public entry points store the config and a LayoutInitCallBack, then
 * call getAd, which may arm a main-thread timeout and either builds a one-item model from
 * OneShotManager's link data or asks the server; doResponse and parseJsonArray turn the returned
 * seats into a ResponseAdDataModel and pass it to DoSuccessBannerManager.doImageChange.
 * loadUrlOver then finishes the view: banners are configured in completeView and drawn through an
 * INIT_VIEW message, while inserts get a fresh layout that is wrapped in a dialog once it reports
 * back. The request, refresh, timeout and callback methods share the flags isTimeout, isSuccess,
 * isRefreshed, isLinkCurFresh and requestNum, so their relative order matters.
 */
package ctrip.android.adlib.nativead.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import ctrip.android.adlib.nativead.config.TripAdResult;
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkDialogConfig;
import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.listener.AdRequestCallback;
import ctrip.android.adlib.nativead.listener.AdResultCallBack;
import ctrip.android.adlib.nativead.listener.ISplashViewStateListener;
import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.model.AdUserInfoModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.ImageMetaModel;
import ctrip.android.adlib.nativead.model.LinkageModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.model.VideoModel;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;
import ctrip.android.adlib.nativead.view.AdNativeInsertDialog;
import ctrip.android.adlib.nativead.view.AdNativeLayout;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.ADMonitorManager;
import ctrip.android.adlib.util.AdLogUtil;
import ctrip.android.adlib.util.AdStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理中心
 */
public class SDKNativeAdManager {

    private final String TAG = "SDKNativeAdManager";

    public final static int BANNER_TYPE = 1;
    public final static int INSERT_TYPE = 2;
    public final static int SPLASH_TYPE = 3;
    /**
     * Becomes true only in getAd, when a CALL_TIMEOUT message is actually scheduled; no shown code
     * resets it.
     */
    public boolean isHaveTimeOut;//是否有超时方案

    /**
     * One of BANNER_TYPE or INSERT_TYPE in the shown code; each public entry point overwrites the
     * value given to the constructor.
     */
    private int adType;

    private Context context;
    private TripAdSdkConfig config;// 类型及配置

    private AdResultCallBack adCallResult;

    public final static int INIT_VIEW = 1001;
    public final static int CALL_TIMEOUT = 1002;
    /**
     * Serves three purposes: the lowest timeout that arms the timer, the spacing that
     * isNotFastRefresh requires, and the minimum gap between a refresh and the previous request
     * start.
     */
    private static final int MIN_REFRESH_DELAY_TIME = 1000; //最小请求间隔时间（毫秒）

    public final int WAIT_TIME = 3000;
    private final int SUCCESS_CODE = 200;
    private final String SUCCESS = "SUCCESS";

    /**
     * Filled only from the banner config; getInsetAd leaves it at -1, so no timeout timer is armed
     * for an insert request on a fresh manager.
     */
    private int timeOut = -1;//超时时间
    /**
     * Wall-clock millisecond stamp reset by every getAd call; it drives the response and
     * total-time figures and the quick-refresh guard in onRefresh.
     */
    private long adStartTime;//广告开始时间（供计算广告时间用）
    float responseTime;

    /**
     * Holds the bannerAds list from the model most recently passed to completeView, and is read by
     * the INIT_VIEW handler.
     */
    private List<BannerAdDetailModel> resultList;//投放结果
    private boolean isCanLinkBanner = false;
    private boolean isLinkCurFresh = false;//是否当次刷新为联动Banner(false为本次非联动,true为本次联动)
    private MaterialMetaModel linkBannerModel;//联动Banner封装
    private boolean isLinkBanner;

    private AdNativeLayout adLayout;

    private AdNativeInsertDialog dialog;

    private String pageId = "";
    private String impId = "";
    /**
     * Page id captured when getInsetAd starts, compared in doCompleteInsertDialog with the page
     * current at display time.
     */
    private String dialogStartPageId;//弹窗请求时候的PageId

    /**
     * Raw seats array kept from the last successful response so doInsertConfigChange can re-parse
     * it at the current root size.
     */
    private JSONArray insertArray;//服务响应结果，用于弹窗换肤
    private ResponseAdDataModel responseAdDataModel; // 返回解析后model
    private LayoutInitCallBack callBack;

    private int rootWidth, rootHeight; // 根View宽高

    private Map<String, String> extMap;
    private String trackingId;

    /**
     * False until the first onRefresh; it blocks the link-banner first frame in getAd and feeds
     * the isFirst log value and the layout's refresh flag.
     */
    private boolean isRefreshed;// 是否刷新状态
    public String REQUEST_OK = "o_nad_response_success";
    public String REQUEST_FAILED = "o_nad_response_failed";
    public String DOWN_FAILED = "o_nad_download_failed";
    public String SHOW_SUCCESS = "o_nad_show_success";
    public String SHOW_FAILED = "o_nad_show_failed";
    public static String JUMP_SUCCESS = "o_nad_jump_success";
    private final String INSERT_COUPON_REQUEST = "o_mkt_ticker_response";


    private SDKDataFromServer SDKDataFromServer;// 与服务交互
    private SDKDoResultServer SDKDoResultServer;// 服务返回的数组解析
    private int failedNum;// 请求失败次数

    /**
     * Static, so it is shared by every manager instance; banner onDestroy clears it.
     */
    public static ISplashViewStateListener splashViewStateListener;

    public SDKNativeAdManager(int adType) {
        SDKDataFromServer = new SDKDataFromServer();
        SDKDoResultServer = new SDKDoResultServer(adType);
        this.adType = adType;
    }

    /**
     * Bound to the main looper, so initViewData and initView run on the UI thread regardless of
     * which thread completeView runs on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {//UI线程Handler
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_VIEW:
                    // The view is filled only when there is at least one ad and the previous
                    // INIT_VIEW was at least 1000 ms ago; a linked refresh skips that spacing
                    // check.
                    if (adLayout != null
                            && resultList != null
                            && resultList.size() > 0
                            && (isNotFastRefresh() || isLinkCurFresh)) {
                        adLayout.initViewData(resultList);
                        adLayout.initView();
                    }
                    break;
                case CALL_TIMEOUT:
                    // Once this flag is set, the banner callBannerBack ignores late results until
                    // onRefresh clears it.
                    isTimeout = true;
                    // A timeout reports failure only if no banner has succeeded yet; a timeout
                    // during a linked refresh reports LINK_REFRESH_FAILED instead of "timeOut".
                    if ( adCallResult != null && !isSuccess) {
                        adCallResult.onFailed(isLinkCurFresh ? TripAdResult.LINK_REFRESH_FAILED : "timeOut");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reports -1 with no dialog, which the insert callback created in getInsetAd forwards as
     * onFailed("-1").
     */
    private void callBackDialogFailed() {
        if (callBack != null)
            callBack.callInsertBack(-1, null,null);
    }

    /**
     * Builds the base tracking map; pageId and impId are copied lazily from the banner or dialog
     * config only while both are still empty, so after the first successful copy they stay fixed
     * for this manager.
     */
    public Map getUbtMap() {
        Map<String, Object> ubtMap = new HashMap<>();
        ubtMap.put("codeType", 1);
        ubtMap.put("adType", adType);
        try {
            if (AdStringUtil.emptyOrNull(pageId) && AdStringUtil.emptyOrNull(impId)) {
                if (config != null) {
                    if (config instanceof TripAdSdkBannerConfig) {
                        TripAdSdkBannerConfig bannerConfig = (TripAdSdkBannerConfig) config;
                        pageId = bannerConfig.getPageId();
                        impId = bannerConfig.getImpId();
                    } else if (config instanceof TripAdSdkDialogConfig) {
                        TripAdSdkDialogConfig dialogConfig = (TripAdSdkDialogConfig) config;
                        pageId = dialogConfig.getPageId();
                        impId = dialogConfig.getImpId();
                    }
                }
            }
            ubtMap.put("pageId", pageId);
            ubtMap.put("impId", impId);
        } catch (Exception e){
        }

        return ubtMap;
    }

    // 加载网络URL结束，开始--->展示View!
    public void loadUrlOver(final float responseTime, final float imageDownTime, final ResponseAdDataModel responseAdDataModel, boolean isTwoBanner,
                            boolean isThreeBanner) {
        // 展示!
        if (adType == BANNER_TYPE) {
            // Banners reuse the manager's callBack, which getBannerAd installed.
            completeView(responseTime, imageDownTime, responseAdDataModel, isTwoBanner, isThreeBanner, callBack);
        } else if (adType == INSERT_TYPE) {
            // Insert ads always get a new layout here; the anonymous callback below drives the
            // dialog instead of the manager's callBack.
            adLayout = new AdNativeLayout(context);
            adLayout.setAdType(adType);
            completeView(responseTime, imageDownTime, responseAdDataModel, isTwoBanner, isThreeBanner, new LayoutInitCallBack() {

                @Override
                public void callBannerBack(int rst, AdNativeLayout adSdkView) {
                    // After a configuration change has re-laid out the insert, further
                    // callBannerBack calls no longer build another dialog.
                    if (!isInsertChange)
                        doCompleteInsertDialog(responseAdDataModel.rootWidth, responseAdDataModel.rootHeight);
                }

                @Override
                public void onDestroy(AdNativeLayout adSdkView) {
                    clear();
                }

                @Override
                public void onConfigChange(AdNativeLayout layout) {
                    doInsertConfigChange(layout);
                }
            });
        }
    }

    /**
     * Set once doInsertConfigChange has rebuilt the insert layout; nothing in the shown code
     * resets it.
     */
    private boolean isInsertChange;

    /**
     * Works only while a dialog exists and a response array was kept; it re-parses that array at
     * rootWidth/rootHeight and resizes the layout to the newly parsed root size.
     */
    private void doInsertConfigChange(AdNativeLayout layout) {
        if (dialog != null && insertArray != null){
            ResponseAdDataModel responseAdDataModel = parseModel(insertArray, rootWidth, rootHeight, trackingId);
            if (responseAdDataModel != null) {
                List<BannerAdDetailModel> result = responseAdDataModel.bannerAds;
                if (result != null){
                    isInsertChange = true;
                    layout.resetInsertLayout(result);
                    layout.setLayoutParams(new RelativeLayout.LayoutParams(responseAdDataModel.rootWidth, responseAdDataModel.rootHeight));
                }
            }
        }
    }

    /**
     * Any exception from the parser, including the NullPointerException after clear() has dropped
     * SDKDoResultServer, is turned into a null result.
     */
    private ResponseAdDataModel parseModel(JSONArray array, int width, int height, String trackingId) {
        try {
            return SDKDoResultServer.parseModel(array, width, height, trackingId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Insert entry point: it remembers the page that was current at request time, stores the
     * orientation, and builds a callback that maps rst 0 with a dialog to onSuccess and every
     * other case to onFailed.
     */
    public void getInsetAd(Context mContext, TripAdSdkDialogConfig config,
                           final AdResultCallBack adResultCallBack) {
        TripSettingConfig tripSettingConfig = ADContextHolder.config;
        if (tripSettingConfig != null){
            dialogStartPageId = tripSettingConfig.getPageId();
        }
        adType = INSERT_TYPE;
        context = mContext;
        setOrientation(mContext);
        callBack = new LayoutInitCallBack() {

            @Override
            public void callInsertBack(int rst, Dialog insertAdDialog, Object metricLog) {
                if (adResultCallBack != null) {
                    // rst 0 without a dialog still counts as a failure, reported as "dialog null";
                    // any non-zero rst is reported as its decimal text, for example -1 becomes
                    // "-1".
                    if (rst == 0) {
                        if (insertAdDialog != null) {
                            TripAdResult adResult = new TripAdResult();
                            adResult.insertAdDialog = insertAdDialog;
                            adResult.metricLog = metricLog;
                            adResultCallBack.onSuccess(adResult);
                        } else {
                            adResultCallBack.onFailed("dialog null");
                        }
                    } else {
                        adResultCallBack.onFailed(String.valueOf(rst));
                    }
                }
            }

            @Override
            public void onEvent(String type, int adType, Object message) {
                super.onEvent(type, adType, message);
                adResultCallBack.onEvent(type, adType, message);
                // An event carrying adType 2 also triggers the coupon request; any exception from
                // it is ignored.
                if (adType == 2) {
                    try {
                        requestInsertCouponApi();
                    } catch (Exception e){
                    }
                }
            }

        };
        this.config = config;
        getAd(0);
    }

    private boolean isTimeout;
    private boolean isSuccess;

    /**
     * The failedNum argument is carried unchanged through retries into doResponse and the image
     * step.
     */
    void getAd(final int failedNum) {
        // The timer is armed only when timeOut exceeds 1000 ms, and the default of -1 arms none.
        // A retry from onFailed keeps the timer already pending and does not post another CALL_TIMEOUT.
        if (mHandler != null && timeOut > MIN_REFRESH_DELAY_TIME && !isTimeout && !mHandler.hasMessages(CALL_TIMEOUT)) {  //超时时间需大于最小限制
            isHaveTimeOut = true;
            mHandler.sendEmptyMessageDelayed(CALL_TIMEOUT, timeOut);
        }

        adStartTime = System.currentTimeMillis();
        // When this is the first frame of a link-enabled banner, the first frame is built from
        // OneShotManager's link data and no network request is made.
        boolean isSupportLinkShare = OneShotManager.getInstance().isSupportShareToBanner();
        if (isLinkBanner && isSupportLinkShare && !isLinkCurFresh && !isRefreshed) {
            //本次联动为联动第一帧
            doLinkModelParse();
            return;
        }
        // Reset here so that the parse path below reports a normal, non-linked result unless
        // doLinkModelParse set it.
        isCanLinkBanner = false;
        getDataFromServer(new AdRequestCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                // Elapsed seconds since this getAd call; for example, 1250 ms gives 1.25.
                float responseTime = (System.currentTimeMillis() - adStartTime) / 1000f;
                AdLogUtil.d(TAG, "response Time" + responseTime);
                if (response != null) {
                    doResponse(response, failedNum, responseTime);
                }
                // Setting the counter to 2 means a later failure on this manager is not retried
                // unless getBannerAd resets it.
                requestNum = 2;
            }

            @Override
            public void onFailed(String errorMsg) {
                Map ubtMap = getUbtMap();
                ubtMap.put("log", errorMsg);
                AdLogUtil.logUBTTrace(REQUEST_FAILED, ubtMap);
                AdLogUtil.d(TAG + " getData fail", errorMsg);
                // Counts retries across the whole request: after getBannerAd sets requestNum to 0,
                // two failures are retried (0 to 1, then 1 to 2) and the third reports -2.
                // Refreshes set it to 2, so a failed refresh is reported at once.
                if (requestNum < 2) {
                    requestNum++;
                    getAd(failedNum);
                } else {
                    callBackDialogFailed();
                    if (callBack != null) {
                        callBack.callBannerBack(-2, null);
                    }
                }
            }
        });
    }

    /**
     * Builds a one-item model from the link material: width and height come from the link image
     * when present, otherwise from the material itself with a background colour of 0, and the
     * scale is computed against the current root size before handing off to doImageChange with
     * zero failures and zero response time.
     */
    private void doLinkModelParse() {
        try {
            MaterialMetaModel link = getLinkMaterModel();
            if (link == null) {
                if (callBack != null) {
                    callBack.callBannerBack(-2, null);
                    return;
                }
            }
            linkBannerModel = link;
            isCanLinkBanner = true;
            responseAdDataModel = new ResponseAdDataModel();
            List<BannerAdDetailModel> list = new ArrayList<>();
            BannerAdDetailModel model = new BannerAdDetailModel();
            model.impId = impId;
            int width = 0;
            int height = 0;
            if (link.layout != null) {
                ImageMetaModel imgMaterial = link.layout;
                width = imgMaterial.width;
                height = imgMaterial.height;
                responseAdDataModel.backGroundUrls.append(0, imgMaterial.imageUrl);
            } else {
                responseAdDataModel.backGroundColors.append(0, 0);
                width = link.width;
                height = link.height;
            }
            // Any exception in this method, including one raised when no link material exists and
            // no callback is set, is swallowed, so the request then ends without any result.
            link.scale = SDKDoResultServer.getScale(0, width, height, responseAdDataModel, rootWidth, rootHeight, link);
            model.creativeMaterial = link;
            model.isLinkBanner = true;
            list.add(model);
            responseAdDataModel.bannerAds = list;
            DoSuccessBannerManager sm = new DoSuccessBannerManager(SDKNativeAdManager.this);
            sm.doImageChange(responseAdDataModel, 0, callBack, 0, isCanLinkBanner);
        }catch (Exception e){
        }
    }

    /**
     * During a linked refresh, replaces the first server banner's creative with a clone of the
     * link material, keeping the server-computed scale and dropping the button, then clears
     * linkBannerModel so it is used only once.
     */
    private void doLinkRefreshModel() {
        // When the splash has gone to the home page, the link material is fetched again at this
        // point, and OneShotManager may clear its shared info afterwards.
        if (ADContextHolder.isSplashShowHome && isLinkCurFresh) {
            linkBannerModel = getLinkMaterModel();
            if (OneShotManager.getInstance().checkIfClearWhenShare()) {
                OneShotManager.getInstance().clearOneShotInfo();
            }
        }
        if (isLinkCurFresh && linkBannerModel != null) {
            try {
                MaterialMetaModel linkClone = linkBannerModel.clone();
                if (linkClone != null) {
                    BannerAdDetailModel bannerAd = responseAdDataModel.bannerAds.get(0);
                    bannerAd.isLinkBanner = true;
                    linkClone.scale = bannerAd.creativeMaterial.scale;
                    linkClone.button = null;
                    bannerAd.creativeMaterial = linkClone;
                    if (linkClone.layout != null) {
                        responseAdDataModel.backGroundUrls.append(0, linkClone.layout.imageUrl);
                    } else if (linkClone.type == 2) {
                        responseAdDataModel.backGroundColors.append(0, 0);
                    }
                    linkBannerModel = null;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The clone only checks that share info exists; the method returns the object from a second
     * getLinkModel call, after marking it as a first impression and zeroing its clips.
     */
    private MaterialMetaModel getLinkMaterModel() {
        MaterialMetaModel linkClone = null;
        try {
            if (OneShotManager.getInstance().getLinkModel() != null) {
                linkClone = OneShotManager.getInstance().getLinkModel().clone();
            }
        } catch (Exception e) {
        }
        if (linkClone == null || linkClone.oneShotInfoModel == null || linkClone.oneShotInfoModel.getShareInfoModel() == null) {
            return null;
        }
        MaterialMetaModel cloneModel = OneShotManager.getInstance().getLinkModel();
        if (cloneModel == null || cloneModel.oneShotInfoModel == null || cloneModel.oneShotInfoModel.getShareInfoModel() == null) {
            return null;
        }
        LinkageModel link = cloneModel.oneShotInfoModel.getShareInfoModel();
        cloneModel.isFirstImp = true;
        cloneModel.widthClip = 0;
        cloneModel.heightClip = 0;
        if (link.linkImage != null) {
            ImageMetaModel linkIamgeModel = link.linkImage;
            cloneModel.layout = linkIamgeModel;
            cloneModel.type = 1;
        }
        // Video is applied after the image, so when both exist the result is type 2 with layout
        // null and the video's size, margins, URL and duration.
        if (link.linkVideo != null) {
            VideoModel linkVideoModel = link.linkVideo;
            cloneModel.width = linkVideoModel.width;
            cloneModel.height = linkVideoModel.height;
            cloneModel.leftMargin = linkVideoModel.leftMargin;
            cloneModel.topMargin = linkVideoModel.topMargin;
            cloneModel.md5 = linkVideoModel.md5;
            cloneModel.url = linkVideoModel.videoUrl;
            cloneModel.videoDuration = linkVideoModel.duration;
            cloneModel.size = linkVideoModel.videoSize;
            cloneModel.type = 2;
            cloneModel.layout = null;
        }
        return cloneModel;

    }

    /**
     * Also records the call time, so two calls 600 ms apart (for example at 5000 and 5600) return
     * true and then false; the first call ever compares against 0 and returns true.
     */
    private boolean isNotFastRefresh() {
        boolean isNotFast = false;
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_REFRESH_DELAY_TIME) {
            isNotFast = true;
        }
        lastClickTime = now;
        return isNotFast;
    }

    private long lastClickTime;

    //请求服务
    public void getDataFromServer(AdRequestCallback adRequestCallback) {
        try {
            if (SDKDataFromServer != null && config != null) {
                SDKDataFromServer.getDataFromServer(config, extMap, adRequestCallback);
            }
        } catch (Exception e) {
        }
    }

    private int requestNum;

    /**
     * A response counts as successful only when the message equals "SUCCESS" ignoring case and the
     * code is 200; a missing message reads as an empty string and a missing code reads as 0, so
     * both cases fail.
     */
    public void doResponse(JSONObject response, int failedNum, float responseTime) {
        String message = response.optString("message");
        int code = response.optInt("code");
        if (message.equalsIgnoreCase("SUCCESS") && code == 200) {
            insertArray = response.optJSONArray("seats");
            trackingId = response.optString("trackingid");
            parseJsonArray(insertArray, failedNum, responseTime);
        } else {
            Map ubtMap = getUbtMap();
            ubtMap.put("log", code);
            AdLogUtil.logUBTTrace(REQUEST_FAILED, ubtMap);
            if (callBack != null) {
                // Both failure callbacks are fired, because only one of them does anything for a
                // given ad type.
                callBack.callInsertBack(-1, null,null);
                callBack.callBannerBack(-2, null);
            }
        }
    }

    private void parseJsonArray(JSONArray result, int failedNum, float responseTime) {
        long startTime = System.currentTimeMillis();
        if (result != null && result.length() > 0) {
            // A parser failure yields a null model, which is then passed on as it is.
            responseAdDataModel = parseModel(result, rootWidth, rootHeight, trackingId);
            long endConfigTime = System.currentTimeMillis();
            float jsonTime = (endConfigTime - startTime) / 1000f;
            AdLogUtil.d(TAG, "json Time" + jsonTime);
            doLinkRefreshModel();
            getUbtMap();
            boolean isNeedPhoneDown = false;
            // Only banners can opt out of image download; every other config always downloads.
            if (config instanceof TripAdSdkBannerConfig){
                isNeedPhoneDown = ((TripAdSdkBannerConfig) config).isNeedDownImage();
            }else {
                isNeedPhoneDown = true;
            }
            DoSuccessBannerManager sm = new DoSuccessBannerManager(SDKNativeAdManager.this);
            sm.doImageChange(responseAdDataModel, failedNum, callBack, responseTime, isCanLinkBanner,isNeedPhoneDown);
        } else {
            if (callBack != null) {
                callBack.callInsertBack(-1, null,null);
                callBack.callBannerBack(-1, null);
                Map ubtMap = getUbtMap();
                ubtMap.put("reason", "response null");
                // The first argument is the negated link flag.
                AdLogUtil.logUBTTrace(!isCanLinkBanner, REQUEST_OK, ubtMap);
            }
        }
    }

    //解析完成View--->展示!
    private void completeView(float responseTime, float imageDownTime, ResponseAdDataModel model,
                              boolean isTwoBanner, boolean isThreeBanner, LayoutInitCallBack callBack) {
        // Does nothing if the layout has already been released, for example after clear() or after
        // an insert dialog was built.
        try {
            if (adLayout != null) {
                int size = 0;
                resultList = model.bannerAds;
                if (resultList != null && resultList.size() > 0) {
                    size = resultList.size();
                }
                Map ubtMap = getUbtMap();
                //UBT log
                int heightClip = 0;
                int widthClip = 0;
                // The clip values come from the first ad only; an empty list logs SHOW_FAILED and
                // stops before the layout is configured.
                if (size > 0) {
                    MaterialMetaModel creative = resultList.get(0).creativeMaterial;
                    if (creative != null){
                        heightClip = creative.heightClip;
                        widthClip = creative.widthClip;
                    }
                }else {
                    //列表内无数据，记录展示失败
                    ubtMap.put("log", "list < 0");
                    AdLogUtil.logUBTTrace(SHOW_FAILED, ubtMap);
                    return;
                }
                // Total seconds from the getAd start to this point, which includes the response
                // time and the image download time logged beside it.
                float adAllTime = (System.currentTimeMillis() - adStartTime) / 1000f;
                ubtMap.put("responseTime", responseTime);
                ubtMap.put("imageDownTime", imageDownTime);
                // Logged as 1 before the first refresh and as 0 afterwards.
                ubtMap.put("isFirst", isRefreshed ? 0 : 1);
                ubtMap.put("allTime", adAllTime);
                ubtMap.put("num", size);
                AdLogUtil.logUBTTrace(SHOW_SUCCESS, ubtMap);
                AdLogUtil.d(TAG, "adAllTime =" + adAllTime);
                adLayout.setHeightClip(heightClip)
                        .setWidthClip(widthClip).setRootWidth(rootWidth)
                        .setRootHeight(rootHeight).setIsTwoBanner(isTwoBanner)
                        .setIsThreeBanner(isThreeBanner).setExposeType(model.exposureType)
                        .setIsRefresh(isRefreshed).setRadius(model.insertRadius).setConfig(config)
                        .setLinkCurFresh(isLinkCurFresh).setCallBack(callBack);
                if (mHandler != null){
                    mHandler.sendEmptyMessage(INIT_VIEW);
                }
            }
        } catch (Exception e) {
            // Any exception while configuring the view is reported as an insert failure.
            callBackDialogFailed();
            AdLogUtil.d(TAG, e.toString());
        }

    }


    /**
     * Requires context, which is released at the end of this method, so each insert request builds
     * at most one dialog.
     */
    private void doCompleteInsertDialog(int dialogWidth, int dialogHeight){
        if (context != null) {
            dialog = new AdNativeInsertDialog(context, callBack, config.getPageId());
            boolean isOutSideClose = true;
            if (config instanceof TripAdSdkDialogConfig){
                isOutSideClose = ((TripAdSdkDialogConfig) config).isOutSideClose();
            } else {
                isOutSideClose = true;
            }
            dialog.insertDialog(adLayout, isOutSideClose, dialogWidth, dialogHeight);
            TripSettingConfig tripSettingConfig = ADContextHolder.config;
            if (tripSettingConfig != null){
                String pageId = tripSettingConfig.getPageId();
                // The dialog is shown only when the user is still on the page where the request
                // started, or when either page id is empty; otherwise the caller gets a -1
                // failure.
                if (AdStringUtil.emptyOrNull(pageId) || AdStringUtil.emptyOrNull(dialogStartPageId) || pageId.equals(dialogStartPageId)){
                    dialog.show();
                    if (callBack != null){
                        Object metricLog = null;
                        try {
                            // Reads metric log key "102839" from the first ad; a missing model or
                            // map leaves the value null.
                            metricLog = adLayout.getBannerModel(0).metricLogs.get("102839");
                        }catch (Exception e){
                        }
                        callBack.callInsertBack(0, dialog,metricLog);
                    }
                }else {
                    AdLogUtil.d("SDKNativeAdManager","call dialog failed pageId not same");
                    callBackDialogFailed();
                }
            }else {
                callBackDialogFailed();
            }
            // The layout, callback and context are released whether or not the dialog was shown.
            adLayout = null;
            callBack = null;
            context = null;
        }
    }

    /**
     * Copies the current orientation into the static AdAppConfigUtil.orientation; any value other
     * than landscape or portrait is stored as undefined.
     */
    private void setOrientation(Context ctx) {
        if (ctx == null) {
            return;
        }
        Configuration config = ctx.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AdAppConfigUtil.orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AdAppConfigUtil.orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            AdAppConfigUtil.orientation = Configuration.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * 获取Banner首页方法
     */
    private AdNativeLayout getBannerAd() {
        // A fresh banner load allows two retries in getAd.
        requestNum = 0;
        // The callback is created only once per manager, so calling getBannerAd again keeps the
        // first callback, which reads the adCallResult field at call time.
        if (callBack == null) {
            callBack = new LayoutInitCallBack() {
                @Override
                public void callBannerBack(int rst, AdNativeLayout adSdkView) {
                    // Results that arrive after CALL_TIMEOUT has fired are dropped.
                    if (isTimeout){
                        return;
                    }

                    if (adCallResult != null) {
                        if (adSdkView != null) {
                            TripAdResult adResult = new TripAdResult();
                            adResult.adSdkView = adSdkView;
                            adCallResult.onSuccess(adResult);
                            isSuccess = true;
                        } else {
                            // A failed linked refresh reports LINK_REFRESH_FAILED; a failed normal
                            // refresh after an earlier success reports only an empty response
                            // (-1), so other errors such as -2 keep the old banner silently; other
                            // failures report RESPONSE_NULL for -1 and "layout null" for anything
                            // else.
                            if (isLinkCurFresh) {
                                adCallResult.onFailed(TripAdResult.LINK_REFRESH_FAILED);
                            } else if (isRefreshed && isSuccess) {
                                //若刷新前已经有图片，则不取消刷新UI
                                if (rst == -1) {
                                    adCallResult.onFailed(TripAdResult.REFRESH_RESPONSE_NULL);
                                }
                            } else {
                                adCallResult.onFailed(rst == -1 ? TripAdResult.RESPONSE_NULL : "layout null");
                            }
                        }
                    }
                }

                @Override
                public void onRefresh(AdNativeLayout adSdkView, String siteId, String siteType, final AdResultCallBack adCallResult, boolean isLinkRefresh, Map<String, String> config) {
                    if (adCallResult != null) {
                        // A refresh can replace the listener; a null listener keeps the previous
                        // one.
                        SDKNativeAdManager.this.adCallResult = adCallResult;
                    }
                    if (adSdkView != null && adSdkView.getAdWidth() != 0 && adSdkView.getAdHeight() != 0){
                        rootWidth = adSdkView.getAdWidth();
                        rootHeight = adSdkView.getAdHeight();
                    }

                    long now = System.currentTimeMillis();
                    // Normal refreshes sooner than 1000 ms after the last request start are
                    // ignored; for example, a request at 10000 ms followed by a refresh at 10400
                    // ms does nothing.
                    if (!isLinkRefresh && Math.abs(now - adStartTime) < MIN_REFRESH_DELAY_TIME) {
                        //控制最短获取广告时间
                        AdLogUtil.d(TAG, "getResponse quick request");
                        return;
                    }
                    isLinkCurFresh = isLinkRefresh;
                    isTimeout = false;
                    isRefreshed = true;// 设置为刷新状态
                    // Refresh requests are not retried on failure.
                    requestNum = 2;
                    // The site fields are replaced only when both new values are non-empty.
                    if (SDKNativeAdManager.this.config != null && !AdStringUtil.emptyOrNull(siteId) && !AdStringUtil.emptyOrNull(siteType)) {
                        SDKNativeAdManager.this.config.siteId = siteId;
                        SDKNativeAdManager.this.config.siteType = siteType;
                    }
                    if (!isLinkRefresh) {
                        // A linked refresh keeps the previous extMap; a normal refresh replaces
                        // it, even with null.
                        extMap = config;
                    }
                    if (mHandler != null) {
                        // The old timer is removed first so that getAd's hasMessages check passes
                        // and a new timeout is armed for this refresh.
                        mHandler.removeMessages(CALL_TIMEOUT);
                    }
                    getAd(0);
                }

                @Override
                public void onDestroy(AdNativeLayout rootView) {
                    clear();
                    splashViewStateListener = null;
                }

                @Override
                public void onEvent(String type, int adType, Object message) {
                    super.onEvent(type, adType, message);
                    if (adCallResult != null) {
                        // Events carrying adType 2 have their type string rewritten by
                        // ADMonitorManager.rePlaceTS before they are forwarded.
                        if (adType == 2) { //替换TS
                            String newType = ADMonitorManager.getInstance().rePlaceTS(type);
                            adCallResult.onEvent(newType, adType, message);
                        } else {
                            adCallResult.onEvent(type, adType, message);
                        }
                    }
                }

                @Override
                public void onConfigChange(AdNativeLayout layout) {
                }

            };
        }
        // The layout must already be set by the public getBannerAd before this method runs.
        adLayout.setInitCallBack(callBack);
        getAd(0);
        return adLayout;
    }

    /**
     * 获取Banner数据方法
     */
    public AdNativeLayout getBannerAd(final Context context, AdNativeLayout layout,
                                      TripAdSdkBannerConfig config,
                                      final AdResultCallBack adCallResult, boolean isLinkBanner) {
        adType = BANNER_TYPE;
        this.context = context;
        setOrientation(context);
        this.isLinkBanner = isLinkBanner;
        if (layout == null) {
            adLayout = new AdNativeLayout(context);
        } else {
            adLayout = layout;
        }
        adLayout.setAdType(adType);
        adLayout.setConfig(config);
        this.config = config;
        if (config != null){
            rootWidth = config.getBannerAdW();
            rootHeight = config.getBannerAdH();
            timeOut = config.getTimeOut();
            adLayout.setAdWidth(rootWidth);
            adLayout.setAdHeight(rootHeight);
            extMap = config.getExtMap();
        }
        this.adCallResult = adCallResult;
        if (config != null && config.getBgResId() > 0){
            adLayout.initBannerAdImage(config.getBgResId(), rootWidth, rootHeight);
        }
        getBannerAd();
        return adLayout;
    }

    /**
     * Drops the context, layout, dialog and both server helpers. After this, getDataFromServer
     * sends nothing, parseModel returns null and requestInsertCouponApi returns early.
     */
    public void clear() {
        if (context != null) {
            context = null;
        }
        if (adLayout != null) {
            adLayout = null;
        }
        if (dialog != null) {
            dialog = null;
        }
        if (SDKDataFromServer != null) {
            SDKDataFromServer = null;
        }
        if (SDKDoResultServer != null) {
            SDKDoResultServer = null;
        }
    }

    public int getAdType() {
        return adType;
    }

    public Context getContext() {
        return context;
    }

    public int getRootWidth() {
        return rootWidth;
    }

    public int getRootHeight() {
        return rootHeight;
    }

    public String getImpId() {
        return impId;
    }

    /**
     * Runs only for the first parsed ad, and only when its creative's componentType is "1".
     */
    private void requestInsertCouponApi() {
        if (SDKDataFromServer == null || responseAdDataModel == null || responseAdDataModel.bannerAds == null || responseAdDataModel.bannerAds.size() <= 0) {
            return;
        }

        final BannerAdDetailModel curAdModel = responseAdDataModel.bannerAds.get(0);
        if (curAdModel.creativeMaterial == null
                || !"1".equals(curAdModel.creativeMaterial.componentType)) {
            return;
        }

        final String impId = curAdModel.impId;
        int index = curAdModel.index;
        String componentType = curAdModel.creativeMaterial.componentType;
        String productId = "";
        if (curAdModel.creativeMaterial.adApkDownModel != null) {
            productId = curAdModel.creativeMaterial.adApkDownModel.productId;
        }

        AdUserInfoModel userInfo = AdAppConfigUtil.getUserInfo();
        String cid = "";
        String userAuth = "";
        if (userInfo != null) {
            if (!AdStringUtil.emptyOrNull(userInfo.cid)) {
                cid = userInfo.cid;
            }
            if (!AdStringUtil.emptyOrNull(userInfo.userAuth)) {
                userAuth = userInfo.userAuth;
            }
        }

        // elapsedRealtime is used so the logged duration is not affected by wall-clock changes.
        final long requestStartTime = SystemClock.elapsedRealtime();
        SDKDataFromServer.requestInsertCoupon(cid, userAuth, trackingId, impId, index, componentType, productId, new AdRequestCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                long requestEndTime = SystemClock.elapsedRealtime();

                String result = "fail";
                if (response != null) {
                    int code = response.optInt("code");
                    // Code 200 maps to "success" and 1000015 to "invalid"; any other code, and a
                    // null response, map to "fail".
                    switch (code) {
                        case 200:
                            result = "success";
                            break;
                        case 1000015:// 出券失效
                            result = "invalid";
                            break;
                        default:
                            break;
                    }
                    String message = response.optString("message");
                    // A success is logged with code 0 rather than 200; other codes are logged as
                    // they are.
                    traceInsertCoupon((code == 200 ? 0 : code), message, impId, (requestEndTime - requestStartTime));
                } else {
                    traceInsertCoupon(-1, "result is null", impId, (requestEndTime - requestStartTime));
                }
                if (curAdModel.creativeMaterial != null) {
                    // Substitutes the result word for the "__RESULT__" placeholder in the
                    // creative's component-click URLs, then fires them; the failure path below
                    // only logs the attempt and fires no tracking.
                    List<String> componentClickMonitor = ADMonitorManager.getInstance().rePlaceUrl(
                            curAdModel.creativeMaterial.insertComponentClick,
                            "__RESULT__", result);
                    curAdModel.creativeMaterial.insertComponentClick = componentClickMonitor;
                    ADMonitorManager.getInstance().trackingLink(curAdModel.creativeMaterial, pageId, "componentClick", trackingId);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                long requestEndTime = SystemClock.elapsedRealtime();
                traceInsertCoupon(-1, errorMessage, impId, (requestEndTime - requestStartTime));
            }
        });
    }

    /**
     * Every value is logged as a string under the coupon-response event, with the time in
     * milliseconds.
     */
    private void traceInsertCoupon(int code, String reason, String impId, long time) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("code", String.valueOf(code));
        logMap.put("reason", reason);
        logMap.put("impid", impId);
        logMap.put("time", String.valueOf(time));
        AdLogUtil.logUBTTrace(INSERT_COUPON_REQUEST, logMap);
    }
}
