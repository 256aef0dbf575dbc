package com.app.hotel.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.app.base.core.api.ApiCallback;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.tripad.TripAdLoadListener;
import com.app.base.tripad.TripAdManager;
import com.app.base.tripad.data.TripAdPositionType;
import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelAllianceInfo;
import com.app.hotel.model.HotelOrderListModel;
import com.app.hotel.model.HotelOrderListResponse;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultFilterModel;
import com.app.hotel.model.HotelWaitTravelCity;
import com.app.hotel.model.HotelWaitTravelCityBaseResponse;
import com.app.hotel.mvp.countdown.CountDownContract;
import com.app.hotel.mvp.countdown.CountDownPresenter;
import com.app.hotel.net.HotelApiService;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.android.login.manager.LoginManager;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 酒店首页
 *
 */
public class HomeHotelQueryFragment extends HomeModuleFragment implements
        View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HotelCityModel cityModel;
    /**
     * 广告
     */
    private FrameLayout tripAdContainer;
    /**
     * 布局
     */
    private View layOrder;
    private TextView txtOrderName;
    private TextView txtOrderStatus;
    private TextView txtOrderCheckDate;
    private TextView txtOrderPrice;
    private TextView txtOrderPay;
    private TextView txtOrderDes;
    private CountDownPresenter countDownPresenter;
    private HotelWaitTravelCity travelQueryModel;
    /**
     * 高级筛选
     */
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot,
            overSeasAdvancedFilterRoot;
    /**
     * 查询参数
     */
    private HotelQueryModel queryModel;
    private Calendar calSelected;
    private Calendar checkOutCalSelected;
    private boolean needLocationData;
    private View mInlandTripAdView;
    private View mOverSeaTripAdView;
    private View mMinSuTripAdView;
    private boolean needShowLocationPermissionDialog;
    private boolean hasGetTravelCity;

    private HotelOrderListModel orderListModel;


    /**
     * <p>根据位置请求广告信息</p>
     *
     * @param tripAdPositionType;
     */
    private void getInMobiAdInfo(TripAdPositionType tripAdPositionType) {
        // When PatchProxy reports the call as supported, the method returns at once without
        // running its body. Every exit after AppMethodBeat.i must reach the matching
        // AppMethodBeat.o with the same id.
        if (PatchProxy.proxy(new Object[]{tripAdPositionType}, this, changeQuickRedirect, false, 30490, new Class[]{TripAdPositionType.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188657);
        final TripAdPositionType positionType = tripAdPositionType;
        // Only the domestic banner is given tripAdContainer to render into; the overseas and
        // homestay positions pass null and only keep the returned view in their own field for
        // later use.
        boolean is_main = tripAdPositionType == TripAdPositionType.HOTEL_HOME_BANNER;
        // No request is made without a network or when the channel hides ads, so the stored ad
        // views keep whatever they held before, possibly null.
        if (AppUtil.isNetworkAvailable(context) && !BaseBusinessUtil.isHidingAdByChannel()) {
            TripAdManager.INSTANCE.loadBannerAd(context,
                    positionType,
                    is_main ? tripAdContainer : null,
                    new TripAdLoadListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onShowAd(@NotNull View adView) {
                            if (PatchProxy.proxy(new Object[]{adView}, this, changeQuickRedirect, false, 30575, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(192817);
                            if (positionType == TripAdPositionType.HOTEL_HOME_BANNER) {
                                mInlandTripAdView = adView;
                            } else if (positionType == TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER) {
                                mOverSeaTripAdView = adView;
                            } else if (positionType == TripAdPositionType.HOTEL_HOME_MINSU_BANNER) {
                                mMinSuTripAdView = adView;
                            }
                            AppMethodBeat.o(192817);
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
        }
        AppMethodBeat.o(188657);
    }

    /**
     * 获取最新一个订单
     */
    private void getOrder() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188644);
        if (LoginManager.safeGetUserModel() != null) {
            HotelApiService api = new HotelApiService(this);
            api.queryOrderList(0, 0, 1, new ApiCallback<HotelOrderListResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onError(int errorCode, @androidx.annotation.Nullable String message) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 30573, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(190837);
                    setHideOrder();
                    AppMethodBeat.o(190837);
                }

                @Override
                public void onSuccess(@NonNull HotelOrderListResponse responseBase) {
                    if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 30572, new Class[]{HotelOrderListResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(190834);
                    // Only the first order in the response is shown. A null or empty list hides
                    // the order panel instead.
                    if (responseBase == null || responseBase.getData() == null || responseBase.getData().isEmpty()) {
                        setHideOrder();
                    } else {
                        orderListModel = responseBase.getData().get(0);
                        // orderListModel is stored even when the fragment has no activity, but the
                        // views are only touched while it is attached.
                        if (getActivity_2() != null) {
                            ZTUBTLogUtil.logAction("JD_order");
                            layOrder.setVisibility(View.VISIBLE);
                            txtOrderName.setText(orderListModel.getHotelName());
                            txtOrderStatus.setText(orderListModel.getOrderStateDesc());
                            StringBuffer stringBuffer = new StringBuffer();

                            if (orderListModel.getHourRoomInfo() != null) {
                                // Hourly-room example: check-in "2024-05-20" with stay time "4小时"
                                // gives "05-20 4小时可住", then "  连住…" if an interval is present,
                                // then " 1间1晚".
                                stringBuffer.append(DateUtil.formatDate(orderListModel.getCheckInDate(), "yyyy-MM-dd", "MM-dd"));
                                if (!TextUtils.isEmpty(orderListModel.getHourRoomInfo().getContinuousStayTime())) {
                                    stringBuffer.append(" " + orderListModel.getHourRoomInfo().getContinuousStayTime() + "可住");
                                }
                                if (!TextUtils.isEmpty(orderListModel.getHourRoomInfo().getCheckInTimeInterval())) {
                                    stringBuffer.append("  连住" + orderListModel.getHourRoomInfo().getCheckInTimeInterval());
                                }
                                stringBuffer.append(" " + orderListModel.getCheckNum() + "间" + orderListModel.getCheckDate() + "晚");
                            } else {
                                // Normal example: check-in "2024-05-20", check-out "2024-05-22", 1
                                // room, 2 nights, room "大床房" gives "05-20至05-22  1间2晚  大床房".
                                stringBuffer.append(DateUtil.formatDate(orderListModel.getCheckInDate(), "yyyy-MM-dd", "MM-dd") + "至" + DateUtil.formatDate(orderListModel.getCheckOutDate(), "yyyy-MM-dd", "MM-dd"));
                                stringBuffer.append("  " + orderListModel.getCheckNum() + "间" + orderListModel.getCheckDate() + "晚");
                                stringBuffer.append("  " + orderListModel.getRoomName());
                            }
                            txtOrderCheckDate.setText(stringBuffer);
                            // State 1 shows the price, a pay button and a countdown to
                            // getLastPayTime. Every other state stops the countdown, so a stale
                            // countdown never survives a refresh.
                            if (orderListModel.getOrderState() == 1) {
                                txtOrderPrice.setVisibility(View.VISIBLE);
                                txtOrderPrice.setText("¥" + PubFun.subZeroAndDot(orderListModel.getOrderPrice()));
                                txtOrderPay.setBackgroundResource(R.drawable.bg_orange_oval);
                                txtOrderPay.setText("去支付");
                                txtOrderStatus.setTextColor(getResources().getColor(R.color.hotel_red));
                                countDownPresenter.startCountdown(orderListModel.getLastPayTime());
                            } else {
                                // State 5 offers a review, and any other non-payable state offers
                                // to view the order.
                                if (orderListModel.getOrderState() == 5) {
                                    txtOrderPay.setText("评论");
                                } else {
                                    txtOrderPay.setText("查看订单");
                                }

                                txtOrderDes.setText("");
                                txtOrderPrice.setVisibility(View.GONE);
                                txtOrderPay.setBackgroundResource(R.drawable.bg_ty_night_blue_zx_blue_oval);
                                txtOrderStatus.setTextColor(getResources().getColor(R.color.text_blue_3));
                                countDownPresenter.stopCountDown();
                            }
                        }

                    }

                    AppMethodBeat.o(190834);
                }
            });
        } else {
            setHideOrder();
        }
        AppMethodBeat.o(188644);
    }

    private List<HotelCommonFilterItem> getTagList(List<HotelQueryResultFilterModel> filterModelList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filterModelList}, this, changeQuickRedirect, false, 30427, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(188323);
        if (!PubFun.isEmpty(filterModelList)) {
            HotelCommonFilterItem fristFilterItem = null;
            // The loop does not break, so when several entries have type 5 the last one wins.
            for (HotelQueryResultFilterModel filterModel :
                    filterModelList) {
                if (filterModel.getType() == 5) {
                    fristFilterItem = filterModel.getFilter();
                }
            }

            // The result is the type-5 item itself followed by its subItems, so the item's
            // subItems must not be null. Returns null when the input is empty or has no type-5
            // entry.
            if (fristFilterItem != null) {
                ArrayList<HotelCommonFilterItem> tagList = new ArrayList<>();
                tagList.add(fristFilterItem);
                tagList.addAll(fristFilterItem.subItems);
                AppMethodBeat.o(188323);
                return tagList;
            }
        }
        AppMethodBeat.o(188323);
        return null;
    }

    /**
     * 获取出行城市
     */
    private void getUserTravelCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188430);
        // Setting this flag first stops getWaitTravelCity from sending a second request for the
        // same data.
        hasGetTravelCity = true;
        // A city saved under "hotelSearchCity" replaces cityModel and is shown before the network
        // answers. Without one, cityModel keeps its current value.
        final HotelCityModel historyCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchCity"), HotelCityModel.class);
        if (historyCity != null) {
            cityModel = historyCity;
        }

        // 初始显示缓存城市
        setDefaultCity();
        updateCity(cityModel);
        new HotelApiService(this).queryWaitTravelCity(new ApiCallback<HotelWaitTravelCityBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull HotelWaitTravelCityBaseResponse responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 30600, new Class[]{HotelWaitTravelCityBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(190481);
                if (responseBase != null) {
                    HotelWaitTravelCity hotelWaitTravelCity = responseBase.getData();
                    if (hotelWaitTravelCity != null && !TextUtils.isEmpty(hotelWaitTravelCity.getCityId())) {
                        HotelCityModel hotelCityModel = new HotelCityModel();
                        hotelCityModel.setCityId(hotelWaitTravelCity.getCityId());
                        hotelCityModel.setCityName(hotelWaitTravelCity.getCityName());
                        hotelCityModel.setSaveHistoryTime(PubFun.getServerTime().getTime());
                        // A server-provided travel city always overrides the cached or located
                        // city, and relocation is skipped.
                        cityModel = hotelCityModel;
                        needLocationData = false;
                        updateCity(cityModel);
                        // 预取优惠券
                        HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);

                        // 出行时间始终选择最新返回时间
                        if (!TextUtils.isEmpty(hotelWaitTravelCity.getCheckInDate()) && !TextUtils.isEmpty(hotelWaitTravelCity.getCheckOutDate())) {
                            // Both dates must be present; otherwise the previously selected dates
                            // stay.
                            calSelected = DateUtil.strToCalendar(hotelWaitTravelCity.getCheckInDate(), "yyyy-MM-dd");
                            checkOutCalSelected = DateUtil.strToCalendar(hotelWaitTravelCity.getCheckOutDate(), "yyyy-MM-dd");
                            adjustRecommendDate();
                        }

                        ZTSharePrefs.getInstance().commitData("hotel_travel_city", hotelCityModel);
                        travelQueryModel = hotelWaitTravelCity;
                    } else {
                        // 历史城市保存超过1天时需要重新定位
                        long currentTime = PubFun.getServerTime().getTime();
                        // 24 * 60 * 60 * 1000 = 86,400,000 ms. A cached city saved less than a day
                        // ago by server time is reused; older or missing caches trigger
                        // relocation.
                        if (historyCity != null && currentTime - historyCity.getSaveHistoryTime() < 24 * 60 * 60 * 1000) {
                            needLocationData = false;
                        } else {
                            needLocationData = true;
                        }
                    }
                    // The callback may arrive after the fragment is detached, so context-dependent
                    // work is skipped then.
                    if (getContext() != null) {
                        checkUpdate();
                        if (AppUtil.IsGPSOPen(getContext())) {
                            autoLocationCity(false);
                        } else {
                            needShowLocationPermissionDialog = ZTSharePrefs.getInstance().getBoolean("hotel_need_show_location_permission_diglog", true);
                        }
                    }
                    // cityModel must be non-null by this point, since its type chooses the header
                    // and, below, the filter root.
                    refreshHeader(cityModel.getType());
                    // 如果不需要重新定位
                    if (!needLocationData) {
                        // updateQueryModel(cityModel) runs before the filter root receives
                        // queryModel. Type 2 goes to the overseas filter root and any other type
                        // to the domestic one.
                        updateQueryModel(cityModel);
                        if (cityModel.getType() == 2) {
                            overSeasAdvancedFilterRoot.setQueryModel(queryModel);
                        } else {
                            internalAdvancedFilterRoot.setQueryModel(queryModel);
                        }
                        setDefaultScreenTag();
                        // Cached results are queried only when the city is not about to change
                        // through relocation.
                        queryCache(true, false);
                    }

                    // The panel is updated even when the response carries no city, with
                    // hotelWaitTravelCity possibly null.
                    updateWaitTravelCityPanel(hotelWaitTravelCity);
                }
                AppMethodBeat.o(190481);
            }

            @Override
            public void onError(int errorCode, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 30601, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(190488);
                // 定位使用缓存城市
                HotelCityModel cityCache = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchCity"), HotelCityModel.class);
                long currentTime = PubFun.getServerTime().getTime();
                if (cityCache != null && currentTime - cityCache.getSaveHistoryTime() < 24 * 60 * 60 * 1000) {
                    needLocationData = false;
                } else {
                    needLocationData = true;
                }
                // Unlike the success path, this branch does not set default tags or query the
                // cache.
                if (!needLocationData) {
                    if (cityModel.getType() == 2) {
                        updateQueryModel(cityModel);
                        overSeasAdvancedFilterRoot.setQueryModel(queryModel);
                    } else {
                        updateQueryModel(cityModel);
                        internalAdvancedFilterRoot.setQueryModel(queryModel);
                    }

                }
                if (getContext() != null) {
                    checkUpdate();
                    if (AppUtil.IsGPSOPen(getContext())) {
                        autoLocationCity(false);
                    } else {
                        needShowLocationPermissionDialog = ZTSharePrefs.getInstance().getBoolean("hotel_need_show_location_permission_diglog", true);
                    }
                }
                AppMethodBeat.o(190488);
            }
        });
        AppMethodBeat.o(188430);
    }

    /**
     * 获取待出行城市
     */
    private void getWaitTravelCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188752);
        // The request runs at most once per fragment instance. An error leaves the flag set, so it
        // is not retried.
        if (!hasGetTravelCity) {
            hasGetTravelCity = true;
            new HotelApiService(this).queryWaitTravelCity(new ApiCallback<HotelWaitTravelCityBaseResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(@NotNull HotelWaitTravelCityBaseResponse responseBase) {
                    if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 30593, new Class[]{HotelWaitTravelCityBaseResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(189915);
                    if (responseBase != null) {
                        final HotelWaitTravelCity hotelWaitTravelCity = responseBase.getData();

                        // travelQueryModel is only replaced when a city id is present, but the
                        // panel below is refreshed either way.
                        if (hotelWaitTravelCity != null && !TextUtils.isEmpty(hotelWaitTravelCity.getCityId())) {
                            travelQueryModel = hotelWaitTravelCity;
                        }
                        updateWaitTravelCityPanel(hotelWaitTravelCity);
                    }
                    AppMethodBeat.o(189915);
                }

                @Override
                public void onError(int errorCode, @Nullable String message) {
                }
            });
        }
        AppMethodBeat.o(188752);
    }


    /**
     * 跳转至搜索结果页
     */
    private void goTradeCashList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188743);
        try {
            // This local model shadows the field. Only the dates are taken from this.queryModel,
            // and the city comes from cityModel.
            HotelQueryModel queryModel = new HotelQueryModel();
            HotelAllianceInfo allianceInfo = new HotelAllianceInfo();
            allianceInfo.setAid("10006");
            allianceInfo.setSid("00001");
            queryModel.setAllianceInfo(allianceInfo);
            queryModel.setCityId(cityModel.getCityId());
            queryModel.setCityName(cityModel.getCityName());
            queryModel.setCheckInDate(this.queryModel.getCheckInDate());
            queryModel.setCheckOutDate(this.queryModel.getCheckOutDate());
            // The query model is sent as URL-encoded UTF-8 JSON in the script_data parameter.
            String url = "/hotel/querylist?script_data=" + URLEncoder.encode(JsonTools.getJsonString(queryModel), "utf-8");
            // Logged-out users are sent to login instead, and the built URL is dropped.
            if (LoginManager.safeGetUserModel() == null) {
                HotelNavigator.openLogin(getContext());
            } else {
                URIUtil.openURI(context, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(188743);
    }

}
