/*
 * Shows a hotel on a map, plans a walking or driving route to it, and offers a panel of nearby
 * recommendations whose points are drawn as selectable markers. onCreate calls initView, initDate
 * and initEvent in that order. initView binds views and resources. initDate reads the intent,
 * derives the hotel, POI and user coordinates, starts locating or a route search, and asks for the
 * recommendation tabs. initEvent wires the map, marker, list and tab listeners. Route searches go
 * through a RoutePlanSearch whose callbacks land in this class, redraw the route line and distance
 * text, and record the travel mode that the navigation dialog later uses; marker redraws reset the
 * shared selection state.
 */
package com.app.hotel.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.app.base.ZTBaseActivity;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.location.location.ZTLocationManager;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.refresh.UIEmptyLayoutView;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.StatusBarUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.hotel.adapter.HotelRecommendAdapter;
import com.app.hotel.filter.HotelCommonFilterData;
import com.app.hotel.model.GeoItemModel;
import com.app.hotel.model.HotelCityByLBSBaseResponse;
import com.app.hotel.model.HotelCityByLBSModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelNearbyItem;
import com.app.hotel.model.HotelNearbyRecommendResponse;
import com.app.hotel.model.HotelNearbyTabItem;
import com.app.hotel.model.HotelQueryBaseResponse;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.net.HotelServiceRequest;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.HotelMapClickListener;
import com.app.hotel.util.HotelMapDialog;
import com.app.hotel.util.HotelQueryHelper;
import com.app.main.R;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.CTUIWatchCustomInterface;
import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationType;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives route-plan results directly as the search listener, and turns off automatic UI watching
 * so that endUiWatch can close the watch itself shortly after creation.
 */
public class HotelMapActivity extends ZTBaseActivity implements OnGetRoutePlanResultListener, CTUIWatchCustomInterface {
    //控件
    private MapView mapView;
    private RelativeLayout topView;
    private ImageView btnHotelMarker;
    private View layContent;//内容的容器
    private LinearLayout layMapMarker;//把图钉和线绑定在一起的 容器
    private TextView txtTitle, txtAddress, txtTrainLine, orderBtn, distanceTv;
    //定位
    private BaiduMap mBaiduMap;
    private LinearLayout layTrainCard, layAddress, layRoutePlan;//路线选择
    private ZTTextView walkingTab, drivingTab;

    /**
     * City returned by the location-based lookup; once set, doLocation stops requesting it, and
     * the train card click needs it to build the trip query.
     */
    private HotelCityByLBSModel mHotelCityByLBSModel;
    //数据
    private HotelModel hotelModel;
    /**
     * Pixel sizes read once in initView: px_60 and px_150 pad the camera fit, px_12 is the route
     * line width and px_66 is the address block's top margin when the train card shows.
     */
    private int px_60, px_12, px_150, px_66;
    /**
     * Icons placed left of the distance text; their bounds are set in initView because
     * setCompoundDrawables draws with the bounds already on the drawable.
     */
    private Drawable icDrive, icWalk;
    /**
     * Points collected for the first camera fit: addMarkersToMap appends the hotel and the POI
     * here, and the map-loaded callback fits the view to them.
     */
    private ArrayList<LatLng> lngs = new ArrayList<>();
    /**
     * mUserLatLng is the located user and mDesLatLng the hotel, both converted to the map SDK's
     * coordinate type before use; either stays null if locating or the hotel geo is missing.
     */
    private LatLng mUserLatLng = null, mDesLatLng = null;
    /**
     * When set, routes start from this POI instead of from the user's location.
     */
    private LatLng poiLatLng = null;//poi点坐标
    /**
     * Nearby point chosen from a marker or list row; while it is non-null, the travel tabs route
     * from the hotel to it instead of to the hotel.
     */
    private LatLng nearbyLatLng = null;//当前选中的点
    private RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用
    private String poiName; //目的地名称
    private List<GeoItemModel> poiGeoList;
    private UIBottomPopupView bottomView;
    /**
     * Compared with HOTEL_ORDER_DETAIL to hide the order button, and checked for 1 to pick the
     * page name sent with the train trip query.
     */
    private int fromPage = 0;
    private final int HOTEL_ORDER_DETAIL = 1;//订单详情
    private TabLayout layPopTab;//tab
    private LinearLayout layNearbyTab, layNearbyPop;//layNearbyTab TAB layNearbyPop弹出层容器
    private RelativeLayout rlayNearby;
    private ListView lvNearby;

    /**
     * The two list requests share the adapter, so each new nearby or hotel-list query cancels both
     * before it starts, and only the newest response fills the list.
     */
    private ZTRequest<HotelNearbyRecommendResponse> recommendRequest;
    private HotelServiceRequest<HotelQueryBaseResponse> ztHotelRequest;
    private UIEmptyLayoutView uiEmptyLayout;
    private Animation animBottomIn, animBottomOut;//底部上移 和 底部下移的动画
    /**
     * Set in onPause and cleared in onResume, so a late city lookup does not reveal the train card
     * while the screen is paused.
     */
    private boolean isOnPause = false;
    private String checkInDate = "";
    private String checkOutDate = "";
    /**
     * Toggled on every plain map tap to slide the content panel in or out.
     */
    private boolean showContent = true;
    /**
     * Set by searchRoute to 0 for driving and 2 for walking, and passed to the navigation dialog
     * so external map apps open in the same mode.
     */
    private int mode = 0;//导航方式
    private HotelRecommendAdapter recommendAdapter;
    /**
     * Tabs from the type-0 recommendation response; a tab whose recommendType is 9 loads a hotel
     * list, and any other type loads nearby items of that type.
     */
    private List<HotelNearbyTabItem> tabItems;
    private int popSelectorIndex = 0;
    /**
     * Origin name set by doSearchRoute and placed after 距 in the distance text, e.g. 您 for the
     * user or the POI or nearby item name.
     */
    private String searchRouteName;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    /**
     * Holds only nearby-item markers; each carries its list index under "position", which
     * findMarker matches.
     */
    private List<Marker> mMarkers = new ArrayList<>();//所有在地图上的marker点
    /**
     * Index of the highlighted nearby marker, -1 for none; each full redraw resets it, because the
     * old markers are gone.
     */
    private int selectedPosition = -1;//上一个选中的点
    /**
     * Keeps the user marker from being drawn twice on the same map; it is cleared whenever the map
     * is cleared.
     */
    private boolean hasShowLocationMark = false;//是否有展示当前位置

