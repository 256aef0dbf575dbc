/*
 * Starts two date-related background queries for a route and passes each result to a
 * caller-supplied listener. One fetches the return-trip times for a chosen ship, the other the
 * date information for a pair of ports. Both wrap a fresh ShipDateAPI call in an anonymous task
 * given to the inherited execute, with doInBackground delegating to load. Only queryReturnTime
 * checks the network first.
 */
package com.app.ship.api2.query;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.ship.api2.ShipDateAPI;
import com.app.ship.model.apiDateInfo.APIShipDateInfo;
import com.app.ship.model.apiReturnShipTime.APIReturnShipTime;
import com.app.ship.ui.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

public class ShipTimeApi extends BaseApiImpl {
	/**
	 * PatchProxy hook for the two outer methods; the anonymous tasks declare their own.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * 查询返程时间
	 * @param shipId
	 * @param fromPort
	 * @param toPort
	 * @param date
	 * @param listener
	 */
	public void queryReturnTime(final String shipId,
                                final String fromPort,
                                final String toPort,
                                final String date,
                                final String cabin,
                                final String passengerCount,
                                final String cabinClass,
                                final String channelCode,
                                final String sourceId,
                                IPostListener<ApiReturnValue<APIReturnShipTime>> listener){
        // A supported PatchProxy result returns before the network check, so neither a toast nor a
        // task follows.
        if (PatchProxy.proxy(new Object[]{shipId, fromPort, toPort, date, cabin, passengerCount, cabinClass, channelCode, sourceId, listener}, this, changeQuickRedirect, false, 35010, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(97949);
		// Offline, the method shows a toast, writes the balanced exit marker and returns, and the
		// listener is not called.
		if(NetworkUtils.isNetworkUnavailable()) {
			ToastUtil.show("请求船票返程时间失败");
			AppMethodBeat.o(97949);
			return;
		}
		execute(new AsyTaskListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public ApiReturnValue<APIReturnShipTime> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35013, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(83652);
				// The nine strings reach getReturnTime in the order received, with sourceId last;
				// they were captured as final locals when queryReturnTime ran.
				ApiReturnValue<APIReturnShipTime> vl = new ShipDateAPI().getReturnTime(shipId, fromPort,toPort,date,cabin,passengerCount,cabinClass,channelCode,sourceId);
				AppMethodBeat.o(83652);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35014, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(83655);
				// Returned as Object for the AsyTaskListener signature, the value has the
				// listener's ApiReturnValue type.
				ApiReturnValue<APIReturnShipTime> vl = load();
				AppMethodBeat.o(83655);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(97949);
	}

	/**
	 * 日期控件获取
	 * @param fromPort
	 * @param toPort
	 * @param listener
	 */
	public void queryDateInfo(final String fromPort,
                              final String toPort,
                              IPostListener<ApiReturnValue<APIShipDateInfo>> listener){
        if (PatchProxy.proxy(new Object[]{fromPort, toPort, listener}, this, changeQuickRedirect, false, 35009, new Class[]{String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(97934);
		// Unlike queryReturnTime, this method makes no network check, so the task is handed to
		// execute even when the device is offline.
		execute(new AsyTaskListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public ApiReturnValue<APIShipDateInfo> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35011, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(104994);
				// Only the two ports are sent, and the reply is the date info for that route.
				ApiReturnValue<APIShipDateInfo> vl = new ShipDateAPI().getDateInfo(fromPort,toPort);
				AppMethodBeat.o(104994);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35012, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(104997);
				ApiReturnValue<APIShipDateInfo> vl = load();
				AppMethodBeat.o(104997);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(97934);
	}
}
