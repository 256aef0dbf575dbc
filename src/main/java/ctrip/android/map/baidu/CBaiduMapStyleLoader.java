/*
 * Applies a Baidu custom map style, picked by the Baidu style id in a CMapStyleConfig, to the
 * Baidu map view it was given, and reports the result as a metric. setMapCustomStyle turns custom
 * styling on for the views and then starts attempt 0. When the SDK reports a failure, a new
 * attempt is scheduled on the UI thread until the retry limit is passed, and only then is the
 * failure logged. Retries reload the config from mLastMapStyleConfig, which all attempts share,
 * not from the attempt that failed.
 */
package ctrip.android.map.baidu;

import android.text.TextUtils;

import com.baidu.mapapi.map.CustomMapStyleCallBack;
import com.baidu.mapapi.map.MapCustomStyleOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.model.CMapStyleConfig;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class CBaiduMapStyleLoader {

    /**
     * This is the highest attempt number still tried. Starting at 0, a style gets attempts 0, 1
     * and 2, so three loads in all before a failure is logged.
     */
    private static final int MAX_RETRY_COUNT = 2;

    private final TextureMapView mTextureMapView;
    private final MapView         mBaiduMapView;
    private final CBaiduMapView   mCBaiduMapView;

    /**
     * Holds the config of the latest attempt that passed the null and validity checks. Retries
     * reload from here, so a newer setMapCustomStyle call made before a retry runs changes the
     * style that the retry applies.
     */
    private CMapStyleConfig mLastMapStyleConfig;

    public CBaiduMapStyleLoader(CBaiduMapView cBaiduMapView, MapView baiduMapView, TextureMapView textureMapView) {
        mCBaiduMapView = cBaiduMapView;

        mBaiduMapView = baiduMapView;
        mTextureMapView = textureMapView;
    }


    private String getBizType() {
        AppMethodBeat.i(149712);
        if (mCBaiduMapView != null) {
            String bizTag = mCBaiduMapView.getBizType();
            AppMethodBeat.o(149712);
            return bizTag;
        }
        AppMethodBeat.o(149712);
        return "";
    }

    private boolean isBaiduMapValid() {
        AppMethodBeat.i(149720);
        if (mCBaiduMapView != null) {
            boolean baiduMapValid = mCBaiduMapView.isBaiduMapValid();
            AppMethodBeat.o(149720);
            return baiduMapValid;
        }
        AppMethodBeat.o(149720);
        return false;
    }

    /**
     * Reports a failed load with value 0, adding the SDK status code (i), message (s) and style
     * path (s1). It is reached only after the retry limit is passed, so earlier failures of the
     * same style are never reported.
     */
    private void logFail(int i, String s, String s1, String customStyleId) {
        AppMethodBeat.i(149704);
        Map<String, String> metricTags = new HashMap<>();
        metricTags.put("result", "fail");
        metricTags.put("bizType", getBizType());
        metricTags.put("mapType", "BaiduMap");
        metricTags.put("message", s);
        metricTags.put("status", String.valueOf(i));
        metricTags.put("customStylePath", s1);
        metricTags.put("customStyleId", customStyleId);
        metricTags.put("useTextureMapView", mTextureMapView != null ? "1" : "0");
        UBTLogUtil.logMetric("o_map_customlayer_load", 0, metricTags);
        AppMethodBeat.o(149704);
    }

    private void logSuccess(String customStyleId) {
        AppMethodBeat.i(149692);
        Map<String, String> metricTags = new HashMap<>();
        metricTags.put("result", "success");
        metricTags.put("bizType", getBizType());
        metricTags.put("mapType", "BaiduMap");
        metricTags.put("customStyleId", customStyleId);
        metricTags.put("useTextureMapView", mTextureMapView != null ? "1" : "0");
        UBTLogUtil.logMetric("o_map_customlayer_load", 1, metricTags);
        AppMethodBeat.o(149692);
    }

    /**
     * 重试
     * @param retryCount 重试次数
     * @return true 成功重试
     */
    private boolean retry(final int retryCount) {
        AppMethodBeat.i(149675);
        // For example, when attempt 2 fails the callback calls retry(3). Since 3 > 2, this returns
        // false and the caller logs the failure.
        if (retryCount > MAX_RETRY_COUNT) {
            AppMethodBeat.o(149675);
            return false;
        }
        // The next attempt goes to the UI thread through ThreadUtils instead of being called
        // directly from the SDK callback.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(149629);
                setMapCustomStyleInner(mLastMapStyleConfig, retryCount);
                AppMethodBeat.o(149629);
            }
        }, 0);
        AppMethodBeat.o(149675);
        return true;
    }

    /**
     * Runs one load attempt. retryCount is only passed into the callbacks so a failure can work
     * out the next attempt number.
     */
    private void setMapCustomStyleInner(final CMapStyleConfig mapStyleConfig, final int retryCount) {
        AppMethodBeat.i(149667);
        // A null config or an invalid map ends the attempt silently: no metric is logged and
        // mLastMapStyleConfig is left unchanged.
        if (mapStyleConfig == null || !isBaiduMapValid()) {
            AppMethodBeat.o(149667);
            return;
        }
        // Stored before any SDK call so that retry() can reload it from the failure callback.
        mLastMapStyleConfig = mapStyleConfig;
        String customStyleId = mapStyleConfig.getBaiduStyle();
        if (TextUtils.isEmpty(customStyleId)) {
            AppMethodBeat.o(149667);
            return;
        }
        MapCustomStyleOptions mapCustomStyleOptions = new MapCustomStyleOptions();
        mapCustomStyleOptions.customStyleId(customStyleId);
        try {
            // If both views exist, only the MapView gets the style. The TextureMapView is used
            // only when the MapView is null.
            if (mBaiduMapView != null) {
                mBaiduMapView.setMapCustomStyle(mapCustomStyleOptions, new CustomMapStyleCallBack() {
                    @Override
                    public boolean onPreLoadLastCustomMapStyle(String customStylePath) {
                        return false;
                    }

                    @Override
                    public boolean onCustomMapStyleLoadSuccess(boolean successOrFail, String customStylePath) {
                        AppMethodBeat.i(149568);
                        logSuccess(customStyleId);
                        AppMethodBeat.o(149568);
                        return false;
                    }

                    @Override
                    public boolean onCustomMapStyleLoadFailed(int i, String s, String s1) {
                        AppMethodBeat.i(149578);
                        // A failure at attempt 0 requests attempt 1, and so on. The failure is
                        // logged only when retry refuses.
                        boolean suc = retry(retryCount + 1);
                        if (!suc) {
                            logFail(i, s, s1, customStyleId);
                        }
                        AppMethodBeat.o(149578);
                        return false;
                    }
                });
            } else if (mTextureMapView != null) {
                mTextureMapView.setMapCustomStyle(mapCustomStyleOptions, new CustomMapStyleCallBack() {
                    @Override
                    public boolean onPreLoadLastCustomMapStyle(String customStylePath) {
                        return false;
                    }

                    @Override
                    public boolean onCustomMapStyleLoadSuccess(boolean successOrFail, String customStylePath) {
                        AppMethodBeat.i(149603);
                        logSuccess(customStyleId);
                        AppMethodBeat.o(149603);
                        return false;
                    }

                    @Override
                    public boolean onCustomMapStyleLoadFailed(int i, String s, String s1) {
                        AppMethodBeat.i(149608);
                        // Same retry rule as the MapView callback above.
                        boolean suc = retry(retryCount  + 1);
                        if (!suc) {
                            logFail(i, s, s1, customStyleId);
                        }
                        AppMethodBeat.o(149608);
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            // An exception thrown while setting the style is printed and dropped, with no retry
            // and no metric.
            e.printStackTrace();
        }
        AppMethodBeat.o(149667);
    }

    /**
     * 设置地图自定义样式
     *
     * @param mapStyleConfig
     */
    public void setMapCustomStyle(CMapStyleConfig mapStyleConfig) {
        AppMethodBeat.i(149656);
        // Rejects a missing or empty style id before touching the views, so such a call neither
        // enables custom styling nor changes mLastMapStyleConfig.
        if (mapStyleConfig == null || TextUtils.isEmpty(mapStyleConfig.getBaiduStyle())) {
            AppMethodBeat.o(149656);
            return;
        }
        // 需要打开开关地图才有效果
        setMapCustomStyleEnable(true);
        // Each public request starts at attempt 0, so every call gets a fresh set of retries.
        setMapCustomStyleInner(mapStyleConfig, 0);
        AppMethodBeat.o(149656);
    }

    /**
     * 地图自定义样式显示开关
     *
     * @param enable:true：显示地图自定义样式
     *                       false：不显示地图自定义样式
     */
    public void setMapCustomStyleEnable(boolean enable) {
        AppMethodBeat.i(149682);
        try {
            // Both views are toggled when both exist, unlike loading, which styles only the
            // MapView.
            if (mTextureMapView != null) {
                mTextureMapView.setMapCustomStyleEnable(enable);
            }
            if (mBaiduMapView != null) {
                mBaiduMapView.setMapCustomStyleEnable(enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(149682);
    }
}
