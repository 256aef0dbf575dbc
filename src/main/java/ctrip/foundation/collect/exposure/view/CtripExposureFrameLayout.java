/*
 * A FrameLayout that reports its own exposure through a single CtripExposureHandler bound to the
 * layout. All four constructors create that handler right after the superclass constructor. This
 * means the attach, detach, focus and aggregated-visibility overrides can always forward to it,
 * each after calling super. Exposure callbacks and params are set from outside and handed straight
 * to the handler, which does all the tracking.
 */
package ctrip.foundation.collect.exposure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.exposure.CtripExposureHandler;
import ctrip.foundation.collect.exposure.ICtripExposureCallback;
import ctrip.foundation.collect.exposure.ICtripExposureParams;

import java.util.Map;

/**
 * FrameLayout控件封装，直接使用
 */
public class CtripExposureFrameLayout extends FrameLayout {

    /**
     * Created in every constructor and never reassigned afterwards, so it is non-null whenever a
     * lifecycle callback runs.
     */
    private CtripExposureHandler exposureHandler;

    public CtripExposureFrameLayout(@NonNull Context context) {
        super(context);
        AppMethodBeat.i(116014);
        initExposureParams();
        AppMethodBeat.o(116014);
    }

    public CtripExposureFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(116019);
        initExposureParams();
        AppMethodBeat.o(116019);
    }

    public CtripExposureFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(116025);
        initExposureParams();
        AppMethodBeat.o(116025);
    }

    /**
     * Four-argument variant of the superclass constructor; like the others, it ends by creating
     * the handler.
     */
    public CtripExposureFrameLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(116032);
        initExposureParams();
        AppMethodBeat.o(116032);
    }

    /**
     * Creates the handler, then gives it null params. The handler therefore has no key or data
     * until setExposureParams is called with real values.
     */
    private void initExposureParams() {
        AppMethodBeat.i(116035);
        exposureHandler = new CtripExposureHandler(this);
        setExposureParams(null);
        AppMethodBeat.o(116035);
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(116053);
        // Calling super first lets the framework finish attaching the view before the handler is
        // notified.
        super.onAttachedToWindow();
        exposureHandler.onAttachedToWindow();
        AppMethodBeat.o(116053);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(116057);
        super.onDetachedFromWindow();
        // Detach goes to the handler after the superclass, mirroring the attach order.
        exposureHandler.onDetachedFromWindow();
        AppMethodBeat.o(116057);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AppMethodBeat.i(116060);
        super.onWindowFocusChanged(hasWindowFocus);
        exposureHandler.onWindowFocusChangedHandle(hasWindowFocus);
        AppMethodBeat.o(116060);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        AppMethodBeat.i(116062);
        super.onVisibilityAggregated(isVisible);
        // Aggregated visibility reflects this view and its ancestors, and the handler gets it only
        // after the superclass has processed it.
        exposureHandler.onVisibilityAggregated(isVisible);
        AppMethodBeat.o(116062);
    }


    /**
     * 设置曝光回调接口
     */
    public void setExposureCallback(ICtripExposureCallback exposureCallback) {
        AppMethodBeat.i(116063);
        exposureHandler.setExposureCallback(exposureCallback);
        AppMethodBeat.o(116063);
    }

    /**
     * 设置埋点需要的参数
     *
     * @param key      自定义的Key
     * @param userData 自定义参数字典
     */
    public void setExposureParams(String key, Map<String, ?> userData) {
        AppMethodBeat.i(116044);
        // Wraps the key and map in params that never ignore exposure. ICtripExposureParams methods
        // not overridden here keep whatever the interface itself provides. The map is returned by
        // reference, not copied.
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
        AppMethodBeat.o(116044);
    }

    /**
     * 设置埋点需要的参数
     */
    public void setExposureParams(ICtripExposureParams params) {
        AppMethodBeat.i(116047);
        // Forwards params as given, including null.
        exposureHandler.setExposureParams(params);
        AppMethodBeat.o(116047);
    }
}
