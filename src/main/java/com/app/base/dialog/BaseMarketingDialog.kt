package com.app.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable

/**
 * A marketing pop-up that DisplayManager queues: the subclass builds its view in [initView], then
 * [initEvent] and [initData] run; closing it tells DisplayManager.
 */
abstract class BaseMarketingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId),
    Displayable, DialogInterface.OnDismissListener {

    /** Reports the pop-up's two buttons to its host. */
    interface OnDialogHandleCallback {
        fun onObtain(dialog: BaseMarketingDialog)

        fun onClose(dialog: BaseMarketingDialog)
    }

    /** A callback that does nothing until overridden. */
    open class SimpleDialogHandleCallback : OnDialogHandleCallback {
        override fun onObtain(dialog: BaseMarketingDialog) {}

        override fun onClose(dialog: BaseMarketingDialog) {}
    }

    /** The view made by [initView]; set once the dialog is created. */
    lateinit var rootView: View

    init {
        setOnDismissListener(this)
    }

    abstract fun initView(): View

    abstract fun initEvent()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = initView()
        setContentView(rootView)
        initEvent()
        initData()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        DisplayManager.closeDisplay(this)
    }
}
