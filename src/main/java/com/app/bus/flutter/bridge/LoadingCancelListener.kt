/*
 * Answers the loading call's proxy with success "showLoading" when the user cancels the loading
 * dialog.
 */
package com.app.bus.flutter.bridge

import android.content.DialogInterface
import com.app.base.bridge.proxy.base.MethodProxy

/**
 * title: 点击cancel，通知flutter
 *
 */
class LoadingCancelListener(private val proxy: MethodProxy) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        proxy.callSuccessWithData("showLoading")
    }
}
