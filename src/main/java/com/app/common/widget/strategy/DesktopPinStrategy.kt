/*
 * Guides the user to add a widget by hand from the home screen. From an Activity it shows a
 * SnackBar whose action opens the home screen through HomeClickListener. From any other context it
 * shows a toast, and in both cases requestPin returns true.
 */
package com.app.common.widget.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.app.base.uc.ToastView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.ui.snackbar.SnackBar

/**
 * 引导用户去桌面添加小组件
 */
class DesktopPinStrategy: PinStrategy() {
    val strategyName = "AppWidgetDefault"

    override fun requestPin(context: Context): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 18959, arrayOf(
                Context::class.java), Boolean::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        AppMethodBeat.i(106459)
        // Only an Activity context gets the SnackBar and, with it, a HomeClickListener, so that
        // listener always holds an Activity.
        if (context is Activity){
            SnackBar.show(context,"去桌面添加小组件",
                "去添加", HomeClickListener(context), 4000)
        } else {
            ToastView.showToast("请前往桌面进行添加")
        }
        AppMethodBeat.o(106459)
        // Returns true whether or not the user acts on the prompt.
        return true
    }

    /**
     * 点击去上桌面事件
     *
     */
    private class HomeClickListener(private val context: Context): View.OnClickListener {
        override fun onClick(view: View?) {
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 18960, arrayOf(
                    View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(68235)
            // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, taking the user to the home
            // screen where the widget can be added. Because the context is an Activity,
            // startActivity works without a new-task flag.
            val homeIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
            }
            context.startActivity(homeIntent)
            AppMethodBeat.o(68235)
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
