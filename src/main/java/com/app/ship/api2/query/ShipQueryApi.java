/*
 * Starts background queries for ship data and delivers each result to a caller-supplied listener.
 * The queries cover the supported lines, the ships for a route and date, one ship's details, the
 * return-trip price and alternative options. Each public method runs the same steps in order: a
 * PatchProxy check, an AppMethodBeat enter marker, and a network check that toasts and returns
 * early. It then calls execute with an anonymous task whose doInBackground calls load, which calls
 * a fresh ShipInfoService. Parameters are final so the anonymous task can capture them, and the
 * methods keep no state of their own between calls.
 */
package com.app.ship.api2.query;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.ship.api2.ShipInfoService;
import com.app.ship.model.apiAlternative.APIShipAlternative;
import com.app.ship.model.apiReturnShipPrice.APIReturnShipPrice;
import com.app.ship.model.apiShipInfo.ShipDetail;
import com.app.ship.model.apiShipLine.APIShipLine;
import com.app.ship.model.apiShipList.APIShipList;
import com.app.ship.ui.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

/**
 * 
 *
 * 包含：
 * 1.获取支持的邮轮线路
 * 2.获取可用船票信息
 * 3.获取备选方案
 * 4.获取返程船票价格
 * 5.获取船票详情
 */
public class ShipQueryApi extends BaseApiImpl {
	/**
	 * PatchProxy consults this static hook at the start of each outer method; each anonymous task
	 * declares its own field of this name.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * D.获取支持的邮轮线路
	 * @param listener
	 */
	public void queryShipLines(IPostListener<ApiReturnValue<APIShipLine>> listener){
        // A supported PatchProxy result ends the call here, before the network check and before
        // any task starts.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 35015, new Class[]{IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(93770);
		// Offline, a toast is shown and no task is started, so the listener is never invoked for
		// this call. The exit marker is written before returning so it stays paired with the enter
		// marker above.
		if(NetworkUtils.isNetworkUnavailable()) {
			ToastUtil.show("获取船票线路失败..");
			AppMethodBeat.o(93770);
			return;
		}
		// execute receives the task together with the listener; the ApiReturnValue that
		// doInBackground produces has the listener's type argument.
		execute(new AsyTaskListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			// load does the blocking request, and in this code it is reached only through
			// doInBackground.
			public ApiReturnValue<APIShipLine> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35020, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(107112);
				// getShipLines takes no arguments, so this task captures nothing from the
				// enclosing call.
				ApiReturnValue<APIShipLine> vl = new ShipInfoService().getShipLines();
				AppMethodBeat.o(107112);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35021, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(107116);
				ApiReturnValue<APIShipLine> vl = load();
				AppMethodBeat.o(107116);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(93770);
	}
	/**
	 * C.获取可用船票信息
	 */
	public void queryShipList(final String fromPort, final String toPort, final String date, IPostListener<ApiReturnValue<APIShipList>> listener){
        if (PatchProxy.proxy(new Object[]{fromPort, toPort, date, listener}, this, changeQuickRedirect, false, 35016, new Class[]{String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(93774);
		// The same offline rule as queryShipLines applies: a toast, the exit marker and a return,
		// with no listener callback.
		if(NetworkUtils.isNetworkUnavailable()) {
			ToastUtil.show("获取船票线路列表失败");
			AppMethodBeat.o(93774);
			return;
		}
		execute(new AsyTaskListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public ApiReturnValue<APIShipList> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35022, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(82768);
				// fromPort, toPort and date keep the values they had when queryShipList was
				// called, because they are captured as final locals.
				ApiReturnValue<APIShipList> vl = new ShipInfoService().getShipList(fromPort, toPort,date);
				AppMethodBeat.o(82768);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35023, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(82774);
				ApiReturnValue<APIShipList> vl = load();
				AppMethodBeat.o(82774);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(93774);
	}
	
	/**
	 * F.获取船票详情
	 * @param shipId
	 * @param listener
	 */

	public void queryShipDetail(final String shipId,
                                final String fromPort,
                                final String toPort,
                                final String date,
                                final String cabin,
                                final String passengerCount,
                                final String cabinClass,
                                final String channelCode,
                                IPostListener<ApiReturnValue<ShipDetail>> listener){
        // The arguments array lists the eight strings and then the listener in declaration order,
        // matching the Class array beside it one for one.
        if (PatchProxy.proxy(new Object[]{shipId, fromPort, toPort, date, cabin, passengerCount, cabinClass, channelCode, listener}, this, changeQuickRedirect, false, 35017, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(93793);
		// An offline request ends here with a toast and no callback.
		if(NetworkUtils.isNetworkUnavailable()) {
			ToastUtil.show("获取船票信息失败");
			AppMethodBeat.o(93793);
			return;
		}
		execute(new AsyTaskListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public ApiReturnValue<ShipDetail> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35024, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(98490);
				// All eight strings are forwarded unchanged, in the same order as this method's
				// own parameters.
				ApiReturnValue<ShipDetail> vl = new ShipInfoService().getShipDetail(shipId, fromPort,toPort,date,cabin,passengerCount,cabinClass,channelCode);
				AppMethodBeat.o(98490);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35025, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(98493);
				ApiReturnValue<ShipDetail> vl = load();
				AppMethodBeat.o(98493);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(93793);
	}
	/**
	 * G.获取返程船票价格
	 * @param shipDetail 当前船票信息
	 * @param fromPort 起始码头代码
	 * @param toPort 目的码头代码
	 * @param date 日期
	 * @param listener
	 */
	public void queryReturnPrice(final ShipDetail shipDetail, final String fromPort,
                                 final String toPort,
                                 final String date,
                                 final boolean isRoundTrip,
                                 IPostListener<ApiReturnValue<APIReturnShipPrice>> listener){
        // The primitive isRoundTrip is boxed as a Byte, 1 for true and 0 for false, while the
        // Class array names Boolean.TYPE for that slot; a round-trip query, for example, passes
        // Byte 1.
        if (PatchProxy.proxy(new Object[]{shipDetail, fromPort, toPort, date, new Byte(isRoundTrip ? (byte) 1 : 0), listener}, this, changeQuickRedirect, false, 35018, new Class[]{ShipDetail.class, String.class, String.class, String.class, Boolean.TYPE, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(93807);
		// Offline, the method shows a toast and returns, and no task or callback follows.
		if(NetworkUtils.isNetworkUnavailable()) {
			ToastUtil.show("获取船票返程价格失败");
			AppMethodBeat.o(93807);
			return;
		}
		execute(new AsyTaskListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public ApiReturnValue<APIReturnShipPrice> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35026, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(85217);
				// shipDetail is captured by reference, so changes the caller makes to that object
				// before the task runs are seen by getReturnPrice. isRoundTrip is captured as its
				// value at call time.
				ApiReturnValue<APIReturnShipPrice> vl = new ShipInfoService().getReturnPrice(shipDetail, fromPort,toPort,date,isRoundTrip);
				AppMethodBeat.o(85217);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35027, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(85222);
				ApiReturnValue<APIReturnShipPrice> vl = load();
				AppMethodBeat.o(85222);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(93807);
	}
	/**
	 * H.获取备选方案
	 * @param listener
	 */
	
	public void queryAlternatives(final String shipId, final String fromPort,
                                  final String toPort,
                                  final String date,
                                  final String cabin,
                                  final String passengerCount,
                                  final String cabinClass,
                                  final String channelCode,
                                  final String sourceId,
                                  final String quantinyID,
                                  final String dataID,
                                  IPostListener<ApiReturnValue<APIShipAlternative>> listener){
        // The array holds twelve entries, the eleven strings and then the listener, in declaration
        // order.
        if (PatchProxy.proxy(new Object[]{shipId, fromPort, toPort, date, cabin, passengerCount, cabinClass, channelCode, sourceId, quantinyID, dataID, listener}, this, changeQuickRedirect, false, 35019, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(93825);
		// Offline, the method shows a toast and returns without starting a task.
		if(NetworkUtils.isNetworkUnavailable()) {
			ToastUtil.show("获取船票备选方案失败");
			AppMethodBeat.o(93825);
			return;
		}
		execute(new AsyTaskListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public ApiReturnValue<APIShipAlternative> load() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35028, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(106396);
				// sourceId, quantinyID and dataID are passed after channelCode exactly as
				// received; this is the only query here that forwards eleven strings.
				ApiReturnValue<APIShipAlternative> vl = new ShipInfoService().getAlternatives(shipId, fromPort, toPort, date, cabin, passengerCount, cabinClass, channelCode, sourceId, quantinyID, dataID);
				AppMethodBeat.o(106396);
				return vl;
			}

			@Override
			public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35029, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(106399);
				ApiReturnValue<APIShipAlternative> vl = load();
				AppMethodBeat.o(106399);
				return vl;
			}
		}, listener);
		AppMethodBeat.o(93825);
	}
}
