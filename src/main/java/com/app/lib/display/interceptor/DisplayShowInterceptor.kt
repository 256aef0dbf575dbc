/*
 * Shows the displayable as a fragment on the page decorator that DisplayManager resolves from
 * ext.showInPage. It does not call chain.proceed, so it is the step that ends the chain. It first
 * rejects the show if there is no usable page, if other dialogs are pending (unless
 * ignoreMultiShow is set), or if the displayable is already showing. The fragment work then runs
 * on the main dispatcher. Either a fragment already registered under the display key or a
 * successful display call is reported to the decorator through onDialogShown and returns true.
 */
package com.app.lib.display.interceptor

import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.core.Interceptor2
import com.app.lib.display.util.DisplayLogger
import com.app.lib.display.util.getDisplayKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显示弹窗拦截
 */
class DisplayShowInterceptor : Interceptor2 {

    companion object {
        private const val TAG = "DisplayShow"
    }

    override suspend fun intercept(chain: Interceptor2.Chain): Boolean {

        val displayable = chain.currentDisplayable()
        val ext = displayable.ext()

        val showInPage = ext.showInPage
        val decorator = DisplayManager.getPageDecorator(showInPage)
        // && binds tighter than ||, so a null decorator always fails, while availability is
        // checked here only when a page was named.
        if (decorator == null || showInPage != null && !decorator.available()) {
            DisplayLogger.logErrorWithKey(TAG, ext, "显示失败，当前页面不可用")
            return false
        }

        if (!ext.ignoreMultiShow && decorator.hasPendingDialogs()) {
            DisplayLogger.logErrorWithKey(TAG, ext, "显示失败，当前页面存在正在显示中的弹窗")
            return false
        }

        if (displayable.isShowing()) {
            DisplayLogger.logErrorWithKey(TAG, ext, "显示失败，当前显示体已经显示，无需再显示")
            return false
        }

        return withContext(Dispatchers.Main) {

            // With no fragment manager, the result is false and nothing is shown.
            val fragmentManager = decorator.getFragmentManager() ?: return@withContext false

            //检查显示体是否在fragment里，如果在的话直接恢复显示
            val find = fragmentManager.findFragmentByTag(displayable.getDisplayKey())
            // A fragment already registered under the same key is re-registered with the decorator
            // instead of being added a second time.
            if (find is Displayable) {
                decorator.onDialogShown(find)
                DisplayLogger.logSuccessWithKey(TAG, ext, "正在恢复显示...[${displayable.javaClass.simpleName}]")
                return@withContext true
            }

            // Availability is checked again on the main thread, this time also when showInPage is
            // null.
            if (!decorator.available()) {
                return@withContext false
            }

            //显示页面
            val flag = displayable.display(fragmentManager, displayable.getDisplayKey())
            // The decorator is told about the dialog only when display reports success.
            if (flag) {
                DisplayLogger.logSuccessWithKey(TAG, ext, "正在显示...[${displayable.javaClass.simpleName}]")
                decorator.onDialogShown(displayable)
            }
            flag
        }
    }
}
