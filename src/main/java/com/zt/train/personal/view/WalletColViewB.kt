/*
 * Renders a titled wallet module with an optional "more" entry and a row of service items, then
 * updates the counts on those items from finance and product data. loadView stores the module and
 * rebuilds the row: it clears itemViews and llItems, picks financialServiceList or serviceList by
 * a config switch, and adds one WalletItemViewB per service at a fixed width. The updaters
 * (updateUserFinanceInfo, updateUserProduct) only look items up in itemViews by tag, so they
 * change nothing until loadView has built the row. Finance info is requested only when the user is
 * logged in, through a callback built with this view's lifecycle.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.zt.base.business.ServiceCallback
import com.zt.base.config.ZTConfigUtils
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.model.finance.UserFinanceInfo
import com.app.base.mvvm.lifecycle.LifecycleFrameLayout
import com.zt.base.user.UserService
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.train.R
import com.zt.train.model.UserProductSimple
import com.zt.train.personal.model.PersonalCenterModule
import com.zt.train.personal.model.ServiceType

import ctrip.foundation.util.DeviceUtil

import kotlinx.android.synthetic.main.zt_train_view_wallet_view_b.view.*

import java.util.ArrayList

class WalletColViewB @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : LifecycleFrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ARROW_URL = ""
        val horizontalPadding = AppViewUtil.dp2px(12f)
        /**
         * The screen width minus 12dp on each side is split four ways. For example, on a 1080px
         * screen where 12dp is 36px, the width is (1080 - 72) / 4 = 252px. It is computed once
         * when the companion is initialized.
         */
        val itemWidth = (DeviceUtil.getScreenWidth() - horizontalPadding * 2) / 4
    }

    init {
        View.inflate(context, R.layout.zt_train_view_wallet_view_b, this)
    }

    private var module: PersonalCenterModule? = null
    // Mirrors llItems' children in insertion order and is the only list findItemByTag searches.
    private val itemViews = ArrayList<WalletItemViewB>()

    private fun bindView() {
        // With no module loaded, nothing is bound.
        val data = module ?: return
        tvTitle.text = data.title
        // The "more" entry and its click handler exist only when desc is non-empty.
        if (StringUtil.strIsNotEmpty(data.desc)) {
            tvDesc.text = data.desc
            llMore.visibility = View.VISIBLE
            //更多箭头
            AppViewUtil.displayImage(ivMoreArrow, ARROW_URL)
            llMore.setOnClickListener { onModuleClick(data, it) }
        } else {
            //没有“查看更多”
            llMore.visibility = View.GONE
        }
        //移除所有item view
        itemViews.clear()
        // Clearing both the list and the container before rebuilding keeps repeated loadView calls
        // from duplicating items.
        llItems.removeAllViews()
        // When the no-financial config is on, financialServiceList is used; otherwise serviceList
        // is used.
        val serviceList = if (ZTConfigUtils.useNoFinancialConfig()) data.financialServiceList else data.serviceList
        serviceList.forEach { s ->
            //服务列表
            val itemView = WalletItemViewB(context)
            // Each item's jump listener holds its own service and this view.
            itemView.setOnJumpListener(WalletJumpListener(s, this))
            itemView.setData(s)
            // Every item gets the fixed itemWidth and the full height of the row.
            val lp = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            llItems.addView(itemView, lp)
            itemViews.add(itemView)
        }
    }

    /**
     *  查看更多
     */
    private fun onModuleClick(data: PersonalCenterModule, v: View) {
        ZTUBTLogUtil.logTrace("")
        // If the module needs no login or the user is logged in, jumpUrl is opened. Otherwise only
        // the login screen is opened, and the link is not opened in this branch.
        if (data.isNotNeedLogin || ZTLoginManager.isLogined()) {//无需登录或已登录
            URIUtil.openURI(context, data.jumpUrl)
        } else {
            BaseActivityHelper.switchToLoginTyActivity(context)
        }
    }

    /**
     * 根据服务类型tag查找对应的item
     */
    internal fun findItemByTag(@ServiceType tag: String): WalletItemViewB? {
        // Returns the first match in insertion order, or null if none matches. Callers treat null
        // as nothing to update.
        itemViews.forEach { v ->
            if (v.tag == tag) return v
        }
        return null
    }

    private fun updateItemCount(count: String?, @ServiceType tag: String, unit: String?, unitSuffix: String?) {
        // A null count becomes empty text, which clears the displayed count.
        val text = count ?: ""
        val item = findItemByTag(tag)
        if (item != null) {
            //只更新可以文本 即可
            item.updateCount(text, unit, unitSuffix)
        }
    }

    private fun updateSpeedPointCount(simple: UserProductSimple?) {
        //速赚值 余额
        val speedPoint = simple?.speedPointInfo?.num
        //金鹅数目
        val goldGoose = simple?.goldGrabInfo?.num
        // toInt throws on non-numeric text, and the catch then clears the count. For example, "12"
        // and "30" give 42, "12" and null give 12, and both null give 0.
        try {
            //判断是否为空
            val count: Int = if (speedPoint != null && goldGoose != null) {
                (speedPoint.toInt() + goldGoose.toInt())
            } else if (speedPoint != null && goldGoose == null) {
                speedPoint.toInt()
            } else if (speedPoint == null && goldGoose != null) {
                goldGoose.toInt()
            } else {//null and null
                0
            }
            updateItemCount(count.toString(), "", null, null)
        } catch (e: Exception) {
            //如果遇到异常情况，就设置成null
            updateItemCount(null, "", null, null)
        }
    }

    private fun updateCouponCount(simple: UserProductSimple?) {
        val count = simple?.couponInfo?.num
        updateItemCount(count, "", null, null)
    }

    /**
     * 加载界面,传入更新的值
     */
    fun loadView(walletModule: PersonalCenterModule?) {
        // A null module is ignored, and the previous binding stays.
        if (walletModule != null) {
            module = walletModule
            bindView()
        }
    }

    /**
     * 显示日志统一记录
     */
    fun logOnShow() {
        // Logs only once a module has been loaded.
        if (module != null) {
            ZTUBTLogUtil.logTrace("")
        }
    }

    /**
     * 请求用户资金信息并更新对应item
     */
    fun updateUserFinanceInfo() {
        // When logged out, the counts are cleared without sending any request.
        if (!ZTLoginManager.isLogined()) {//未登录时清空资金显示
            updateItemCount(null, "", null, null)
            updateItemCount(null, "", null, null)
        } else {
            UserService.getInstance().getUserFinanceInfo(object : ServiceCallback<UserFinanceInfo>(lifecycle) {
                override fun onSuccess(info: UserFinanceInfo?) {
                    // A null result clears the counts. Otherwise each account info that is present
                    // updates its item, and an absent one leaves its item unchanged.
                    if (info == null) {
                        updateItemCount(null, "", null, null)
                        updateItemCount(null, "", null, null)
                    } else {
                        info.getnQhuaAccountInfo()?.let {
                            updateItemCount(it.recommendAmount, "", null, null)
                        }
                        info.getjQhuaAccountInfo()?.let {
                            // This account also passes amount and amountUnitW as the unit and unit
                            // suffix.
                            updateItemCount(it.recommendAmount, "", it.amount, it.amountUnitW)
                        }
                    }
                }
            })
        }
    }

    /**
     * 更新UserProductSimple数据（优惠券、速赚值等）
     */
    fun updateUserProduct(data: UserProductSimple?) {
        // Both calls tolerate null data: the coupon count is cleared to empty text, while the
        // speed-point count shows 0.
        updateCouponCount(data)
        updateSpeedPointCount(data)
    }
}
