/*
 * Shows a rating prompt titled with the app name, where the score button opens this package's app
 * store page and the cancel button closes the dialog. Each outcome is reported to an optional
 * OnScoreHandleCallback.
 */
package com.zt.base.dialog.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.zt.base.R
import com.zt.base.dialog.BaseMarketingDialog
import com.zt.base.utils.AppUtil
import com.zt.base.utils.app.AppStoreUtil

class HomeFeedbackScoreDialog : BaseMarketingDialog {
    /**
     * These views are bound in initView, and initData and initEvent read them, so initView must
     * run before either of those or the lateinit access throws.
     */
    lateinit var tvTitle: TextView
    lateinit var tvScore: TextView
    lateinit var tvCancel: TextView

    /**
     * Stays null until setDialogCallback is called; every report uses a safe call, so without a
     * callback the buttons still act but nothing is reported.
     */
    private var dialogCallback: OnScoreHandleCallback? = null

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun initData() {
        var appName = AppUtil.getAppName(context)
        var title = "" + appName + ""
        tvTitle.setText(title)
    }

    override fun initEvent() {
        // Score does not dismiss the dialog itself; the callback decides, and onClose follows only
        // once something dismisses it.
        tvScore.setOnClickListener {
            AppStoreUtil.gotoAppStore(context, context.packageName)
            dialogCallback?.onScore(this)
        }
        tvCancel.setOnClickListener {
            // dismiss() also triggers the dismiss listener set below, so a cancel reports both
            // onCancel and onClose.
            dismiss()
            dialogCallback?.onCancel(this)
        }
        // Fires for any dismissal, whether from cancel, from the score callback or from elsewhere,
        // and replaces any dismiss listener set earlier on this dialog.
        setOnDismissListener {
            dialogCallback?.onClose(this)
        }
    }

    override fun initView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.app_home_feedback_popup, null, false)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvScore = view.findViewById(R.id.tvScore)
        tvCancel = view.findViewById(R.id.tvCancel)
        return view
    }

    interface OnScoreHandleCallback {
        fun onScore(dialog: HomeFeedbackScoreDialog)
        fun onCancel(dialog: HomeFeedbackScoreDialog)
        fun onClose(dialog: HomeFeedbackScoreDialog)
    }

    fun setDialogCallback(callback: OnScoreHandleCallback) {
        this.dialogCallback = callback
    }

    override fun show() {
        super.show()
    }
}
