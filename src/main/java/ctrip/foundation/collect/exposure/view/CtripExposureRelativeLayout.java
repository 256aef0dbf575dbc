/*
 * A RelativeLayout that measures its own exposure by forwarding its lifecycle to one
 * CtripExposureHandler bound to itself. The handler is created in each constructor, before any
 * callback can fire. It then receives attach, detach, window focus and aggregated visibility
 * events, always after the superclass has handled them. Callers supply the callback and the key
 * with its data, or a full params object, and the handler does all the tracking.
 */
package ctrip.foundation.collect.exposure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.exposure.CtripExposureHandler;
import ctrip.foundation.collect.exposure.ICtripExposureCallback;
import ctrip.foundation.collect.exposure.ICtripExposureParams;

import java.util.Map;

/**
 * RelativeLayout控件封装，直接使用
 */
public class CtripExposureRelativeLayout extends RelativeLayout {

    /**
     * Set once per instance during construction; all forwarding methods rely on it being non-null.
     */
    private CtripExposureHandler exposureHandler;

    public CtripExposureRelativeLayout(Context context) {
        super(context);
        AppMethodBeat.i(116158);
        initExposureParams();
        AppMethodBeat.o(116158);
    }

    public CtripExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(116167);
        initExposureParams();
        AppMethodBeat.o(116167);
    }

    public CtripExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(116172);
        initExposureParams();
        AppMethodBeat.o(116172);
    }

    /**
     * Four-argument constructor; like the other three, it finishes by creating the handler.
     */
    public CtripExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(116179);
        initExposureParams();
        AppMethodBeat.o(116179);
    }

    /**
     * Starts the handler with null params, so no key or data is reported until setExposureParams
     * supplies them.
     */
    private void initExposureParams() {
        AppMethodBeat.i(116185);
        exposureHandler = new CtripExposureHandler(this);
        setExposureParams(null);
        AppMethodBeat.o(116185);
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(116195);
        // Super runs first so the framework has attached the view before the handler is notified.
        super.onAttachedToWindow();
        exposureHandler.onAttachedToWindow();
        AppMethodBeat.o(116195);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(116199);
        super.onDetachedFromWindow();
        // Detach follows the same order: superclass first, then the handler.
        exposureHandler.onDetachedFromWindow();
        AppMethodBeat.o(116199);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AppMethodBeat.i(116201);
        super.onWindowFocusChanged(hasWindowFocus);
        exposureHandler.onWindowFocusChangedHandle(hasWindowFocus);
        AppMethodBeat.o(116201);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        AppMethodBeat.i(116207);
        super.onVisibilityAggregated(isVisible);
        // Aggregated visibility covers this view and its ancestors, and reaches the handler only
        // after the superclass has processed it.
        exposureHandler.onVisibilityAggregated(isVisible);
        AppMethodBeat.o(116207);
    }

    /**
     * 设置曝光回调接口
     */
    public void setExposureCallback(ICtripExposureCallback exposureCallback) {
        AppMethodBeat.i(116211);
        exposureHandler.setExposureCallback(exposureCallback);
        AppMethodBeat.o(116211);
    }

    /**
     * 设置埋点需要的参数
     *
     * @param key      自定义的Key
     * @param userData 自定义参数字典
     */
    public void setExposureParams(String key, Map<String, ?> userData) {
        AppMethodBeat.i(116188);
        // Exposure is never ignored, and key and map are returned exactly as passed, the map
        // without copying. Any ICtripExposureParams method not overridden here keeps the
        // interface's own behavior.
        ICtripExposureParams defaultParams = new ICtripExposureParams() {
            @Override
            public boolean ignoreExposure() {
                return false;
            }

            @Override
            public String customKey() {
                return key;
            }

            @Override
            public Map<String, ?> customExtData() {
                return userData;
            }
        };
        exposureHandler.setExposureParams(defaultParams);
        AppMethodBeat.o(116188);
    }

    /**
     * 设置埋点需要的参数
     */
    public void setExposureParams(ICtripExposureParams params) {
        AppMethodBeat.i(116191);
        // Passes params straight through, null included, as initExposureParams relies on.
        exposureHandler.setExposureParams(params);
        AppMethodBeat.o(116191);
    }
}
