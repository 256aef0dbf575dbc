/*
 * Looks up the coupons available for an order off the calling thread and reports them to a
 * caller-supplied listener. queryCoupons first checks connectivity, then hands an anonymous task
 * to the inherited execute method. The task's doInBackground calls load, which makes the blocking
 * ShipCouponAPI.getCouponList request with the captured order, user and coupon type.
 */
package com.app.ship.api2.query;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.ship.api2.ShipCouponAPI;
import com.app.ship.model.apiCoupon.ShipCouponModel;
import com.app.ship.ui.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 
 * 查询可用优惠券
 *
 */
public class CouponApi extends BaseApiImpl{
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public void queryCoupons(final String orderID, final String userId, final String couponType, IPostListener<ApiReturnValue<ArrayList<ShipCouponModel>>> listener){
        // If PatchProxy reports this call as supported, the method returns at once, without
        // checking the network or starting a task.
        if (PatchProxy.proxy(new Object[]{orderID, userId, couponType, listener}, this, changeQuickRedirect, false, 35006, new Class[]{String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(106955);
		// Offline, a toast is shown and the method returns without calling execute, so the
		// listener hears nothing on this path. AppMethodBeat.o runs first to keep the trace pair
		// balanced.
		if(NetworkUtils.isNetworkUnavailable()) {
			ToastUtil.show("获取船票优惠券列表失败");
			AppMethodBeat.o(106955);
			return;
		}
		
		execute(new AsyTaskListener() {
			// This static field belongs to the anonymous task class, apart from the outer class's
			// field of the same name.
			public static ChangeQuickRedirect changeQuickRedirect;

			public ApiReturnValue<ArrayList<ShipCouponModel>> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35007, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(108694);
				// A fresh ShipCouponAPI instance is created for each load.
				ApiReturnValue<ArrayList<ShipCouponModel>> vl = new ShipCouponAPI().getCouponList(orderID, userId, couponType);
				AppMethodBeat.o(108694);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35008, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(108700);
				// Returned as Object to fit the AsyTaskListener signature; its runtime type
				// matches the listener's ApiReturnValue type.
				ApiReturnValue<ArrayList<ShipCouponModel>> vl = load();
				AppMethodBeat.o(108700);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(106955);
	}

}