    /**
     * 初始化控件
     */
    private void initView() {
        // Dimension values read by resource id; see the px fields for where each one is used.
        px_60 = getResources().getDimensionPixelOffset(2131166539);
        px_66 = getResources().getDimensionPixelOffset(2131166546);
        px_12 = getResources().getDimensionPixelOffset(2131166196);
        px_150 = getResources().getDimensionPixelOffset(2131166231);
        layAddress = findViewById(R.id.layAddress);

        rlayNearby = findViewById(R.id.rlay_nearby);
        layNearbyTab = findViewById(R.id.lay_nearby_tab);
        layNearbyPop = findViewById(R.id.lay_nearby_pop);
        ViewGroup.LayoutParams params = layNearbyPop.getLayoutParams();
        //设置最大高度
        params.height = AppUtil.getWindowHeigh(context) / 2;
        layNearbyPop.setLayoutParams(params);
        layPopTab = findViewById(R.id.layPopTab);
        lvNearby = findViewById(R.id.lv_nearby);

        topView = findViewById(R.id.lay_top_view);
        mapView = findViewById(R.id.mapView);

        //添加bottomView
        bottomView = findViewById(R.id.bottomView);
        drivingTab = findViewById(R.id.tv_driving);
        walkingTab = findViewById(R.id.tv_walking);
        layRoutePlan = findViewById(R.id.lay_route_plan);
        layTrainCard = findViewById(R.id.lay_train_card);
        layContent = findViewById(R.id.lay_content);
        layMapMarker = findViewById(R.id.lay_map_marker);

        btnHotelMarker = findViewById(R.id.btn_hotel_marker);
        // Every click listener below is this activity, so all taps are dispatched in onClick by
        // view id.
        btnHotelMarker.setOnClickListener(this);
        findViewById(R.id.btn_my_location_marker).setOnClickListener(this);
        findViewById(R.id.img_nearby_up).setOnClickListener(this);
        findViewById(R.id.img_nearby_pop_down).setOnClickListener(this);
        txtTrainLine = findViewById(R.id.txt_train_line);
        txtTitle = findViewById(R.id.txt_title);
        txtAddress = findViewById(R.id.txt_address);
        distanceTv = findViewById(R.id.txt_dis);
        orderBtn = findViewById(R.id.txt_book);
        TextView txtNavigation = findViewById(R.id.txt_navigation);
        orderBtn.setOnClickListener(this);
        txtNavigation.setOnClickListener(this);
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        drivingTab.setOnClickListener(this);
        walkingTab.setOnClickListener(this);
        findViewById(R.id.lay_train_card).setOnClickListener(this);

        // 隐藏比例尺控件
        mapView.showScaleControl(false);
        // 隐藏缩放按钮
        mapView.showZoomControls(false);
        // Makes the status bar transparent with dark icons and pads the top bar down by the status
        // bar height, so its buttons sit below the bar.
        setStatusBarForImageView(0, null);
        StatusBarUtil.setLightModeForImageView(this);
        topView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        //关于驾车和步行的路线设置
        icDrive = context.getResources().getDrawable(R.drawable.ic_hotel_map_drive);
        // Bounds are set to the intrinsic minimum size; without them setCompoundDrawables would
        // draw nothing.
        icDrive.setBounds(0, 0, icDrive.getMinimumWidth(), icDrive.getMinimumHeight());
        icWalk = context.getResources().getDrawable(R.drawable.ic_hotel_map_walk);
        icWalk.setBounds(0, 0, icWalk.getMinimumWidth(), icWalk.getMinimumHeight());

        //底部移出 底部移入
        animBottomOut = AnimationUtils.loadAnimation(this, R.anim.query_result_bottom_out);
        // The same two animations slide both the content panel and the nearby popup in and out.
        animBottomIn = AnimationUtils.loadAnimation(this, R.anim.query_result_bottom_in);
        // 必须设定，不然 动画结束时 会回到起始位置
        animBottomIn.setFillAfter(true);

        // The adapter backs the popup list for both nearby items and hotel lists; the empty layout
        // over the list is driven later with type 2 before a request, 1 for no data, 3 on error
        // and 4 when rows exist.
        recommendAdapter = new HotelRecommendAdapter(context);
        lvNearby.setAdapter(recommendAdapter);

        uiEmptyLayout = new UIEmptyLayoutView(context, lvNearby);
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // hotelModel must be in the intent, since its name and address are read further down
        // without a null check.
        hotelModel = (HotelModel) getIntent().getSerializableExtra("hotelModel");
        poiGeoList = (List<GeoItemModel>) getIntent().getSerializableExtra("poiGeoList");
        checkInDate = getIntent().getStringExtra("checkInDate");
        checkOutDate = getIntent().getStringExtra("checkOutDate");
        // If either date is missing, both go through prepareQuery and are read back from it, so
        // the pair used for queries always comes from the same preparation.
        if (TextUtils.isEmpty(checkInDate) || TextUtils.isEmpty(checkOutDate)) {
            HotelQueryModel queryModel = new HotelQueryModel();
            queryModel.setCheckInDate(checkInDate);
            queryModel.setCheckOutDate(checkOutDate);
            HotelQueryHelper.prepareQuery(queryModel);
            checkInDate = queryModel.getCheckInDate();
            checkOutDate = queryModel.getCheckOutDate();
        }

        // poiName labels routes that start at the POI and is passed to the navigation dialog.
        poiName = getIntent().getStringExtra("poiName");
        fromPage = getIntent().getIntExtra("fromPage", 0);

        //目的地的bd09ll坐标
        setDesLatLng(hotelModel);
        //poi目的地的bd09ll坐标
        setPOILatLng(poiGeoList, hotelModel);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        //地图工具类
        mBaiduMap = mapView.getMap();

        // Zoom is limited to levels 3 through 18 and starts at 16; tilt gestures are off so the
        // map stays flat.
        mBaiduMap.setMaxAndMinZoomLevel(18, 3);
        //禁用地图3D功能
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //百度地图 默认缩放级别
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.zoomTo(16);
        mBaiduMap.setMapStatus(msUpdate);
        // Fits the camera to the points in lngs once the map has finished loading, so the hotel
        // and POI markers are in view.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setVisibleArea(lngs, false);
            }
        });

        // Fills the card with the hotel's name and address.
        txtTitle.setText(hotelModel.getName());
        txtAddress.setText(hotelModel.getAddress());

        // With a POI the route starts there at once; without one, locating the user triggers the
        // route search from the location callback.
        if(poiLatLng!=null){
            doSearchRoute(poiLatLng,mDesLatLng,poiName);
        }else{
            //定位
            doLocation(mDesLatLng);
        }
        //标注点
        addMarkersToMap(false);
        getNearbyRecommend(0);
    }

    /**
     * Runs only if fine location permission is already granted; otherwise nothing happens and no
     * route starts from the user. The fix is requested with a 15 second timeout.
     */
    private void doLocation(final LatLng destLatLng) {
        //定位
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ZTLocationManager.INSTANCE.startLocating(this, "HotelDetailsMap", 15 * 1000, true, new CTLocationListener(){
                @Override
                public void onGeoAddressSuccess(CTGeoAddress ctGeoAddress) {
                    super.onGeoAddressSuccess(ctGeoAddress);
                    if (ctGeoAddress != null) {
                        // The raw fix is converted from COMMON to the map SDK's coordinate type
                        // before it is stored, so it lines up with the converted hotel point.
                        LatLng sourceLatLng = new LatLng(ctGeoAddress.getLatitude(), ctGeoAddress.getLongitude());
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.COMMON);
                        converter.coord(sourceLatLng);
                        mUserLatLng = converter.convert();

                        addLocationMarkToMap(lngs, false);
                    }

                    // The city lookup runs once per screen and only for hotels with bizType 1; it
                    // is skipped when the lookup result is already stored, and it sends the raw,
                    // unconverted coordinate.
                    if (ctGeoAddress != null && mHotelCityByLBSModel == null && hotelModel != null && hotelModel.getBizType() == 1) {
                        getCityByLBS(String.valueOf(ctGeoAddress.coordinate.getLatitude()), String.valueOf(ctGeoAddress.coordinate.getLongitude()), 1);
                    }
                    // Routes from the user, labelled 您, to the destination given; when doLocation
                    // was called with null, doSearchRoute only records the name and searches
                    // nothing.
                    doSearchRoute(mUserLatLng,destLatLng,"您");
                    if (layMapMarker != null) {
                        layMapMarker.setVisibility(View.VISIBLE);
                    }
                }
            }, "", CTLocationType.Manual);
        }
    }

    /**
     * Picks the travel mode by straight-line distance in km: up to 3 walks and beyond that drives.
     * For example, 2400 m gives 2.4 and a walking search, and 3500 m gives 3.5 and a driving
     * search. If either point is null, only the name is stored.
     */
    private void doSearchRoute(LatLng fromLatLng, LatLng destLatLng, String fromName) {
        searchRouteName=fromName;
        if(fromLatLng!=null&&destLatLng!=null){
            double dis = DistanceUtil.getDistance(fromLatLng, destLatLng) / 1000;
            if (dis <=3) {
                searchRoute(R.id.tv_walking, fromLatLng, destLatLng);
            } else {
                searchRoute(R.id.tv_driving, fromLatLng, destLatLng);
            }
        }
    }

    /**
     * LBS实时定位
     */
    private void getCityByLBS(String lat, String lon, final int type) {
        // Asks the service which city the given coordinate lies in, and shows the train card only
        // when that city differs from the hotel's city.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) return;
        HotelApiService service = new HotelApiService(this);
        service.queryCityByLbs(lat, lon, type, new ApiCallback<HotelCityByLBSBaseResponse>() {
            @Override
            public void onSuccess(@NonNull HotelCityByLBSBaseResponse response) {
                if (response != null) {
                    HotelCityByLBSModel hotelCityByLBSModel = response.getData();
                    // Stored even when its city id is empty, which still stops doLocation from
                    // asking again.
                    mHotelCityByLBSModel = hotelCityByLBSModel;
                    if (hotelCityByLBSModel != null
                            && !TextUtils.isEmpty(hotelCityByLBSModel.getCityId())
                            && hotelModel != null
                            && !TextUtils.isEmpty(hotelModel.getCityId())) {
                        // A different city shows the train card, pushes the address block down by
                        // px_66 to make room, and sets the card title to the user's city name.
                        if (!hotelCityByLBSModel.getCityId().equals(hotelModel.getCityId())) {
                            if (!isOnPause && layTrainCard != null) {
                                layTrainCard.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.topMargin = px_66;
                                layAddress.setLayoutParams(params);
                                if (txtTrainLine != null) {
                                    String cityName = "从" + hotelCityByLBSModel.getCityName() + "怎么去酒店？";
                                    txtTrainLine.setText(cityName);
                                }
                            }
                        }
                    }
                }
            }

            // Errors are ignored; the train card stays hidden.
            @Override
            public void onError(int i, @Nullable String s) {

            }
        });
    }

    /**
     * 显示导航选择弹窗
     *
     * @param hotelModel
     * @param geoList
     * @param name
     */
    private void showMapDialog(final HotelModel hotelModel, final int mode,
                               final List<GeoItemModel> geoList, final String name) {
        // Fills the shared bottom popup with the map-app picker; the given text is the picker's
        // message when no map app is available.
        final HotelMapDialog hotelMapDialog = new HotelMapDialog(context);
        hotelMapDialog.setListener(new HotelMapDialog.HotelMapDialogListener() {
            @Override
            public void onClose() {
                if (bottomView != null && bottomView.isShow()) {
                    bottomView.hiden();
                }
            }

            @Override
            public void onItemSelected(String filter) {
                //调用关闭事件
                onClose();
                if (hotelModel == null) {
                    return;
                }
                // Hands the chosen app filter, travel mode, geo list and name to the dialog, which
                // opens the external map app.
                hotelMapDialog.openMap(filter, hotelModel, context, mode, geoList, name);
            }
        });

        View contentView = hotelMapDialog.createContentView("没有安装相关地图应用");
        bottomView.setContentView(contentView);
        bottomView.show();
    }

    /**
     * 拿到用户定位 和 目的地 导航 去站点
     * SEARCH ROUTE
     *
     * @param fromLatLng
     * @param destLatLng bd09ll
     */
    private void searchRoute(int selectedResId, LatLng fromLatLng, LatLng destLatLng) {

        // The search is asynchronous: mode and the tab highlight change now, and the line and
        // distance text change when the result callback runs. An id other than the two tabs does
        // nothing. If mSearch is null, the mode and tab still switch but no search runs.
        PlanNode stNode = PlanNode.withLocation(fromLatLng);
        PlanNode enNode = PlanNode.withLocation(destLatLng);

        if (selectedResId == R.id.tv_driving) {//驾车
            if (mSearch != null) {
                mSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(stNode)
                        .to(enNode));
            }
            mode = 0;
            switchDrivingOrWalkingTab(selectedResId);
        } else if (selectedResId == R.id.tv_walking) {//步行
            if (mSearch != null) {
                mSearch.walkingSearch(new WalkingRoutePlanOption()
                        .from(stNode)
                        .to(enNode));
            }
            mode = 2;
            switchDrivingOrWalkingTab(selectedResId);
        }
    }

    /**
     * 目的地
     *
     * @param hotelModel
     */
    private void setDesLatLng(HotelModel hotelModel) {
        // For bizType 2 the googleGeo coordinate is used as is; for any other type the gaodeGeo
        // coordinate is converted from COMMON. A geo whose lat or lon is not numeric makes
        // parseDouble throw.
        if (hotelModel == null) {
            return;
        }
        GeoItemModel hotelGeo = null;
        if (hotelModel.getBizType() == 2) {
            hotelGeo = hotelModel.googleGeo();
        } else {
            hotelGeo = hotelModel.gaodeGeo();
        }
        if (hotelGeo != null) {
            LatLng lng = new LatLng(Double.parseDouble(hotelGeo.getLat()), Double.parseDouble(hotelGeo.getLon()));
            if (hotelModel.getBizType() != 2) {
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.COMMON);
                converter.coord(lng);
                lng = converter.convert();
            }
            mDesLatLng = lng;
        }
    }

    /**
     * Picks the POI coordinate out of the geo list: type 2 entries for bizType 2, type 3 entries
     * otherwise. The last match in the list wins, e.g. [A type 3, B type 3] yields B. A null list,
     * or no match, leaves poiLatLng null.
     */
    private void setPOILatLng(List<GeoItemModel> geoItemModels, HotelModel hotelModel) {
        if (geoItemModels == null) {
            return;
        }
        GeoItemModel poiGeo = null;
        if (hotelModel != null && hotelModel.getBizType() == 2) {
            for (GeoItemModel geoItem : geoItemModels) {
                if (geoItem.getType() == 2) {
                    poiGeo = geoItem;
                }
            }
        } else {
            for (GeoItemModel geoItem : geoItemModels) {
                if (geoItem.getType() == 3) {
                    poiGeo = geoItem;
                }
            }
        }

        if (poiGeo != null) {
            LatLng poi = new LatLng(Double.parseDouble(poiGeo.getLat()), Double.parseDouble(poiGeo.getLon()));
            // Only the bizType 2 point is kept unconverted, matching how setDesLatLng treats the
            // hotel point.
            if (hotelModel != null && hotelModel.getBizType() == 2) {
                poiLatLng = poi;
            } else {
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.COMMON);
                converter.coord(poi);
                poi = converter.convert();
                poiLatLng = poi;
            }
        }
    }

    /**
     * 地图显示范围
     *
     * @param lngs       经纬度
     * @param zoomToLess 是否 缩小一级
     */
    private void setVisibleArea(ArrayList<LatLng> lngs, boolean zoomToLess) {
        // Fits the camera to every given point with pixel padding, then optionally steps one zoom
        // level out; an empty or null list leaves the camera unchanged.
        if (PubFun.isEmpty(lngs)) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng lng : lngs) {
            builder.include(lng);
        }
        LatLngBounds bounds = builder.build();
        // px_60 pads three sides and px_150 is passed as the second padding value, leaving more
        // room on that edge.
        final MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(bounds,
                px_60, px_150, px_60, px_60);
        // The animation is posted to the UI thread with a 1 ms duration, while the zoomOut below
        // is applied directly on the calling thread rather than inside the posted runnable.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBaiduMap.animateMapStatus(update,1);
            }
        });
        if (zoomToLess) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    private void initEvent() {
        // The order button is hidden when the screen was opened from order details.
        orderBtn.setVisibility(fromPage == HOTEL_ORDER_DETAIL ? View.GONE : View.VISIBLE);

        // A map tap on a recommendation row builds a throwaway HotelModel for that place, with
        // bizType 1 and a single type-3 geo, so the dialog navigates to the place; the hotel's own
        // geo list and name are passed as the POI data.
        recommendAdapter.setOnMapClickListener(new HotelMapClickListener() {
            @Override
            public void onMapClick(String lat, String lng, String address) {
                if (!TextUtils.isEmpty(lat)
                        && !TextUtils.isEmpty(lng)
                        && hotelModel != null) {
                    HotelModel desHotel = new HotelModel();
                    desHotel.setBizType(1);//国内
                    desHotel.setAddress(address);
                    desHotel.setName(address);
                    List<GeoItemModel> geos = new ArrayList<>();
                    GeoItemModel geo = new GeoItemModel();
                    geo.setLat(lat);
                    geo.setLon(lng);
                    geo.setType(3);
                    geos.add(geo);
                    desHotel.setGeoList(geos);
                    showMapDialog(desHotel, mode, hotelModel.getGeoList(), hotelModel.getName());
                }
            }
        });


        // Selecting a tab loads that tab's data: type 9 queries hotels, any other type queries
        // nearby items, and the tab name is logged. Indexes outside tabItems are ignored.
        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                popSelectorIndex = tab.getPosition();
                if (tabItems != null && tabItems.size() > popSelectorIndex) {
                    if (tabItems.get(popSelectorIndex).getRecommendType() == 9) {
                        getHotelList();
                    } else {
                        getNearbyRecommend(tabItems.get(popSelectorIndex).getRecommendType());
                    }

                    HashMap<String, String> tdMap = new HashMap<>();
                    tdMap.put("bizKey", "hotel_detail_map_tab_click");
                    tdMap.put("tabType", tabItems.get(popSelectorIndex).getRecommendName());
                    ZTUBTLogUtil.logTrace("hotel_detail_map_click", tdMap);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab that already has rows only redraws their markers, which is needed
            // after closing the popup replaced them with the base markers; an empty list is
            // fetched again instead.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (recommendAdapter != null && recommendAdapter.getCount() > 0) {
                    addNearbyMarkersToMap(recommendAdapter.getDisplayList());
                } else {
                    popSelectorIndex = tab.getPosition();
                    if (tabItems != null && tabItems.size() > popSelectorIndex) {
                        if (tabItems.get(popSelectorIndex).getRecommendType() == 9) {
                            getHotelList();
                        } else {
                            getNearbyRecommend(tabItems.get(popSelectorIndex).getRecommendType());
                        }
                    }
                }

            }
        };


        BaiduMap.OnMapClickListener listener = new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                // Each plain map tap flips the content panel, playing the slide animation before
                // the visibility change.
                showContent = !showContent;
                if (layContent != null) {

                    if (showContent) {
                        layContent.startAnimation(animBottomIn);
                    } else {
                        layContent.startAnimation(animBottomOut);
                    }
                    layContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
                }
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        };
        mBaiduMap.setOnMapClickListener(listener);

        // Only nearby markers carry "nearbyItem", so taps on the hotel, POI or user marker do
        // nothing here. A nearby tap scrolls the list to the item if the popup is open, routes
        // from the hotel to the item, and moves the highlight from the previous marker to this
        // one.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null && extraInfo.getSerializable("nearbyItem") != null) {
                    int position = extraInfo.getInt("position");
                    HotelNearbyItem nearbyItem = (HotelNearbyItem) extraInfo.getSerializable("nearbyItem");
                    if (layNearbyPop != null && layNearbyPop.getVisibility() == View.VISIBLE && lvNearby != null && position < recommendAdapter.getCount()) {
                        lvNearby.smoothScrollToPosition(position);
                    }

                    if (!TextUtils.isEmpty(nearbyItem.getLatitude())
                            && !TextUtils.isEmpty(nearbyItem.getLongitude())) {
                        // Item coordinates are converted from COMMON like every other point, so
                        // the route and the markers share one coordinate type.
                        nearbyLatLng = new LatLng(Double.parseDouble(nearbyItem.getLatitude()), Double.parseDouble(nearbyItem.getLongitude()));
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.COMMON);
                        converter.coord(nearbyLatLng);
                        nearbyLatLng = converter.convert();

                        //重新规划路线 酒店到选中的点
                        if (mDesLatLng != null) {
                            doSearchRoute(mDesLatLng, nearbyLatLng, nearbyItem.getName());
                        }
                    }

                    //处理之前选中的和现在选中的点
                    updateHotelMarker(selectedPosition, false);
                    selectedPosition = position;
                    updateHotelMarker(selectedPosition, true);
                }
                // Returning false leaves the tap to the map's own marker handling.
                return false;
            }
        });

        // A list row acts like its marker: it routes from the hotel to the item and, when a marker
        // with that index exists, moves the highlight there. Rows without coordinates have no
        // marker and change no highlight.
        lvNearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotelNearbyItem nearbyItem = recommendAdapter.getNearbyItem(position);
                if (nearbyItem != null
                        && !TextUtils.isEmpty(nearbyItem.getLatitude())
                        && !TextUtils.isEmpty(nearbyItem.getLongitude())) {
                    nearbyLatLng = new LatLng(Double.parseDouble(nearbyItem.getLatitude()), Double.parseDouble(nearbyItem.getLongitude()));
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    converter.coord(nearbyLatLng);
                    nearbyLatLng = converter.convert();

                    if (mDesLatLng != null) {
                        doSearchRoute(mDesLatLng, nearbyLatLng, nearbyItem.getName());
                    }
                }

                if (findMarker(position) != null) {
                    updateHotelMarker(selectedPosition, false);
                    selectedPosition = position;
                    updateHotelMarker(selectedPosition, true);
                }

                HashMap<String, String> tdMap = new HashMap<>();
                tdMap.put("bizKey", "hotel_detail_map_tab_card_click");
                // The tab type is logged as null when the row has no item.
                tdMap.put("tabType", nearbyItem != null ? nearbyItem.getTypeName() : null);
                tdMap.put("clickType", "card");
                ZTUBTLogUtil.logTrace("hotel_detail_map_click", tdMap);
            }
        });

    }

    /**
     * Replaces the drawn route with the first walking line. A line over 30 km, or a null line,
     * draws nothing and leaves the tabs and distance text as they were; the camera is then fitted
     * only if points were collected.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

        ArrayList<LatLng> lngs = new ArrayList<LatLng>();
        // Removes the previous route's overlays from the map and forgets them before anything new
        // is drawn.
        mBaiduMap.removeOverLays(routeOverlay);
        routeOverlay.clear();

        if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            WalkingRouteLine route = result.getRouteLines().get(0);
            if (route == null || route.getDistance() > 30 * 1000) {

            } else {
                walkingTab.setVisibility(View.VISIBLE);
                drivingTab.setVisibility(View.VISIBLE);
                layRoutePlan.setVisibility(View.VISIBLE);
                // Distance is shown in km with one decimal and duration in whole minutes by
                // integer division, e.g. 1500 m and 1290 s give 1.5 公里 and 21 分钟.
                String durationTip = "距" + searchRouteName + new DecimalFormat("##0.0").format(route.getDistance() / 1000f)
                        + "公里，步行约" + (route.getDuration() / 60) + "分钟";

                if (distanceTv != null) {
                    distanceTv.setCompoundDrawables(icWalk, null, null, null);
                    distanceTv.setText(durationTip);
                    distanceTv.setVisibility(View.VISIBLE);
                }

                if (route.getAllStep() != null && route.getAllStep().size() > 0) {
                    List<WalkingRouteLine.WalkingStep> stepList = route.getAllStep();
                    int len = stepList.size();
                    List<LatLng> stepLatLngList = new ArrayList<>();
                    // Joins the waypoints of all steps, leaving out the last waypoint of each step
                    // except the final one; steps [a,b] and [b,c] give the line a,b,c.
                    for (int i = 0; i < len; i++) {
                        if(i==len-1){
                            stepLatLngList.addAll(stepList.get(i).getWayPoints());
                        }else{
                            stepLatLngList.addAll(stepList.get(i).getWayPoints().subList(0, stepList.get(i).getWayPoints().size() - 1));
                        }
                    }

                    lngs.addAll(stepLatLngList);
                    PolylineOptions polylineOption = new PolylineOptions()
                            .points(stepLatLngList)
                            .width(px_12)
                            .color(getResources().getColor(2131099816));
                    routeOverlay.add(mBaiduMap.addOverlay(polylineOption));
                }

            }
        }
        // Fits the camera to the route and then zooms out one level to leave margin around it.
        setVisibleArea(lngs, true);
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    /**
     * Replaces the drawn route with the first driving line. No result, or a line over 50 km, hides
     * both tabs and the route panel and draws nothing. Only a drawn line triggers the extra
     * zoom-out after the fit.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        ArrayList<LatLng> lngs = new ArrayList<LatLng>();
        boolean hasLine = false;
        mBaiduMap.removeOverLays(routeOverlay);
        routeOverlay.clear();

        if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            DrivingRouteLine route = result.getRouteLines().get(0);
            if (route != null) {
                if (route.getDistance() > 50 * 1000) {
                    walkingTab.setVisibility(View.INVISIBLE);
                    drivingTab.setVisibility(View.INVISIBLE);
                    layRoutePlan.setVisibility(View.INVISIBLE);
                } else {
                    // Same text format as walking, with 驾车 and the drive icon.
                    String durationTip = "距" + searchRouteName + new DecimalFormat("##0.0").format(route.getDistance() / 1000f)
                            + "公里，驾车约" + (route.getDuration() / 60) + "分钟";
                    walkingTab.setVisibility(View.VISIBLE);
                    drivingTab.setVisibility(View.VISIBLE);
                    layRoutePlan.setVisibility(View.VISIBLE);
                    if (distanceTv != null) {
                        distanceTv.setCompoundDrawables(icDrive, null, null, null);
                        distanceTv.setText(durationTip);
                        distanceTv.setVisibility(View.VISIBLE);
                    }

                    hasLine = true;
                    if (route.getAllStep() != null && route.getAllStep().size() > 0) {
                        List<DrivingRouteLine.DrivingStep> stepList = route.getAllStep();
                        int len = stepList.size();
                        List<LatLng> stepLatLngList = new ArrayList<>();
                        // Joins steps as in the walking result, skipping the last waypoint of each
                        // non-final step; a non-final step with null waypoints is skipped
                        // entirely.
                        for (int i = 0; i < len; i++) {
                            if(i==len-1){
                                stepLatLngList.addAll(stepList.get(i).getWayPoints());
                            }else if (stepList.get(i).getWayPoints() != null) {
                                stepLatLngList.addAll(stepList.get(i).getWayPoints().subList(0, stepList.get(i).getWayPoints().size() - 1));
                            }
                        }
                        lngs.addAll(stepLatLngList);
                        PolylineOptions polylineOption = new PolylineOptions()
                                .points(stepLatLngList)
                                .width(px_12)
                                .color(getResources().getColor(2131099816));
                        routeOverlay.add(mBaiduMap.addOverlay(polylineOption));
                    }
                }
            }
        } else {
            walkingTab.setVisibility(View.INVISIBLE);
            drivingTab.setVisibility(View.INVISIBLE);
            layRoutePlan.setVisibility(View.INVISIBLE);
        }
        setVisibleArea(lngs, hasLine);
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Gives the chosen tab the main text color and the bordered background, and gives the other
     * tab the plain text color and a borderless background.
     */
    private void switchDrivingOrWalkingTab(int selectedResId) {
        if (selectedResId == R.id.tv_driving) {
            drivingTab.setTextColor(getResources().getColor(cn.suanya.ticket.R.color.main_color));
            drivingTab.setBackgroundStyle(2131100572, 2131100568, "9", 0.5f);
            walkingTab.setTextColor(AppViewUtil.getColorById(context, 2131100274));
            walkingTab.setBackgroundStyle(2131101231, 2131101231, "9", 0.0f);
        } else if (selectedResId == R.id.tv_walking) {
            drivingTab.setTextColor(AppViewUtil.getColorById(context, 2131100274));
            drivingTab.setBackgroundStyle(2131101231, 2131101231, "9", 0.0f);
            walkingTab.setTextColor(getResources().getColor(cn.suanya.ticket.R.color.main_color));
            walkingTab.setBackgroundStyle(2131100572, 2131100568, "9", 0.5f);
        }
    }

    /**
     * Overlays of the currently drawn route, kept so the next result can remove exactly them.
     */
    private List<Overlay> routeOverlay = new ArrayList<>();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // Both the back button and the book button just close the screen.
        if (vId == R.id.ibtn_back) {
            finish();
        } else if (vId == R.id.txt_book) {
            finish();
        } else if (vId == R.id.txt_navigation) {
            // Navigation targets the hotel and passes the POI geo list and name with the current
            // mode.
            showMapDialog(hotelModel, mode, poiGeoList, poiName);
        } else if (vId == R.id.tv_driving
                || vId == R.id.tv_walking) {
            //判断 起点用定位、poi还是酒店 终点用 附近的点还是 酒店
            //默认用定位
            LatLng startLatLng = mUserLatLng;
            //有选中的附近的点 起点用酒店
            if (nearbyLatLng != null) {
                // Start point rule: hotel if a nearby point is chosen, else the POI if there is
                // one, else the user. End point: the chosen nearby point, else the hotel. So with
                // no POI and no selection the route is user to hotel, and with a selection it is
                // hotel to point.
                startLatLng = mDesLatLng;
            } else {//有poi 起点用poi的点
                if (poiLatLng != null) {
                    startLatLng = poiLatLng;
                }
            }
            //终点 有选中的附近的点用该点 否则用酒店
            LatLng endLatLng = nearbyLatLng;
            if (endLatLng == null) {
                endLatLng = mDesLatLng;
            }
            searchRoute(vId, startLatLng, endLatLng);
        } else if (vId == R.id.lay_train_card) {
            // Needs the LBS city, the hotel point and the user point. The JSON objects are
            // URI-encoded into the query, and the check-in date is used as the departure date.
            if (mHotelCityByLBSModel != null && mDesLatLng != null && mUserLatLng != null && hotelModel != null) {
                try {
                    JSONObject fromInfo = new JSONObject();
                    fromInfo.put("isFromBaiduFlag", true);
                    fromInfo.put("lat", mUserLatLng.latitude);
                    fromInfo.put("lng", mUserLatLng.longitude);
                    fromInfo.put("name", mHotelCityByLBSModel.getCityName());

                    JSONObject toInfo = new JSONObject();
                    toInfo.put("isFromBaiduFlag", true);
                    toInfo.put("lat", mDesLatLng.latitude);
                    toInfo.put("lng", mDesLatLng.longitude);
                    toInfo.put("name", hotelModel.getName());

                    String page = "hotelDetailMap";
                    if (fromPage == 1) {
                        page = "hotelOrderMap";
                    }
                    URIUtil.openURI(this, "/rn_smartTrip/_crn_config?CRNType=1&allowPreRender=yes&CRNModuleName=SmartTrip&initialPage=SearchResult&fromInfo=" + Uri.encode(fromInfo.toString()) + "&toInfo=" + Uri.encode(toInfo.toString()) + "&departDate=" + checkInDate + "&fromPage=" + page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (vId == R.id.btn_my_location_marker) {
            // Centers on the user and shows the hotel button so the view can jump back; without a
            // location fix it starts locating with no destination, so only the marker appears and
            // no route is searched.
            if (mUserLatLng != null) {
                btnHotelMarker.setVisibility(View.VISIBLE);

                mBaiduMap.setMapStatus(
                        MapStatusUpdateFactory.newLatLng(mUserLatLng));
               //聚焦当前位置
                LatLngBounds bounds = new LatLngBounds.Builder().include(mUserLatLng).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
            } else {
                doLocation(null);
            }
        } else if (vId == R.id.btn_hotel_marker) {
            // Centers on the hotel and hides its own button until the user jumps away again.
            if (mDesLatLng != null) {
                btnHotelMarker.setVisibility(View.GONE);
                mBaiduMap.setMapStatus(
                        MapStatusUpdateFactory.newLatLng(mDesLatLng));
                LatLngBounds bounds = new LatLngBounds.Builder().include(mDesLatLng).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
            }
        } else if (vId == R.id.img_nearby_up) {
            // Opens the popup and reselects the remembered tab, which runs either the selected or
            // the reselected callback and so loads or redraws that tab's points.
            layNearbyPop.startAnimation(animBottomIn);
            layNearbyPop.setVisibility(View.VISIBLE);
            if (popSelectorIndex < layPopTab.getTabCount() && tabItems != null && tabItems.size() > popSelectorIndex) {
                layPopTab.getTabAt(popSelectorIndex).select();
            }
            ZTUBTLogUtil.logBizTrace("hotel_detail_map_click", "hotel_detail_map_unfold_click");
        } else if (vId == R.id.img_nearby_pop_down) {
            // Closing the popup restores the hotel and POI or user markers, drops the chosen
            // nearby point, and routes again from the POI, or else from the user, to the hotel.
            layNearbyPop.startAnimation(animBottomOut);
            layNearbyPop.setVisibility(View.GONE);
            //标注点
            addMarkersToMap(false);
            //重新导航
            nearbyLatLng = null;
            LatLng start = mUserLatLng;
            String startName = "您";
            if (poiLatLng != null) {
                start = poiLatLng;
                startName = poiName;
            }
            doSearchRoute(start, mDesLatLng, startName);
        }
    }

    /**
     * 标注点
     */
    private void addMarkersToMap(boolean isZoomOut) {
        // Clears every overlay, including any route line and nearby marker, so the selection state
        // tied to them is reset too.
        mBaiduMap.clear();
        hasShowLocationMark = false;
        nearbyLatLng = null;
        selectedPosition = -1;

        if (hotelModel != null && mDesLatLng != null) {
            //标注目的地点
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotelModel", hotelModel);

            MarkerOptions markerOptions = new MarkerOptions().position(mDesLatLng);
            // The hotel and POI points are appended to the field lngs that the map-loaded fit
            // reads; nothing here moves the camera.
            lngs.add(mDesLatLng);
            markerOptions.extraInfo(bundle);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_bg_map_location));
            mBaiduMap.addOverlay(markerOptions);

            //标注poi点 没有poi时标注定位点
            if (poiLatLng != null) {
                MarkerOptions line = new MarkerOptions().position(poiLatLng);
                lngs.add(poiLatLng);
                line.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_ic_map_poi));
                mBaiduMap.addOverlay(line);
            } else {
                if (mUserLatLng != null) {
                    addLocationMarkToMap(lngs, isZoomOut);
                }
            }
        }
    }

    /**
     * 标注周边点
     * lng ：  lat
     */
    private void addNearbyMarkersToMap(List<HotelNearbyItem> list) {
        // Redraws the map for a list of nearby items: clears everything, resets the selection, and
        // hides the travel tabs, since any old route is gone. An empty list leaves the map blank.
        mBaiduMap.clear();
        hasShowLocationMark = false;
        mMarkers.clear();
        selectedPosition = -1;//重置点击位置为-1
        nearbyLatLng = null;
        layRoutePlan.setVisibility(View.INVISIBLE);
        if (list == null || list.isEmpty()) {
            return;
        }
        //标注目的地点
        if (hotelModel != null && mDesLatLng != null) {
            // The hotel marker is drawn but is not added to the fit, so the camera frames only the
            // nearby points.
            MarkerOptions markerOptions = new MarkerOptions().position(mDesLatLng);
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotelModel", hotelModel);

            markerOptions.extraInfo(bundle);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_bg_map_location));
            mBaiduMap.addOverlay(markerOptions);
        }

        ArrayList<LatLng> lngs = new ArrayList<LatLng>();
        //周围点 lat：lng 第三方高德 转 百度
        for (int i = 0; i < list.size(); i++) {
            HotelNearbyItem nearbyItem = list.get(i);
            if (!TextUtils.isEmpty(nearbyItem.getLatitude())
                    && !TextUtils.isEmpty(nearbyItem.getLongitude())) {

                LatLng lng = new LatLng(Double.parseDouble(nearbyItem.getLatitude()), Double.parseDouble(nearbyItem.getLongitude()));
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.COMMON);
                converter.coord(lng);
                lng = converter.convert();
                Bundle bundle = new Bundle();
                // The stored position is the index in the given list, so items skipped for missing
                // coordinates leave gaps; e.g. if item 1 lacks coordinates, the markers hold
                // positions 0 and 2.
                bundle.putInt("position", i);
                bundle.putSerializable("nearbyItem", nearbyItem);

                MarkerOptions markerOptions = new MarkerOptions().position(lng);
                lngs.add(lng);
                markerOptions.extraInfo(bundle);
                int iconRes = getMarkerView(nearbyItem, false);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(iconRes));
                Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
                mMarkers.add(marker);
            }
        }
        // The user marker is drawn but passed with isZoomOut false, so it does not change the fit.
        addLocationMarkToMap(lngs, false);
        //缩放所有标注点
        setVisibleArea(lngs, false);
    }

    /**
     * 标注当前定位点
     *
     * @param lngs
     */
    private void addLocationMarkToMap(ArrayList<LatLng> lngs, boolean isZoomOut) {
        //显示当前定位
        if (mUserLatLng != null && !hasShowLocationMark) {
            // The flag is set before drawing so a later call on the same map is a no-op; the user
            // point is added to the list only when isZoomOut is true and a list is given.
            hasShowLocationMark = true;
            MarkerOptions line = new MarkerOptions().position(mUserLatLng);
            line.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_ic_map_user_location));
            mBaiduMap.addOverlay(line);

            if (isZoomOut && lngs != null) {
                lngs.add(mUserLatLng);
            }
        }
    }

    /**
     * 更新导航点样式
     *
     * @param position
     * @param isSelected
     */
    private void updateHotelMarker(int position, boolean isSelected) {
        // Swaps a nearby marker between its selected and normal icon; position -1 or an unknown
        // index finds no marker and does nothing.
        Marker marker = findMarker(position);
        if (marker != null) {
            Bundle bundle = marker.getExtraInfo();
            if (bundle.getSerializable("nearbyItem") != null) {
                int pos = bundle.getInt("position");
                HotelNearbyItem nearbyItem = (HotelNearbyItem) bundle.getSerializable("nearbyItem");
                if (isSelected) {
                    // A selected marker is raised above all others; deselecting puts its z-index
                    // back to its list position.
                    marker.setZIndex(Integer.MAX_VALUE);
                } else {
                    marker.setZIndex(pos);
                }
                int iconRes = getMarkerView(nearbyItem, isSelected);
                marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
            }
        }
    }

    /**
     * Linear search of mMarkers for the marker whose "position" extra equals the index; -1 and
     * missing extras never match.
     */
    private Marker findMarker(int position) {
        if (mMarkers != null && position > -1) {
            for (Marker marker : mMarkers) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null && bundle.getInt("position", -1) == position) {
                    return marker;
                }
            }
        }
        return null;
    }

    /**
     * 按周边点类型返回标注图标
     *
     * @param item
     * @param isSelected
     * @return
     */
    private int getMarkerView(HotelNearbyItem item, boolean isSelected) {
        // Maps item type, and for type 5 the subType, to a normal or selected icon; a null item,
        // an unlisted type or an unlisted type-5 subType gets the plain POI icon in both states.
        if (item != null) {
            if (item.getType() == 1) {
                return isSelected ? R.drawable.ic_hotel_map_mark_food_selected : R.drawable.ic_hotel_map_mark_food;
            } else if (item.getType() == 2) {
                return isSelected ? R.drawable.ic_hotel_map_mark_shopping_selected : R.drawable.ic_hotel_map_mark_shopping;
            } else if (item.getType() == 4) {
                return isSelected ? R.drawable.ic_hotel_map_mark_ticket_selected : R.drawable.ic_hotel_map_mark_ticket;
            } else if (item.getType() == 9) {
                return isSelected ? R.drawable.ic_hotel_map_mark_hotel_selected : R.drawable.ic_hotel_map_mark_hotel;
            } else if (item.getType() == 5) {
                if (item.getSubType() == 1) {//地铁
                    return isSelected ? R.drawable.ic_hotel_map_mark_station_selected : R.drawable.ic_hotel_map_mark_station;
                } else if (item.getSubType() == 2) {//飞机场
                    return isSelected ? R.drawable.ic_hotel_map_mark_flight_selected : R.drawable.ic_hotel_map_mark_flight;
                } else if (item.getSubType() == 3) {//火车站
                    return isSelected ? R.drawable.ic_hotel_map_mark_train_selected : R.drawable.ic_hotel_map_mark_train;
                } else if (item.getSubType() == 4) {//汽车站
                    return isSelected ? R.drawable.ic_hotel_map_mark_bus_selected : R.drawable.ic_hotel_map_mark_bus;
                }
            } else if(item.getType() == 8) {
                return isSelected ? R.drawable.ic_hotel_map_mark_nucleic_selected : R.drawable.ic_hotel_map_mark_nucleic;
            }
        }

        return R.drawable.hotel_ic_map_poi;

    }

    /**
     * Runs only for bizType 1 hotels that have a gaodeGeo point; for others nothing is requested.
     * recommendType 0 fetches the tab list, and any other value fetches that tab's items.
     */
    private void getNearbyRecommend(final int recommendType) {
        HotelApiService apiService = new HotelApiService(this);
        if (hotelModel != null && hotelModel.getBizType() == 1) {
            if (ztHotelRequest != null) {
                ztHotelRequest.cancel();
            }
            if (recommendRequest != null) {
                recommendRequest.cancel();
            }
            GeoItemModel geo = hotelModel.gaodeGeo();
            if (geo != null) {
                //推荐
                if (recommendType != 0) {
                    // The loading state is shown only for item queries, not for the initial tab
                    // query.
                    uiEmptyLayout.setEmptyType(2);
                }
                recommendRequest = apiService.queryNearbyRecommend(hotelModel.getCityId(), hotelModel.getHotelId(), checkInDate, checkOutDate, recommendType, geo.getLat(), geo.getLon(), new ApiCallback<HotelNearbyRecommendResponse>() {
                    @Override
                    public void onSuccess(@NonNull HotelNearbyRecommendResponse response) {
                        if (response != null && response.getData() != null) {
                            if (recommendType == 0) {
                                if (response.getData().getTabs() != null) {
                                    tabItems = response.getData().getTabs();
                                    int len = tabItems.size();
                                    // Rebuilds the popup tabs and the first six children of
                                    // layNearbyTab from the response. Children past the tab count
                                    // are hidden, tabs past the sixth get no shortcut view, and
                                    // the last tab flagged as selected becomes the remembered
                                    // index.
                                    layPopTab.removeAllTabs();
                                    popSelectorIndex = 0;
                                    for (int i = 0; i < 6; i++) {
                                        View child = layNearbyTab.getChildAt(i);
                                        if (i < len) {
                                            final int position = i;
                                            HotelNearbyTabItem tabItem = tabItems.get(i);
                                            if (tabItem.getSelect()) {
                                                popSelectorIndex = i;
                                            }
                                            child.setVisibility(View.VISIBLE);
                                            ImageView imgView = child.findViewById(R.id.img_tab_icon);
                                            TextView txtView = child.findViewById(R.id.txt_tab_name);
                                            if (tabItem != null) {
                                                txtView.setText(tabItem.getRecommendName());
                                                ImageLoader.getInstance().display(imgView, tabItem.getIcon(), 0);
                                            }
                                            layPopTab.addTab(layPopTab.newTab().setText(tabItem.getRecommendName()), i);

                                            // A shortcut tap opens the popup and selects the
                                            // matching popup tab, whose listener then loads that
                                            // tab's data.
                                            child.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //点击按钮的TAB
                                                    layNearbyPop.startAnimation(animBottomIn);
                                                    layNearbyPop.setVisibility(View.VISIBLE);
                                                    popSelectorIndex = position;
                                                    layPopTab.getTabAt(position).select();
                                                }
                                            });
                                        } else {
                                            child.setVisibility(View.GONE);
                                        }
                                    }
                                    //实时监听
                                    layPopTab.addOnTabSelectedListener(onTabSelectedListener);
                                    //显示这个布局
                                    rlayNearby.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //周边点
                                if (response.getData().getDatas() == null || response.getData().getDatas().isEmpty()) {
                                    // A null or empty item list shows the empty state; in either
                                    // case the adapter is refilled and the markers are redrawn
                                    // from what it displays.
                                    uiEmptyLayout.setEmptyType(1);
                                } else {
                                    uiEmptyLayout.setEmptyType(4);
                                }
                                recommendAdapter.setNearbyList(response.getData().getDatas());
                                //绘制地图点
                                addNearbyMarkersToMap(recommendAdapter.getDisplayList());

                            }
                        } else {
                            uiEmptyLayout.setEmptyType(1);
                        }
                    }

                    @Override
                    public void onError(int i, @androidx.annotation.Nullable String s) {
                        uiEmptyLayout.setEmptyType(3);
                    }
                });
            }
        }
    }

    /**
     * Loads hotels around this hotel for the type-9 tab; both in-flight requests are cancelled
     * first so an older response cannot overwrite this one.
     */
    private void getHotelList() {
        if (hotelModel == null) {
            return;
        }
        if (ztHotelRequest != null) {
            ztHotelRequest.cancel();
        }
        if (recommendRequest != null) {
            recommendRequest.cancel();
        }
        uiEmptyLayout.setEmptyType(2);
        HotelQueryModel queryModel = new HotelQueryModel();
        queryModel.setCityId(hotelModel.getCityId());
        queryModel.setCityName(hotelModel.getCityName());
        queryModel.setCheckInDate(checkInDate);
        queryModel.setCheckOutDate(checkOutDate);

        // Adds the default filter plus a filter with id and type "36" whose value is lat|lon|name
        // of the hotel's gaodeGeo point, e.g. 31.2|121.4|name; without that geo the query has no
        // filter list.
        if (hotelModel.gaodeGeo() != null) {
            List<HotelCommonFilterData> queryFilterList = new ArrayList<>();
            queryFilterList.add(FilterUtils.defaultFilter());
            HotelCommonFilterData opertionFilterData = new HotelCommonFilterData();
            opertionFilterData.filterID = "36";
            opertionFilterData.type = "36";
            opertionFilterData.subType = "1";
            opertionFilterData.title = hotelModel.getName();
            opertionFilterData.value = hotelModel.gaodeGeo().getLat() + "|" + hotelModel.gaodeGeo().getLon() + "|" + hotelModel.getName();
            queryFilterList.add(opertionFilterData);
            queryModel.setQueryFilterList(queryFilterList);
        }
        HotelQueryHelper.prepareQuery(queryModel);
        ztHotelRequest = new HotelApiService(this).queryHotelList(queryModel, generatePageId(), false, new ApiCallback<HotelQueryBaseResponse>() {
            @Override
            public void onSuccess(@NotNull HotelQueryBaseResponse response) {
                if (response.getData() != null) {
                    if (response.getData().getHotelList() == null || response.getData().getHotelList().isEmpty()) {
                        uiEmptyLayout.setEmptyType(1);
                    } else {
                        uiEmptyLayout.setEmptyType(4);
                    }
                    // The adapter keeps the query model along with the list, and the markers are
                    // redrawn from its displayed rows.
                    recommendAdapter.setQueryModel(queryModel);
                    recommendAdapter.setHotelList(response.getData().getHotelList());
                    //绘制地图点
                    addNearbyMarkersToMap(recommendAdapter.getDisplayList());
                } else {
                    uiEmptyLayout.setEmptyType(1);
                }

            }

            @Override
            public void onError(int i, @Nullable String s) {
                uiEmptyLayout.setEmptyType(3);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before setContentView, since the layout inflates the MapView.
        // The init order matters: initDate uses views bound by initView, and initEvent uses the
        // map and adapter set up by the first two.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_hotel_map);
        initView();
        initDate();
        initEvent();
        // Ends the UI watch 50 ms after creation, since automatic watching is turned off.
        ThreadUtils.postDelayed(() -> {
            endUiWatch();
        }, 50);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mSearch != null) {
            // Releases the route search and the map view so neither outlives the screen.
            mSearch.destroy();
        }
        mapView.onDestroy();

    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        return super.onGenericMotionEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
        // 在activity执行onPause时执行mMapView. onPause ()
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports focus changes to the tracing library.
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public boolean enableAutoUIWatch() {
        return false;
    }

    @Override
    public String tyGeneratePageId() {
        // Fixed page ids returned to the base activity for logging.
        return "10320661176";
    }

    @Override
    public String zxGeneratePageId() {
        return "10320661160";
    }

    private void endUiWatch() {
        // Skips ending the watch if the screen is already closing.
        if (!isFinishing()) {
            CTUIWatch.getInstance().customWatchEnd(this, true, null);
        }
    }
}
