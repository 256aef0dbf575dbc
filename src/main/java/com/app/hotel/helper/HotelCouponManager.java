package com.app.hotel.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.app.base.AppManager;
import com.app.base.config.ZTConfig;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.coupon.CouponTip;
import com.app.base.model.coupon.CouponTipPackage;
import com.app.base.utils.PubFun;
import com.app.hotel.model.HotelHomeBenefitModel;
import com.app.hotel.model.HotelHomeRightModel;
import com.app.hotel.model.HotelHomeWindowAcceleration;
import com.app.hotel.model.HotelHomeWindowInfo;
import com.app.hotel.model.HotelImportantRightDetailBaseModel;
import com.app.hotel.model.HotelUserPreferentialResponse;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.util.HotelToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 酒店优惠券业务管理类
 */
public class HotelCouponManager {
    /**
     * Read by the PatchProxy.proxy call that opens each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //------优惠标签逻辑 start ------
    public static final String eventCouponTips = "event_hotel_coupon_tips";         //优惠标签
    /**
     * Tag posted with payload 3 when either claim path succeeds; eventCouponTips above is posted
     * with payload 1 when fetchCoupons receives data.
     */
    public static final String eventCouponReceiveSuccess = "event_hotel_coupon_receive_success";      //领取后展示
    //------优惠标签逻辑 end ------

    //------优惠券弹窗的展示不展示逻辑 start ------
    public static final int TYPE_BANNER = 1;
    /**
     * The class passes the same numbers 1, 2 and 3 as the last argument of buildStorageKey for
     * banner, coupon dialog and home window keys.
     */
    public static final int TYPE_COUPON = 2;
    public static final int TYPE_WINDOW = 3;
    /**
     * Minimum days between two showings, converted to milliseconds in each check, e.g. 3 days
     * gives 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms; the 24L keeps that product in long
     * arithmetic.
     */
    private int dialogCycleDays;    //弹窗展示的频率，默认3天展示一次
    //------优惠券弹窗的展示不展示逻辑 end ------

    //------优惠券领取结果反馈逻辑 start ------
    public interface ResultListener {
        void onSuccess();

        void onFail();
    }
    //------优惠券领取结果反馈逻辑 end ------

    //优惠券Service单例
    private static HotelCouponManager instance;

    /**
     * Created lazily on the first call, with no locking, and kept in the static field from then
     * on.
     */
    public static HotelCouponManager getInstance() {
        // When a patch for this method is loaded, PatchProxy returns its result here and the body
        // is skipped; every method in the class opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31005, new Class[0], HotelCouponManager.class);
        if (result.isSupported) {
            return (HotelCouponManager) result.result;
        }
        // AppMethodBeat.i and o mark entry and exit for method tracing, so every return path below
        // calls o with the same id first.
        AppMethodBeat.i(174086);
        if (instance == null) instance = new HotelCouponManager();
        HotelCouponManager hotelCouponManager = instance;
        AppMethodBeat.o(174086);
        return hotelCouponManager;
    }

    private HotelCouponManager() {
        AppMethodBeat.i(174081);
        // Read only here, so a config change after the instance exists is not picked up.
        dialogCycleDays = ZTConfig.getInt("hotel_config", "coupon_dialog_cycle", 3);
        pendingKey = "";
        lastRequestTime = 0;
        // Baseline user for isUserChanged; fetchCoupons replaces it each time it sends a request.
        userModel = LoginManager.safeGetUserModel();
        AppMethodBeat.o(174081);
    }

    //-------------- 优惠券次数刷新逻辑 start -------------
    private String pendingKey;
    /**
     * Claim saved by setPending and sent by retryPending; an empty key or empty list means nothing
     * is pending.
     */
    private List<String> pendingList;
    /**
     * Wall-clock time in ms of the last fetch sent, used by shouldRefresh for its 30 second
     * window.
     */
    private long lastRequestTime;
    private LoginUserInfoViewModel userModel;

    /**
     * A second call replaces the first, and the list is kept by reference rather than copied.
     */
    public void setPending(String key, List<String> couponNos) {
        this.pendingKey = key;
        this.pendingList = couponNos;
    }

