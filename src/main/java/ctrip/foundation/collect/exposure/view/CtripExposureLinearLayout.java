/*
 * A LinearLayout that tracks its own exposure by delegating to one CtripExposureHandler created
 * for this view. Every constructor builds the handler and starts it with null params. Each window
 * and visibility callback first runs the superclass version and then notifies the handler. The
 * public setters only replace the handler's callback or params, so they can be called again at any
 * time to change what is reported.
 */
package ctrip.foundation.collect.exposure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.exposure.CtripExposureHandler;
import ctrip.foundation.collect.exposure.ICtripExposureCallback;
import ctrip.foundation.collect.exposure.ICtripExposureParams;

import java.util.Map;

/**
 * LinearLayout控件封装，直接使用
 */
public class CtripExposureLinearLayout extends LinearLayout {

    /**
     * One handler per layout, assigned during construction and not replaced later.
     */
    private CtripExposureHandler exposureHandler;

    public CtripExposureLinearLayout(Context context) {
        super(context);
        AppMethodBeat.i(116076);
        initExposureParams();
        AppMethodBeat.o(116076);
    }

    public CtripExposureLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(116080);
        initExposureParams();
        AppMethodBeat.o(116080);
    }

    public CtripExposureLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(116086);
        initExposureParams();
        AppMethodBeat.o(116086);
    }

    /**
     * Four-argument constructor; it also creates the handler, so no constructor path leaves it
     * null.
     */
    public CtripExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(116093);
        initExposureParams();
        AppMethodBeat.o(116093);
    }

    /**
     * Creates the handler and passes null params. Reporting has no key or data until a setter is
     * called.
     */
    private void initExposureParams(){
        AppMethodBeat.i(116096);
        exposureHandler = new CtripExposureHandler(this);
        setExposureParams(null);
        AppMethodBeat.o(116096);
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(116109);
        // The superclass attach runs before the handler is told, so the view is fully attached
        // when the handler reacts.
        super.onAttachedToWindow();
        exposureHandler.onAttachedToWindow();
        AppMethodBeat.o(116109);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(116117);
        super.onDetachedFromWindow();
        exposureHandler.onDetachedFromWindow();
        AppMethodBeat.o(116117);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AppMethodBeat.i(116121);
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes are passed on through onWindowFocusChangedHandle after the superclass has
        // handled them.
        exposureHandler.onWindowFocusChangedHandle(hasWindowFocus);
        AppMethodBeat.o(116121);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        AppMethodBeat.i(116128);
        super.onVisibilityAggregated(isVisible);
        // The handler receives the aggregated visibility value only after the superclass has
        // processed it.
        exposureHandler.onVisibilityAggregated(isVisible);
        AppMethodBeat.o(116128);
    }

    /**
     * 设置曝光回调接口
     */
    public void setExposureCallback(ICtripExposureCallback exposureCallback) {
        AppMethodBeat.i(116134);
        exposureHandler.setExposureCallback(exposureCallback);
        AppMethodBeat.o(116134);
    }

    /**
     * 设置埋点需要的参数
     * @param key 自定义的Key
     * @param userData 自定义参数字典
     */
    public void setExposureParams(String key, Map<String, ?> userData){
        AppMethodBeat.i(116102);
        // Builds params from the key and map, with exposure never ignored. Only these three
        // ICtripExposureParams methods are overridden. The map is kept by reference, so later
        // edits by the caller are seen.
        ICtripExposureParams defaultParams  = new ICtripExposureParams() {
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
        AppMethodBeat.o(116102);
    }

    /**
     * 设置埋点需要的参数
     */
    public void setExposureParams(ICtripExposureParams params){
        AppMethodBeat.i(116106);
        // Hands params to the handler unchanged; null is accepted, as the constructor path shows.
        exposureHandler.setExposureParams(params);
        AppMethodBeat.o(116106);
    }
}
