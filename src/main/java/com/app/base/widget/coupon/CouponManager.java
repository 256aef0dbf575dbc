package com.app.base.widget.coupon;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.coupon.CouponTip;
import com.app.jsc.BaseService;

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
}
