/*
 * Shows a delayed payment confirmation dialog. scheduleCheck queues a message 850 ms ahead,
 * cancelCheck drops any pending one, and handleMessage opens the dialog, whose choice is passed to
 * PayActionListener. The Context is held weakly, and dialogShown blocks a second dialog until the
 * user chooses.
 */
package com.app.pay.worker

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import com.app.base.uc.OnSelectDialogListener
import com.app.base.utils.BaseBusinessUtil
import java.lang.ref.WeakReference

/**
 * 延迟弹出支付确认框的处理器。
 */
class PayResultHandler(context: Context, actionListener: PayActionListener) : Handler() {

    /**
     * 持有弱引用Context,GC回收时会被回收掉.
     */
    private val contextRef: WeakReference<Context>
    private val actionListener: PayActionListener?

    /**
     * 支付确认弹框是否正在显示
     */
    private var dialogShown = false

    init {
        contextRef = WeakReference(context)
        this.actionListener = actionListener
    }

    /**
     * 如果支付状态未更新，则弹框让用户检查支付状态
     */
    private fun showPayConfirmDialog() {
        // Returns silently if the context has been collected or is not an Activity.
        val activity = contextRef.get() as? Activity ?: return
        if (dialogShown) {
            return
        }
        // Set before the dialog opens and reset only in onSelect, so repeated messages cannot
        // stack dialogs.
        dialogShown = true
        BaseBusinessUtil.selectDialog(activity,
            object : OnSelectDialogListener {
                override fun onSelect(booleanValue: Boolean) {
                    dialogShown = false
                    actionListener?.onConfirmed(booleanValue)
                }
            },
            "温馨提示",
            "请确认您是否完成支付？",
            "支付出现问题",
            "支付成功",
            false
        )
    }

    fun cancelCheck() {
        // Removes only pending messages; a dialog that is already showing stays open.
        removeMessages(MSG_CHECK_PAYMENT)
    }

    /**
     * 延迟850ms后弹出支付确认框.
     */
    fun scheduleCheck() {
        sendEmptyMessageDelayed(MSG_CHECK_PAYMENT, 850)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == MSG_CHECK_PAYMENT) {
            showPayConfirmDialog()
        }
    }

    companion object {
        private const val MSG_CHECK_PAYMENT = 999
    }
}
