package com.app.hotel.fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.app.base.activity.TripFlutterFullScreenActivity;
import com.app.base.config.ZTConfig;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.JsonTools;
import com.app.base.utils.LocationUtil;
import com.app.base.utils.PubFun;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.hotel.cache.HotelListCache;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.mvp.contract.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelFunctionViewHelper;
import com.app.hotel.model.HotelAPIConfigModel;
import com.app.hotel.model.HotelCityByLBSBaseResponse;
import com.app.hotel.model.HotelCityByLBSModel;
import com.app.hotel.model.HotelConfigBaseResponse;
import com.app.hotel.model.HotelFunctionConfigsModel;
import com.app.hotel.model.HotelLivedRecommendModel;
import com.app.hotel.model.HotelLivedRecommendResponse;
import com.app.hotel.model.HotelMonitorInfoResponse;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelUserInfoModel;
import com.app.hotel.model.HotelUserInfoResponse;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.uc.HotelHomeGifView;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.HotelUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.android.flutter.TripFlutter;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import io.flutter.embedding.engine.FlutterEngine;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import flutter.engine.preload.FlutterEngineManager;

/**
 * 首页酒店查询模块Fragment
 */
public class HomeHotelQueryFragment extends HomeModuleFragment implements View.OnClickListener, CountDownContract.CountDownView
        , HomeModuleBackToTopListener, HomeOffsetListener {
    /**
     * When this is set and a replacement for a method is available, the PatchProxy guard at the
     * top of that method runs it and returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AzureTabView layTab10;
    private ImageView imgBranding;
    private ZtLottieImageView searchBtnTag;
    private LinearLayout layFunctions;
    private View mRootView;
    private HotelHomeGifView ivHotelHomeGif;
    private HotelCityModel cityModel;
    private HotelQueryModel queryModel;
    private HotelAPIConfigModel configModel;
    private HotelFunctionConfigsModel mFunctionConfigsModel;
    //关键词数据源
    private FilterNode keyWordModel;
    private List<FilterNode> keyWordHints;
    /**
     * One filter root per city type; the LBS callback picks one by the city type.
     */
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot;
    private HotelCommonAdvancedFilterRoot overSeasAdvancedFilterRoot;
    //是否使用历史关键词进行选中
    private boolean isHistoryKeyWord;
    /**
     * Gates loadVisibleData after location, so a hidden page does not load tab data.
     */
    private boolean isVisibleToUser;//当前页面是否可见
    /**
     * Read once by getHotelList and then emptied.
     */
    private String source;//定义来源
    private HotelFunctionViewHelper.HotelFunctionClickListener functionListener;//功能入口点击事件

    //region 【绑定城市定位方法】

    /**
     * 根据经纬度查询定位城市并保存，需要时用定位城市刷新当前城市及相关视图
     */
    private void getCityByLBS(double lat, double lon, int countryType, final boolean isLocation) {
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lon), new Integer(countryType), new Byte(isLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30473, new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each exit after this call must call AppMethodBeat.o with the same id, as the early
        // return below does.
        AppMethodBeat.i(188584);
        if (TextUtils.isEmpty(String.valueOf(lat)) || TextUtils.isEmpty(String.valueOf(lon))) {
            AppMethodBeat.o(188584);
            return;
        }
        //获取城市后就把相关信息储存起来
        new HotelApiService(this).queryCityByLbs(String.valueOf(lat), String.valueOf(lon), countryType, new ApiCallback<HotelCityByLBSBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull HotelCityByLBSBaseResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30568, new Class[]{HotelCityByLBSBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(185109);
                if (null != responseData) {
                    HotelCityByLBSModel cityByLBSModel = responseData.getData();
                    if (cityByLBSModel != null && !TextUtils.isEmpty(cityByLBSModel.getCityId())) {
                        HotelConfig.cityByLbs = cityByLBSModel;
                        // Coordinates come from the request, not the response, and are set before
                        // the model is saved, so the stored LBS city carries the position it was
                        // looked up with.
                        HotelConfig.cityByLbs.setLon(lon);
                        HotelConfig.cityByLbs.setLat(lat);
                        ZTSharePrefs.getInstance().commitData("hotelLBSCity", cityByLBSModel);
                        ZTConfig.hotelLocationCityId = HotelConfig.cityByLbs.getCityId();
                        // Only a lookup made for the user's own location may change the selected
                        // city and refresh the page; otherwise the result is just stored.
                        if (isLocation) {
                            //使用历史关键词且定位城市为当前城市时，重置关键词
                            if (isHistoryKeyWord && !TextUtils.isEmpty(cityByLBSModel.getCityId()) && cityByLBSModel.getCityId().equals(cityModel.getCityId())) {
                                updateKeyWordFilter(null);
                                updateKeyWordFilter(null, cityByLBSModel.getType());
                            }
                            //设置选择城市
                            if (TextUtils.isEmpty(cityModel.getCityId())) {
                                cityModel.setCityName(cityModel.getCityName());
                                cityModel.setCityId(cityByLBSModel.getCityId());
                                cityModel.setType(cityByLBSModel.getType());
                                cityModel.setTimeZone(cityByLBSModel.getTimeZone());
                                cityModel.setScenicId(cityByLBSModel.getDistrictId());
                                cityModel.setCountryName(cityByLBSModel.getCountry());
                                // Function entries are rebound with the new city id and the tab
                                // selected at this moment.
                                HotelFunctionViewHelper.bindFunctionViews(layFunctions, mFunctionConfigsModel, cityModel.getCityId(), layTab10.getSelectedTabPosition(), functionListener);
                                updateCityDisplay(cityModel);
                                updateCityType(cityModel.getType());
                                refreshCityViews();
                                refreshConfigViews();
                            }
                            // Type 2 uses the overseas filter root and every other type uses the
                            // domestic one; filters are bound before the query model is attached.
                            if (cityModel.getType() == 2) {
                                bindCityFilters(cityModel);
                                overSeasAdvancedFilterRoot.setQueryModel(queryModel);
                            } else {
                                bindCityFilters(cityModel);
                                internalAdvancedFilterRoot.setQueryModel(queryModel);
                            }
                            refreshQueryViews();
                            refreshTabs(true, false);
                            // Tab data for a hidden page is not loaded here.
                            if (isVisibleToUser) {
                                loadVisibleData();
                            }
                            // 定位回调后刷新入住券
                            HotelCouponManager.getInstance().refreshCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);
                        }
                    }
                    // 发送js回调
                    LocationUtil.addJSCurrentLocation();
                }
                AppMethodBeat.o(185109);
            }

            // Errors are ignored; the stored LBS city and all views keep their earlier values.
            @Override
            public void onError(int code, @Nullable String error) {
            }
        });
        AppMethodBeat.o(188584);
    }
    //endregion

    //region 【推荐，其他配置和个人信息获取】

    private void getHomeRecommend(String cityId) {
        if (PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 30500, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188706);
        //团购不显示个人推荐列表
        if (isTabSelected(3)) {
            AppMethodBeat.o(188706);
            return;
        }
        HotelCityModel lastCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotel_travel_city"), HotelCityModel.class);
        // The last travel city counts only if its id differs from cityId and it was saved less
        // than 86400000 ms (24 × 60 × 60 × 1000, one day) before server time; for example, a city
        // saved 23 hours ago gives true.
        boolean isOneDay = (lastCity != null && !lastCity.getCityId().equals(cityId) && PubFun.getServerTime().getTime() - lastCity.getSaveHistoryTime() < 86400000L);
        new HotelApiService(this).queryHomePageRecommend(cityId, isOneDay, queryModel.getCheckInDate(), queryModel.getCheckOutDate(), new ApiCallback<HotelMonitorInfoResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelMonitorInfoResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30581, new Class[]{HotelMonitorInfoResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(193192);
                try {
                    // A detached fragment or missing data hides the recommend block; exceptions
                    // while showing it are printed and swallowed.
                    if (null != getContext() && null != responseData.getData()) {
                        showMonitorRecommend(responseData.getData());
                    } else {
                        AppViewUtil.setVisibility(mRootView, R.id.lay_home_monitor_recommend, View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(193192);
            }

            @Override
            public void onError(int code, @androidx.annotation.Nullable String error) {
            }
        });
        AppMethodBeat.o(188706);
    }

    /**
     * 获取酒店配置，刷新功能入口和左上角品牌
     */
    private void getHotelConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188736);
        new HotelApiService(this).queryHotelConfigs(new ApiCallback<HotelConfigBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull HotelConfigBaseResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30585, new Class[]{HotelConfigBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(192248);
                if (responseData != null && responseData.getData() != null) {
                    // 赋值所有功能入口数据
                    mFunctionConfigsModel = responseData.getData().getHotelShortcutConfigs();
                    if (responseData.getData().getHotelShortcutConfigs() != null) {
                        showFunctionViews();
                    }
                    // 左上角品牌
                    if (!TextUtils.isEmpty(responseData.getData().getBranding()) && null != imgBranding) {
                        imgBranding.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().display(imgBranding, responseData.getData().getBranding());
                        imgBranding.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30587, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(181071);
                                try {
                                    // 跳转价格补偿说明页，Flutter不可用时不处理
                                    if (!TripFlutter.INSTANCE.checkFlutterSOStatus(activity)) {
                                        AppMethodBeat.o(181071);
                                        return;
                                    }
                                    // The intent is final so the engine callback can start the
                                    // same intent later.
                                    final Intent intent = new Intent(activity, TripFlutterFullScreenActivity.class);
                                    intent.putExtra("path", "/trip_flutter?flutterName=flutter_price_compensate_page");
                                    // A ready engine launches at once; otherwise the engine is
                                    // started on the UI thread and the page opens from its start
                                    // callback.
                                    if (FlutterEngineManager.isEngineReady()) {
                                        activity.startActivity(intent);
                                    } else {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void run() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30588, new Class[0], Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                AppMethodBeat.i(193906);
                                                FlutterEngineManager.getInstance().startEngine(activity.getApplication(), null, new FlutterEngineManager.EngineStartCallback() {
                                                    public static ChangeQuickRedirect changeQuickRedirect;

                                                    @Override
                                                    public void onStart(FlutterEngine flutterEngine) {
                                                        if (PatchProxy.proxy(new Object[]{flutterEngine}, this, changeQuickRedirect, false, 30589, new Class[]{FlutterEngine.class}, Void.TYPE).isSupported) {
                                                            return;
                                                        }
                                                        AppMethodBeat.i(190499);
                                                        activity.startActivity(intent);
                                                        AppMethodBeat.o(190499);
                                                    }
                                                });
                                                AppMethodBeat.o(193906);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ZTUBTLogUtil.logTrace("HtlHome_PublicEntry_click");
                                AppMethodBeat.o(181071);
                            }
                        });
                    } else {
                        imgBranding.setVisibility(View.GONE);
                    }

                    //记录下个人推荐是否显示
                    ZTSharePrefs.getInstance().putBoolean("user_recommend", responseData.getData().getHasRecommend());
                }
                AppMethodBeat.o(192248);
            }

            @Override
            public void onError(int code, @Nullable String error) {
            }
        });
        AppMethodBeat.o(188736);
    }

    private void getHotelList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188730);
        bindQueryModel(4);
        // The source is handed to the list cache once and then cleared, so later list requests
        // from this page do not carry it again.
        if (!TextUtils.isEmpty(source)) {
            HotelListCache.getInstance().setSource(source);
            source = "";
        }
        HotelListCache.getInstance().requestHotelList(this, queryModel, generatePageId());
        AppMethodBeat.o(188730);
    }

    /**
     * 获取用户信息，刷新首页动画、搜索按钮标签和配置，并且记录vip和新老客等数据
     */
    private void getHotelUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188732);
        new HotelApiService(this).queryUserInfo(new ApiCallback<HotelUserInfoResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelUserInfoResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30583, new Class[]{HotelUserInfoResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(191429);
                if (null != responseData) {
                    HotelUserInfoModel userInfoModel = responseData.getData();
                    // The shared user info is replaced even by a null model, clearing earlier
                    // data.
                    HotelConfig.userInfo = userInfoModel;
                    if (userInfoModel != null && userInfoModel.getUserVipInfo() != null) {
                        // With no VIP info the limit level is stored as 0.
                        ZTSharePrefs.getInstance().putInt("HOTEL_LIMIT_VIP_LEVEL", userInfoModel.getUserVipInfo().getLimitVipLevel());
                    } else {
                        ZTSharePrefs.getInstance().putInt("HOTEL_LIMIT_VIP_LEVEL", 0);
                    }
                    // With no user model, new customer is stored as false.
                    ZTSharePrefs.getInstance().putBoolean("HOTEL_NEW_CUSTOMER", userInfoModel != null && userInfoModel.isNewGuest());
                    //页面未附着时不刷新界面
                    if (null != getContext()) {
                        //首页动画，有动画资源时显示
                        if (HotelConfig.homeGifEnabled && userInfoModel != null && userInfoModel.getSubsidyConfig() != null) {
                            if (!TextUtils.isEmpty(userInfoModel.getSubsidyConfig().getAndroidGif()) || !TextUtils.isEmpty(userInfoModel.getSubsidyConfig().getJsonUrl())) {
                                showHomeGif(userInfoModel.getSubsidyConfig());
                            } else {
                                ivHotelHomeGif.setVisibility(View.GONE);
                            }
                        } else {
                            ivHotelHomeGif.setVisibility(View.GONE);
                        }
                        //搜索按钮标签动画
                        if (userInfoModel != null && userInfoModel.getSearchBtnTag() != null) {
                            // A tag that is present but not valid is hidden instead of being
                            // played.
                            if (HotelUtil.isTagValid(userInfoModel.getSearchBtnTag())) {
                                searchBtnTag.setVisibility(View.VISIBLE);
                                searchBtnTag.playNetUrl(userInfoModel.getSearchBtnTag().getUrl());
                            } else {
                                searchBtnTag.setVisibility(View.GONE);
                            }
                        } else {
                            searchBtnTag.setVisibility(View.GONE);
                        }
                        //解析配置并刷新
                        if (null != userInfoModel && !TextUtils.isEmpty(userInfoModel.getConfigs())) {
                            // configModel is replaced only when the configs string is non-empty;
                            // otherwise the earlier config stays.
                            configModel = JsonTools.getBean(userInfoModel.getConfigs(), HotelAPIConfigModel.class);
                            refreshConfigViews();
                        }
                    }
                }
                AppMethodBeat.o(191429);
            }

            @Override
            public void onError(int code, @androidx.annotation.Nullable String error) {
            }
        });
        AppMethodBeat.o(188732);
    }

    /**
     * 获取Lived推荐关键词
     */
    private void getHotelLivedRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188749);
        if (isTabSelected(2) || isTabSelected(1)) {
            AppMethodBeat.o(188749);
            return;
        }
        //先置空，再请求提示词
        keyWordHints = null;
        // A deep clone is sent so that overriding the city below leaves queryModel's own city
        // fields untouched.
        HotelQueryModel model = queryModel.deepClone();
        //使用当前选择的城市
        if (this.cityModel != null) {
            model.setCityId(cityModel.getCityId());
            // With no city model, the request uses the city already in queryModel.
            model.setCityName(cityModel.getCityName());
        }
        //请求搜索框提示词
        new HotelApiService(this).queryLivedRecommend(model, new ApiCallback<HotelLivedRecommendResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelLivedRecommendResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30591, new Class[]{HotelLivedRecommendResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(173674);
                try {
                    if (null != responseData) {
                        HotelLivedRecommendModel hotelPromptModel = responseData.getData();
                        if (hotelPromptModel != null && hotelPromptModel.getHotFilterList() != null) {
                            //最多取4个提示词
                            keyWordHints = new ArrayList<>();
                            // At most four hints are kept; a list of 6 gives 4, a list of 2 gives
                            // 2, and an empty list gives an empty, non-null list.
                            for (int i = 0, k = Math.min(4, hotelPromptModel.getHotFilterList().size()); i < k; i++) {
                                // Each entry is cast to HotelCommonFilterItem; a failed cast or
                                // conversion is caught below and leaves keyWordHints partly
                                // filled.
                                FilterNode node = FilterUtils.toFilterNode((HotelCommonFilterItem) hotelPromptModel.getHotFilterList().get(i));
                                keyWordHints.add(node);
                            }
                            //刷新关键词数据源
                            updateKeyWordFilter(keyWordModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(173674);
            }

            @Override
            public void onError(int code, @androidx.annotation.Nullable String error) {
            }
        });
        AppMethodBeat.o(188749);
    }
    //endregion
}
