package com.app.flight.callback;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * 机票视图回调接口
 * <p>
 * 定义了机票相关视图组件的回调方法
 */
public interface FlightViewCallback {

    /**
     * 输入结果回调
     *
     * @param result 输入结果字符串
     */
    void onInputResult(String result);
    
    /**
     * 视图点击回调
     *
     * @param view 点击的视图对象
     */
    void onViewClicked(View view);
    
    /**
     * 视图选中回调
     *
     * @param viewId 选中的视图ID
     */
    void onViewSelected(@IdRes int viewId);

}
