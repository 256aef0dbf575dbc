/*
 * Hosts a Google Maps JavaScript page inside a WebView and adapts it to the native map interfaces,
 * surrounded by a sliding bottom card, a toolbar and a nav bar. Native requests become script
 * strings passed to executeJS, which drops them until the page has reported onMapLoaded. Calls
 * that must survive early use are queued in a loaded-task executor or a render-complete executor,
 * drained by the onMapLoaded and first onTilesloaded bridge callbacks. Replies arrive through the
 * @JavascriptInterface methods registered as GoogleMapUtils and are parsed there before listeners
 * run through ThreadUtils, with asynchronous requests matched to replies by a UUID key kept in
 * concurrent maps. Markers live in a concurrent set whose compound updates share
 * mMapMarkerSetLock, and a polling timer reports a load failure if the page has not confirmed the
 * map about eight seconds after construction.
 */
package ctrip.android.map.google;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.app.main.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLngBounds;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CTMapConfig;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapNavBarView;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.CtripMapToolBarView;
import ctrip.android.map.IMapView;
import ctrip.android.map.IMapViewV2;
import ctrip.android.map.IToolbarBtnController;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnCMakerClickAndCancelSingleMarkClickListener;
import ctrip.android.map.OnCMapLongClickListener;
import ctrip.android.map.OnConvertCoordinateCallback;
import ctrip.android.map.OnConvertCoordinatesCallback;
import ctrip.android.map.OnMapCoordinatesConvertedToPointsListener;
import ctrip.android.map.OnMapPointConvertedToCoordinateListener;
import ctrip.android.map.OnMapPointsConvertedToCoordinatesListener;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.OnMapStatusChangeEventListener;
import ctrip.android.map.OnMapStatusChangeListener;
import ctrip.android.map.OnMarkersHandleListener;
import ctrip.android.map.OnMidLatlngResultListener;
import ctrip.android.map.OnMidLatlngsResultListener;
import ctrip.android.map.OnPolygonContainsPointResult;
import ctrip.android.map.RouterSearchCallback;
import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.android.map.google.model.CGoogleCircleParams;
import ctrip.android.map.google.model.CGoogleMapStatus;
import ctrip.android.map.google.model.CGooglePolygonParams;
import ctrip.android.map.google.model.CGooglePolylineParams;
import ctrip.android.map.google.model.CGoogleRouteParams;
import ctrip.android.map.google.model.CGoogleSimpleCoordinate;
import ctrip.android.map.model.CMapLogoPosition;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.CMapStatus;
import ctrip.android.map.model.Line;
import ctrip.android.map.model.MapRect;
import ctrip.android.map.model.MapType;
import ctrip.android.map.model.OnPointInScreenResultListener;
import ctrip.android.map.model.OnPointsInScreenResultListener;
import ctrip.android.map.model.PathInfo;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;
import ctrip.android.map.util.CTMapLogUtil;
import ctrip.android.map.util.CTMapSlidingPanelConfig;
import ctrip.android.map.util.GeoUtils;
import ctrip.android.map.util.MapUtil;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Every public map operation here ends either in a script for the embedded page or in bookkeeping
 * on the marker and router sets; the BaiduMap.OnMapLoadedCallback contract is met by onMapLoaded,
 * which the page also calls directly over the bridge.
 */
