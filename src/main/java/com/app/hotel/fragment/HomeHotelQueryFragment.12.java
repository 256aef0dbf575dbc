package com.app.hotel.fragment;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.base.crn.preload.CRNPreloadManager;
import com.app.base.crn.preload.PreloadModule;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.tripad.data.TripAdPositionType;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.hotel.mvp.countdown.CountDownContract;
import com.app.hotel.mvp.countdown.CountDownPresenter;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelRandomCouponManager;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.uc.HotelHomeGiftPackageView;
import com.app.hotel.uc.HotelHomeMarketView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.HashMap;
import java.util.Map;
import org.simple.eventbus.Subcriber;

/**
 * Hotel query tab of the home page. It acts as the order countdown view and reacts to home scroll
 * and back-to-top events. Several one-shot flags carry state from onUserStatusChanged to the next
 * onPageShow.
 */
public class HomeHotelQueryFragment extends HomeModuleFragment implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long HOTEL_HOME_UPDATE_ORDER_INTERVAL;
    private HotelCityModel cityModel;
    private CountDownPresenter countDownPresenter;
    private boolean isLoginStatusChange;
    private HotelHomeMarketView layMarket;
    private HotelHomeGiftPackageView layPackage;
    private ViewGroup layoutMarket;
    private ViewGroup layoutSale;
    private View mRootView;
    private TextView txtOrderDes;
    private HotelQueryModel queryModel;
    private long lastHotelHomeUpdateOrderTime;
    private boolean updateHotelOrderFlag;
    private String orderPayStr;
    private boolean isVisibleToUser;
    private boolean needUpdateTravelRecommend;
    private boolean couponLoginResult;


    @Override
    public void onHomeOffset(int currentOffset, int maxOffset) {
        if (mRootView == null) {
            return;
        }
    }

    @Override
    public void onPageFirstShow() {
        // When a Robust patch supplies this method, the patch runs instead and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30432, new Class[0], void.class).isSupported) {
            return;
        }
        // Every exit path must pair AppMethodBeat.i with AppMethodBeat.o using the same id, as
        // tyGeneratePageId does before each return.
        AppMethodBeat.i(188345);
        super.onPageFirstShow();
        initSearchDate();
        initSearchCity();
        initOverSeasSearchCity();
        initNotice();
        initOverSeasNotice();
        getHotelUserInfo();
        getInMobiAdInfo(TripAdPositionType.HOTEL_HOME_BANNER);
        getInMobiAdInfo(TripAdPositionType.HOTEL_HOME_MINSU_BANNER);
        getInMobiAdInfo(TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER);
        getWaitTravelCity();
        getHotelConfigs();
        // The hotel CRN module is preloaded once, on first show, not on every show.
        CRNPreloadManager.preLoad(PreloadModule.HOTEL);
        AppMethodBeat.o(188345);
    }

    @Override
    public void onPageHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30434, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188360);
        super.onPageHide();
        // The market view is paused only while it is visible; onPageShow restarts it under the
        // same condition.
        isVisibleToUser = false;
        if (layMarket != null && layMarket.getVisibility() == View.VISIBLE) {
            layMarket.pause();
        }
        AppMethodBeat.o(188360);
    }

    @Override
    public void onPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30433, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188355);
        super.onPageShow();
        isVisibleToUser = true;
        checkSearchDate();
        long currentHotelHomeUpdateOrderTime = PubFun.getServerTime().getTime();
        // Orders are refetched when the interval has passed since the last fetch by server time,
        // or when a user status change forced it. lastHotelHomeUpdateOrderTime starts at 0, so the
        // first show compares against the epoch.
        if (currentHotelHomeUpdateOrderTime - lastHotelHomeUpdateOrderTime > HOTEL_HOME_UPDATE_ORDER_INTERVAL || updateHotelOrderFlag) {
            // Clear the flag and stamp the time before fetching, so another show within the
            // interval does not fetch again.
            updateHotelOrderFlag = false;
            lastHotelHomeUpdateOrderTime = currentHotelHomeUpdateOrderTime;
            getOrder();
        }
        showLocationPermissionDialog();
        // One-shot flag set by onUserStatusChanged. It is cleared first, so recommendations reload
        // only once per change.
        if (needUpdateTravelRecommend) {
            needUpdateTravelRecommend = false;
            if (cityModel != null) {
                getHomeRecommend(cityModel.getCityId());
                getHotelLivedRecommend();
            }
            // isLoginStatusChange is read here before the block below resets it. Moving that reset
            // above this point would always pass false.
            if (isLoginStatusChange) {
                updateFlowViewData(true, false);
            } else {
                updateFlowViewData(false, false);
            }
            if (layMarket != null) {
                layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
            }

        }
        if (layMarket != null && layMarket.getVisibility() == View.VISIBLE) {
            layMarket.restart();
        }
        if (isLoginStatusChange) {
            // couponLoginResult suppresses exactly one coupon fetch after a login change and is
            // consumed here.
            if (couponLoginResult) {
                couponLoginResult = false;
            } else {
                HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, false);
            }
            if (layMarket != null) {
                layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
            }
            // Reset only after both uses of the flag in this method.
            isLoginStatusChange = false;
        } else {
            // The assets tip is shown 300 ms later, and only on shows without a login status
            // change.
            ThreadUtils.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30598, new Class[0], void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(193752);
                    setAssetsTipVisible();
                    AppMethodBeat.o(193752);
                }
            }, 300L);
        }
        // onUserStatusChanged clears the stored random coupon response beforehand. Here a new one
        // is requested only when the current one is not valid.
        if (!HotelRandomCouponManager.getInstance().isCouponValid()) {
            HotelRandomCouponManager.getInstance().requestRandomCoupon(this);
        }
        if (layPackage != null) {
            layPackage.getGiftPackageData();
        }
        ZTUBTLogUtil.logTrace("ZnHome_hotel_click");
        Map targetLogMap = new HashMap<>();
        targetLogMap.put("bizKey", "hotel_home_tab_show");
        targetLogMap.put("showType", "国内");
        ZTUBTLogUtil.logTrace("hotel_home_show", targetLogMap);
        AppMethodBeat.o(188355);
    }


    @Override
    public boolean isNewLifecycle() {
        return true;
    }

    @Override
    public void onPayOverTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30511, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188762);
        // Clear the countdown text, then reload orders so the expired order no longer drives the
        // text.
        if (txtOrderDes != null) {
            txtOrderDes.setText("");
        }
        getOrder();
        AppMethodBeat.o(188762);
    }

    /**
     * Event bus subscriber. It only sets flags and clears coupon data, and the reloads happen on
     * the next onPageShow.
     */
    @Subcriber(tag = "zt_user_status_changed")
    public void onUserStatusChanged(Object param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 30438, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188377);
        isLoginStatusChange = true;
        updateHotelOrderFlag = true;
        needUpdateTravelRecommend = true;
        //用户状态变化, 需要清空随机现金券
        HotelRandomCouponManager.getInstance().clearResponse();
        getHotelUserInfo();
        AppMethodBeat.o(188377);
    }

    @Override
    public void setCountdownLeftSeconds(long leftSeconds) {
        if (PatchProxy.proxy(new Object[]{new Long(leftSeconds)}, this, changeQuickRedirect, false, 30510, new Class[]{Long.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188757);
        if (txtOrderDes != null) {
            // orderPayStr is used as a format pattern and must be set before the first tick. The
            // result is rendered as HTML.
            String content = String.format(orderPayStr, DateUtil.getTimeDesCHByMins3(leftSeconds));
            txtOrderDes.setText(Html.fromHtml(content));
        }
        AppMethodBeat.o(188757);
    }

    @Override
    public String tyGeneratePageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30497, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(188688);
        // Tab 3 selects the second page id, and every other tab gets the default.
        if (isTabSelected(3)) {
            AppMethodBeat.o(188688);
            return "10650024350";
        }
        AppMethodBeat.o(188688);
        return "10320661167";
    }

    @Override
    public String zxGeneratePageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30496, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(188684);
        if (isTabSelected(3)) {
            AppMethodBeat.o(188684);
            return "10650024306";
        }
        AppMethodBeat.o(188684);
        return "10320661154";
    }

    private void initEvent() {}

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30495, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188679);
        super.onDestroy();
        // Stop the countdown so it no longer calls back into this destroyed view.
        if (countDownPresenter != null) {
            countDownPresenter.onDestroy();
        }
        // Each event is unregistered with its name as both key and event, and the pair must match
        // the one used at registration.
        CtripEventCenter.getInstance().unregister("HOTEL_CREATE_ORDER_SUCCESS", "HOTEL_CREATE_ORDER_SUCCESS");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_COUPON", "UPDATE_HOTEL_COUPON");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_HOME_SELECTED_DATE", "UPDATE_HOTEL_HOME_SELECTED_DATE");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_HOME_CITY", "UPDATE_HOTEL_HOME_CITY");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_HOME_KEY_WORD", "UPDATE_HOTEL_HOME_KEY_WORD");
        CtripEventCenter.getInstance().unregister("UPDATE_HOME_FLOW_RECOMMEND", "UPDATE_HOME_FLOW_RECOMMEND");
        CtripEventCenter.getInstance().unregister("CLEAR_RANDOM_COUPON_DATA", "CLEAR_RANDOM_COUPON_DATA");
        CtripEventCenter.getInstance().unregister("hotel_monitor_data_change", "hotel_monitor_data_change");
        AppMethodBeat.o(188679);
    }
}
