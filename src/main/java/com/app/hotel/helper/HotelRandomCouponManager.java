/*
 * Keeps a process-wide cache of the user's promotion response. The cache counts as usable for
 * thirty minutes after arrival, and only until the random coupon's own time passes.
 * requestRandomCoupon replaces any request in flight, and on success stores the response and its
 * arrival time. Callers then check isCouponValid before reading getPromotionModel, and
 * clearResponse drops the cache.
 */
package com.app.hotel.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.app.base.core.api.ApiCallback;
import com.app.base.utils.DateUtil;
import com.app.hotel.model.HotelUserPromotionBaseResponse;
import com.app.hotel.model.HotelUserPromotionModel;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.net.HotelServiceRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotelRandomCouponManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The instance is created lazily by getInstance. The constructor is public, so separately
     * built instances each hold their own cache.
     */
    private static HotelRandomCouponManager instance;

    private HotelUserPromotionBaseResponse response;
    private long responseTimeMillis;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is thirty minutes.
     */
    private final long cacheDurationMillis = 30 * 60 * 1000;
    private HotelServiceRequest<HotelUserPromotionBaseResponse> request;

    public HotelRandomCouponManager() {

    }

    public static HotelRandomCouponManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31061, new Class[0],
                HotelRandomCouponManager.class);
        if (result.isSupported) {
            return (HotelRandomCouponManager) result.result;
        }
        AppMethodBeat.i(178217);
        if (instance == null) {
            instance = new HotelRandomCouponManager();
        }
        AppMethodBeat.o(178217);
        return instance;
    }

    /**
     * responseTimeMillis is left as is; isCouponValid still fails because response is null.
     */
    public void clearResponse() {
        response = null;
    }

    public boolean isCouponValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31063, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(178231);
        // The && chain short-circuits in order, so no getter runs on a null value. A response
        // stored 31 minutes ago is invalid even if the coupon time is still ahead. The coupon time
        // is parsed as yyyy-MM-dd HH:mm:ss and must not be past the current time.
        boolean valid = response != null
                && response.getData() != null
                && System.currentTimeMillis() - responseTimeMillis < cacheDurationMillis
                && response.getData().getRandomCoupon() != null
                && !TextUtils.isEmpty(response.getData().getRandomCoupon().getTime())
                && !DateUtil.isOutCurrentTimePrecise(response.getData().getRandomCoupon().getTime(), "yyyy-MM-dd HH:mm:ss");
        AppMethodBeat.o(178231);
        return valid;
    }

    /**
     * Returns the cached data without checking its age or the coupon time. Call isCouponValid
     * first when freshness matters.
     */
    public HotelUserPromotionModel getPromotionModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31064, new Class[0],
                HotelUserPromotionModel.class);
        if (result.isSupported) {
            return (HotelUserPromotionModel) result.result;
        }
        AppMethodBeat.i(178238);
        if (response != null) {
            HotelUserPromotionModel data = response.getData();
            AppMethodBeat.o(178238);
            return data;
        }
        AppMethodBeat.o(178238);
        return null;
    }

    public void requestRandomCoupon(@NonNull LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 31062,
                new Class[]{LifecycleOwner.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(178223);
        // Any earlier request is cancelled, so repeated calls do not leave two fetches both trying
        // to store a response.
        if (request != null) {
            request.cancel();
        }

        HotelApiService service = new HotelApiService(lifecycleOwner);
        request = service.queryUserPromotionBanner(new ApiCallback<HotelUserPromotionBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull HotelUserPromotionBaseResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31065,
                        new Class[]{HotelUserPromotionBaseResponse.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(176762);
                // The response and its timestamp are set together, so the thirty-minute window
                // starts when the data arrives.
                HotelRandomCouponManager.this.response = response;
                responseTimeMillis = System.currentTimeMillis();
                AppMethodBeat.o(176762);
            }

            // Errors are ignored. Any previous cached response stays in place with its original
            // timestamp.
            @Override
            public void onError(int i, @Nullable String s) {
            }
        });
        AppMethodBeat.o(178223);
    }

}