public class CGoogleMapView extends FrameLayout implements BaiduMap.OnMapLoadedCallback,
        SlidingUpPanelLayout.PanelSlideListener, IMapView<CGoogleRouter>, IMapViewV2<CGoogleRouter> {

    private static final String CUSTOM_ROOT = "customStyle";

    /**
     * Fraction of the panel's slide range used as the anchor when there is no height config, or
     * when its anchored point is not strictly between 0 and 1.
     */
    private static final float DEFAULT_ANCHOR_POINT = 0.5f;

    /**
     * Anchor used when the config ignores anchoring: 1.0 puts the anchor at full expansion, so the
     * card has no intermediate stop.
     */
    private static final float NO_ANCHOR_POINT = 1.0f;

    /**
     * Height of the card head in pixels, computed once from 44dp when the class loads; it is added
     * to the collapsed panel height only while the head view is visible.
     */
    private static final int DEFAULT_HEAD_VIEW_HEIGHT = ResoucesUtils.getPixelFromDip(44f);

    /**
     * Fixed 248dp allowance in pixels. It is added to the collapsed panel height in setPanelHeight
     * and to the container height in setExpandedHeight, and subtracted in
     * getDefaultPanelContentHeight.
     */
    private static final int DEFAULT_TOOLBAR_MAX_HEIGHT = ResoucesUtils.getPixelFromDip(248f);

    private static final String TAG = "CGoogleMapView";

    public static class MapSizeParams implements Serializable {
        public int width;
        public int height;
    }

    /**
     * Serialized by fastjson as {"lat":...,"lng":...}; animateToCoordinate and
     * convertLatLngsToPoints send it to the page after the point has been converted to WGS84.
     */
    public static class MapLatLngParams implements Serializable {
        public double lat;
        public double lng;
    }


    /**
     * WebView that hosts the map page. It is created in initWebView, paused and resumed with the
     * host, and destroyed and detached in onDestroy; every script goes through it.
     */
    private WebView mGoogleWebView;
    private IToolbarBtnController mToolbarBtnController;
    private OnGMapClickListener mOnMapClickListener;
    private OnCMapLongClickListener mOnCMapLongClickListener;
    private OnCMakerClickAndCancelSingleMarkClickListener mOnCMakerClickAndCancelSingleMarkClickListener;
    private OnGMapCenterChangeListener mOnGMapCenterChangeListener;
    private OnGMapZoomChangeListener mZoomChangeListener;
    private OnGMapBoundsChangeListener mBoundsChangeListener;
    private OnGMapStatusChangeFinishListener mOnGMapStatusChangeFinishListener;
    private OnPanelDragViewClick mOnPanelDragViewClick;

    /**
     * Callbacks waiting for the next onMapProperties reply. They are added on the UI thread; when
     * any reply arrives, every waiting callback receives it and is removed, so concurrent requests
     * share one answer.
     */
    private HashSet<OnGMapAttributesCallback> mAttrCallbackSet;
    private boolean mMapLoaded;//当前地图是否加载完毕
    private boolean mMapLoadedFailed;//地图是否加载失败
    private boolean mMapTouchable;//地图当前是否支持触摸，控制不支持则不分发，不影响底部卡片
    private String mProductName;

    /**
     * 底部卡片展开合上监听列表，线程安全
     */
    private List<SlidingUpPanelLayout.PanelSlideListener> mPanelSlideListeners;
    private SlidingUpPanelLayout mSlidingPanelView;
    //地图底层的wrapperView，用于撑开滑动卡片
    private RelativeLayout mPanelContainer;
    private FrameLayout mMapContentView;

    //抽屉展开html 的容器，头上带一个扣把view，可以点击收起
    private View mPanelContentView;
    //地图抽屉上面的扣把view，带一个按钮
    private View mMapCardHeadView;
    private TextView mMapCardHeadText;
    private View mMapCardArrowView;
    private FrameLayout mMapCardContentView;

    private CtripMapToolBarView mMapToolBarView;
    private CtripMapNavBarView mMapNavBarView;
    private TextView navigationBar;
    private ImageView closeMapIv;

    /**
     * Polling timer for the availability check, non-null only while polling. onDestroy reads its
     * nullness to decide whether loading was abandoned by the user.
     */
    private Timer mTimer;
    private OnGMapLoadedCallback mOnGMapLoadedCallback;
    private OnGPageLoadListener mGPageLoadListener;
    private boolean isCustomMapEnable;
    /**
     * Last zoom reported by the page. It is written on the bridge thread, hence volatile, and
     * stays 0 until the first valid zoom event.
     */
    private volatile float mCurrentZoom;
    /**
     * Last centre reported by the page, already passed through GeoUtils.convertGeoType; null until
     * the first parsable centre event.
     */
    private volatile CtripMapLatLng mCurrentCenter;
    /**
     * Status last delivered to the change-finish listener; an idle event with equal values is not
     * delivered again.
     */
    private CGoogleMapStatus mLastCallbackCGoogleMapStatus;
    /**
     * Number of timer ticks so far; the 17th tick declares the load failed. Reset to 0 when the
     * timer stops.
     */
    private int mCount;
    private final String MAP_TYPE = "GoogleMap";
    /**
     * Markers known to this view. The set is backed by a ConcurrentHashMap, so single reads and
     * iteration need no lock, but check-then-act sequences and scans still synchronize on
     * mMapMarkerSetLock.
     */
    private final Set<CGoogleMarker> mMapMarkerSet = Collections
            .newSetFromMap(new ConcurrentHashMap<CGoogleMarker, Boolean>());

    /**
     * Route callbacks keyed by the UUID listener key that each router carries to the page. Entries
     * are read with get and never removed here, so a later reply with the same key reaches the
     * same callback again.
     */
    private Map<String, RouterSearchCallback> mRouterSearchCallbackMap;
    /**
     * Pending latLng-to-screen conversions keyed by UUID; onCoordinatesConvertedToScreenPoints
     * removes the entry, so each listener fires at most once.
     */
    private Map<String, OnMapCoordinatesConvertedToPointsListener> mCoordinatesConvertedToPointsListenerMap;
    /**
     * Pending screen-to-latLng conversions keyed by UUID; onScreenPointsConvertedToCoordinates
     * removes the entry on the first reply.
     */
    private Map<String, OnMapPointsConvertedToCoordinatesListener> mPointsConvertedToCoordinatesListenerMap;

    /**
     * Holds tasks registered before onMapLoaded; they run once, when the page reports it has
     * loaded.
     */
    private CGoogleMapLoadedExecutor mMapLoadedExecutor;
    /**
     * Holds tasks registered before the first onTilesloaded, such as camera moves that need
     * rendered tiles.
     */
    private CGoogleMapRenderCompleteTaskExecutor mRenderCompleteTaskExecutor;

    /**
     * Set by the first onTilesloaded and not cleared afterwards, so render-complete tasks
     * registered later run immediately.
     */
    private boolean mIsMapRenderComplete;
    private boolean isFirstAddMarker;
    /**
     * Zoom limits waiting for the map to load; -1 means no pending value for that limit.
     */
    private float mUnsetMaxZoomLevel;
    private float mUnsetminZoomLevel;
    /**
     * Pending rotate setting; null means nothing is waiting to be sent.
     */
    private Boolean enableRotateUnset;
    private CGoogleMapProps mInitProps;
    /**
     * Static, so every instance shares it: the last registerBizType wins, and the onDestroy of any
     * instance resets it to null for all of them.
     */
    private static String mBizType = "";
    /**
     * The single icon marker currently shown as selected; selecting another icon marker deselects
     * this one first.
     */
    private volatile CGoogleMarker mCurSelectedIconMarker;
    private Set<CGoogleRouter> mRouterSet;
    /**
     * Last positive height given to setPanelHeight. It is reapplied when the head or toolbar
     * visibility changes and is read by getInitialPanelContentHeight.
     */
    private int mLastPanelHeight;
    /**
     * Whether the card arrow currently shows the down drawable; updateArrowStatus uses it to skip
     * redundant drawable changes.
     */
    private volatile boolean isArrowDown;
    /**
     * Guards compound operations on mMapMarkerSet; package code that walks the set should hold it
     * too.
     */
    public Object mMapMarkerSetLock = new Object();


    /**
     * All four constructors set the same defaults and call initViews last, because initViews loads
     * the page and starts the polling timer, whose callbacks use the maps and executors created
     * above.
     */
    public CGoogleMapView(@NonNull Context context) {
        super(context);
        mRouterSearchCallbackMap = new ConcurrentHashMap<String, RouterSearchCallback>();
        mPanelSlideListeners = new CopyOnWriteArrayList<>();
        mCoordinatesConvertedToPointsListenerMap = new ConcurrentHashMap<String, OnMapCoordinatesConvertedToPointsListener>();
        mPointsConvertedToCoordinatesListenerMap = new ConcurrentHashMap<String, OnMapPointsConvertedToCoordinatesListener>();
        mMapLoadedExecutor = new CGoogleMapLoadedExecutor();
        mRenderCompleteTaskExecutor = new CGoogleMapRenderCompleteTaskExecutor();
        mMapTouchable = true;
        isFirstAddMarker = true;
        mUnsetMaxZoomLevel = -1.0f;
        mUnsetminZoomLevel = -1.0f;
        enableRotateUnset = null;
        isArrowDown = false;
        initViews();
    }

    public CGoogleMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRouterSearchCallbackMap = new ConcurrentHashMap<String, RouterSearchCallback>();
        mPanelSlideListeners = new CopyOnWriteArrayList<>();
        mCoordinatesConvertedToPointsListenerMap = new ConcurrentHashMap<String, OnMapCoordinatesConvertedToPointsListener>();
        mPointsConvertedToCoordinatesListenerMap = new ConcurrentHashMap<String, OnMapPointsConvertedToCoordinatesListener>();
        mMapLoadedExecutor = new CGoogleMapLoadedExecutor();
        mRenderCompleteTaskExecutor = new CGoogleMapRenderCompleteTaskExecutor();
        mMapTouchable = true;
        isFirstAddMarker = true;
        mUnsetMaxZoomLevel = -1.0f;
        mUnsetminZoomLevel = -1.0f;
        enableRotateUnset = null;
        isArrowDown = false;
        initViews();
    }

    public CGoogleMapView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRouterSearchCallbackMap = new ConcurrentHashMap<String, RouterSearchCallback>();
        mPanelSlideListeners = new CopyOnWriteArrayList<>();
        mCoordinatesConvertedToPointsListenerMap = new ConcurrentHashMap<String, OnMapCoordinatesConvertedToPointsListener>();
        mPointsConvertedToCoordinatesListenerMap = new ConcurrentHashMap<String, OnMapPointsConvertedToCoordinatesListener>();
        mMapLoadedExecutor = new CGoogleMapLoadedExecutor();
        mRenderCompleteTaskExecutor = new CGoogleMapRenderCompleteTaskExecutor();
        mMapTouchable = true;
        isFirstAddMarker = true;
        mUnsetMaxZoomLevel = -1.0f;
        mUnsetminZoomLevel = -1.0f;
        enableRotateUnset = null;
        isArrowDown = false;
        initViews();
    }

    /**
     * mInitProps must be assigned before initViews, which builds the page URL from it; the other
     * constructors leave it null and get default props.
     */
    public CGoogleMapView(@NonNull Context context, CGoogleMapProps initProps) {
        super(context);
        mRouterSearchCallbackMap = new ConcurrentHashMap<String, RouterSearchCallback>();
        mPanelSlideListeners = new CopyOnWriteArrayList<>();
        mCoordinatesConvertedToPointsListenerMap = new ConcurrentHashMap<String, OnMapCoordinatesConvertedToPointsListener>();
        mPointsConvertedToCoordinatesListenerMap = new ConcurrentHashMap<String, OnMapPointsConvertedToCoordinatesListener>();
        mMapLoadedExecutor = new CGoogleMapLoadedExecutor();
        mRenderCompleteTaskExecutor = new CGoogleMapRenderCompleteTaskExecutor();
        mMapTouchable = true;
        isFirstAddMarker = true;
        mUnsetMaxZoomLevel = -1.0f;
        mUnsetminZoomLevel = -1.0f;
        enableRotateUnset = null;
        isArrowDown = false;
        mInitProps = initProps;
        initViews();
    }

    /**
     * 初始化views
     */
    private void initViews() {
        // Resets per-view state before any view exists. mInitProps is replaced by defaults when
        // absent, so prepareUrl can read it unconditionally.
        isFirstAddMarker = true;
        mAttrCallbackSet = new HashSet<OnGMapAttributesCallback>();
        mRouterSet = new HashSet<CGoogleRouter>();
        mMapLoaded = false;

        if (mInitProps == null) {
            mInitProps = new CGoogleMapProps();
        }
        // An empty bizType leaves the static value from any earlier registration in place.
        if (!TextUtils.isEmpty(mInitProps.getBizType())) {
            registerBizType(mInitProps.getBizType());
        }

        // Inflating with this view as root attaches the layout directly, so the find calls below
        // search the inflated tree.
        View root = View.inflate(getContext(), R.layout.cmap_content_view, this);
        mSlidingPanelView = (SlidingUpPanelLayout) root.findViewById(R.id.mapSlidingPanel);
        mPanelContainer = (RelativeLayout) root.findViewById(R.id.panel_container);
        mMapContentView = (FrameLayout) root.findViewById(R.id.mapContentView);
        mMapToolBarView = (CtripMapToolBarView) root.findViewById(R.id.mapToolBarView);
        // mMapCardHeadView and mPanelContentView below resolve the same id, so hiding one through
        // its setter hides the other.
        mMapCardHeadView = root.findViewById(R.id.mapDragContentView);
        mMapCardHeadText = (TextView) root.findViewById(R.id.mapCardHeadText);
        mMapCardArrowView = root.findViewById(R.id.mapCardArrowView);
        mMapCardContentView = (FrameLayout) root.findViewById(R.id.mapCustomContent);
        mPanelContentView = root.findViewById(R.id.mapDragContentView);
        navigationBar = (TextView) mMapContentView.findViewById(R.id.map_navigation_bar);
        closeMapIv = (ImageView) mMapContentView.findViewById(R.id.map_close);
        // Clicks on the card's drag handle are forwarded only to the listener set through
        // setOnPanelDragViewClick.
        mSlidingPanelView.setOnDragViewClick(new SlidingUpPanelLayout.OnDragViewClick() {
            @Override
            public void onDragViewClick(View view) {
                LogUtil.d(TAG, "onDragViewClick======");
                if (mOnPanelDragViewClick != null) {
                    mOnPanelDragViewClick.onPanelDragViewClick(view);
                }
            }
        });

        // The toolbar view is the default button controller; setToolbarBtnController can replace
        // it.
        setToolbarBtnController(mMapToolBarView);

        // Order matters here. The WebView is added first, at index 0, so the nav bar and toolbar
        // draw over it, and the slide listener is attached only after the panel views have been
        // found.
        initWebView();
        initNavBarView();
        initSlidingPanelView();
        mMapToolBarView.mBizType = getBizType();
        //轮询页面，确认Google地图是否可用
        checkGoogleMapEnableByTimer();

        // Counts one component creation per view, tagged with the static bizType current at this
        // moment.
        Map<String, Object> tags = new HashMap<>();
        tags.put("biztype", getBizType());
        UBTLogUtil.logMetric("o_map_component_times", 1, tags);
    }

    private void initWebView() {
        // A fresh WebView for each map view; it is never shared between views.
        mGoogleWebView = new WebView(getContext());
        // Index 0 keeps the map beneath the nav bar and the other overlays in mMapContentView.
        mMapContentView.addView(mGoogleWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Remote debugging is turned on only in the test environment.
        if (Build.VERSION.SDK_INT > 19) {
            WebView.setWebContentsDebuggingEnabled(Env.isTestEnv());
        }

        mGoogleWebView.setVerticalScrollBarEnabled(false);
        mGoogleWebView.setHorizontalScrollBarEnabled(false);
        mGoogleWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // When the map is not touchable, this listener consumes the WebView's events, so the map
        // ignores them while the sliding card still receives the whole gesture.
        mGoogleWebView.setOnTouchListener((v, e) -> !mMapTouchable);

        WebSettings webSettings = mGoogleWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setAllowContentAccess(true);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page console output is mirrored to the debug log only.
        mGoogleWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.d(TAG, "onConsoleMessage=" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        mGoogleWebView.setWebViewClient(new WebViewClient() {

            // Page load events are forwarded to mGPageLoadListener before the default handling
            // runs.
            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.d(TAG, "onPageFinished=" + url);
                if (mGPageLoadListener != null) {
                    mGPageLoadListener.onPageFinished(webView, url);
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                LogUtil.d(TAG, "onPageStarted=" + s);
                if (mGPageLoadListener != null) {
                    mGPageLoadListener.onPageStarted(webView, s, bitmap);
                }
                super.onPageStarted(webView, s, bitmap);
            }

            // Logs a load-failure trace and notifies the listener; the call to super then applies
            // the default WebViewClient handling, which cancels the load.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LogUtil.d(TAG, "onReceivedSslError=" + webView.getUrl());
                Map<String, Object> tags = new HashMap<>();
                tags.put("bizType", getBizType());
                tags.put("mapType", MAP_TYPE);
                tags.put("failType", "webviewerror");
                tags.put("errorMsg", "onReceivedSslError:" + sslError.toString());
                UBTLogUtil.logDevTrace("o_map_view_load_failed", tags);
                if (mGPageLoadListener != null) {
                    mGPageLoadListener.onReceivedSslError(webView, sslErrorHandler, sslError);
                }
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            // Legacy overload: http and https links open in an external viewer through
            // ACTION_VIEW, and returning true keeps the WebView on the map page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtil.isEmpty(url) && url.startsWith("http://") || url.startsWith("https://")) {
                    //处理http和https开头的url
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Newer overload: it only logs and notifies the listener, and super decides whether
            // the WebView follows the link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                LogUtil.d(TAG, "shouldOverrideUrlLoading=" + webView.getUrl());
                if (mGPageLoadListener != null) {
                    mGPageLoadListener.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            // API 23 error callback; it records the description and code in the trace when an
            // error object is supplied.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Map<String, Object> tags = new HashMap<>();
                tags.put("bizType", getBizType());
                tags.put("mapType", MAP_TYPE);
                tags.put("failType", "webviewerror");
                if (error != null) {
                    tags.put("errorReason", "onReceivedError2:" + error.getDescription());
                    tags.put("errorCode", error.getErrorCode());
                    LogUtil.d(TAG, "WebResourceError=" + error.getDescription() + ";errorCode=" + error.getErrorCode());
                }
                UBTLogUtil.logDevTrace("o_map_view_load_failed", tags);
                super.onReceivedError(view, request, error);
            }

            // Legacy error callback; it records the same failure trace with the description and
            // code.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.d(TAG, "onReceivedError description=" + description);
                Map<String, Object> tags = new HashMap<>();
                tags.put("bizType", getBizType());
                tags.put("mapType", MAP_TYPE);
                tags.put("failType", "webviewerror");
                tags.put("errorMsg", "onReceivedError:" + description);
                tags.put("errorCode", errorCode);
                UBTLogUtil.logDevTrace("o_map_view_load_failed", tags);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Exposes this object to the page as window.GoogleMapUtils before the first load; only the
        // @JavascriptInterface methods are reachable from script.
        mGoogleWebView.addJavascriptInterface(this, "GoogleMapUtils");
        // The URL carries the key, locale, country, initial camera and zoom limits, so the page
        // can build the map without a second call.
        String urlLoad = prepareUrl();
        LogUtil.d(TAG, "loadURL=" + urlLoad);
        mGoogleWebView.loadUrl(urlLoad);
    }

    /**
     * Added after the WebView, so it sits on top of the map at full width and at its own height.
     */
    private void initNavBarView() {
        if (mMapContentView != null && getContext() != null) {
            mMapNavBarView = new CtripMapNavBarView(getContext());
            mMapContentView.addView(mMapNavBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mMapNavBarView.mBizType = getBizType();
        }
    }

    /**
     * Prepares the card in order: content view, anchor, collapsed state, expanded height and slide
     * listener, then counts one card metric.
     */
    private void initSlidingPanelView() {
        if (mSlidingPanelView != null) {
            //null的话说明用户没有设置，默认给一个空view
            View panelContentView = getPanelContentView();
            View contentView = panelContentView == null ? new View(getContext())
                    : panelContentView;
            setPanelContentView(contentView);
            setupAnchorPoint();
            //抽屉默认折叠状态
            setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            // setPanelHeight ignores non-positive heights, so this call changes nothing and
            // mLastPanelHeight stays 0 until a caller sets a real height.
            setPanelHeight(0);
            // Runs after the anchor is set, so the container height reflects either the config or
            // the layout default.
            setExpandedHeight();
            //防止重复设置
            mSlidingPanelView.removePanelSlideListener(this);

            mSlidingPanelView.addPanelSlideListener(this);

            Map<String, Object> tags = new HashMap<>();
            tags.put("bizType", getBizType());
            tags.put("mapType", MAP_TYPE);
            UBTLogUtil.logMetric("o_map_component_card", 1, tags);
        }
    }

    /**
     * 根据配置设置滑动抽屉的锚点
     */
    private void setupAnchorPoint() {
        // Examples: an anchored point of 0.3 gives 0.3; an anchored point of 1.2 or 0 gives the
        // 0.5 default; ignoreAnchored gives 1.0; no config gives 0.5.
        CTMapSlidingPanelConfig.HeightConfig config = CTMapSlidingPanelConfig.getGoogleMapHeightConfig();
        if (config != null) {
            if (config.ignoreAnchored()) {
                setPanelAnchorPoint(NO_ANCHOR_POINT);
            } else {
                if (config.getAnchoredPoint() > 0 && config.getAnchoredPoint() < 1) {
                    setPanelAnchorPoint(config.getAnchoredPoint());
                } else {
                    setPanelAnchorPoint(DEFAULT_ANCHOR_POINT);
                }
            }
        } else {
            setPanelAnchorPoint(DEFAULT_ANCHOR_POINT);
        }
    }

    /**
     * Ticks every 500 ms on the Timer's own thread. Ticks 1 to 16 ask the page to confirm the map,
     * but executeJS drops those calls until onMapLoaded. Tick 17, about 8 seconds after
     * construction, stops polling and reports failure, unless checkGoogleMapEnableCallbackGood has
     * already stopped the timer.
     */
    private void checkGoogleMapEnableByTimer() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mCount++;
                LogUtil.d(TAG, "checkGoogleMapEnableByTimer:" + mCount);
                if (mCount <= 16) {
                    executeJS("checkGoogleMapEnable();");
                } else {
                    stopCheckGoogleMapTimer();
                    // onMapLoadFailed guards against repeats, so a failure the page has already
                    // reported is not reported twice.
                    onMapLoadFailed();
                }
            }
        };
        mTimer.schedule(timerTask, 0, 500); //0s后执行task,经过500ms再次执行
    }

    /**
     * Reads the service switch from CTMapConfig; it does not probe the network.
     */
    public static boolean isGoogleMapServiceEnable() {
        return CTMapConfig.isGoogleMapServiceEnable();
    }

    /**
     * Passed to the page as the host parameter.
     */
    private String getGoogleMapHost() {
        return "https://maps.google.com";
    }

    /**
     * Builds the asset URL from the init props and config. Example with no keys, no locale, no
     * country and no centre: mapKey is the main_google_map_key resource, mapId is empty,
     * ibuLanguage=zh_CN, countryCode=CN, and no initLat or initLng appear, while the zoom values
     * and version are always appended.
     */
    private String prepareUrl() {
        StringBuilder sb = new StringBuilder("file:///android_asset/googlemap/index.html?");

        List<String> keys = mInitProps.getGoogleKeys();

        String defaultKey = null;
        // Only the first key is used; an empty list or an empty first key falls back to the string
        // resource.
        if (keys == null || keys.size() <= 0) {
            defaultKey = null;
        } else {
            defaultKey = keys.get(0);
        }
        if (TextUtils.isEmpty(defaultKey)) {
            defaultKey = getResources().getString(R.string.main_google_map_key);
        }

        String locale = CTMapConfig.getLocaleCode();
        if (TextUtils.isEmpty(locale)) {
            locale = "zh_CN";
        }
        String country = CTMapConfig.getCountryCode();
        if (TextUtils.isEmpty(country)) {
            country = "CN";
        }
        String googleMapId = mInitProps.getGoogleMapId();

        CtripMapLatLng center = mInitProps.getInitalCenter();
        sb.append("mapKey=").append(defaultKey)
                .append("&mapId=").append(googleMapId == null ? "" : googleMapId)
                .append("&ibuLanguage=").append(locale)
                .append("&countryCode=").append(country);
        if (center != null) {
            // The centre is converted in place on the props' own object before its latitude and
            // longitude are written.
            center.convertWGS84LatLng();
            sb.append("&initLat=").append(center.getLatitude())
                    .append("&initLng=").append(center.getLongitude());
        }
        sb.append("&initLevel=").append(mInitProps.getInitalZoomLevel())
                .append("&minLevel=").append(mInitProps.getMinZoomLevel())
                .append("&maxLevel=").append(mInitProps.getMaxZoomLevel());

        // Clear mode and scale are appended only when true, so a false value adds nothing to the
        // URL.
        if (mInitProps.isClearMode()) {
            sb.append("&clearmode=").append(mInitProps.isClearMode());
        }
        if (mInitProps.isShowScale()) {
            sb.append("&showScale=").append(mInitProps.isShowScale());
        }
        sb.append("&v=" + CTMapConfig.googleMapVersion());
        sb.append("&host=" + getGoogleMapHost());
        return sb.toString();
    }


    /**
     * Sets the shared static bizType for all instances, including views already built; their
     * toolbar and nav bar keep the copy taken when they were constructed.
     */
    public static void registerBizType(String bizType) {
        mBizType = bizType;
    }


    /**
     * After this call, getBizType returns null until someone registers again.
     */
    public static void unRegisterBizType() {
        mBizType = null;
    }

    public String getBizType() {
        return mBizType;
    }

    public String getProductName() {
        return mProductName;
    }

    /**
     * Hook for subclasses to supply the card content; returning null makes initSlidingPanelView
     * use an empty View.
     */
    protected View getPanelContentView() {
        return null;
    }

    private Map<String, Integer> getDefaultPaddingMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put("left", 0);
        map.put("top", 0);
        map.put("right", 0);
        map.put("bottom", 0);
        return map;
    }

    /**
     * Null or empty padding becomes 0 on all four sides; any other map is sent exactly as given,
     * so {bottom=120} becomes {"bottom":120} with no other sides.
     */
    private JSONObject getPaddingJSONObjectByMap(Map<String, Integer> padding) {

        Map<String, Integer> hashMap = new HashMap<>();
        if (padding == null || padding.size() == 0) {
            padding = getDefaultPaddingMap();
        }
        hashMap = padding;
        return new JSONObject(hashMap);
    }

    /************************
     *           JavaScript 调用								*
     ************************/
    public void executeJS(final String ecmd) {
        // Commands are dropped, not queued, when empty or before onMapLoaded; callers that must
        // survive early calls use registerLoadedTask or registerRenderCompleteTask. Off the main
        // thread the command is posted to the UI thread, because the WebView must be driven from
        // there.
        if (TextUtils.isEmpty(ecmd))
            return;
        if (!isMapLoaded())
            return;

        if (ThreadUtils.isMainThread()) {
            executeJSAction(ecmd);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    executeJSAction(ecmd);
                }
            });
        }

    }

    /**
     * loadUrl with the javascript: scheme runs the command in the current page. No value comes
     * back, so results arrive later through the bridge methods.
     */
    private void executeJSAction(String ecmd) {
        if (mGoogleWebView != null) {
            mGoogleWebView.loadUrl("javascript:" + ecmd);
        }
    }

    /**
     * Sends getMapProperties() and turns the JSON reply into a CMapProperty. Null JSON gives null.
     * A parse error after construction still delivers the partly filled object, so a reply without
     * visibleRect yields zoom, radius and centre but no bounds.
     */
    @Override
    public void getMapProperties(final OnMapPropertiesGetListener mapPropertiesGetListener) {
        if (mapPropertiesGetListener == null) {
            return;
        }
        getMapPropertiesInternal(new OnGMapAttributesCallback() {
            @Override
            public void onMapProperties(JSONObject json) {
                CMapProperty mapProperty = null;
                if (json != null) {
                    try {
                        mapProperty = new CMapProperty();

                        mapProperty.setZoomLevel(json.getDouble("zoomLevel"));
                        mapProperty.setScreenRadius(json.getDouble("screenRadius"));

                        JSONObject mapCenter = json.getJSONObject("mapCenter");
                        CtripMapLatLng mapLatLng = new CtripMapLatLng();
                        mapLatLng.setLatLng(mapCenter.optDouble("lat"),
                                mapCenter.optDouble("lng"));

                        // Each coordinate read from the page goes through GeoUtils.convertGeoType
                        // with MapType.GOOGLE before it is handed out.
                        GeoUtils.convertGeoType(mapLatLng, MapType.GOOGLE);
                        mapProperty.setCenterLatLng(mapLatLng);

                        CtripMapLatLngBounds latlngBounds = new CtripMapLatLngBounds();

                        JSONObject visibleRect = json.getJSONObject("visibleRect");
                        CtripMapLatLng southwest = new CtripMapLatLng();
                        southwest.setLatLng(visibleRect.optDouble("swLat"), visibleRect.optDouble("swLng"));
                        GeoUtils.convertGeoType(southwest, MapType.GOOGLE);
                        latlngBounds.southwest = southwest;
                        CtripMapLatLng northeast = new CtripMapLatLng();
                        northeast.setLatLng(visibleRect.optDouble("neLat"), visibleRect.optDouble("neLng"));
                        GeoUtils.convertGeoType(northeast, MapType.GOOGLE);
                        latlngBounds.northeast = northeast;
                        mapProperty.setVisibleBound(latlngBounds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mapPropertiesGetListener != null) {
                    mapPropertiesGetListener.onMapPropertiesGet(mapProperty);
                }
            }


        });
    }

    /**
     * 获取地图参数属性
     *
     * @param attributesCallback Properties 回调
     */
    private void getMapPropertiesInternal(final OnGMapAttributesCallback attributesCallback) {
        // The callback joins the set on the UI thread before the request goes out. If the map has
        // not loaded, executeJS drops the request, and the callback waits until the reply to some
        // later request drains the set.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAttrCallbackSet.add(attributesCallback);
                executeJS("getMapProperties();");
            }
        });
    }

    @Override
    public void disableInfoWindow() {
        disableGooglePOIInfoWindow();
    }

    /**
     * 禁用Google内置POI搜索
     */
    public void disableGooglePOIInfoWindow() {
        // Like every plain executeJS call, this is lost if issued before the map loads.
        executeJS("disableGooglePOIInfoWindow();");
    }

    /**
     * Deferred until the first tiles have rendered, then moves and zooms in a single script.
     */
    @Override
    public void setMapCenterWithZoomLevel(final CtripMapLatLng centerLatLng, final double zoomLevel, final boolean animated) {
        registerRenderCompleteTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                setMapCenterAndZoomAction(centerLatLng, zoomLevel, animated);
            }
        });
    }

    @Override
    public void setMapCenter(final CtripMapLatLng centerLatLng) {
        registerRenderCompleteTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                // A null centre makes the deferred task do nothing.
                if (centerLatLng != null) {
                    centerLatLng.convertWGS84LatLng();
                    executeJS("setMapCenter(" + centerLatLng.getLatitude() + "," + centerLatLng.getLongitude() + ");");
                }

            }
        });
    }

    /**
     * Converts to WGS84 on the caller's object, then sends a script such as
     * setMapCenterAndZoom(31.2,121.5,12.0,true); the zoom is cast to float, so 12 prints as 12.0.
     */
    private void setMapCenterAndZoomAction(CtripMapLatLng centerLatLng, double zoomLevel, boolean animated) {
        if (centerLatLng == null) {
            return;
        }
        centerLatLng.convertWGS84LatLng();
        executeJS("setMapCenterAndZoom(" + centerLatLng.getLatitude() + "," + centerLatLng.getLongitude() + "," + (float) zoomLevel + "," + animated + ");");
    }

    /**
     * The animated flag has no effect here; the move always goes through animateToCoordinate.
     */
    @Override
    public void moveToPosition(CtripMapLatLng centerLatLng, boolean animated) {
        this.animateToCoordinate(centerLatLng);
    }

    /**
     * Sends both corners after WGS84 conversion plus a padding object, e.g.
     * zoomToSpan2(29.9,119.9,30.1,120.1,{left, top, right, bottom}); the script takes no animation
     * argument.
     */
    private void zoomToSpanWithPaddingAction(CtripMapLatLng southwest, CtripMapLatLng northeast, Map<String, Integer> mapPadding, boolean animated) {
        if (southwest == null || northeast == null) {
            return;
        }
        JSONObject paddingJSONObject = getPaddingJSONObjectByMap(mapPadding);

        southwest.convertWGS84LatLng();
        northeast.convertWGS84LatLng();

        executeJS("zoomToSpan2("
                + southwest.getLatitude() + "," + southwest.getLongitude() + ","
                + northeast.getLatitude() + "," + northeast.getLongitude() + ","
                + paddingJSONObject.toString() + ");");
    }

    /**
     * Null padding becomes zero padding in getPaddingJSONObjectByMap.
     */
    @Override
    public void zoomToSpan(CtripMapLatLng southwest, CtripMapLatLng northeast) {
        zoomToSpanWithPadding(southwest, northeast, null, false);
    }

    /**
     * The span is applied only after the first onTilesloaded; earlier calls wait in the
     * render-complete executor.
     */
    @Override
    public void zoomToSpanWithPadding(final CtripMapLatLng southwest, final CtripMapLatLng northeast,
                                      final Map<String, Integer> mapPadding, final boolean animated) {
        registerRenderCompleteTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                zoomToSpanWithPaddingAction(southwest, northeast, mapPadding, animated);
            }
        });
    }


    /**
     * A single point has no extent, so two extra points 0.1 degrees away on each axis are added:
     * (30.0, 120.0) becomes the box from (29.9, 119.9) to (30.1, 120.1). If MapUtil cannot build
     * bounds, or a corner is missing, the call ends silently.
     */
    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> listLatLngs, Map<String, Integer> mapPadding, boolean animated) {
        CtripMapLatLngBounds southwestToNortheast = null;
        if (listLatLngs != null && listLatLngs.size() == 1) {
            CtripMapLatLng latLng = listLatLngs.get(0);
            List<CtripMapLatLng> temp = new ArrayList<>();
            CtripMapLatLng pseudoLatLng = new CtripMapLatLng(latLng.getCoordinateType(), latLng.getLatitude() + 0.1, latLng.getLongitude() + 0.1);
            CtripMapLatLng pseudoLatLng2 = new CtripMapLatLng(latLng.getCoordinateType(), latLng.getLatitude() - 0.1, latLng.getLongitude() - 0.1);
            temp.add(latLng);
            temp.add(pseudoLatLng);
            temp.add(pseudoLatLng2);
            southwestToNortheast = MapUtil.getCtripMapLatLngBounds(temp);
        } else {
            southwestToNortheast = MapUtil.getCtripMapLatLngBounds(listLatLngs);
        }
        if (southwestToNortheast == null || southwestToNortheast.getSouthwest() == null || southwestToNortheast.getNortheast() == null) {
            return;
        }

        zoomToSpanWithPadding(southwestToNortheast.getSouthwest(), southwestToNortheast.getNortheast(), mapPadding, animated);
    }

    /**
     * A null latLng sends an empty list, which convertLatLngsToPoints answers at once with an
     * empty result, so the callback receives null.
     */
    @Override
    public void convertCoordinate(CtripMapLatLng latLng, final OnConvertCoordinateCallback callback) {
        if (callback != null) {
            List<CtripMapLatLng> points = new ArrayList<>();
            if (latLng != null) {
                points.add(latLng);
            }
            convertCoordinates(points, new OnConvertCoordinatesCallback() {
                @Override
                public void onConvertComplete(List<ctrip.android.map.model.Point> convertedList) {
                    ctrip.android.map.model.Point convertedPoint = null;
                    if (convertedList != null && convertedList.size() > 0) {
                        convertedPoint = convertedList.get(0);
                    }

                    callback.onConvertComplete(convertedPoint);
                }
            });
        }
    }

    /**
     * The callback receives pixel points; null entries in the input are skipped before sending.
     */
    @Override
    public void convertCoordinates(List<CtripMapLatLng> latLngs, final OnConvertCoordinatesCallback callback) {
        if (callback != null) {
            convertLatLngsToPoints(latLngs, new OnMapCoordinatesConvertedToPointsListener() {
                @Override
                public void onResult(List<ctrip.android.map.model.Point> points) {
                    callback.onConvertComplete(points);
                }
            });
        }
    }

    @Override
    public CtripMapLatLng getCenterFromRegion(List<Point> points) {
        return null;
    }

    /**
     * Deferred until tiles render. It then sends the WGS84 point as JSON, e.g.
     * animateMapToLatLng({"lat":31.2,"lng":121.5}); a null point does nothing.
     */
    @Override
    public void animateToCoordinate(final CtripMapLatLng point) {
        registerRenderCompleteTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                if (point != null) {
                    point.convertWGS84LatLng();
                    MapLatLngParams params = new MapLatLngParams();
                    params.lat = point.getLatitude();
                    params.lng = point.getLongitude();
                    executeJS("animateMapToLatLng(" + JSON.toJSONString(params) + ");");
                }
            }
        });
    }

    /**
     * An empty map is treated as zero padding.
     */
    @Override
    public void animateToRegion(List<CtripMapLatLng> listLatLngs) {
        animateToRegionWithPadding(listLatLngs, new HashMap<String, Integer>());
    }

    /**
     * Always animated; the span is computed from the list and deferred until rendering completes.
     */
    @Override
    public void animateToRegionWithPadding(List<CtripMapLatLng> listLatLngs, Map<String, Integer> mapPadding) {
        zoomToSpanWithPadding(listLatLngs, mapPadding, true);
    }

    /**
     * Bridge entry called by the page on a WebView bridge thread, not the UI thread. The flag is
     * set before anything is posted, so later executeJS calls pass at once, and the guard makes
     * repeat calls no-ops. The posted task first notifies the load callback, then runs every task
     * queued before load.
     */
    @Override
    @JavascriptInterface
    public void onMapLoaded() {

        if (mMapLoaded) {
            return;
        }
        mMapLoaded = true;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                callbackMapLoaded();
                mMapLoadedExecutor.execute();
            }
        });

    }


    /**
     * 边界变化回调
     *
     * @param boundData
     */
    @JavascriptInterface
    public void onMapBoundsChanged(String boundData) {
        // Malformed JSON leaves temp null, so no listener is called; a parsed status reaches the
        // listener on the UI thread.
        CGoogleMapStatus temp = null;
        try {
            temp = JSON.parseObject(boundData, CGoogleMapStatus.class);
        } catch (Exception e) {
        }
        final CGoogleMapStatus finalCGoogleMapStatus = temp;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBoundsChangeListener != null && finalCGoogleMapStatus != null) {
                    mBoundsChangeListener.onBoundsChange(finalCGoogleMapStatus);
                }
            }
        });
        LogUtil.d("onMapBoundsChanged :" + boundData);
    }

    /**
     * 地图移动结束回调
     *
     * @param statusData
     */
    @JavascriptInterface
    public void onMapIdle(String statusData) {
        // The status is logged and recorded as a finish event before the duplicate check, so
        // repeated identical idle events are still logged.
        LogUtil.d("onMapIdle MockActivity: " + statusData);
        CGoogleMapStatus temp = null;
        try {
            temp = JSON.parseObject(statusData, CGoogleMapStatus.class);
        } catch (Exception e) {
        }
        if (temp != null) {
            CTMapLogUtil.logMapStatusChangeFinish(temp.convertCMapStatus());
        }
        final CGoogleMapStatus finalCGoogleMapStatus = temp;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //与上次回调的状态相同则不再回调
                if (mLastCallbackCGoogleMapStatus != null
                        && CGoogleMapStatus.isValueEquals(mLastCallbackCGoogleMapStatus, finalCGoogleMapStatus)) {
                    return;
                }
                // mLastCallbackCGoogleMapStatus changes only when a listener receives the status,
                // so while no listener is set nothing is remembered for the duplicate check.
                if (mOnGMapStatusChangeFinishListener != null && finalCGoogleMapStatus != null) {
                    mLastCallbackCGoogleMapStatus = finalCGoogleMapStatus;
                    mOnGMapStatusChangeFinishListener.onGMapStatusChangeFinish(finalCGoogleMapStatus);
                }
            }
        });
    }


    /**
     * center更新回调
     *
     * @param centerLatLngStr
     */
    @JavascriptInterface
    public void onMapCenterChanged(String centerLatLngStr) {
        // A missing lat or lng defaults to 0, so {"lat":31.2} gives (31.2, 0.0). mCurrentCenter is
        // updated on the bridge thread, and the listener is called on the UI thread only for a
        // parsed centre.
        if (!TextUtils.isEmpty(centerLatLngStr)) {
            CtripMapLatLng temp = null;
            try {
                JSONObject jsonObject = new JSONObject(centerLatLngStr);
                double lat = 0.0d;
                double lng = 0.0d;
                if (jsonObject.has("lat")) {
                    lat = jsonObject.getDouble("lat");
                }
                if (jsonObject.has("lng")) {
                    lng = jsonObject.getDouble("lng");
                }
                temp = new CtripMapLatLng();
                temp.setLatLng(lat, lng);
                GeoUtils.convertGeoType(temp, MapType.GOOGLE);

                mCurrentCenter = temp;
            } catch (Exception e) {
            }
            final CtripMapLatLng finalMapLatLng = temp;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnGMapCenterChangeListener != null && finalMapLatLng != null) {
                        mOnGMapCenterChangeListener.onGMapCenterChange(finalMapLatLng);
                    }
                }
            });
        }
    }

    /**
     * zoom缩放级别更新回调
     *
     * @param mapZoom
     */
    @JavascriptInterface
    public void onMapZoomChanged(String mapZoom) {
        // -1 marks 'no zoom': a payload without zoom, or with bad JSON, leaves it at -1, skips
        // mCurrentZoom and suppresses the listener.
        if (!TextUtils.isEmpty(mapZoom)) {

            float temp = -1;
            try {
                JSONObject jsonObject = new JSONObject(mapZoom);
                if (jsonObject.has("zoom")) {
                    temp = (float) jsonObject.getDouble("zoom");
                    mCurrentZoom = temp;
                }
            } catch (Exception e) {
            }
            final float finalZoom = temp;
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mZoomChangeListener != null && finalZoom != -1) {
                        mZoomChangeListener.gMapZoomChange(finalZoom);
                    }
                }
            });
        }

    }

    /**
     * 点击地图 回调
     *
     * @param point
     */

    @JavascriptInterface
    public void onMapClicked(final String point) {
        // Parsing happens inside the posted task, and only when a listener is set; a malformed
        // point is dropped silently.
        LogUtil.d("onMapClicked " + point);
        if (!TextUtils.isEmpty(point)) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnMapClickListener != null) {
                        try {
                            CGoogleSimpleCoordinate simpleCoordinate = JSON.parseObject(point, CGoogleSimpleCoordinate.class);
                            CtripMapLatLng clickPoint = simpleCoordinate.toCtripMapLatLng();
                            mOnMapClickListener.onGMapClick(clickPoint);
                        } catch (Exception e) {
                        }
                    }
                }
            });

        }
    }

    @JavascriptInterface
    public void mapLongClicked(final String point) {
        // Expects a wrapper object whose coordinate field holds the point, such as
        // {"coordinate":{...}}; any parse failure drops the event.
        if (!TextUtils.isEmpty(point)) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnCMapLongClickListener != null) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(point);
                            String coordinate = jsonObject.getString("coordinate");
                            CGoogleSimpleCoordinate simpleCoordinate = JSON.parseObject(coordinate, CGoogleSimpleCoordinate.class);
                            CtripMapLatLng longClickPoint = simpleCoordinate.toCtripMapLatLng();
                            mOnCMapLongClickListener.onCMapLongClick(longClickPoint);
                        } catch (Exception e) {
                        }

                    }
                }
            });

        }
    }


    /**
     * The payload is {"markerId":...}; the id is matched case-insensitively against known markers,
     * and an unknown or disabled marker is ignored. When the deprecated listener is set, it
     * replaces the marker's own onMarkerClick. The dot-click trace is logged for every non-empty
     * payload, and once more inside the task when a clickable marker is found.
     */
    @JavascriptInterface
    public void onMarkerClick(String markerID) {

        //        markerID ： 	String : 包含被点击 Marker 的 markerId 的 JSON;

        if (!TextUtils.isEmpty(markerID)) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    String markerIdStr = "";
                    try {
                        JSONObject jsonObject = new JSONObject(markerID);
                        if (jsonObject.has("markerId")) {
                            markerIdStr = jsonObject.getString("markerId");
                        }
                    } catch (Exception e) {
                    }
                    CGoogleMarker clickMarker = getGoogleMarker(markerIdStr);
                    if (clickMarker != null && clickMarker.enableMarkerClick()) {

                        // Selection switches only for markers that redraw when selected, are not
                        // already the selected icon and are not cluster items.
                        if (clickMarker.updateViewWhileSelected() && clickMarker != mCurSelectedIconMarker && !clickMarker.isClusterItem()) {
                            clickMarker.updateSelectedStatus(true);
                        }

                        if (mOnCMakerClickAndCancelSingleMarkClickListener != null) {
                            mOnCMakerClickAndCancelSingleMarkClickListener.onCMakerClick(clickMarker);
                        } else {
                            clickMarker.onMarkerClick(clickMarker);
                        }

                        Map<String, Object> extras = new HashMap<>();
                        extras.put("biztype", getBizType());
                        UBTLogUtil.logTrace("o_map_component_dot_click", extras);
                    }
                }
            });

            Map<String, Object> tags = new HashMap<>();
            tags.put("bizType", getBizType());
            tags.put("mapType", MAP_TYPE);
            UBTLogUtil.logTrace("o_map_component_dot_click", tags);
        }
    }

    /**
     * The page has confirmed that the map works, and stopping the timer prevents the failure tick.
     * The argument is not read.
     */
    @JavascriptInterface
    public void checkGoogleMapEnableCallbackGood(String success) {
        stopCheckGoogleMapTimer();
    }

    /**
     * Idempotent: the null check makes a second stop a no-op, and mCount returns to 0.
     */
    private void stopCheckGoogleMapTimer() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mCount = 0;
            LogUtil.d(TAG, "stopTimer");
        }
    }


    /**
     * 地图属性回调
     *
     * @param message
     */
    @JavascriptInterface
    public void onMapProperties(final String message) {
        // Each waiting callback gets its own freshly parsed JSONObject, or null when the message
        // is not valid JSON, and is removed right after it is called.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                Iterator<OnGMapAttributesCallback> iterator = mAttrCallbackSet.iterator();
                while (iterator.hasNext()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(message);
                    } catch (Exception e) {
                        LogUtil.e("onMapProperties", e);
                    }
                    iterator.next().onMapProperties(jsonObject);

                    iterator.remove();
                }
            }
        });

    }

    /**
     * 地图加载失败回调
     */
    @JavascriptInterface
    public void onMapLoadFailed() {
        // Reached from the page or from the polling timer. The guard makes the metric and the
        // callback happen once per view, and mMapLoaded is left unchanged.
        if (mMapLoadedFailed) {
            return;
        }

        Map<String, Object> tags = new HashMap<>();
        tags.put("bizType", getBizType());
        tags.put("mapprovider", "GoogleMap");
        tags.put("app", AppInfoUtil.isInIBUApp() ? "trip" : "ctrip");
        UBTLogUtil.logMetric("o_map_noshow", 1, tags);

        mMapLoadedFailed = true;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "onMapLoadFailed--0");
                callbackMapFailed();
            }
        });
    }

    @JavascriptInterface
    public void printNativeLog(String log) {
        // Page-side logging mirrored to the debug log.
        LogUtil.d(TAG, "mapLog: " + log);
    }

    /**
     * 路线规划结果回调，JSON 中包含 listenerKey、status、distance、duration 和 route
     *
     * @param s 路线结果 JSON
     */
    @JavascriptInterface
    public void onRouteLineCallback(final String s) {
        // Example: {"listenerKey":"k","status":true,"distance":1200,"duration":300,"route":{...}}
        // becomes PathInfo(1200, 300, points), where points are every step path of the first leg,
        // in order. An unknown key is ignored and a false status gives a null PathInfo. A route
        // that fails to parse still yields a PathInfo, with an empty or partial point list.
        LogUtil.d(TAG, "onRouteLineCallback = " + s);
        try {
            JSONObject resultJSON = new JSONObject(s);
            String key = resultJSON.getString("listenerKey");
            final RouterSearchCallback callback = mRouterSearchCallbackMap.get(key);
            if (callback == null) {
                return;
            }
            final boolean status = resultJSON.getBoolean("status");
            PathInfo tempPathInfo = null;
            if (status) {
                float distance = (float) resultJSON.getDouble("distance");
                float duration = (float) resultJSON.getDouble("duration");
                String routeJsonStr = resultJSON.optString("route");
                List<CtripMapLatLng> steps = new ArrayList<CtripMapLatLng>();
                try {
                    CGoogleRouteParams googleRouteParams = JSON.parseObject(routeJsonStr, CGoogleRouteParams.class);
                    List<CGoogleRouteParams.Legs> legs = googleRouteParams.legs;
                    List<CGoogleRouteParams.Steps> steps1 = legs.get(0).steps;

                    for (CGoogleRouteParams.Steps step1 : steps1) {
                        List<CGoogleSimpleCoordinate> path = step1.path;
                        for (CGoogleSimpleCoordinate point : path) {
                            CtripMapLatLng latLng = point.toCtripMapLatLng();
                            steps.add(latLng);
                        }
                    }

                } catch (Exception e) {
                    LogUtil.e("onRouteLineCallback routeJson", e);
                }

                tempPathInfo = new PathInfo(distance, duration, steps);
            }
            final PathInfo finalPathInfo = tempPathInfo;
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onRouteSearchSuccess(status, finalPathInfo);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e("onRouteLineCallback", e);
        }
    }

    /**
     * Only the first tiles-loaded event counts: it sets the flag and runs the queued
     * render-complete tasks on the UI thread. Later events do nothing.
     */
    @JavascriptInterface
    public void onTilesloaded() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mIsMapRenderComplete) {
                    mIsMapRenderComplete = true;
                    mRenderCompleteTaskExecutor.execute();
                }
            }
        });
    }

    @Override
    public void setLogoPosition(CMapLogoPosition cMapLogoPosition) {

    }

    /**
     * Holds a single callback, replacing any earlier one, and replays the current state at once: a
     * callback set after load hears onMapLoaded immediately, and one set after a failure hears
     * onMapLoadFailed. Null is ignored, so the callback cannot be cleared this way.
     */
    public void setGMapLoadCallback(final OnGMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }

        this.mOnGMapLoadedCallback = callback;

        if (mMapLoaded) {
            callbackMapLoaded();
        } else if (mMapLoadedFailed) {
            callbackMapFailed();
        }
    }

    public void setGPageLoadListener(OnGPageLoadListener callback) {
        this.mGPageLoadListener = callback;
    }


    /**
     * Affects only the one-time test-environment warning in addMarkersWithBubbles.
     */
    public void setFirstAddMarker(boolean firstAddMarker) {
        isFirstAddMarker = firstAddMarker;
    }

    public boolean isFirstAddMarker() {
        return isFirstAddMarker;
    }

    /**************************
     *            Marker
     ********************************/
    /**
     * 添加marker
     */
    @Override
    public void addMarkersWithBubbles(List<CMapMarker> markers, final OnMarkersHandleListener markersAddListener) {
        // Empty input or a missing WebView fails fast with "fail params" on the caller thread;
        // otherwise the listener is answered later from the UI thread.
        if (markers == null || markers.isEmpty() || mGoogleWebView == null) {
            if (markersAddListener != null) {
                markersAddListener.onFail("fail params");
            }
            return;
        }
        CMapMarker mapMarker = markers.get(0);
        CtripMapMarkerModel paramsModel = mapMarker.getParamsModel();
        // The warning shows only on the first add, only in the test environment, only with an
        // empty bizType, and only when the first marker has a coordinate; the flag is cleared
        // regardless.
        if (isFirstAddMarker() && paramsModel != null && paramsModel.mCoordinate != null
                && StringUtil.isEmpty(getBizType()) && Env.isTestEnv()) {
            Toast.makeText(getContext(), "bizType is empty", Toast.LENGTH_SHORT).show();
        }
        setFirstAddMarker(false);
        // Marker params are built on a background thread, and the script is sent from the UI
        // thread afterwards.
        final Runnable addMarkersTask = () -> addMarkersInBackground(markers, markersAddListener);

        ThreadUtils.runOnBackgroundThread(() -> {
            addMarkersTask.run();
        });
    }

    /**
     * Markers without params, or of another type, are skipped. A marker with params is recorded,
     * registered in the set and marked as showing, and a bubble flagged for immediate display
     * follows it in the params list. Example: [A with an immediate bubble, B of another type]
     * sends [A, A's bubble] and reports [A] as added.
     */
    private void addMarkersInBackground(List<CMapMarker> markers, OnMarkersHandleListener markersAddListener) {
        final List<CMapMarker> addedMarkers = new ArrayList<>();
        final List<CGoogleMarker.MapMarkerParams> paramsList = new ArrayList<>();
        for (CMapMarker markerTemp : markers) {

            if (markerTemp.getParamsModel() == null || !(markerTemp instanceof CGoogleMarker)) {
                continue;

            }
            CGoogleMarker clickMarker = (CGoogleMarker) markerTemp;
            CGoogleMarker.MapMarkerParams markerParams = clickMarker.createMarkerParams();
            if (markerParams != null) {
                addedMarkers.add(markerTemp);
                paramsList.add(markerParams);
                addMarker(clickMarker);
                markerTemp.mIsShowing = true;
            }

            CMapMarker bubble = markerTemp.getBubble();
            CtripMapMarkerModel bubbleParamsModel = bubble != null ? bubble.getParamsModel() : null;
            //如果bubble有值 立刻显示 按业务适配展示
            if (bubbleParamsModel != null && markerTemp.needShowBubbleImmediately
                    && clickMarker.getBubble() instanceof CGoogleMarker) {
                markerParams = ((CGoogleMarker) clickMarker.getBubble()).createMarkerParams();
                if (markerParams != null) {
                    paramsList.add(markerParams);
                    markerTemp.mIsBubbleShowing = true;
                    markerTemp.mIsShowing = true;
                }
            }

        }
        // One addMarkers script carries the whole batch. The listener is told once the script has
        // been handed to the WebView, not when the page has drawn it; before load the script is
        // dropped, though the markers stay in the set.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addMarkersToMapInternal(paramsList);
                if (markersAddListener != null) {
                    markersAddListener.onComplete(addedMarkers);
                }
            }
        });

    }

    /**
     * A marker already in the set is treated as an update. A new icon marker that arrives selected
     * takes over the selection and deselects the previous icon marker.
     */
    void addMarker(CGoogleMarker marker) {
        if (marker != null) {
            if (mMapMarkerSet.contains(marker)) {
                updateMarker(marker);
            } else {
                synchronized (mMapMarkerSetLock) {
                    mMapMarkerSet.add(marker);
                }

                if (marker.isIconMarker() && marker.isSelected()) {
                    if (mCurSelectedIconMarker != null) {
                        mCurSelectedIconMarker.updateSelectedStatus(false);
                    }
                    mCurSelectedIconMarker = marker;
                }
            }

        }

    }

    /**
     * Ensures membership, then keeps mCurSelectedIconMarker consistent. A selected icon marker
     * replaces the current one, deselecting it unless it is a cluster item; an unselected marker
     * that was current gets onMarkerUnclick and clears the selection. Non-icon markers never
     * affect selection.
     */
    void updateMarker(CGoogleMarker marker) {
        if (marker == null) {
            return;
        }
        synchronized (mMapMarkerSetLock) {
            if (!mMapMarkerSet.contains(marker)) {
                mMapMarkerSet.add(marker);
            }
        }

        if (marker.isIconMarker()) {
            if (marker.isSelected()) {
                if (mCurSelectedIconMarker != null && mCurSelectedIconMarker != marker && !mCurSelectedIconMarker.isClusterItem()) {
                    mCurSelectedIconMarker.updateSelectedStatus(false);
                }
                mCurSelectedIconMarker = marker;
            } else {
                if (mCurSelectedIconMarker == marker) {
                    mCurSelectedIconMarker.onMarkerUnclick(mCurSelectedIconMarker);
                    mCurSelectedIconMarker = null;
                }
            }
        }
    }

    /**
     * Adds the marker without touching selection state.
     */
    void addMarkerToMarkerSet(CGoogleMarker marker) {
        if (marker != null) {
            synchronized (mMapMarkerSetLock) {
                mMapMarkerSet.add(marker);
            }
        }
    }

    /**
     * Clears the reference only; the marker's own selected status is left unchanged.
     */
    void removeSelectedMarker(CGoogleMarker marker) {
        if (marker == mCurSelectedIconMarker) {
            mCurSelectedIconMarker = null;
        }
    }

    /**
     * Stops tracking a router, so clearRouter will not destroy it again.
     */
    void removeRouter(CGoogleRouter googleRouter) {
        if (googleRouter != null) {
            if (mRouterSet.contains(googleRouter)) {
                mRouterSet.remove(googleRouter);
            }
        }
    }


    /**
     * Removes only the first marker whose key equals markerKey exactly; nothing is sent to the
     * page.
     */
    void removeMarker(String markerKey) {
        if (TextUtils.isEmpty(markerKey) || mMapMarkerSet.size() <= 0) {
            return;
        }
        synchronized (mMapMarkerSetLock) {
            Iterator<CGoogleMarker> i = mMapMarkerSet.iterator();
            while (i.hasNext()) {
                CGoogleMarker mapMarker = i.next();
                if (mapMarker != null && markerKey.equals(mapMarker.getMarkerKey())) {
                    i.remove();
                    break;
                }
            }
        }
    }

    @Override
    public CMapMarker addMarker(CtripMapMarkerModel markerModel) {
        return null;
    }

    void removeMarkerFromMarkerSet(CGoogleMarker marker) {
        if (marker != null) {
            synchronized (mMapMarkerSetLock) {
                mMapMarkerSet.remove(marker);
            }
        }
    }

    /**
     * Case-insensitive, unlike findMarkerByKey: "AbC" finds a marker keyed "abc". Used for ids
     * reported by the page.
     */
    private CGoogleMarker getGoogleMarker(String markerKey) {
        if (!TextUtils.isEmpty(markerKey)) {
            synchronized (mMapMarkerSetLock) {
                for (CGoogleMarker googleMarker : mMapMarkerSet) {
                    if (googleMarker != null) {
                        if (markerKey.equalsIgnoreCase(googleMarker.getMarkerKey())) {
                            return googleMarker;
                        }
                    }
                }
            }

        }
        return null;
    }

    /**
     * Matches identifyForCRN exactly; if several markers share an identify, which one is returned
     * depends on the set's iteration order.
     */
    @Override
    public CMapMarker findMarkerByIdentify(String identify) {
        if (StringUtil.isEmpty(identify)) {
            return null;
        }
        synchronized (mMapMarkerSetLock) {
            for (CGoogleMarker googleMarker : mMapMarkerSet) {
                if (identify.equals(googleMarker.identifyForCRN)) {
                    return googleMarker;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive key match.
     */
    @Override
    public CMapMarker findMarkerByKey(String markerKey) {
        if (StringUtil.isEmpty(markerKey)) {
            return null;
        }
        synchronized (mMapMarkerSetLock) {
            for (CGoogleMarker googleMarker : mMapMarkerSet) {
                if (markerKey.equals(googleMarker.getMarkerKey())) {
                    return googleMarker;
                }
            }
        }
        return null;
    }

    /**
     * Returns a snapshot copy, so callers may change the list without touching the set.
     */
    @Override
    public List<CMapMarker> getAllAnnotations() {
        List<CMapMarker> markers = new ArrayList<>();
        if (mMapMarkerSet.size() > 0) {
            synchronized (mMapMarkerSetLock) {
                markers.addAll(mMapMarkerSet);
            }
        }
        return markers;
    }

    /**
     * 统计位于给定经纬度范围内、参与计数的marker数量；参与计数的marker没有坐标时返回0
     */
    public int getMarkerCountOnScreen(double swLat, double swLng, double neLat, double neLng) {
        // Bounds are exclusive, so a marker exactly on an edge is not counted. Markers without
        // params count; markers with params count only when countFlag is set. A span crossing ±180
        // longitude, where swLng exceeds neLng, matches nothing.
        synchronized (mMapMarkerSetLock) {
            int count = 0;
            for (CGoogleMarker googleMarker : mMapMarkerSet) {
                if (googleMarker != null
                        && (googleMarker.getParamsModel() == null || googleMarker.getParamsModel().countFlag)) {
                    CtripMapLatLng position = googleMarker.getPosition();
                    if (position == null) {
                        return 0;
                    }
                    LogUtil.d(TAG, " getLatitude=" + position.getLatitude() + "getLongitude" + position.getLongitude());
                    if (position.getLatitude() > swLat && position.getLatitude() < neLat
                            && position.getLongitude() > swLng && position.getLongitude() < neLng) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    /**
     * Asks each marker to hide its bubble while holding the set lock.
     */
    @Override
    public void hideAllBubbles() {
        synchronized (mMapMarkerSetLock) {
            for (CMapMarker markerTemp : mMapMarkerSet) {
                if (markerTemp instanceof CGoogleMarker) {
                    markerTemp.hideBubble();
                }
            }
        }
    }


    /**
     * 将marker添加到地图
     */
    private void addMarkersToMapInternal(List<CGoogleMarker.MapMarkerParams> markerParams) {
        // Sends the params as a JSON array literal inside the script; before load the script is
        // dropped.
        String markerParamsJson = JSON.toJSONString(markerParams);
        executeJS("addMarkers(" + markerParamsJson + ");");
    }

    /**
     * Searches without a result callback.
     */
    @Override
    public void searchRoute(CtripMapRouterModel routeModel) {
        searchRoute(routeModel, null);

    }

    /**
     * A null model produces no router and an immediate false callback. Otherwise the callback
     * fires when the page answers the router's key, and the router already holds its PathInfo by
     * then.
     */
    public CGoogleRouter buildGoogleRouter(CtripMapRouterModel model, Bundle bundle, final CMapRouterCallback<CGoogleRouter> routerCallback) {
        CGoogleRouter router = buildRouterInternal(model, bundle, new CGoogleInternalRouterSearchCallback() {
            @Override
            public void onGoogleInternalRouterSearchResult(boolean success, PathInfo pathInfo, CGoogleRouter googleRouter) {
                if (routerCallback != null) {
                    routerCallback.onMapRouterCallback(success, googleRouter);
                }
            }

        });

        if (router == null && routerCallback != null) {
            routerCallback.onMapRouterCallback(false, null);
        }
        return router;
    }


    /**
     * Untyped entry point for the shared interface; it delegates to buildGoogleRouter.
     */
    @Override
    public BaseRouter buildRouter(CtripMapRouterModel model, Bundle bundle, CMapRouterCallback routerCallback) {
        return buildGoogleRouter(model, bundle, routerCallback);
    }

    /**
     * A fresh UUID ties the router's page request to its reply. The callback is stored before any
     * request can be sent, so an early reply still finds it, and the router receives the PathInfo
     * before the outer callback runs.
     */
    private CGoogleRouter buildRouterInternal(CtripMapRouterModel model, Bundle bundle, final CGoogleInternalRouterSearchCallback internalRouterSearchCallback) {
        if (model == null) {
            return null;
        }
        String key = UUID.randomUUID().toString();
        final CGoogleRouter router = new CGoogleRouter.RouterBuilder()
                .setRouterModel(model)
                .setBindedView(CGoogleMapView.this)
                .setListenerKey(key)
                .setExtraInfo(bundle)
                .build();
        mRouterSearchCallbackMap.put(key, new RouterSearchCallback() {
            @Override
            public void onRouteSearchSuccess(boolean success, PathInfo pathInfo) {
                router.setPathInfo(pathInfo);

                if (internalRouterSearchCallback != null) {
                    internalRouterSearchCallback.onGoogleInternalRouterSearchResult(success, pathInfo, router);
                }
            }
        });

        return router;
    }

    /**
     * Routers tracked here are destroyed by clearRouter.
     */
    void addRouter(CGoogleRouter router) {
        if (router != null) {
            mRouterSet.add(router);
        }
    }

    @Override
    public void searchRoute(CtripMapRouterModel routeModel, CMapRouterCallback<CGoogleRouter> callback) {
        // routeModel must not be null: its flag is read here, before the null check in
        // buildGoogleRouter.
        if (routeModel.clearPreRoute) {
            clearRouter();
        }
        CGoogleRouter router = buildGoogleRouter(routeModel, null, callback);
        if (router != null) {
            // The router draws itself and is then tracked, so clearRouter can destroy it.
            router.draw();
            addRouter(router);
        }
    }

    /**
     * Each toolbar button call is ignored when no controller is set.
     */
    public void disableChangeBtn() {
        if (mToolbarBtnController != null)
            mToolbarBtnController.disableChangeBtn();
    }

    public void disableReviewBtn() {
        if (mToolbarBtnController != null)
            mToolbarBtnController.disableReviewBtn();
    }

    public void enableChangeBtn(final View.OnClickListener listener) {
        if (mToolbarBtnController != null)
            mToolbarBtnController.enableChangeBtn(listener);
    }

    public void enableReviewBtn(final View.OnClickListener listener) {
        if (mToolbarBtnController != null) {
            mToolbarBtnController.enableReviewBtn(listener);
        }
    }

    /**
     * Only the latest value is sent. Several calls before load queue several tasks: the first task
     * sends the newest value and clears it, and the rest find null and do nothing. After load the
     * task runs immediately.
     */
    @Override
    public void enableRotate(boolean enable) {
        enableRotateUnset = enable;
        registerLoadedTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                if (enableRotateUnset != null) {
                    enableRotateInternal(enableRotateUnset);
                    enableRotateUnset = null;
                }
            }
        });

    }

    private void enableRotateInternal(boolean enabled) {
        executeJS("enableRotate(" + enabled + ");");
    }

    @Override
    public CtripMapToolBarView getMapToolBarView() {
        return mMapToolBarView;
    }

    @Override
    public CtripMapNavBarView getMapNavBarView() {
        return mMapNavBarView;
    }

    /**
     * GONE rather than INVISIBLE, so the bar also frees its space.
     */
    @Override
    public void setNavBarVisibility(boolean isVisible) {
        if (mMapNavBarView != null) {
            mMapNavBarView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setScrollEnabled(boolean isEnabled) {

    }

    @Override
    public void setCompassEnable(final boolean enable) {

    }

    /**
     * Negative levels are rejected; valid ones wait for the first rendered tiles.
     */
    @Override
    public void setZoomLevel(final double zoomLevel) {
        if (zoomLevel < 0) {
            return;
        }
        registerRenderCompleteTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                executeJS("setZoomLevel(" + zoomLevel + ");");
            }
        });
    }

    /**
     * The list is already copy-on-write. Duplicates are allowed, so a listener added twice
     * receives every event twice.
     */
    @Override
    public void addCardSlidingListener(SlidingUpPanelLayout.PanelSlideListener listener) {
        synchronized (mPanelSlideListeners) {
            if (mPanelSlideListeners != null) {
                mPanelSlideListeners.add(listener);
            }
        }
    }

    /**
     * Removes every polyline on the page, then destroys the markers flagged to go with lines;
     * iteration over the ConcurrentHashMap-backed set tolerates removals made during the loop.
     */
    @Override
    public void clearAllPolyLineForProxyView() {
        executeJS("removeAllPolyLine();");
        synchronized (mMapMarkerSetLock) {
            for (CGoogleMarker markerTemp : mMapMarkerSet) {
                if (markerTemp.clearWithLine) {
                    markerTemp.destory();
                }
            }
        }
    }

    /**
     * The id is embedded in the script as a quoted string literal.
     */
    @Override
    public void clearCircle(String id) {
        executeJS("removeAllCircleById(\"" + id + "\");");
    }

    /**
     * Persisted markers survive; for every other marker the bubble is removed before the marker
     * itself.
     */
    @Override
    public void clearMarker() {
        if (mMapMarkerSet != null) {
            synchronized (mMapMarkerSetLock) {
                for (CGoogleMarker markerTemp : mMapMarkerSet) {
                    if (markerTemp != null && !markerTemp.persisted) {
                        if (markerTemp.getBubble() != null) {
                            markerTemp.getBubble().remove();
                        }
                        markerTemp.remove();
                    }
                }
            }

        }
    }

    @Override
    public void clearPolygonById(String identify) {
        // Removes only the polygons drawn with this identify.
        executeJS("removeAllPolygonById(\"" + identify + "\");");
    }

    @Override
    public void clearPolygons() {
        // Removes every polygon, whatever its identify.
        executeJS("removeAllPolygon();");
    }

    /**
     * Destroys every tracked router, then empties the set; polylines drawn through drawPolyline
     * are not tracked here.
     */
    @Override
    public void clearRouter() {
        if (mRouterSet == null || mRouterSet.isEmpty()) {
            return;
        }
        for (CGoogleRouter router : mRouterSet) {
            if (router != null) {
                router.destory();
            }
        }
        mRouterSet.clear();
    }

    /**
     * Public entry point without auto-zoom.
     */
    @Override
    public void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int color, int width, boolean isDash, boolean clearPre) {
        drawArcLine(startPoint, endPoint, color, width, isDash, clearPre, false);
    }

    /**
     * Converts both ends to screen pixels and samples the curve between them at steps of 0.0005,
     * about 2000 points. The samples are converted back to coordinates, and start, samples and end
     * are drawn as one polyline. If the first conversion yields fewer than two points, nothing is
     * drawn; with autoZoom set, the camera then fits the whole arc.
     */
    private void drawArcLine(CtripMapLatLng startPoint, final CtripMapLatLng endPoint, final int color, final int width,
                             final boolean isDash, final boolean clearPre, final boolean autoZoom) {
        if (startPoint == null || endPoint == null) {
            return;
        }

        // The start point goes in first, so the drawn line begins exactly at the caller's
        // coordinate rather than at a sampled one.
        final List<CtripMapLatLng> pointList = new ArrayList<>();
        pointList.add(startPoint);

        convertLatLngsToPoints(Arrays.asList(startPoint, endPoint), new OnMapCoordinatesConvertedToPointsListener() {
            @Override
            public void onResult(List<ctrip.android.map.model.Point> list) {
                if (list == null || list.size() <= 1) {
                    return;
                }

                List<ctrip.android.map.model.Point> localPoints = new ArrayList<>();
                double factor = 0.0005;
                for (double i = 0; i < 1.0; i += factor) {
                    ctrip.android.map.model.Point curvePoint = MapUtil.getLatLngOnCurve(list.get(0), list.get(1), i);
                    localPoints.add(curvePoint);
                }

                convertPointsToLatLngs(localPoints, new OnMapPointsConvertedToCoordinatesListener() {
                    @Override
                    public void onResult(List<CtripMapLatLng> mapLatLngs) {
                        if (mapLatLngs != null) {
                            pointList.addAll(mapLatLngs);
                            pointList.add(endPoint);

                            drawPolyline(pointList, color, width, isDash, clearPre);

                            if (autoZoom) {
                                animateToRegion(pointList);
                            }
                        }
                    }
                });
            }
        });


    }

    /**
     * Draws the arc, then computes the screen-space midpoint of the endpoints and places the
     * bubble there. The result listener fires after the midpoint lookup even when no midpoint was
     * found, but not at all if the arc conversion fails.
     */
    public void drawArcLineWithMiddleMarker(final CtripMapLatLng startPoint, final CtripMapLatLng endPoint,
                                            final CtripMapMarkerModel bubble, int color, int width, boolean needLoop,
                                            boolean isDash, boolean clearPre, final OnDrawArclineResultListener onDrawArclineResultListener) {

        drawArcLine(startPoint, endPoint, color, width, isDash, clearPre, new OnDrawArclineResultListener() {
            @Override
            public void onFinish() {
                //弧线绘制完成后，在起终点的中点处添加中间标注
                getMidLatlng(startPoint, endPoint, new OnMidLatlngResultListener() {
                    @Override
                    public void onResult(CtripMapLatLng midLatLng) {
                        if (midLatLng != null && bubble != null) {
                            bubble.mCoordinate = midLatLng;
                            addMarker(bubble);
                        }
                        if (onDrawArclineResultListener != null) {
                            onDrawArclineResultListener.onFinish();
                        }
                    }
                });
            }
        });

    }

    /**
     * A null centre does nothing. A missing identify gets a random UUID that the caller never
     * sees, and colours are converted to the page's hex form by CGoogleMapUtil.
     */
    @Override
    public void drawCircle(String identify, CtripMapLatLng center, int radius, int fillColor, int lineWidth, int strokeColor,
                           Map<String, Object> obj) {
        if (center == null) {
            return;
        }
        CGoogleCircleParams circleModel = new CGoogleCircleParams();
        circleModel.identify = TextUtils.isEmpty(identify) ? UUID.randomUUID().toString() : identify;
        circleModel.strokeColor = CGoogleMapUtil.colorToGoogleHexString(strokeColor);
        circleModel.fillColor = CGoogleMapUtil.colorToGoogleHexString(fillColor);
        circleModel.lineWidth = lineWidth;
        circleModel.radius = radius;


        CtripMapLatLng googleLatLng = GeoUtils.convertGeoType(center, MapType.GOOGLE);

        circleModel.coords = new CGoogleSimpleCoordinate(googleLatLng.getLatitude(), googleLatLng.getLongitude());
        executeJS("drawCircle(" + JSON.toJSONString(circleModel) + ");");
    }

    @Override
    public void drawPolygon(List<CtripMapLatLng> pointList, int strokeColor, int lineWidth, int fillColor,
                            boolean clearPre) {
        drawPolygonWithId(null, pointList, strokeColor, lineWidth, fillColor, clearPre);

    }

    /**
     * An empty list does nothing, and clearPre removes every polygon on the page before this one
     * is drawn. Each vertex goes through GeoUtils.convertGeoType with MapType.GOOGLE.
     */
    @Override
    public void drawPolygonWithId(String identify, List<CtripMapLatLng> pointList, int strokeColor,
                                  int lineWidth, int fillColor, boolean clearPre) {
        if (pointList == null || pointList.size() < 1) {
            return;
        }
        if (clearPre) {
            clearPolygons();
        }
        CGooglePolygonParams polygonModel = new CGooglePolygonParams();
        polygonModel.identify = TextUtils.isEmpty(identify) ? UUID.randomUUID().toString() : identify;
        polygonModel.strokeColor = CGoogleMapUtil.colorToGoogleHexString(strokeColor);
        polygonModel.fillColor = CGoogleMapUtil.colorToGoogleHexString(fillColor);
        polygonModel.lineWidth = lineWidth;


        List<CGoogleSimpleCoordinate> paths = new ArrayList<>();
        for (CtripMapLatLng point : pointList) {
            CtripMapLatLng googlePoint = GeoUtils.convertGeoType(point, MapType.GOOGLE);
            paths.add(new CGoogleSimpleCoordinate(googlePoint.getLatitude(), googlePoint.getLongitude()));
        }
        polygonModel.coords = paths;
        executeJS("drawPolygon(" + JSON.toJSONString(polygonModel) + ");");
    }

    /**
     * Null or empty lists do nothing. The line is drawn by a throwaway router bound to this view
     * and is not added to mRouterSet, so clearRouter does not reach it.
     */
    @Override
    public void drawPolyline(List<CtripMapLatLng> pointList, int width, int color, boolean isDash, boolean clearPre) {
        if (pointList != null && pointList.size() != 0) {
            if (clearPre) {
                clearAllPolyLineForProxyView();
            }
            List<CGoogleSimpleCoordinate> points = new ArrayList<>();
            for (CtripMapLatLng latlng : pointList) {
                CtripMapLatLng googleLatLng = GeoUtils.convertGeoType(latlng, MapType.GOOGLE);
                points.add(new CGoogleSimpleCoordinate(googleLatLng.getLatitude(), googleLatLng.getLongitude()));
            }
            CGoogleRouter router = new CGoogleRouter.RouterBuilder()
                    .setBindedView(CGoogleMapView.this)
                    .build();
            router.drawPolyline(points, width, color, isDash);
        }
    }

    /**
     * One drawPolyLine script per line. The line's priority becomes the page zIndex, and its
     * identify allows later removal through removeLineByIdentify.
     */
    @Override
    public void drawPolylinesWithIdentifyAndDisplayPriority(List<Line> lines, boolean clearPre) {
        if (lines != null && !lines.isEmpty()) {
            if (clearPre) {
                clearAllPolyLineForProxyView();
            }
            for (Line line : lines) {
                CGooglePolylineParams polylineJsParams = new CGooglePolylineParams();
                polylineJsParams.coords = CGoogleMapUtil.translateToSimpleCoordinates(line.getPoints());
                polylineJsParams.strokeColor = CGoogleMapUtil.colorToGoogleHexString(line.getLineColor());
                polylineJsParams.strokeWeight = line.getWidth();
                polylineJsParams.isDashLine = line.isDash();
                polylineJsParams.identify = line.getIdentify();
                polylineJsParams.zIndex = line.getPriority();
                executeJS("drawPolyLine(" + JSON.toJSONString(polylineJsParams) + ");");
            }
        }
    }

    /**
     * Only stores the flag that isMapCustomStyleEnable reads.
     */
    @Override
    public void enableMapCustomStyle(boolean enbale) {
        isCustomMapEnable = enbale;
        if (isMapLoaded()) {
            //googlemap 没有什么意外，就默认生效，在地图初始化前设置，默认生效
        }
    }

    @Override
    public boolean isMapCustomStyleEnable() {
        return isCustomMapEnable;
    }

    @Override
    public Size getScaleControlViewSize() {
        return null;
    }

    @Override
    public void setupScaleControlPoint(Point point) {
        setScaleControlInternal(null, point);
    }

    @Override
    public void enableMapScaleControl(boolean isEnable) {
        setScaleControlInternal(isEnable, null);
    }

    /**
     * Builds {"show":true} or {"position":{"x":..,"y":..}}, or both, with pixel coordinates
     * converted to dp by CGoogleMapUtil.px2dip; if both arguments are null, nothing happens. The
     * script waits for map load, not for tile rendering.
     */
    private void setScaleControlInternal(@Nullable final Boolean enable, @Nullable final Point position) {
        if (enable == null && position == null) {
            return;
        }
        final com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        if (enable != null) {
            jsonObject.put("show", enable);
        }
        if (position != null) {
            com.alibaba.fastjson.JSONObject jsonObject2 = new com.alibaba.fastjson.JSONObject();
            jsonObject2.put("x", CGoogleMapUtil.px2dip(position.x));
            jsonObject2.put("y", CGoogleMapUtil.px2dip(position.y));
            jsonObject.put("position", jsonObject2);
        }

        registerLoadedTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                executeJS("setScaleControl(" + jsonObject.toJSONString() + ");");
            }
        });
    }

    @Override
    public LatLngBounds getMapVisibleBounds() {
        return null;
    }

    /**
     * Centre of the bounding box of the points, or null when MapUtil cannot build bounds.
     */
    @Override
    public CtripMapLatLng getBoundsCenter(List<CtripMapLatLng> points) {
        CtripMapLatLngBounds mapLatLngBounds = MapUtil.getCtripMapLatLngBounds(points);
        return mapLatLngBounds != null ? mapLatLngBounds.getCenter() : null;
    }

    /**
     * Same pending-value pattern as enableRotate: the newest pair is sent once and then reset to
     * -1. Passing -1 skips that limit, so (18, -1) sends only setMapMaxLevel(18.0).
     */
    @Override
    public void setMaxAndMinZoomLevel(final float maxLevel, final float minLevel) {
        mUnsetMaxZoomLevel = maxLevel;
        mUnsetminZoomLevel = minLevel;

        registerLoadedTask(new CGoogleMapLoadedTask() {
            @Override
            public void run() {
                setMaxAndMinZoomLevelInternal(mUnsetMaxZoomLevel, mUnsetminZoomLevel);
                mUnsetMaxZoomLevel = -1.0f;
                mUnsetminZoomLevel = -1.0f;
            }
        });

    }

    private void setMaxAndMinZoomLevelInternal(float maxLevel, float minLevel) {
        if (maxLevel != -1.0f) {
            executeJS("setMapMaxLevel(" + maxLevel + ");");
        }
        if (minLevel != -1.0f) {
            executeJS("setMapMinLevel(" + minLevel + ");");
        }
    }

    /**
     * The WebView touch listener reads this flag on every touch, so the change applies from the
     * next event.
     */
    @Override
    public void setMapTouchable(boolean canTouch) {
        mMapTouchable = canTouch;
    }

    private void setZoomChangeListener(final OnGMapZoomChangeListener listener) {
        mZoomChangeListener = listener;
    }

    private void setCenterChangeListener(final OnGMapCenterChangeListener listener) {
        mOnGMapCenterChangeListener = listener;
    }

    /**
     * Computes a route without drawing it or tracking the router. A null callback returns before
     * any work, and a null model reports false with no PathInfo.
     */
    @Override
    public void calculatePathInfo(CtripMapRouterModel model, final RouterSearchCallback callback) {
        if (callback == null) {
            return;
        }
        CGoogleRouter router = buildRouterInternal(model, null, new CGoogleInternalRouterSearchCallback() {
            @Override
            public void onGoogleInternalRouterSearchResult(boolean status, PathInfo info, CGoogleRouter googleRouter) {
                if (callback != null) {
                    callback.onRouteSearchSuccess(status, info);
                }
            }
        });
        if (router != null) {
            router.calculate();
        } else if (callback != null) {
            callback.onRouteSearchSuccess(false, null);
        }
    }

    @Override
    public void animateToRegion(List<CtripMapLatLng> points, int padding) {
        animateToRegion(points);

    }

    /**
     * Same pipeline as the private overload, but it samples at 0.001, about 1000 points, and
     * reports through the listener; the listener fires only when both conversions succeed.
     */
    public void drawArcLine(CtripMapLatLng start, CtripMapLatLng end, int color, int width,
                            boolean isDash, boolean clearPre, final OnDrawArclineResultListener onDrawArclineResultListener) {
        if (start == null || end == null) {
            return;
        }

        final List<CtripMapLatLng> pointList = new ArrayList<>();
        pointList.add(start);

        convertLatLngsToPoints(Arrays.asList(start, end), new OnMapCoordinatesConvertedToPointsListener() {
            @Override
            public void onResult(List<ctrip.android.map.model.Point> points1) {
                if (points1 == null || points1.size() <= 1) {
                    return;
                }

                List<ctrip.android.map.model.Point> localPoints = new ArrayList<>();
                double factor = 0.001;
                for (double i = 0; i < 1.0; i += factor) {
                    ctrip.android.map.model.Point curvePoint = MapUtil.getLatLngOnCurve(points1.get(0), points1.get(1), i);
                    localPoints.add(curvePoint);
                }
                convertPointsToLatLngs(localPoints, new OnMapPointsConvertedToCoordinatesListener() {
                    @Override
                    public void onResult(List<CtripMapLatLng> mapLatLngs) {
                        if (mapLatLngs != null) {
                            pointList.addAll(mapLatLngs);
                            pointList.add(end);

                            drawPolyline(pointList, color, width, isDash, clearPre);

                            if (onDrawArclineResultListener != null) {
                                onDrawArclineResultListener.onFinish();
                            }
                        }
                    }
                });

            }
        });

    }


    /**
     * A null point answers false at once. Otherwise the answer is the first result of the
     * multi-point check, or false when none came back.
     */
    @Override
    public void isPointInScreen(CtripMapLatLng wgs84Point, final OnPointInScreenResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        if (wgs84Point == null) {
            resultListener.onResult(false);
            return;
        }
        isPointsInScreen(Arrays.asList(wgs84Point), new OnPointsInScreenResultListener() {
            @Override
            public void onResult(List<Boolean> resultList) {
                if (resultListener != null) {
                    if (resultList != null && resultList.size() > 0) {
                        resultListener.onResult(resultList.get(0));
                    } else {
                        resultListener.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * Null input answers null at once. Otherwise the visible bounds are fetched from the page and
     * each point is tested against them; when no bounds are available, every point reports false.
     */
    @Override
    public void isPointsInScreen(List<CtripMapLatLng> wgs84Points, final OnPointsInScreenResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        if (wgs84Points == null) {
            resultListener.onResult(null);
            return;
        }
        getMapProperties(new OnMapPropertiesGetListener() {
            @Override
            public void onMapPropertiesGet(CMapProperty mapProperty) {
                CtripMapLatLngBounds bounds = null;
                if (mapProperty != null) {
                    bounds = mapProperty.getVisibleBound();
                }
                List<Boolean> result = new ArrayList<>();
                for (CtripMapLatLng latLngTemp : wgs84Points) {
                    result.add(isPointInScreenWithBounds(bounds, latLngTemp));
                }

                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            }
        });

    }

    /**
     * Without bounds, a point counts as off screen.
     */
    public boolean isPointInScreenWithBounds(CtripMapLatLngBounds bounds, CtripMapLatLng wgs84Point) {
        if (bounds != null) {
            return bounds.contains(wgs84Point);
        }
        return false;
    }

    @Override
    public void isPolygonContainsPointV2(List<Point> polygon, CtripMapLatLng wgs84Point, OnPolygonContainsPointResult onPolygonContainsPointResult) {

    }

    @Override
    public void moveMarker(CMapMarker cMapMarker, List<CtripMapLatLng> list, List<Integer> list1, int i, MarkerAnimationExecuteListener markerAnimationExecuteListener) {

    }

    @Override
    public void removeCardSlidingListener(SlidingUpPanelLayout.PanelSlideListener listener) {
        synchronized (mPanelSlideListeners) {
            if (mPanelSlideListeners != null) {
                mPanelSlideListeners.remove(listener);
            }
        }
    }

    @Override
    public void removeLineByIdentify(String id) {
        executeJS("removeAllPolyLineById(\"" + id + "\");");
    }

    /**
     * Non-Google markers are ignored; a bubble is removed before its marker.
     */
    @Override
    public void removeMarker(CMapMarker marker) {
        if (marker instanceof CGoogleMarker) {
            if (marker.getBubble() != null) {
                ((CGoogleMarker) marker.getBubble()).remove();
            }
            ((CGoogleMarker) marker).remove();
        }
    }

    /**
     * Removal is synchronous, and the listener gets back the same list, even when it is null.
     */
    @Override
    public void removeMarkers(final List<CMapMarker> markers, final OnMarkersHandleListener handleListener) {
        if (markers != null) {
            for (CMapMarker marker : markers) {
                removeMarker(marker);
            }
        }
        if (handleListener != null) {
            handleListener.onComplete(markers);
        }
    }

    @Override
    public void removeRouterByIdentify(String id) {

    }

    /**
     * Runs the task at once on the caller's thread when the map is loaded; otherwise the task
     * waits in the loaded executor until onMapLoaded drains it.
     */
    private void registerLoadedTask(CGoogleMapLoadedTask task) {
        if (isMapLoaded()) {
            task.run();
        } else {
            mMapLoadedExecutor.registerExecutor(task);
        }
    }

    /**
     * Runs the task at once after the first tiles-loaded event; otherwise it queues until
     * onTilesloaded.
     */
    private void registerRenderCompleteTask(CGoogleMapLoadedTask task) {
        if (mIsMapRenderComplete) {
            task.run();
        } else {
            mRenderCompleteTaskExecutor.registerExecutor(task);
        }
    }

    public boolean isMapLoaded() {
        return mMapLoaded;
    }

    /**
     * The midpoint is taken in screen pixels, not along the globe: endpoints at (100,200) and
     * (300,600) give pixel (200,400), which is converted back to a coordinate. A null endpoint
     * sends an empty list, and the listener gets null.
     */
    @Override
    public void getMidLatlng(final CtripMapLatLng p1, final CtripMapLatLng p2, final OnMidLatlngResultListener listener) {
        if (listener == null) {
            return;
        }

        List<CtripMapLatLng> list = new ArrayList<>();
        if (p1 != null && p2 != null) {
            list.add(p1);
            list.add(p2);
        }
        convertCoordinates(list, new OnConvertCoordinatesCallback() {
            @Override
            public void onConvertComplete(List<ctrip.android.map.model.Point> convertedList) {
                if (convertedList == null || convertedList.size() < 2) {
                    listener.onResult(null);
                    return;
                }

                ctrip.android.map.model.Point publicPoint1 = convertedList.get(0);
                ctrip.android.map.model.Point publicPoint2 = convertedList.get(1);
                final ctrip.android.map.model.Point publicLatlng = new ctrip.android.map.model.Point((publicPoint1.x + publicPoint2.x) / 2, (publicPoint1.y + publicPoint2.y) / 2);
                convertPointsToLatLngs(Arrays.asList(publicLatlng), new OnMapPointsConvertedToCoordinatesListener() {
                    @Override
                    public void onResult(List<CtripMapLatLng> mapLatLngs) {
                        if (mapLatLngs != null && mapLatLngs.size() > 0) {
                            listener.onResult(mapLatLngs.get(0));
                        } else {
                            listener.onResult(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the first two entries of each array, and any array shorter than two ends the call with
     * null. Pairs are flattened, converted together, averaged two by two in pixel space and
     * converted back, so two pairs give four pixels and two midpoints. A null entry is dropped
     * during conversion; the sizes then differ and the result is null.
     */
    @Override
    public void getMidLatlngs(List<CtripMapLatLng[]> list, final OnMidLatlngsResultListener listener) {
        if (list == null) {
            if (listener != null) {
                listener.onResult(null);
            }
            return;
        }

        List<CtripMapLatLng> latLngs = new ArrayList<>();
        for (CtripMapLatLng[] points : list) {
            if (points.length < 2) {
                if (listener != null) {
                    listener.onResult(null);
                }
                return;
            }
            latLngs.add(points[0]);
            latLngs.add(points[1]);
        }


        convertCoordinates(latLngs, new OnConvertCoordinatesCallback() {
            @Override
            public void onConvertComplete(List<ctrip.android.map.model.Point> convertedList) {
                if (convertedList == null || convertedList.size() != latLngs.size()) {
                    listener.onResult(null);
                    return;
                }

                List<ctrip.android.map.model.Point> absPixels = new ArrayList<>();
                List<ctrip.android.map.model.Point> pointGroup = new ArrayList<>();
                for (int i = 0; i < convertedList.size(); i++) {
                    ctrip.android.map.model.Point tempPoint = convertedList.get(i);
                    pointGroup.add(tempPoint);
                    if (pointGroup.size() == 2) {
                        ctrip.android.map.model.Point publicPoint1 = pointGroup.get(0);
                        ctrip.android.map.model.Point publicPoint2 = pointGroup.get(1);
                        absPixels.add(new ctrip.android.map.model.Point((publicPoint1.x + publicPoint2.x) / 2, (publicPoint1.y + publicPoint2.y) / 2));
                        pointGroup.clear();
                    }
                }

                convertPointsToLatLngs(absPixels, new OnMapPointsConvertedToCoordinatesListener() {

                    @Override
                    public void onResult(List<CtripMapLatLng> mapLatLngs) {
                        if (mapLatLngs != null && mapLatLngs.size() > 0) {
                            listener.onResult(mapLatLngs);
                        } else {
                            listener.onResult(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * rectResultListener must not be null; it receives null when the page gives no usable bounds.
     */
    @Override
    public void getMapRect(final MapRectResultListener rectResultListener) {
        getMapProperties(new OnMapPropertiesGetListener() {
            @Override
            public void onMapPropertiesGet(CMapProperty mapProperty) {
                rectResultListener.onMapRectResult(getVisibleRect(mapProperty));
            }
        });
    }

    /**
     * Width is the distance along the south edge, from the south-west corner to (south latitude,
     * east longitude); height is the distance from that corner to the north-east corner.
     */
    private MapRect getVisibleRect(CMapProperty mapProperty) {
        if (mapProperty != null) {
            CtripMapLatLngBounds ctripMapLatLngBounds = mapProperty.getVisibleBound();
            if (ctripMapLatLngBounds != null && ctripMapLatLngBounds.getNortheast() != null && ctripMapLatLngBounds.getSouthwest() != null) {
                CtripMapLatLng swHorizontal = new CtripMapLatLng(
                        ctripMapLatLngBounds.getSouthwest().getCoordinateType(),
                        ctripMapLatLngBounds.getSouthwest().getLatitude(),
                        ctripMapLatLngBounds.getNortheast().getLongitude()
                );
                double minWidth = MapUtil.getDistance(ctripMapLatLngBounds.getSouthwest(), swHorizontal);
                double minHeight = MapUtil.getDistance(ctripMapLatLngBounds.getNortheast(), swHorizontal);
                return new MapRect(minWidth, minHeight);
            }
        }

        return null;
    }

    /**
     * Queued tasks are cleared first, so none run against the destroyed WebView. If the polling
     * timer was still running, loading never finished, and a user-cancel failure is traced. Errors
     * during teardown are swallowed, and clearing the static bizType affects every other live
     * instance too.
     */
    @Override
    public void onDestroy() {
        mMapLoadedExecutor.clearAllTask();
        mRenderCompleteTaskExecutor.clearAllTask();

        if (mGoogleWebView != null) {
            try {
                mGoogleWebView.destroy();
                mMapContentView.removeView(mGoogleWebView);
                boolean timerRunning = mTimer != null;
                stopCheckGoogleMapTimer();
                if (timerRunning) {
                    LogUtil.d(TAG, "onDestroy usercancel");
                    Map<String, Object> tags = new HashMap<>();
                    tags.put("bizType", getBizType());
                    tags.put("mapType", MAP_TYPE);
                    tags.put("failType", "usercancel");
                    UBTLogUtil.logDevTrace("o_map_view_load_failed", tags);
                }
                LogUtil.d(TAG, "onDestroy googleMap success!");
            } catch (Exception e) {
            }
        }
        unRegisterBizType();
    }

    /**
     * Both helpers call only the single registered load callback. Nothing is queued when none is
     * set, but setGMapLoadCallback replays the state later.
     */
    private void callbackMapLoaded() {
        if (mOnGMapLoadedCallback != null) {
            mOnGMapLoadedCallback.onMapLoaded();
        }
    }

    private void callbackMapFailed() {
        if (mOnGMapLoadedCallback != null) {
            mOnGMapLoadedCallback.onMapLoadFailed();
        }
    }

    /**
     * The payload is {"key":...,"points":[{"x":..,"y":..}]} with points in dp, converted to pixels
     * by CGoogleMapUtil.dp2px. The listener is removed from the map, so it fires once, on the UI
     * thread; unparsable points give an empty list, not null.
     */
    @JavascriptInterface
    public void onCoordinatesConvertedToScreenPoints(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonStr);
        if (jsonObject != null) {
            String key = jsonObject.getString("key");
            String pointsJson = jsonObject.getString("points");
            if (StringUtil.isEmpty(key)) {
                return;
            }
            final OnMapCoordinatesConvertedToPointsListener listener = mCoordinatesConvertedToPointsListenerMap.remove(key);
            if (listener == null) {
                return;
            }
            List<ctrip.android.map.model.Point> pixelsTemp;
            try {
                pixelsTemp = JSON.parseArray(pointsJson, ctrip.android.map.model.Point.class);
            } catch (Exception e) {
                pixelsTemp = null;
            }

            final List<ctrip.android.map.model.Point> points = new ArrayList<>();
            if (pixelsTemp != null) {
                for (ctrip.android.map.model.Point pointTemp : pixelsTemp) {
                    ctrip.android.map.model.Point pointTemp2 = new ctrip.android.map.model.Point();
                    pointTemp2.setX(CGoogleMapUtil.dp2px(pointTemp.x));
                    pointTemp2.setY(CGoogleMapUtil.dp2px(pointTemp.y));
                    points.add(pointTemp2);
                }
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(points);
                }
            });
            LogUtil.d(TAG, "onCoordinatesConvertedToScreenPoints:" + jsonStr);
        }
    }


    /**
     * A null listener is ignored, and an empty input is answered at once with an empty list on the
     * caller thread. Null entries are skipped, so the result can be shorter than the input, and
     * each point is converted to WGS84 on the caller's object. Before load the script is dropped,
     * and the stored listener is never answered.
     */
    final void convertLatLngsToPoints(List<CtripMapLatLng> latLngs, OnMapCoordinatesConvertedToPointsListener listener) {
        if (listener == null) {
            return;
        }
        if (latLngs == null || latLngs.isEmpty()) {
            listener.onResult(new ArrayList<ctrip.android.map.model.Point>());
            return;
        }
        String key = UUID.randomUUID().toString();
        mCoordinatesConvertedToPointsListenerMap.put(key, listener);
        List<MapLatLngParams> pointsToConvert = new ArrayList<>();
        for (int i = 0; i < latLngs.size(); i++) {
            CtripMapLatLng temp = latLngs.get(i);
            if (temp != null) {
                temp.convertWGS84LatLng();
                MapLatLngParams paramsTemp = new MapLatLngParams();
                paramsTemp.lat = temp.getLatitude();
                paramsTemp.lng = temp.getLongitude();
                pointsToConvert.add(paramsTemp);
            }
        }
        executeJS("convertLatLngsToPoints(" + JSON.toJSONString(pointsToConvert) + ",\"" + key + "\");");
    }


    /**
     * A null point returns without calling the listener; otherwise the listener gets the first
     * converted coordinate, or null.
     */
    @Override
    public void convertPointToLatLng(ctrip.android.map.model.Point point, final OnMapPointConvertedToCoordinateListener listener) {
        if (point == null) {
            return;
        }
        List<ctrip.android.map.model.Point> pointsToConvert = Arrays.asList(point);
        convertPointsToLatLngs(pointsToConvert, new OnMapPointsConvertedToCoordinatesListener() {
            @Override
            public void onResult(List<CtripMapLatLng> latLngs) {
                if (listener != null) {

                    CtripMapLatLng latLng = null;
                    if (latLngs != null && latLngs.size() > 0) {
                        latLng = latLngs.get(0);
                    }
                    listener.onResult(latLng);
                }

            }
        });
    }

    /**
     * Unlike the opposite direction, empty input is answered with null, not an empty list. Pixels
     * are converted to dp with CGoogleMapUtil.px2dip before sending, matching the dp the reply
     * path converts back from.
     */
    @Override
    public void convertPointsToLatLngs(List<ctrip.android.map.model.Point> points, OnMapPointsConvertedToCoordinatesListener listener) {
        if (listener == null) {
            return;
        }
        if (points == null || points.size() <= 0) {
            listener.onResult(null);
            return;
        }
        String key = UUID.randomUUID().toString();
        mPointsConvertedToCoordinatesListenerMap.put(key, listener);
        List<ctrip.android.map.model.Point> pointsToConvert = new ArrayList<>();
        for (ctrip.android.map.model.Point pointTemp : points) {
            ctrip.android.map.model.Point pointTemp2 = new ctrip.android.map.model.Point();
            pointTemp2.setX(CGoogleMapUtil.px2dip(pointTemp.x));
            pointTemp2.setY(CGoogleMapUtil.px2dip(pointTemp.y));
            pointsToConvert.add(pointTemp2);
        }
        executeJS("convertPointsToLatLngs(" + JSON.toJSONString(pointsToConvert) + ",\"" + key + "\");");
    }

    /**
     * Replies with no coordinates, or with unparsable ones, reach the listener as null. The
     * listener is removed, so it fires once, on the UI thread.
     */
    @JavascriptInterface
    public void onScreenPointsConvertedToCoordinates(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonStr);
        if (jsonObject != null) {
            String key = jsonObject.getString("key");
            String latlngsJson = jsonObject.getString("latlngs");
            if (StringUtil.isEmpty(key)) {
                return;
            }
            final OnMapPointsConvertedToCoordinatesListener listener = mPointsConvertedToCoordinatesListenerMap.remove(key);
            if (listener == null) {
                return;
            }
            List<CGoogleSimpleCoordinate> coorTemp;
            try {
                coorTemp = JSON.parseArray(latlngsJson, CGoogleSimpleCoordinate.class);
            } catch (Exception e) {
                coorTemp = null;
            }

            List<CtripMapLatLng> points = new ArrayList<>();
            if (coorTemp != null && coorTemp.size() > 0) {
                for (CGoogleSimpleCoordinate coor : coorTemp) {
                    points.add(coor.toCtripMapLatLng());
                }
            } else {
                points = null;
            }
            final List<CtripMapLatLng> finalCoordinates = points;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(finalCoordinates);
                }
            });
        }
    }

    /**
     * Offsets outside 0..1 are ignored. Offset 1 means fully expanded and turns the arrow down;
     * any other offset turns it up. Every registered listener then receives the same offset.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (slideOffset < 0 || slideOffset > 1) {
            return;
        }
        if (slideOffset == 1) {
            updateArrowStatus(true);
        } else {
            updateArrowStatus(false);
        }
        synchronized (mPanelSlideListeners) {
            for (SlidingUpPanelLayout.PanelSlideListener listener : mPanelSlideListeners) {
                if (listener != null) {
                    listener.onPanelSlide(panel, slideOffset);
                }
            }

        }
    }

    /**
     * When the config ignores anchoring, leaving EXPANDED forces COLLAPSED, so the card goes from
     * expanded straight to collapsed. Listeners still see the original transition.
     */
    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        LogUtil.d("onPanelStateChanged", "previousState=" + previousState + "  newState=" + newState);
        if (SlidingUpPanelLayout.PanelState.EXPANDED == previousState
                && CTMapSlidingPanelConfig.getGoogleMapHeightConfig() != null && CTMapSlidingPanelConfig.getGoogleMapHeightConfig()
                .ignoreAnchored()) {
            setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        synchronized (mPanelSlideListeners) {
            for (SlidingUpPanelLayout.PanelSlideListener listener : mPanelSlideListeners) {
                if (listener != null) {
                    listener.onPanelStateChanged(panel, previousState, newState);
                }
            }
        }
    }

    /**
     * Replaces whatever content the card held.
     */
    @Override
    public void setPanelContentView(@NonNull View view) {
        if (mMapCardContentView != null) {
            mMapCardContentView.removeAllViews();
            mMapCardContentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setPanelContentViewVisibility(boolean visibility) {
        if (mPanelContentView != null) {
            mPanelContentView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPanelScrollableView(@NonNull View view) {
        if (mSlidingPanelView != null) {
            mSlidingPanelView.setScrollableView(view);
        }
    }

    @Override
    public void setPanelHeadText(String text) {
        if (text != null && mMapCardHeadText != null) {
            mMapCardHeadText.setText(text);
        }
    }

    /**
     * Reapplying the last height adds the head's 44dp to the collapsed height, or removes it.
     */
    @Override
    public void setPanelHeadVisibility(boolean visibility) {
        if (mMapCardHeadView != null) {
            mMapCardHeadView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            setPanelHeight(mLastPanelHeight);
        }

    }

    /**
     * Reapplies the last height; the 248dp toolbar allowance is included whether or not the
     * toolbar is visible.
     */
    @Override
    public void setToolBarVisibility(boolean visibility) {
        if (mMapToolBarView != null) {
            mMapToolBarView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            setPanelHeight(mLastPanelHeight);
        }
    }

    /**
     * The collapsed height is the head (when visible) plus the given height plus the toolbar
     * allowance. At density 2 with the head visible, 300 gives 88 + 300 + 496 = 884 px.
     * Non-positive heights are ignored and not remembered.
     */
    @Override
    public void setPanelHeight(int height) {
        if (mSlidingPanelView != null && height > 0) {
            int headHeight = 0;
            if (mMapCardHeadView != null && mMapCardHeadView.getVisibility() == View.VISIBLE) {
                headHeight = DEFAULT_HEAD_VIEW_HEIGHT;
            }
            mLastPanelHeight = height;
            mSlidingPanelView.setPanelHeight(headHeight + height + DEFAULT_TOOLBAR_MAX_HEIGHT);
        }
    }

    /**
     * Uses the config's expanded height, or the layout default, and skips when it is below the
     * collapsed content height. Example at density 2: config 1000, last height 300, head visible
     * gives 1000 ≥ 388, so the container becomes 1000 + 496 = 1496 px. Without a config and with a
     * MATCH_PARENT container the default is -1, below any initial height, so nothing changes.
     */
    @Override
    public void setExpandedHeight() {
        float expandedHeight = CTMapSlidingPanelConfig.getGoogleMapHeightConfig() != null
                ? CTMapSlidingPanelConfig.getGoogleMapHeightConfig().getExpandedHeight()
                : getDefaultPanelContentHeight();

        if (expandedHeight < getInitialPanelContentHeight()) {
            return;
        }

        ViewGroup.LayoutParams params = mPanelContainer.getLayoutParams();
        params.height = (int) (expandedHeight + DEFAULT_TOOLBAR_MAX_HEIGHT);
        mPanelContainer.setLayoutParams(params);
        mPanelContainer.requestLayout();
    }

    /**
     * 默认展开高度
     */
    private int getDefaultPanelContentHeight() {
        // MATCH_PARENT and 1 pass through unchanged. A fixed height has the toolbar allowance
        // removed: 1500 gives 1004, which setExpandedHeight adds back to 1500.
        int containerHeight = mPanelContainer.getLayoutParams().height;
        if (containerHeight == ViewGroup.LayoutParams.MATCH_PARENT || containerHeight == 1) {
            return containerHeight;
        } else {
            return containerHeight - DEFAULT_TOOLBAR_MAX_HEIGHT;
        }
    }

    /**
     * 默认初始展开高度
     */
    private int getInitialPanelContentHeight() {
        // Last panel height, plus the head height when the head is visible.
        int headHeight = mMapCardHeadView != null && mMapCardHeadView.getVisibility() == View.VISIBLE
                ? DEFAULT_HEAD_VIEW_HEIGHT : 0;

        return mLastPanelHeight + headHeight;
    }

    /**
     * 0 when the panel view is absent.
     */
    @Override
    public float getAnchorPoint() {
        return mSlidingPanelView != null ? mSlidingPanelView.getAnchorPoint() : 0;
    }

    /**
     * Values outside 0..1 are ignored.
     */
    @Override
    public void setPanelAnchorPoint(float anchorPoint) {
        if (mSlidingPanelView != null && anchorPoint >= 0 && anchorPoint <= 1) {
            mSlidingPanelView.setAnchorPoint(anchorPoint);
        }
    }

    @Override
    public void setPanelState(SlidingUpPanelLayout.PanelState state) {
        if (mSlidingPanelView != null && state != null) {
            mSlidingPanelView.setPanelState(state);
        }
    }

    @Override
    public SlidingUpPanelLayout getSlidingUpPanelLayout() {
        return mSlidingPanelView;
    }

    @Override
    public void setProductName(String productName) {
        mProductName = productName;
    }

    @Override
    public void setOnCMapLongClickListener(OnCMapLongClickListener onCMapLongClickListener) {
        mOnCMapLongClickListener = onCMapLongClickListener;
    }

    /**
     * When set, this listener receives marker clicks instead of the marker's own onMarkerClick.
     */
    @Override
    @Deprecated
    public void setOnCMakerClickAndCancelSingleMarkClickListener(OnCMakerClickAndCancelSingleMarkClickListener mOnCMakerClickAndCancelSingleMarkClickListener) {
        this.mOnCMakerClickAndCancelSingleMarkClickListener = mOnCMakerClickAndCancelSingleMarkClickListener;
    }

    /**
     * Installs four adapters, replacing any earlier ones. Zoom and centre changes reach any
     * listener, while start and finish events are delivered only when the listener is an
     * OnMapStatusChangeEventListener. A null listener still installs the adapters, which then do
     * nothing.
     */
    @Override
    public void setOnMapStatusChangeListener(final OnMapStatusChangeListener mapStatusChangeListener) {

        setZoomChangeListener(new OnGMapZoomChangeListener() {
            @Override
            public void gMapZoomChange(float zoom) {
                if (mapStatusChangeListener != null) {
                    mapStatusChangeListener.onZoomChange(zoom);
                }
            }
        });
        setCenterChangeListener(new OnGMapCenterChangeListener() {
            @Override
            public void onGMapCenterChange(CtripMapLatLng latLng) {
                if (mapStatusChangeListener != null) {
                    mapStatusChangeListener.onMapCenterChange(latLng);
                }
            }
        });
        setOnBoundsChangeListener(new OnGMapBoundsChangeListener() {
            @Override
            public void onBoundsChange(CGoogleMapStatus googleMapStatus) {
                if (mapStatusChangeListener instanceof OnMapStatusChangeEventListener) {
                    CMapStatus status = googleMapStatus.convertCMapStatus();
                    if (status != null) {
                        ((OnMapStatusChangeEventListener) mapStatusChangeListener).onMapStatusChangeStart(status);
                    }
                }
            }
        });
        setOnGMapStatusChangeFinishListener(new OnGMapStatusChangeFinishListener() {
            @Override
            public void onGMapStatusChangeFinish(CGoogleMapStatus googleMapStatus) {
                if (mapStatusChangeListener instanceof OnMapStatusChangeEventListener) {
                    CMapStatus status = googleMapStatus.convertCMapStatus();
                    if (status != null) {
                        ((OnMapStatusChangeEventListener) mapStatusChangeListener).onMapStatusChangeFinish(status);
                    }
                }
            }
        });
    }

    /**
     * Forwards the host's lifecycle to the WebView.
     */
    @Override
    public void onPause() {
        if (mGoogleWebView != null) {
            mGoogleWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mGoogleWebView != null) {
            mGoogleWebView.onResume();
        }
    }

    public void setToolbarBtnController(IToolbarBtnController controller) {
        mToolbarBtnController = controller;
    }

    private void setOnBoundsChangeListener(OnGMapBoundsChangeListener listener) {
        mBoundsChangeListener = listener;
    }

    private void setOnGMapStatusChangeFinishListener(OnGMapStatusChangeFinishListener listener) {
        mOnGMapStatusChangeFinishListener = listener;
    }

    public void setOnMapClickListener(OnGMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnPanelDragViewClick(OnPanelDragViewClick listener) {
        mOnPanelDragViewClick = listener;
    }

    public interface OnPanelDragViewClick {
        void onPanelDragViewClick(View dragView);
    }

    /**
     * The drawable changes only when the direction actually flips, so repeated slide events do not
     * reset the background.
     */
    private void updateArrowStatus(boolean isArrowDown) {
        if (mMapCardArrowView != null && this.isArrowDown != isArrowDown) {
            if (isArrowDown) {
                this.isArrowDown = true;
                mMapCardArrowView.setBackgroundResource(R.drawable.cmap_arrow_down);
            } else {
                this.isArrowDown = false;
                mMapCardArrowView.setBackgroundResource(R.drawable.cmap_arrow_up);
            }
        }
    }

}
