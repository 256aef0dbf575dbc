/*
 * Shows a points-reward banner on the personal center page and runs the task or claim behind it.
 * updateView first asks the credit service (type 0) whether points can be received; if so it fills
 * in the score, makes the view visible, logs an exposure trace and reports true to the callback;
 * otherwise it hides itself. A tap either claims the points through obtainCredit (type "1") when
 * the model is claimable, or starts the task through doTastFor. Closing saves the current time
 * under the model code, and canShowForModel reads that time back to keep the banner away for a
 * day. currentModel is set only by updateModel, so taps do nothing before a successful updateView.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.app.base.config.Config
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.model.UserCreditModel
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.utils.app.AppStoreUtil
import com.app.base.widget.ZTTextView
import com.app.common.appwidgets.model.WidgetCreditStatus
import com.app.common.widget.AppWidgetPinHelper
import com.app.lib.network.core.await
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.launchNetScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.service.ServiceMethod
import com.app.main.R
import com.app.train.main.personal.model.AppWidgetTipModel
import ctrip.foundation.storage.CTKVStorage

class AppWidgetTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    var currentModel: AppWidgetTipModel? = null
    var widgetTipCallback: WidgetTipCallback? = null
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private val intervalMillis = 24 * 60 * 60 * 1000L
    /**
     * Set to true only by updateModel; nothing in this class resets it.
     */
    var hasShowed = false
    var pageID: String = ""
        set(value) {
            field = value
        }

    init {
        View.inflate(context, R.layout.view_app_widget_tip, this)
        initListeners()
    }

    /**
     * 关闭入口
     */
    private fun closeTip() {
        visibility = View.GONE
        // Close time is keyed by the model code; every model without a code shares the
        // empty-string key.
        CTKVStorage.getInstance().setLong("business_timeout", currentModel?.code ?: "", System.currentTimeMillis())
        widgetTipCallback?.onClose()
    }

    private fun initListeners() {
        // The view starts hidden; only a successful updateView makes it visible.
        visibility = View.GONE
        setOnClickListener {
            currentModel?.also {
                if (it.canGetScore) {
                    obtainCredit(it)
                } else {
                    doTastFor(it)
                }
            }
        }
        // Closing by hand also starts the one-day suppression that canShowForModel checks.
        findViewById<ImageView>(R.id.ivTipClose).setOnClickListener {
            closeTip()
        }
    }


    interface WidgetTipCallback {
        fun onResult(result: Boolean)
        fun onClose()
    }

    /**
     * Returns true only for a logged-in user who has not closed this code's banner within the last
     * day. For example, a banner closed 23 hours ago gives 82,800,000 < 86,400,000, so it returns
     * false; a banner never closed reads 0, so the gap is huge and it returns true.
     */
    fun canShowForModel(model: AppWidgetTipModel): Boolean {
        if (!ZTLoginManager.isLogined())
            return false

        //卓行金牌及大票助手广告条仅针对卓行金牌和大票助手用户展示
        if (model.code == "add_travel_app_guard" && !AppUtil.isZXJP() && !AppUtil.isDPZS())
            return false

        //每个广告条关闭后1天内不再显示
        val timeout = CTKVStorage.getInstance().getLong("business_timeout", model.code ?: "", 0L)
        if (System.currentTimeMillis() - timeout < intervalMillis)
            return false
        return true
    }

    /**
     * 进行业务逻辑的处理
     */
    fun doTastFor(model: AppWidgetTipModel) {
        when (model.code) {
            "add_mini_component_search" -> {
                // Starts the widget pin flow, passing an empty user id when none is available.
                AppWidgetPinHelper.instance.init(context, ZTLoginManager.getUserId() ?: "")
            }

            "add_travel_app_guard" -> {
                // Marks the model as claimable and redraws it, so the button switches to
                // buttonTitle1 and the next tap goes to obtainCredit.
                model.canGetScore = true
                updateModel(model)
                AppStoreUtil.gotoAppStore(context, "cn.suanya.zhixing")
            }

            else -> {
            }
        }
        ZTUBTLogUtil.logTrace("little_module_click", mapOf("bizKey" to "little_module_click",
                "key_description" to "个人中心页-小组件任务点击",
                "pagecode" to pageID,
                "pagename" to "个人中心页",
                "line" to "PUB",
                "terminaltype" to "APP",
                "partnername" to Config.PARTNER,
                "module" to "小组件任务",
                "code" to "${model.code}"))
    }

    /**
     * 领取积分
     */
    fun obtainCredit(model: AppWidgetTipModel) {
        // The context is cast to FragmentActivity, so the view must be hosted in one or this
        // throws ClassCastException.
        launchNetScope(context as FragmentActivity) {
            val params = newParams()
                    .put("code", model.code ?: "")
                    .put("type", "1")
                    .build()
            // Same service and method as updateView; only the type parameter differs, which makes
            // this call a claim rather than a query.
            val service = ServiceMethod(18903, "FinishVipCreditInLimit")
            val callResult: UserCreditModel = RequestBuilder.create(service.serviceCode, service.methodName, UserCreditModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .params(params)
                    .await()

            // Codes 1 (claimed) and 0 (already claimed) both reset the pin helper's credit status
            // and close the banner; -1 only shows a toast and leaves the banner up; any other code
            // does nothing.
            when (callResult.resultCode) {
                1 -> {
                    ToastView.showToast("领取成功")
                    AppWidgetPinHelper.instance.resetCreditStatus()
                    closeTip()
                }
                0 -> {
                    ToastView.showToast("您已经领取过奖励")
                    AppWidgetPinHelper.instance.resetCreditStatus()
                    closeTip()
                }
                -1 -> {
                    ToastView.showToast("领取失败")
                }
            }
        }
    }


    fun updateModel(model: AppWidgetTipModel) {
        currentModel = model
        hasShowed = true
        // The score is wrapped in font markup so it can be shown in red after the title.
        findViewById<ZTTextView>(R.id.tvTipTitle).setText("${model.title}，领取<font color='#ff5959'>${model.score}积分</font>")
        findViewById<ZTTextView>(R.id.tvAddWidget)
                .setText(if (model.canGetScore) model.buttonTitle1 else model.buttonTitle)
    }


    /**
     * 更新积分展示
     */
    fun updateView(model: AppWidgetTipModel, callback: WidgetTipCallback) {
        widgetTipCallback = callback
        launchNetScope(context as FragmentActivity) {
            val params = newParams()
                    .put("code", model.code ?: "")
                    .put("type", 0)
                    .build()
            val service = ServiceMethod(18903, "FinishVipCreditInLimit")
            val creditModel: UserCreditModel? = RequestBuilder.create(service.serviceCode, service.methodName, UserCreditModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .params(params)
                    .awaitNullable()

            if (creditModel?.canReceiveCredit == true) {
                // A missing credit becomes "0".
                model.score = (creditModel.credit ?: 0).toString()
                // For the search widget, the model is claimable only once the pin helper reports
                // PINED; other codes keep their current canGetScore.
                if (model.code == "add_mini_component_search") model.canGetScore = AppWidgetPinHelper.instance.creditStatus == WidgetCreditStatus.PINED
                visibility = View.VISIBLE
                updateModel(model)
                ZTUBTLogUtil.logTrace("little_module_show", mapOf("bizKey" to "little_module_show",
                        "key_description" to "个人中心页-小组件任务曝光",
                        "pagecode" to pageID,
                        "pagename" to "个人中心页",
                        "line" to "PUB",
                        "terminaltype" to "APP",
                        "partnername" to Config.PARTNER,
                        "module" to "小组件任务",
                        "code" to "${model.code}"))
                widgetTipCallback?.onResult(true)
            } else {//没有积分，直接隐藏
                // The callback gets onResult(false) and then onClose from closeTip.
                widgetTipCallback?.onResult(false)
                closeTip()
            }
        }.catch {
            closeTip()
        }
    }

}
