/*
 * Callback that receives a child activity's result code and data intent.
 */
package com.app.lib.foundation.activityresult;

import android.content.Intent;

/**
 * 子Activity 返回结果的监听
 */

public interface ActivityResultListener {

    void onResult(int resultCode, Intent data);

}
