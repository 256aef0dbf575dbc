package com.app.base.widget.coupon;

import android.text.TextUtils;

import com.app.base.business.ZTCallbackBase;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.coupon.CouponTip;
import com.app.base.model.coupon.CouponTipPackage;
import com.app.jsc.BaseService;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon hints of the home tabs, asked of the business service; each new answer is posted as
 * "event_main_activity_coupon_change" so the home page redraws its hints.
 */
public class CouponManager {
    public static final String EVENT_COUPON_CHANGE = "event_main_activity_coupon_change";
    /** A request within this time of the last one is skipped unless forced. */
    private static final long REFRESH_INTERVAL = 60 * 1000L;

    private static final CouponManager instance = new CouponManager();

    private List<CouponTip> couponTipList = new ArrayList<>();
    private long lastRequestTime;
    /** The user of the last request (null: signed out). */
    private String lastUserId;
    /** The asking page of the last request. */
    private int lastSource;

    public static CouponManager getInstance() {
        return instance;
    }

    public List<CouponTip> getCouponTipList() {
        return couponTipList;
    }

    /**
     * Asks for the current hints. source says which page asks (0 for the home page).
     */
    public void updateCouponTips(int source, boolean force) {
        long now = System.currentTimeMillis();
        if (!force && now - lastRequestTime < REFRESH_INTERVAL) {
            return;
        }
        lastRequestTime = now;
        lastUserId = currentUserId();
        lastSource = source;
        JSONObject params = new JSONObject();
        try {
            params.put("source", source);
        } catch (JSONException ignored) {
        }
        BaseService.getInstance().get("getCouponTips", params, new ZTCallbackBase<List<CouponTip>>() {
            @Override
            public void onSuccess(List<CouponTip> tips) {
                couponTipList = tips != null ? tips : new ArrayList<>();
                EventBus.getDefault().post(1, EVENT_COUPON_CHANGE);
            }
        });
    }

    /** The hint of the business line (the last one of that type), or null. */
    public CouponTip getCouponTip(int couponType) {
        CouponTip found = null;
        for (CouponTip tip : couponTipList) {
            if (tip != null && tip.getCouponType() == couponType) {
                found = tip;
            }
        }
        return found;
    }

    /** Whether the user signed in, out or as another user since the last request of the hints. */
    public boolean isCtripUserChanged() {
        return !TextUtils.equals(lastUserId, currentUserId());
    }

    /** A banner shows unless the user closed this banner (same type and text). */
    public boolean showCouponBannerAble(int couponType, String content) {
        return !TextUtils.equals(ZTSharePrefs.getInstance().getString(KEY_BANNER_CLOSED + couponType, null), content);
    }

    public void notifyCouponBannerColsed(int couponType, String content) {
        ZTSharePrefs.getInstance().commitData(KEY_BANNER_CLOSED + couponType, content);
    }

    /** A coupon package shows once: not again after it was shown for this type. */
    public boolean showCouponPackageAble(int couponType, CouponTipPackage couponPackage) {
        return couponPackage != null && !TextUtils.equals(ZTSharePrefs.getInstance().getString(KEY_PACKAGE_SHOWN + couponType, null),
                packageKey(couponPackage));
    }

    public void notifyCouponPackageShow(int couponType, CouponTipPackage couponPackage) {
        ZTSharePrefs.getInstance().commitData(KEY_PACKAGE_SHOWN + couponType, packageKey(couponPackage));
    }

    /** Tells the coupon service what the user did with the hint (e.g. action 8: take the package), then asks for the hints again. */
    public void couponNotify(final int couponType, int action, int value) {
        JSONObject params = new JSONObject();
        try {
            params.put("couponType", couponType);
            params.put("action", action);
            params.put("value", value);
        } catch (JSONException ignored) {
        }
        BaseService.getInstance().get("couponNotify", params, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                updateCouponTips(lastSource, true);
            }
        });
    }

    private static final String KEY_BANNER_CLOSED = "coupon_banner_closed_";
    private static final String KEY_PACKAGE_SHOWN = "coupon_package_shown_";

    private static String packageKey(CouponTipPackage couponPackage) {
        return couponPackage == null ? "" : couponPackage.getStoreKey();
    }

    private static String currentUserId() {
        LoginUserInfoViewModel user = LoginManager.safeGetUserModel();
        return user == null ? null : user.userID;
    }
}
