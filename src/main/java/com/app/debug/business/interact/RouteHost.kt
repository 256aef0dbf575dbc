/*
 * Route-page services: listing routes for a RouteFragment, opening pages, copying and sharing
 * text, toasts, bitmap display, and initialize, onCreate and onDestroy lifecycle hooks.
 */
package com.app.debug.business.interact

import android.content.Context
import android.graphics.Bitmap
import com.app.debug.business.fragment.RouteFragment
import com.app.debug.repo.DebugRepo

/**
 * 路由页相关能力接口。
 */
interface RouteHost : DebugRepo {

    /**
     * 获取routes
     */
    fun getRoutes(fragment: RouteFragment): List<String>?

    /**
     * 打开页面。
     */
    fun openPage(context: Context?, page: String?)

    /**
     * 复制文本到剪贴板。
     */
    fun copyText(context: Context?, text: String?)

    /**
     * 分享文本内容。
     */
    fun shareText(context: Context?, text: String?)

    fun showToast(text: String?)

    fun showBitmap(bitmap: Bitmap)

    /**
     * Takes a nullable Context; the other two lifecycle hooks take none.
     */
    fun initialize(context: Context?)

    fun onCreate()

    fun onDestroy()
}
