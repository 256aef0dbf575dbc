/*
 * Runs a home-screen bubble for a member flash-sale card. startBlow checks login, fetches the card
 * data through the nested repository and passes the result to updateCard. updateCard either binds
 * and attaches the card or hides it and hands the turn to the next bubble. The view is created
 * hidden, and bindData reveals it one second later with a slide-up animation. Not being logged in,
 * a request error and an unusable response all end in showNext, so the bubble queue keeps moving.
 */
package com.app.train.home.bubble.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.bubble.core.AbstractBubble
import app.bubble.core.BubbleCenter
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.home.module.ModuleRepository
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.common.union.vip.HomeVipSaleCardNewView
import com.app.common.union.vip.VipSaleManager
import com.app.common.union.vip.model.HomeVipSaleData
import com.app.jsc.ZTService
import com.app.train.home.bubble.model.BubbleType
import ctrip.foundation.FoundationContextHolder

/** 会员专享抢购
 */
class VipSaleBubble(mBubbleCenter: BubbleCenter) : AbstractBubble<View, ModuleRepository>(mBubbleCenter) {
    companion object {
        /**
         * Converts 8 dp to pixels once, using the context from FoundationContextHolder, when the
         * companion object is first accessed.
         */
        val bubbleMargin = AppUtil.dip2px(FoundationContextHolder.getContext(), 8.0)
    }

    override fun getType(): BubbleType {
        return BubbleType.VIP_SALE
    }

    /**
     * 卡片绑定数据
     */
    private fun bindData(data: HomeVipSaleData) {
        (getBubbleView() as HomeVipSaleCardNewView?)?.setData(data)
        (getBubbleView() as HomeVipSaleCardNewView?)?.postDelayed({
            // grabPackageEntity cannot be null here because updateCard only calls bindData after
            // checking it. Only scene-1 cards record a show date, and only when the delayed reveal
            // actually runs.
            if (data.grabPackageEntity!!.scene == 1)
                VipSaleManager.saveShowDate()
            (getBubbleView() as HomeVipSaleCardNewView?)?.visibility = View.VISIBLE
            (getBubbleView() as HomeVipSaleCardNewView?)?.translationY = AppViewUtil.dp2px(100).toFloat()
            (getBubbleView() as HomeVipSaleCardNewView?)?.animate()?.translationY(0f)?.setDuration(500)?.start()
        }, 1000)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden card takes no layout space.
     */
    fun hideCard() {
        (getBubbleView() as HomeVipSaleCardNewView?)?.visibility = View.GONE
    }

    fun updateCard(center: BubbleCenter, data: HomeVipSaleData?) {
        // A response without grabPackageEntity, or a scene-1 card that
        // VipSaleManager.shouldShowVipSale() rejects (only scene 1 goes through that gate), keeps
        // the card hidden and moves on to the next bubble instead of attaching the view.
        data?.takeIf {
            it.grabPackageEntity != null &&
                !(it.grabPackageEntity!!.scene == 1 && !VipSaleManager.shouldShowVipSale())
        }?.run {
            bindData(this)
            // The view is attached while still GONE; the delayed callback in bindData makes it
            // visible and slides it up from 100 dp below to 0 over 500 ms.
            center.attachView(this@VipSaleBubble)
        } ?: let {
            hideCard()
            center.showNext(getType())
        }
    }

    override fun startBlow(center: BubbleCenter) {
        // 先判断是否登陆
        if (!ZTLoginManager.isLogined()) {
            // Passing null skips the network call and goes straight to hiding the card and showing
            // the next bubble.
            updateCard(center, null)
            return
        }
        // 拉取会员卡片数据
        (getRepository() as VipSaleRepository?)?.fetchVipSaleData(object : ServiceCallback<HomeVipSaleData>(getLifecycleOwner().lifecycle) {
            override fun onSuccess(res: HomeVipSaleData?) {
                updateCard(center, res)
            }

            override fun onError(error: TZError) {
                updateCard(center, null)
                // The queue is advanced first, and then the default error handling runs.
                super.onError(error)
            }
        })
    }


    class VipSaleRepository : ModuleRepository {
        fun fetchVipSaleData(callback: ServiceCallback<HomeVipSaleData>) {
            ZTService.build("15791", "getVipGrabPackageInfo").call(callback)
        }
    }

    override fun createRepository(): ModuleRepository? {
        return VipSaleRepository()
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
    }

    override fun createView(context: Context): View? {
        return HomeVipSaleCardNewView(context).apply {
            // Starts GONE so nothing appears before data arrives and bindData reveals it.
            visibility = View.GONE
        }
    }
}
