/*
 * Initializes the Baidu map SDK with the shared application context. Native log analysis is turned
 * off before that call and overlay upgrade after it. Any exception is printed and swallowed, so
 * the caller is never told that setup failed.
 */
package ctrip.android.map.baidu;

import com.baidu.mapapi.OpenLogUtil;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.OverlayUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

public class CBaiduMapUtil {

    public static void initBaiduSdk() {
        AppMethodBeat.i(149774);
        try {
            OpenLogUtil.setNativeLogAnalysisEnable(false);
            SDKInitializer.initialize(FoundationContextHolder.getContext());
            OverlayUtil.setOverlayUpgrade(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(149774);
    }


}
