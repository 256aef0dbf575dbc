/*
 * Records the outcome of one network API call (its URL, decode time, response time, response size
 * and status) and sends it as a single trace event under "O_TRN_ZxFlight_Net_Work_Api_State"
 * through ZTUBTLogUtil.logTrace. Only the constructor sets the fields. Each sendTrace call builds
 * a fresh map from them, so calling it twice logs two identical events.
 */
package com.app.flight.common.service;

import com.app.base.log.ZTUBTLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlightApiStateTrace2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at 1 so Java serialization keeps accepting stored instances as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1;
    private String apiUrl;
    private long decodeTime;
    private long responseTime;
    private long responseSize;
    private String statue;

    public FlightApiStateTrace2(String apiUrl, long decodeTime, long responseTime, long responseSize, String statue) {
        this.apiUrl = apiUrl;
        this.decodeTime = decodeTime;
        this.responseTime = responseTime;
        this.responseSize = responseSize;
        this.statue = statue;
    }

    private Map getTraceMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25823, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        AppMethodBeat.i(58610);
        HashMap hashMap = new HashMap();
        // Keys repeat the field names, including the spelling "statue"; the longs are boxed, and a
        // null apiUrl or statue goes in as a null value, which HashMap accepts.
        hashMap.put("apiUrl", this.apiUrl);
        hashMap.put("responseSize", Long.valueOf(this.responseSize));
        hashMap.put("decodeTime", Long.valueOf(this.decodeTime));
        hashMap.put("responseTime", Long.valueOf(this.responseTime));
        hashMap.put("statue", this.statue);
        AppMethodBeat.o(58610);
        return hashMap;
    }

    public void sendTrace() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(58619);
        ZTUBTLogUtil.logTrace("O_TRN_ZxFlight_Net_Work_Api_State", getTraceMap());
        AppMethodBeat.o(58619);
    }
}
