/*
 * Shows a marketing dialog that asks the user to rate the app and offers credit points for doing
 * so. initView inflates the layout and binds the three lateinit text views, so it has to run
 * before initData and initEvent read them. initData asks the points service whether points can be
 * received and fills the title. The score button claims the points, opens the app store and tells
 * the callback. Closing is routed through HomeFeedbackScoreDialogBoostWeave, so DisplayManager is
 * told before the superclass handling runs.
 */
package com.app.base.dialog.feedback

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.base.dialog.BaseMarketingDialog
import com.app.base.model.UserCreditModel
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.utils.app.AppStoreUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.lib.display.model.DisplayExt
import com.app.lib.network.api.ServiceApi
import com.app.lib.network.core.await
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.main.R
import ctrip.foundation.FoundationContextHolder

class HomeFeedbackScoreDialog(context: Context, themeResId: Int) : BaseMarketingDialog(context, themeResId) {

    lateinit var tvTitle: TextView
    lateinit var tvScore: TextView
    lateinit var tvCancel: TextView

    /**
     * The same code is sent for both the query and the claim request; only the type parameter
     * differs.
     */
    val creditCode = "post_good_reviews"

    private var dialogCallback: OnScoreHandleCallback? = null

    /**
     * With isObtain false, tvPoints shows the credit amount only when canReceiveCredit is true,
     * and null counts as false. With isObtain true, the result is reported by toast.
     */
    private fun fetchUserPointsInfo(isObtain: Boolean = false) {
        netScope {
            val params = newParams()
                    .put("code", creditCode)
                    .put("type", if (isObtain) 1 else 0)
                    .build()
            val api = ServiceApi(18903, "FinishVipCreditInLimit")
            val model = RequestBuilder.create(api.serviceCode, api.methodName, UserCreditModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .params(params)
                    .await()
            if (isObtain) {
                // Only -1, 1 and 0 are handled: any other resultCode shows no toast and leaves
                // tvPoints as it is. Both 1 and 0 hide tvPoints so the offer is not shown again.
                when (model.resultCode) {
                    -1 -> {
                        ToastView.showToast("积分领取失败")
                    }
                    1 -> {
                        ToastView.showToast("积分领取成功")
                        findViewById<ZTTextView>(R.id.tvPoints).visibility = View.GONE
                    }
                    0 -> {
                        ToastView.showToast("您已经领取过奖励")
                        findViewById<ZTTextView>(R.id.tvPoints).visibility = View.GONE
                    }
                }
            } else {
                findViewById<ZTTextView>(R.id.tvPoints).apply {
                    // For example, canReceiveCredit true with credit 20 puts the number 20 into
                    // the text and makes the view visible.
                    visibility = if (model.canReceiveCredit == true) {
                        text = ("得${model.credit}积分")
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }.catch {
            // request failures are ignored
        }
    }

    override fun initData() {
        fetchUserPointsInfo(false)
        val appName = AppUtil.getAppName(context)
        tvTitle.text = "喜欢“$appName”吗？"

        findViewById<ZtLottieImageView>(R.id.livStars).playNetUrl("https://cdn.example/animations/stars.json")
    }

    override fun initEvent() {
        // The claim runs asynchronously, so the store opens and onScore fires without waiting for
        // its result, and the dialog stays open.
        tvScore.setOnClickListener {
            fetchUserPointsInfo(true)
            AppStoreUtil.gotoAppStore(FoundationContextHolder.getCurrentActivity(), context.packageName)
            dialogCallback?.onScore(this)
        }
        tvCancel.setOnClickListener {
            // Because dismiss also triggers the dismiss listener below, cancelling reports both
            // onCancel and onClose.
            dismiss()
            dialogCallback?.onCancel(this)
        }

        setOnDismissListener {
            dialogCallback?.onClose(this)
        }
    }

    override fun initView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_marketing_feedback_score, null, false)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvScore = view.findViewById(R.id.tvScore)
        tvCancel = view.findViewById(R.id.tvCancel)
        return view
    }

    override fun show() {
        super.show()
    }

    /** Shown directly by UsersRatingsManager, not queued for a page nor ranked among queued pop-ups. */
    override fun ext(): DisplayExt = DisplayExt()

    override fun getPriority(): Int = 0

    /**
     * Lets the hook object, which sits outside this class, run the superclass onDetachedFromWindow
     * after its own step; originalOnDismiss does the same for onDismiss.
     */
    internal fun originalOnDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    internal fun originalOnDismiss(di: DialogInterface?) {
        super.onDismiss(di)
    }

    // Closing hooks report the dialog to DisplayManager before the default handling
    override fun onDetachedFromWindow() {
        // The superclass handling runs only through the hook's call back into
        // originalOnDetachedFromWindow.
        HomeFeedbackScoreDialogBoostWeave.DisplayClosedHook_hookOnDetachedFromWindow(this)
    }

    override fun onDismiss(di: DialogInterface?) {
        HomeFeedbackScoreDialogBoostWeave.DisplayClosedHook_hookOnDismiss(this, di)
    }

    /**
     * onScore fires from the score button, onCancel from the cancel button and onClose from the
     * dismiss listener.
     */
    interface OnScoreHandleCallback {
        fun onScore(dialog: HomeFeedbackScoreDialog)
        fun onCancel(dialog: HomeFeedbackScoreDialog)
        fun onClose(dialog: HomeFeedbackScoreDialog)
    }

    /**
     * Only one callback is held, and a later call replaces the earlier one.
     */
    fun setDialogCallback(callback: OnScoreHandleCallback) {
        this.dialogCallback = callback
    }
}
