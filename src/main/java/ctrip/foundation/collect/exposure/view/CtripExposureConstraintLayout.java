/*
 * A ConstraintLayout that tracks its own exposure by owning one CtripExposureHandler bound to
 * itself. Every constructor creates the handler, so it exists before any window callback arrives.
 * The four lifecycle overrides then pass attach, detach, window focus and aggregated visibility to
 * it after the superclass has handled each event. Callers set it up through setExposureCallback
 * and the two setExposureParams overloads, which only hand values on.
 */
package ctrip.foundation.collect.exposure.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.exposure.CtripExposureHandler;
import ctrip.foundation.collect.exposure.ICtripExposureCallback;
import ctrip.foundation.collect.exposure.ICtripExposureParams;

import java.util.Map;

/**
 * Constraint控件封装，直接使用
 */
public class CtripExposureConstraintLayout extends ConstraintLayout {

    /**
     * Assigned once in each constructor and never replaced, so the callbacks below use it without
     * null checks.
     */
    private CtripExposureHandler exposureHandler;
    
    public CtripExposureConstraintLayout(Context context) {
        super(context);
        AppMethodBeat.i(115944);
        initExposureParams();
        AppMethodBeat.o(115944);
    }

    public CtripExposureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(115948);
        initExposureParams();
        AppMethodBeat.o(115948);
    }

    public CtripExposureConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(115953);
        initExposureParams();
        AppMethodBeat.o(115953);
    }

    /**
     * Passes null params, so the handler starts without a key or data until a setter supplies
     * them.
     */
    private void initExposureParams() {
        AppMethodBeat.i(115957);
        exposureHandler = new CtripExposureHandler(this);
        setExposureParams(null);
        AppMethodBeat.o(115957);
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(115971);
        // The superclass runs first, so the view's own attach work is done before the handler
        // reacts.
        super.onAttachedToWindow();
        exposureHandler.onAttachedToWindow();
        AppMethodBeat.o(115971);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(115975);
        super.onDetachedFromWindow();
        exposureHandler.onDetachedFromWindow();
        AppMethodBeat.o(115975);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AppMethodBeat.i(115980);
        super.onWindowFocusChanged(hasWindowFocus);
        // Forwarded under the handler's own method name, onWindowFocusChangedHandle.
        exposureHandler.onWindowFocusChangedHandle(hasWindowFocus);
        AppMethodBeat.o(115980);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        AppMethodBeat.i(115986);
        super.onVisibilityAggregated(isVisible);
        exposureHandler.onVisibilityAggregated(isVisible);
        AppMethodBeat.o(115986);
    }

    /**
     * 设置曝光回调接口
     */
    public void setExposureCallback(ICtripExposureCallback exposureCallback) {
        AppMethodBeat.i(115996);
        exposureHandler.setExposureCallback(exposureCallback);
        AppMethodBeat.o(115996);
    }

    /**
     * 设置埋点需要的参数
     *
     * @param key      自定义的Key
     * @param userData 自定义参数字典
     */
    public void setExposureParams(String key, Map<String, ?> userData) {
        AppMethodBeat.i(115964);
        // Only ignoreExposure, customKey and customExtData are overridden, with exposure never
        // ignored. Any other ICtripExposureParams method is left as the interface provides it. The
        // map is returned as passed, so later caller changes show through.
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
        AppMethodBeat.o(115964);
    }

    /**
     * 设置埋点需要的参数
     */
    public void setExposureParams(ICtripExposureParams params) {
        AppMethodBeat.i(115967);
        // Passes params through unchanged, null included, as initExposureParams does.
        exposureHandler.setExposureParams(params);
        AppMethodBeat.o(115967);
    }
}
