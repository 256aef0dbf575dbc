/*
 * Contract for creating, initialising, clearing and loading URLs into the WebView used by pay
 * hybrid pages; every parameter is nullable, and initWebView's listener defaults to null.
 */
package ctrip.android.pay.paybase.utils.hybrid.view

import android.content.Context
import android.webkit.WebView

import androidx.fragment.app.Fragment

interface IPayHybirdViewInterface {
    /**
     * 获取当前WebView实例
     */
    fun getWebView(context: Context?): WebView?

    /**
     * 初始化WebView
     */
    fun initWebView(view: WebView?, listener: IPayWebViewListener? = null)

    /**
     * 清除WebView状态
     */
    fun clearWebView(view: WebView?)

    /**
     * 加载带对应fragment引用的url
     */
    fun loadUrlWithFragment(h5Fragment: Fragment?, url: String?)
}