    /**
     * A user change or a different previous key always allows a request; otherwise only a forced
     * call within 30 s of the last one is refused. Example: last request with key A at 100,000 ms;
     * a forced call with A at 110,000 ms gets false, at 140,000 ms gets true, and an unforced call
     * gets true at any time.
     */
    private boolean shouldRefresh(String key, boolean force) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31008, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(174112);
        if (isUserChanged()) { //切换用户刷新
            AppMethodBeat.o(174112);
            return true;
        }

        // Before the first fetch lastRequestId is null, so this step is skipped.
        if (!TextUtils.isEmpty(lastRequestId) && !lastRequestId.equals(key)) {   //变动不可用状态以及变动参数刷新
            AppMethodBeat.o(174112);
            return true;
        }

        if (force) {
            if ((System.currentTimeMillis() - lastRequestTime) < (30 * 1000)) {
                AppMethodBeat.o(174112);
                return false;
            }
        }
        AppMethodBeat.o(174112);
        return true;
    }

    /**
     * Logged out, newly logged in, or a different userID all count as a change; no user now and
     * none in the snapshot counts as no change.
     */
    public boolean isUserChanged() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31007, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(174105);
        LoginUserInfoViewModel currentUser = LoginManager.safeGetUserModel();
        if (currentUser == null || this.userModel == null) {
            if (currentUser == null) {
                boolean loggedOut = this.userModel != null;
                AppMethodBeat.o(174105);
                return loggedOut;
            }
            boolean loggedIn = this.userModel == null;
            AppMethodBeat.o(174105);
            return loggedIn;
        }
        // TextUtils.equals treats two null IDs as equal.
        boolean switched = !TextUtils.equals(currentUser.userID, this.userModel.userID);
        AppMethodBeat.o(174105);
        return switched;
    }

    /**
     * Sends the saved claim with no listener and an empty toast text, so success shows the default
     * text; the saved claim is cleared as soon as the request starts, so it is dropped whatever
     * the result.
     */
    public void retryPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174097);
        if (!TextUtils.isEmpty(this.pendingKey) && !PubFun.isEmpty(this.pendingList)) {
            receiveCoupons(this.pendingKey, this.pendingList, null, "");
            this.pendingKey = "";
            this.pendingList = null;
        }
        AppMethodBeat.o(174097);
    }
    //-------------- 优惠券次数刷新逻辑 end -------------

    //--------------- 日历页优惠券与banner逻辑 start ----------------
    private List<CouponTip> couponTips;
    private List<HotelHomeWindowInfo> homeWindowInfos;
    private HotelHomeWindowAcceleration windowAcceleration;
    private List<HotelHomeBenefitModel> homeBenefits;
    private HotelHomeRightModel homeRights;

    /**
     * The loop does not stop at a match, so when several tips share the type the last one wins;
     * null when no fetch has stored tips or none matches.
     */
    public CouponTip getCouponTip(int couponType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(couponType)}, this, changeQuickRedirect, false, 31012, new Class[]{Integer.TYPE}, CouponTip.class);
        if (result.isSupported) {
            return (CouponTip) result.result;
        }
        AppMethodBeat.i(174160);
        CouponTip couponTip = null;
        List<CouponTip> tips = getCouponTips();
        if (tips != null) {
            for (CouponTip tip : tips) {
                if (couponType == tip.getCouponType()) {
                    couponTip = tip;
                }
            }
        }
        AppMethodBeat.o(174160);
        return couponTip;
    }

    /**
     * Null until a fetch returns data, then the server list or an empty list.
     */
    public List<CouponTip> getCouponTips() {
        return this.couponTips;
    }

    /**
     * 获取首页权益列表
     */
    public List<HotelHomeBenefitModel> getHomeBenefits() {
        return this.homeBenefits;
    }

    /**
     * These four fields are assigned exactly as the response returns them, with no empty-list
     * replacement as couponTips gets.
     */
    public HotelHomeRightModel getHomeRights() {
        return this.homeRights;
    }

    public HotelHomeWindowAcceleration getWindowAcceleration() {
        return this.windowAcceleration;
    }

    public List<HotelHomeWindowInfo> getHomeWindowInfos() {
        return this.homeWindowInfos;
    }

    /**
     * False both before any fetch and after a fetch whose response had no tip list, since that
     * case stores an empty list.
     */
    public boolean hasCouponTips() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31022, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(174253);
        boolean hasTips = true ^ PubFun.isEmpty(this.couponTips);
        AppMethodBeat.o(174253);
        return hasTips;
    }
    //--------------- 日历页优惠券与banner逻辑 end ----------------

    //--------------- 弹窗类型判断 start ----------------
    public boolean shouldShowBanner(int couponType, String cityId) {
        // Only one closed-banner record is kept per type, so the banner is hidden only when that
        // record names this city and is younger than the cycle. Example: after type 1 is closed in
        // city "2", the record key is "1-21_new"; for the next 3 days this city gets false while
        // any other city gets true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(couponType), cityId}, this, changeQuickRedirect, false, 31013, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(174179);
        String conPonDialogShowList = ZTSharePrefs.getInstance().getString("hotel_closed_banner" + couponType, "");
        if (!TextUtils.isEmpty(conPonDialogShowList)) {
            try {
                JSONObject object = new JSONObject(conPonDialogShowList);
                String storeId = object.optString("bannerId");    //城市id+type
                String storageKey = buildStorageKey(couponType, cityId, 1);
                if (!TextUtils.isEmpty(storageKey) && storageKey.equals(storeId)) {
                    long lastTime = object.optLong("historyTime");
                    if (PubFun.getServerTime().getTime() - lastTime < (dialogCycleDays * 24L * 60 * 60 * 1000)) { //在弹框展示周期内不展示
                        AppMethodBeat.o(174179);
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(174179);
        return true;
    }

    /**
     * 判断该活动条件下券是否允许弹窗展示
     *
     * @param mCouponTip
     * @return true: 可展示  false：不可展示
     */
    public boolean shouldShowCouponDialog(int couponType, CouponTipPackage mCouponTip) {
        // When the preference close_hotel_coupon_dialog_show_limit is true the limit is lifted.
        // Otherwise the dialog shows once the cycle has passed since markCouponDialogShown stored
        // a time under the tip's store key; with no stored time the default 0 makes the gap huge,
        // so it shows. mCouponTip must be non-null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(couponType), mCouponTip}, this, changeQuickRedirect, false, 31015, new Class[]{Integer.TYPE, CouponTipPackage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(174198);
        if (ZTSharePrefs.getInstance().getBoolean("close_hotel_coupon_dialog_show_limit", false)) {
            AppMethodBeat.o(174198);
            return true;
        }
        long lastTime = ZTSharePrefs.getInstance().getLong(buildStorageKey(couponType, mCouponTip.getStoreKey(), 2), 0);
        if (PubFun.getServerTime().getTime() - lastTime < (dialogCycleDays * 24L * 60 * 60 * 1000)) {     //当前时间距离上次时间间隔超过弹窗周期才展示
            AppMethodBeat.o(174198);
            return false;
        }
        AppMethodBeat.o(174198);
        return true;
    }

    /**
     * 判断该type是否允许在首页弹窗
     *
     * @param windowType
     * @param storageKey
     * @return true: 可弹窗  false: 不可弹窗
     */
    public boolean shouldShowHomeWindow(int windowType, String storageKey) {
        // Same time check as the coupon dialog, but with key kind 3 and without the limit-lifting
        // preference; markWindowShown must be called with the same type and string for this to
        // suppress the window.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(windowType), storageKey}, this, changeQuickRedirect, false, 31017, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(174216);
        long lastTime = ZTSharePrefs.getInstance().getLong(buildStorageKey(windowType, storageKey, 3), 0);
        if (PubFun.getServerTime().getTime() - lastTime < (dialogCycleDays * 24L * 60 * 60 * 1000)) { //距离上次展示未超过弹窗周期则不展示
            AppMethodBeat.o(174216);
            return false;
        }
        AppMethodBeat.o(174216);
        return true;
    }

    /**
     * Unlike the timed checks, a window closed through disableWindow stays hidden with no expiry,
     * keyed by title followed by window code; a null info is refused unless the limit-lifting
     * preference is set.
     */
    public boolean shouldShowInfoWindow(HotelHomeWindowInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 31019, new Class[]{HotelHomeWindowInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(174232);
        if (ZTSharePrefs.getInstance().getBoolean("close_hotel_coupon_dialog_show_limit", false)) {
            AppMethodBeat.o(174232);
            return true;
        } else if (info != null) {
            //已经关闭不在弹框
            boolean showWindow = ZTSharePrefs.getInstance().getBoolean(info.getTitle() + info.getWindowCode(), true);
            AppMethodBeat.o(174232);
            return showWindow;
        } else {
            AppMethodBeat.o(174232);
            return false;
        }
    }

    /**
     * Overwrites the single record for this banner type with the city key and current server time,
     * which shouldShowBanner reads back; if building the JSON throws, it is logged and nothing is
     * stored.
     */
    public void markBannerClosed(int bannertype, String cityId) {
        if (PatchProxy.proxy(new Object[]{new Integer(bannertype), cityId}, this, changeQuickRedirect, false, 31014, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174186);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannerId", buildStorageKey(bannertype, cityId, 1));
            jsonObject.put("historyTime", PubFun.getServerTime().getTime());
            ZTSharePrefs.getInstance().commitData("hotel_closed_banner" + bannertype, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(174186);
    }

    /**
     * Stores the server time under the tip's key so shouldShowCouponDialog refuses it for
     * dialogCycleDays; tip must be non-null.
     */
    public void markCouponDialogShown(int dialogType, CouponTipPackage tip) {
        if (PatchProxy.proxy(new Object[]{new Integer(dialogType), tip}, this, changeQuickRedirect, false, 31016, new Class[]{Integer.TYPE, CouponTipPackage.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174207);
        ZTSharePrefs.getInstance().putLong(buildStorageKey(dialogType, tip.getStoreKey(), 2), PubFun.getServerTime().getTime());
        AppMethodBeat.o(174207);
    }

    /**
     * Counterpart of shouldShowHomeWindow, written under the same kind-3 key.
     */
    public void markWindowShown(int windowType, String city) {
        if (PatchProxy.proxy(new Object[]{new Integer(windowType), city}, this, changeQuickRedirect, false, 31018, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174222);
        ZTSharePrefs.getInstance().putLong(buildStorageKey(windowType, city, 3), PubFun.getServerTime().getTime());
        AppMethodBeat.o(174222);
    }

    /**
     * Writes false under title plus window code, the key shouldShowInfoWindow reads; null is
     * ignored.
     */
    public void disableWindow(HotelHomeWindowInfo mWindowInfo) {
        if (PatchProxy.proxy(new Object[]{mWindowInfo}, this, changeQuickRedirect, false, 31020, new Class[]{HotelHomeWindowInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174239);
        if (mWindowInfo != null) {
            //已经关闭不在弹框
            ZTSharePrefs.getInstance().putBoolean(mWindowInfo.getTitle() + mWindowInfo.getWindowCode(), false);
        }
        AppMethodBeat.o(174239);
    }

    /**
     * Joins type, a dash, shortCode, the key kind and the suffix _new, with no separator after
     * shortCode; e.g. type 2, code "abc", kind 2 gives "2-abc2_new". A null shortCode is appended
     * as the text null.
     */
    private String buildStorageKey(int type, String shortCode, int close) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), shortCode, new Integer(close)}, this, changeQuickRedirect, false, 31021, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(174245);
        StringBuilder sb = new StringBuilder();
        sb.append(type);
        sb.append("-");
        sb.append(shortCode);
        sb.append(close);
        sb.append("_new");
        String key = sb.toString();
        AppMethodBeat.o(174245);
        return key;
    }
    //--------------- 弹窗类型判断 end ----------------

    //------优惠券相关接口 start ------
    public void fetchCoupons(String couponItem, String lineInfo, String touristInUtm, int couponImportantRightFrom, boolean isForce) {
        // The user snapshot, the time and the three request strings are saved before the
        // asynchronous call, so the throttle counts from send time and the claim callbacks can
        // repeat this request; they stay updated even if the request later fails.
        if (PatchProxy.proxy(new Object[]{couponItem, lineInfo, touristInUtm, new Integer(couponImportantRightFrom), new Byte(isForce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31009, new Class[]{String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174118);
        if (!shouldRefresh(couponItem, isForce)) {
            AppMethodBeat.o(174118);
            return;
        }

        userModel = LoginManager.getUserModel();

        lastRequestTime = System.currentTimeMillis();
        lastRequestId = couponItem;
        // lineInfo is not sent in the query; it is only kept so claim callbacks can pass it back
        // here.
        lastRequestSource = lineInfo;
        lastRequestTag = touristInUtm;
        HotelApiService mHotelService = new HotelApiService(null);
        mHotelService.queryUserPreferential(couponItem, touristInUtm, couponImportantRightFrom, new ApiCallback<HotelUserPreferentialResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelUserPreferentialResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31023, new Class[]{HotelUserPreferentialResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(193930);
                // A null response or data leaves every cached field unchanged and posts no event.
                if (!(response == null || response.getData() == null)) {
                    if (response.getData().getUserPreferentailList() != null) {
                        // A missing tip list becomes an empty list, so the previous tips are
                        // dropped and hasCouponTips returns false.
                        couponTips = response.getData().getUserPreferentailList();
                    } else {
                        couponTips = new ArrayList<>();
                    }
                    homeWindowInfos = response.getData().getHomeWindowInfoList();
                    windowAcceleration = response.getData().getHomeWindowAcceleration();
                    homeBenefits = response.getData().getHomeBenefitsList();
                    homeRights = response.getData().getHomeRights();
                    //通知更新优惠券tips
                    EventBus.getDefault().post(1, eventCouponTips);
                }
                AppMethodBeat.o(193930);
            }

            // Errors keep the previous cache and post nothing.
            @Override
            public void onError(int code, @Nullable String message) {
            }
        });
        AppMethodBeat.o(174118);
    }

    /**
     * Parameters of the last fetch sent; null until fetchCoupons sends one, and passed back
     * unchanged when a claim callback repeats the fetch.
     */
    private String lastRequestId;
    private String lastRequestSource;
    private String lastRequestTag;

    /**
     * Only resultCode 1 counts as success. After success, failure or error the last fetch is
     * repeated with force false, which shouldRefresh never throttles, and with 0 as
     * couponImportantRightFrom.
     */
    public void receiveCoupons(String key, List<String> couponKeys, ResultListener listener, String toastStr) {
        if (PatchProxy.proxy(new Object[]{key, couponKeys, listener, toastStr}, this, changeQuickRedirect, false, 31010, new Class[]{String.class, List.class, ResultListener.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174125);
        new HotelApiService(null).receiveCouponByScene(key, couponKeys, new ApiCallback<HotelImportantRightDetailBaseModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelImportantRightDetailBaseModel response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31025, new Class[]{HotelImportantRightDetailBaseModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(193268);
                if (response != null && response.getResultCode() == 1) {
                    HotelRandomCouponManager.getInstance().clearResponse();
                    // An empty toastStr falls back to the default success text.
                    new HotelToast(AppManager.getAppManager().currentActivity()).show(TextUtils.isEmpty(toastStr) ? "领取成功" : toastStr);
                    // EventBus and CtripEventCenter subscribers are all notified before the
                    // listener's onSuccess runs.
                    EventBus.getDefault().post(3, eventCouponReceiveSuccess);  //通知更新优惠券领取后弹窗
                    EventBus.getDefault().post(2, "UPDATE_HOTEL_QUERY_RESULT_LIST");
                    CtripEventCenter.getInstance().sendMessage("destination_page_get_coupon_ticket", new JSONObject());
                    CtripEventCenter.getInstance().sendMessage("UPDATE_HOTEL_QUERY_RESULT_LIST", new JSONObject());
                    CtripEventCenter.getInstance().sendMessage("UPDATE_HOTEL_QUERY_GET_COUPON", new JSONObject());
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // Shows the server's message, or a default retry text when the response or its
                    // message is missing.
                    new HotelToast(AppManager.getAppManager().currentActivity()).show(null == response || TextUtils.isEmpty(response.getResultMessage()) ? "领取失败，请稍后重试" : response.getResultMessage());
                    if (listener != null) listener.onFail();
                    // UPDATE_HOTEL_QUERY_GET_COUPON is sent after success, failure and error
                    // alike.
                    CtripEventCenter.getInstance().sendMessage("UPDATE_HOTEL_QUERY_GET_COUPON", new JSONObject());
                }
                fetchCoupons(lastRequestId, lastRequestSource, lastRequestTag, 0, false);
                AppMethodBeat.o(193268);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 31026, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(193271);
                // With an empty message no toast is shown and the listener is not told of the
                // failure.
                if (!TextUtils.isEmpty(message)) {
                    new HotelToast(AppManager.getAppManager().currentActivity()).show(message);
                    if (listener != null) {
                        listener.onFail();
                    }
                }
                fetchCoupons(lastRequestId, lastRequestSource, lastRequestTag, 0, false);
                CtripEventCenter.getInstance().sendMessage("UPDATE_HOTEL_QUERY_GET_COUPON", new JSONObject());
                AppMethodBeat.o(193271);
            }
        });
        AppMethodBeat.o(174125);
    }

    /**
     * desc：领取优惠券并刷新优惠信息
     * params：[owner, listener]
     * return：void
     */
    public void claimCoupons(@NonNull LifecycleOwner owner, final ResultListener listener) {
        // Any positive resultCode counts as success here, unlike receiveCoupons, which needs
        // exactly 1. Success also posts UPDATE_HOTEL_HOME_MARKET but sends nothing through
        // CtripEventCenter, and every outcome refreshes the cached offers the same way
        // receiveCoupons does.
        if (PatchProxy.proxy(new Object[]{owner, listener}, this, changeQuickRedirect, false, 31011, new Class[]{LifecycleOwner.class, ResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(174132);
        new HotelApiService(owner).receiveSubsidy(new ApiCallback<ZTBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull ZTBaseResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31028, new Class[]{ZTBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(190689);
                // resultCode is read without a null check, so the callback must deliver a non-null
                // response.
                if (response.getResultCode() > 0) {
                    //领取成功
                    HotelRandomCouponManager.getInstance().clearResponse();
                    new HotelToast(AppManager.getAppManager().currentActivity()).show("领取成功");
                    EventBus.getDefault().post(3, eventCouponReceiveSuccess);  //通知更新优惠券领取后弹窗
                    EventBus.getDefault().post(2, "UPDATE_HOTEL_QUERY_RESULT_LIST");
                    EventBus.getDefault().post(0, "UPDATE_HOTEL_HOME_MARKET");
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    //领取失败
                    new HotelToast(AppManager.getAppManager().currentActivity()).show("领取失败，请稍后重试");
                    if (listener != null) {
                        listener.onFail();
                    }
                }
                fetchCoupons(lastRequestId, lastRequestSource, lastRequestTag, 0, false);
                AppMethodBeat.o(190689);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 31029, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(190696);
                // As in receiveCoupons, an empty message means no toast and no onFail call, though
                // the refresh below still runs.
                if (!TextUtils.isEmpty(message)) {
                    new HotelToast(AppManager.getAppManager().currentActivity()).show(message);
                    if (listener != null) listener.onFail();
                }
                fetchCoupons(lastRequestId, lastRequestSource, lastRequestTag, 0, false);
                AppMethodBeat.o(190696);
            }
        });
        AppMethodBeat.o(174132);
    }
    //------优惠券相关接口 end ------
}
