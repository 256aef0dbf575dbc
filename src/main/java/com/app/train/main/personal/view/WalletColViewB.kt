/*
 * Builds the wallet section of a personal-center screen: a header with a title and an optional
 * description, and a row of service items built from a PersonalCenterModule. loadView stores the
 * module and calls setViews, which rebuilds the item row. The count and tag updaters only reach
 * items that setViews has created, so it must run before updateUserProduct or
 * updateUserFinanceInfo. The finance request also shows or hides the "my_credit" item and resizes
 * the items to fill four or five columns. Clicks go through two listener classes that log traces
 * and then either open a URI or send the user to login.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.business.ServiceCallback
import com.app.base.config.ZTConfigUtils
import com.app.base.helper.BaseActivityHelper
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.model.finance.UserFinanceInfo
import com.app.base.mvvm.lifecycle.LifecycleFrameLayout
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.user.UserService
import com.app.base.utils.AppViewUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.model.UserProductSimple
import com.app.train.main.personal.listener.PersonalCenterServiceCallback
import com.app.train.main.personal.model.PersonalCenterModule
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.redpoint.RedPointHelper
import com.app.train.main.personal.services.PersonalService
import ctrip.foundation.util.DeviceUtil

open class WalletColViewB @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LifecycleFrameLayout(context, attrs, defStyleAttr) {
    /**
     * 钱包模块
     */
    private var walletModule: PersonalCenterModule? = null

    /**
     * Item views in the order they were added to ll_container. setViews clears and refills this
     * list together with the container, so lookups never return detached views.
     */
    private val itemViews = mutableListOf<WalletItemViewB>()

    init {
        inflate(context, R.layout.layout_wallet_col_b, this)
    }

    /**
     * Scans the items in order and compares each item's tag with type. Returns the first match, or
     * null when no item matches or nothing is loaded yet.
     */
    internal fun findItemView(type: String?): WalletItemViewB? {
        itemViews.forEach { itemView ->
            if (itemView.tag == type) {
                return itemView
            }
        }
        return null
    }

    /**
     * Gives every child of ll_container the same width: the screen width minus both margins, split
     * into itemCount columns. Does nothing when the container has fewer children than itemCount,
     * for example when asked for 5 columns with only 4 items.
     */
    private fun relayoutItems(itemCount: Int) {
        val itemCounts = findViewById<LinearLayout>(R.id.ll_container).childCount
        if (itemCounts < itemCount) {
            return
        }
        // With a 1080 px screen and a 36 px margin, 5 columns give (1080 - 72) / 5 = 201 px after
        // integer division, and 4 columns give 252 px.
        val screenItemWidth = (DeviceUtil.getScreenWidth() - HORIZONATL_MARGIN * 2) / itemCount
        val lp = LinearLayout.LayoutParams(screenItemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        try {
            // Hidden children get the width too, so the number of columns comes from the caller,
            // not from the visible items.
            for (i in 1..itemCounts) {
                val itemView = findViewById<LinearLayout>(R.id.ll_container).getChildAt(i - 1)
                itemView.layoutParams = lp
            }
        } catch (e: Exception) {
        } // nothing to do
    }

    /**
     * Builds three display strings and pushes them to the balance, to-activate and integral items.
     * Each falls back to "0" when its info is missing or its number is not positive.
     */
    private fun updateBalance(userProduct: UserProductSimple?) {
        // The HTML text is used only when amount is above zero, so an amount of 0 shows "0" even
        // if yuEHtml is set.
        val walletAmount = if (userProduct?.walletInfo != null && userProduct.walletInfo.amount > 0) {
            userProduct.walletInfo.yuEHtml ?: "0"
        } else {
            "0"
        }
        val preWalletAmount =
            if (userProduct?.walletInfo != null && userProduct.walletInfo.toActivateAmount > 0) {
                userProduct.walletInfo.toActivateAmountHtml ?: "0"
            } else {
                "0"
            }
        val integralAmount = if (userProduct?.userIntegralInfo != null &&
            userProduct.userIntegralInfo.num > 0
        ) {
            userProduct.userIntegralInfo.num.toString()
        } else {
            "0"
        }
        updateProductCount(walletAmount, "my_balance", null, null)

        updateProductCount(preWalletAmount, "my_toActivateAmount", null, null)

        updateProductCount(integralAmount, "my_integral", null, null)
        // The tag reads "待领取" only when manualReceive is true; otherwise null is passed, which
        // replaces any earlier tag.
        updateProductTag(
            if (userProduct?.userIntegralInfo?.manualReceive == true) "待领取" else null,
            "my_integral"
        )
    }

    /**
     * Adds the coupon, speed point and gold grab counts into one number. A missing info or a null
     * num adds 0, so counts of 2, null and 3 show "5".
     */
    private fun updateCouponCount(userProduct: UserProductSimple?) {
        var couponSum = 0
        userProduct?.couponInfo
            ?.run { couponSum += (num?.toInt() ?: 0) }
        userProduct?.speedPointInfo
            ?.run { couponSum += (num?.toInt() ?: 0) }
        userProduct?.goldGrabInfo
            ?.run { couponSum += (num?.toInt() ?: 0) }
        updateProductCount(couponSum.toString(), "my_coupon", null, null)
    }

    /**
     * A null text is shown as "0". num and unit are passed through unchanged, and a type with no
     * matching item is silently ignored.
     */
    private fun updateProductCount(
        couponText: String?,
        type: String,
        num: String?,
        unit: String?
    ) {
        val text = couponText ?: "0"
        findItemView(type)?.updateCount(text, num, unit)
    }

    private fun updateProductTag(tagName: String?, type: String) {
        findItemView(type)?.updateTagName(tagName)
    }

    /**
     * A null module is ignored and leaves the current module and views in place.
     */
    fun loadView(walletModule: PersonalCenterModule?) {
        if (walletModule == null) {
            return
        }
        this.walletModule = walletModule
        setViews()
    }

    /**
     * Logs the show trace only after a module has been loaded.
     */
    fun logOnShow() {
        if (walletModule != null) {
            ZTUBTLogUtil.logTrace("NPC_Wallet_show")
        }
    }

    /**
     * 设置view
     */
    open fun setViews() {
        val module = walletModule ?: return
        // 标题
        val title = findViewById<ZTTextView>(R.id.tv_wallet)
        title.text = module.title
        findViewById<View>(R.id.line).visibility = View.GONE

        // 钱包描述
        if (StringUtil.strIsNotEmpty(module.desc)) {
            findViewById<ZTTextView>(R.id.tv_wallet_desc).text = module.desc
            findViewById<LinearLayout>(R.id.ll_wallet).visibility = View.VISIBLE
            AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_wallet_arrow), ARROW_URL)
            findViewById<LinearLayout>(R.id.ll_wallet_header).setOnClickListener(
                WalletHeaderClickListener(module, this)
            )
        } else {
            findViewById<LinearLayout>(R.id.ll_wallet).visibility = View.GONE
        }

        // Clearing both first keeps itemViews and the container in step, so calling setViews again
        // never duplicates items.
        itemViews.clear()
        findViewById<LinearLayout>(R.id.ll_container).removeAllViews()
        // The config flag decides which list is used; both lists go through the same item building
        // below.
        val serviceList =
            if (ZTConfigUtils.useNoFinancialConfig()) {
                module.financialServiceList
            } else {
                module.serviceList
            }
        // The column count comes from the list size before the audit filter below, so five or more
        // services give five columns even if some of them are skipped.
        val screenItemCount = if (serviceList.size >= 5) 5 else 4
        val screenItemWidth = (DeviceUtil.getScreenWidth() - HORIZONATL_MARGIN * 2) / screenItemCount
        serviceList.forEach { itemService ->
            // 需要合规校验的服务，非线上状态时不展示
            if (itemService.isNeedVerify && !ZTAppAuditUtil.isOnLine()) {
                return@forEach
            }
            val itemView = WalletItemViewB(context)
            // The listener holds both the service and this view, so a click can refresh the red
            // point on the clicked item.
            itemView.setOnJumpListener(ServiceJumpListener(itemService, this))
            itemView.setData(itemService)
            val lp = LinearLayout.LayoutParams(screenItemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            findViewById<LinearLayout>(R.id.ll_container).addView(itemView, lp)
            itemViews.add(itemView)
        }
    }

    /**
     * 请求金融产品信息
     */
    fun updateUserFinanceInfo() {
        // Looked up before the request, so the callback works on the item that existed when the
        // call was made.
        val nnQihuaCardData = findItemView("my_credit")
        // When logged out, the three finance counts reset to "0" and a visible credit item is
        // hidden, with the row going back to four columns.
        if (!ZTLoginManager.isLogined()) {
            updateProductCount(null, "my_nqh", null, null)
            updateProductCount(null, "my_jqh", null, null)
            updateProductCount(null, "my_credit", null, null)
            if (nnQihuaCardData?.visibility == View.VISIBLE) {
                nnQihuaCardData.visibility = View.GONE
                relayoutItems(4)
            }
            return
        }
        // The callback is bound to this view's lifecycle.
        UserService.getInstance().getUserFinanceInfo(object : ServiceCallback<UserFinanceInfo>(lifecycle) {
            override fun onSuccess(res: UserFinanceInfo?) {
                // A null result resets only two counts; the credit item keeps its current count
                // and visibility.
                if (res == null) {
                    updateProductCount(null, "my_nqh", null, null)
                    updateProductCount(null, "my_jqh", null, null)
                    return
                }
                res.getnQhuaAccountInfo()?.run {
                    updateProductCount(recommendAmount, "my_nqh", null, null)
                }
                res.getjQhuaAccountInfo()?.run {
                    updateProductCount(
                        recommendAmount,
                        "my_jqh",
                        amount,
                        amountUnitW
                    )
                    updateProductTag(desc, "my_jqh")
                }
                // If credit info is present, the credit item is shown and the row widens to five
                // columns; if it is absent, the item is hidden and the row returns to four. The
                // visibility checks skip the relayout when a repeated result brings no change.
                res.creditCardAccountInfo?.run {
                    updateProductCount(
                        recommendAmount,
                        "my_credit",
                        amount,
                        amountUnitW
                    )
                    updateProductTag(desc, "my_credit")
                    if (nnQihuaCardData?.visibility == View.GONE) {
                        nnQihuaCardData.visibility = View.VISIBLE
                        relayoutItems(5)
                    }
                } ?: kotlin.run {
                    if (nnQihuaCardData?.visibility == View.VISIBLE) {
                        nnQihuaCardData.visibility = View.GONE
                        relayoutItems(4)
                    }
                }
            }
        })
    }

    /**
     * 更新数据
     */
    fun updateUserProduct(userProduct: UserProductSimple?) {
        // Both updaters find items by type, so they only take effect after setViews has built the
        // row.
        updateCouponCount(userProduct)
        updateBalance(userProduct)
    }

    companion object {

        const val ARROW_URL =
            "https://images.cdn.example/train_bin/ll/2023.08-/grzx_icon_hsckgd@3x.png"
        /**
         * Computed once, when the companion is first used, and applied to each side in the width
         * calculations.
         */
        val HORIZONATL_MARGIN: Int = AppViewUtil.dp2px(12f)
    }
}

