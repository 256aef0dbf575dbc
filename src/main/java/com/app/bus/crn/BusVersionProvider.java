/*
 * Returns the two bus version models held by the BasicParamsCache singleton. Each getter reads the
 * cache on every call and keeps nothing itself, so callers always see the cache's current model.
 */
package com.app.bus.crn;

import com.app.base.api.BasicParamsCache;
import com.app.base.model.BusVersionModel;
import com.app.base.model.BusVersionModel2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BusVersionProvider {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Reads the cache on every call, so the result follows whatever the cache holds at that
	 * moment.
	 */
	public BusVersionModel getBusVersionModel3(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15443, new Class[0],
				BusVersionModel.class);
		if (result.isSupported) {
			return (BusVersionModel) result.result;
		}
		AppMethodBeat.i(141221);
		BusVersionModel busVersionModel=BasicParamsCache.getInstance().getBusVersionModel();
		AppMethodBeat.o(141221);
		return busVersionModel;
	}
	
	/**
	 * Same as getBusVersionModel3, but for the second model type.
	 */
	public BusVersionModel2 getBusVersionModel22(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15444, new Class[0],
				BusVersionModel2.class);
		if (result.isSupported) {
			return (BusVersionModel2) result.result;
		}
		AppMethodBeat.i(141225);
		BusVersionModel2 busVersionModel2=BasicParamsCache.getInstance().getBusVersionModel2();
		AppMethodBeat.o(141225);
		return busVersionModel2;
	}

}
