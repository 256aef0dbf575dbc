package com.app.flight.callback;

import android.content.Intent;

/**
 * 输入结果回调接口
 * 用于处理用户输入相关的操作结果
 */
public interface InputResultCallback {

    /**
     * 活动结果回调
     * 
     * @param requestCode 请求码，用于标识请求来源
     * @param resultCode 结果码，表示操作执行结果
     * @param data 返回的Intent数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
    
    /**
     * 输入内容变化回调
     * 
     * @param changedContent 变化后的输入内容
     */
    void onInputChanged(String changedContent);
    
    /**
     * 清除输入内容回调
     */
    void onCleared();

}