internal class WalletHeaderClickListener(
    private val module: PersonalCenterModule,
    private val walletView: WalletColViewB
) : View.OnClickListener {
    /**
     * Both traces are logged on every click, whether or not the user then has to log in.
     */
    override fun onClick(v: View) {
        ZTUBTLogUtil.logTrace("NPC_Wallet_Click")
        // A null title is sent as an empty string in the extra map.
        val extraMap = hashMapOf(Pair("PageId", PersonalService.getDefaultJumpUrl()))
        extraMap["TypeSndAttr"] = module.title ?: ""
        ZTUBTLogUtil.logTrace("TZACenter_MyAccount_click", extraMap)
        // Opens the module's jumpUrl when no login is needed or the user is logged in; otherwise
        // opens the login screen.
        if (module.isNotNeedLogin || ZTLoginManager.isLogined()) {
            URIUtil.openURI(walletView.context, module.jumpUrl)
        } else {
            BaseActivityHelper.switchToLoginTyActivity(walletView.context)
        }
    }
}

internal class ServiceJumpListener(
    private val itemService: PersonalCenterService,
    private val walletView: WalletColViewB
) : PersonalCenterServiceCallback {
    /**
     * Both traces, the red-point update and the navigation run only when the item needs no login
     * or the user is logged in; otherwise only the login screen opens.
     */
    override fun onService(service: PersonalCenterService) {
        if (itemService.isNotNeedLogin || ZTLoginManager.isLogined()) {
            ZTUBTLogUtil.logTrace(service.ubtClick)
            val extraMap = hashMapOf(Pair("PageId", PersonalService.getDefaultJumpUrl()))
            extraMap["TypeSndAttr"] = service.title ?: ""
            ZTUBTLogUtil.logTrace("TZACenter_MyAccount_click", extraMap)
            val type = service.type
            // The red point is marked as clicked first, and then the item with the same type
            // refreshes its red point display.
            RedPointHelper.markRedPointClicked(type)
            walletView.findItemView(type)?.updateRedPoint()
            // Two types fall back to fixed paths when their jumpUrl is null or empty, while
            // "my_credit" uses its jumpUrl as is.
            when (type) {
                "my_jqh" -> {
                    URIUtil.openURI(
                        walletView.context,
                        if (service.jumpUrl.isNullOrEmpty())
                            "/financial/jqhua?source=my" else service.jumpUrl
                    )
                }
                "my_credit" -> {
                    URIUtil.openURI(walletView.context, service.jumpUrl)
                }
                "my_nqh" -> {
                    URIUtil.openURI(
                        walletView.context,
                        if (service.jumpUrl.isNullOrEmpty())
                            "/financial/nqhua" else service.jumpUrl
                    )
                }
                else -> {
                    // This branch reads the URL from the service bound at construction, while the
                    // branches above read it from the service passed in.
                    URIUtil.openURI(walletView.context, itemService.jumpUrl)
                }
            }
        } else {
            // 未登录去登录
            BaseActivityHelper.switchToLoginTyActivity(walletView.context)
        }
    }
}
