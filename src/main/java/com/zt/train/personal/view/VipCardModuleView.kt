/*
 * Renders a membership card module from a UserCenterVipModel. setData hides the whole view when
 * there is no entity; otherwise setNewVipView themes the card by grade and fills three sections.
 * Rights pages and carousel tasks become children of two auto-flipping containers. Their exposure
 * traces are logged for the first page at once and for each later page when the out-animation
 * ends, and the shown-index sets keep each page to one trace per render. Jump cards are laid out
 * in an equal-width row, and flipping stops when the view leaves the window.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.collection.ArraySet
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.train.R
import com.zt.train.personal.model.CarouselModel
import com.zt.train.personal.model.UserCenterVipModel
import com.zt.train.personal.model.VipBannerItemModel
import com.zt.train.personal.model.VipCardModel
import com.zt.train.personal.model.VipDetailModel
import com.zt.train.personal.services.ThemeColors
import kotlinx.android.synthetic.main.layout_vip_module.view.*

class VipCardModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    // Indices of flipper pages whose exposure has already been traced
    private var rightShownSet = ArraySet<Int>()
    // Plays the same role for the carousel flipper, and is cleared whenever the carousel is
    // rebuilt.
    private var carouselShownSet = ArraySet<Int>()

    init {
        // The layout is attached directly to this FrameLayout, so the synthetic child references
        // used below resolve against it and only work after this runs.
        inflate(context, R.layout.layout_vip_module, this)
    }

    private fun createRightView(list: VipDetailModel.RightList, grade: Int): VipContentContainerView {
        return VipContentContainerView(context).apply {
            setData(list, grade)
        }
    }


    private fun createTaskView(carouselModel: CarouselModel, grade: Int): VipTaskItemView {
        return VipTaskItemView(context).apply {
            setView(carouselModel, grade)
        }
    }


    private fun renderJumpCards(cards: List<VipBannerItemModel>?, grade: Int) {
        if (cards.isNullOrEmpty()) {
            jumpCardContainer.visibility = View.GONE
            return
        }
        jumpCardContainer.visibility = View.VISIBLE

        // weightSum matches the card count and each child gets width 0 with weight 1, so three
        // cards each take one third of the row.
        jumpCardContainer.weightSum = cards.size.toFloat()
        jumpCardContainer.removeAllViews()
        val listSize = cards.size
        cards.forEachIndexed { index, vipBannerItemModel ->
            val vipBannerItemView = VipBannerItemView(context).apply {
                // The flag is true only for the final card, e.g. index 2 when there are three
                // cards.
                setView(vipBannerItemModel, index == (listSize - 1), grade)
            }
            val llp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
            llp.weight = 1f
            // Jump card exposure is logged on every render, with no shown-set check.
            ZTUBTLogUtil.logTrace(vipBannerItemModel.ubtShow)
            jumpCardContainer.addView(vipBannerItemView, llp)
        }
    }

    private fun onCardClick(view: VipCardModuleView, it: VipCardModel, view1: View?) {
        // Logged-out users are sent to a fixed URI instead of the card's own jumpUrl.
        if (!ZTLoginManager.isLogined()) {
            URIUtil.openURI(view.context, "")
            return
        }
        URIUtil.openURI(view.context, it.jumpUrl)
    }

    private fun renderRightViews(d: List<VipDetailModel.RightList>?, grade: Int) {
        if (d.isNullOrEmpty()) {
            rightExchangeContainer.visibility = View.GONE
            return
        }
        rightExchangeContainer.visibility = View.VISIBLE
        rightExchangeContainer.removeAllViews()
        // Clearing lets every page trace again after a re-render, since indices refer to the new
        // children.
        rightShownSet.clear()
        d.forEach {
            rightExchangeContainer.addView(createRightView(it, grade))
        }

        val ubtList = ArrayList<String>()
        // The first page is on screen as soon as it is added, so its rights are traced now rather
        // than after an animation.
        if (d[0].dataList != null) {
            for (rightItem in d[0].dataList) {
                ubtList.add(rightItem.ubtRightShow)
            }
            traceAndRecord(0, ubtList, rightShownSet)
        }

        // With a single page, flipping is stopped and no listener is attached, so only page 0 is
        // ever traced.
        if (d.size <= 1) {
            rightExchangeContainer.stopFlipping()
        } else {
            rightExchangeContainer.isAutoStart = true
            rightExchangeContainer.startFlipping()
            rightExchangeContainer.outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                // displayedChild is read once the outgoing page has left and is taken as the page
                // now showing.
                override fun onAnimationEnd(p0: Animation?) {
                    val index = rightExchangeContainer.displayedChild
                    ubtList.clear()
                    // Once a cycle wraps back, e.g. to index 0 of three pages, that index is
                    // already in the set, so nothing is logged again.
                    if (index >= 0 && index < d.size && !rightShownSet.contains(index)) {
                        if (d[index].dataList != null) {
                            for (rightItem in d[index].dataList) {
                                ubtList.add(rightItem.ubtRightShow)
                            }
                        }
                        traceAndRecord(index, ubtList, rightShownSet)
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
        }
    }

    private fun renderCarouselViews(d: List<CarouselModel>?, grade: Int) {
        if (d.isNullOrEmpty()) {
            carouselContainer.visibility = View.GONE
            return
        }
        carouselContainer.visibility = View.VISIBLE
        carouselContainer.removeAllViews()
        carouselShownSet.clear()
        d.forEach {
            carouselContainer.addView(createTaskView(it, grade))
        }

        val ubtList = ArrayList<String>()
        // Each carousel page contributes exactly one ubtShow string, unlike rights pages, which
        // log one per data item.
        ubtList.add(d[0].ubtShow)
        traceAndRecord(0, ubtList, carouselShownSet)

        if (d.size <= 1) {
            carouselContainer.stopFlipping()
        } else {
            carouselContainer.isAutoStart = true
            carouselContainer.startFlipping()
            carouselContainer.outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    val index = carouselContainer.displayedChild
                    ubtList.clear()
                    if (index >= 0 && index < d.size && !carouselShownSet.contains(index)) {
                        ubtList.add(d[index].ubtShow)
                        traceAndRecord(index, ubtList, carouselShownSet)
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
        }
    }

    // Every string is logged, then the index is marked, which is what stops the animation
    // listeners from repeating it.
    private fun traceAndRecord(index: Int, ubtList: List<String>, shownSet: ArraySet<Int>) {
        ubtList.forEach {
            ZTUBTLogUtil.logTrace(it)
        }
        shownSet.add(index)
    }

    private fun setNewVipView(data: VipCardModel) {
        // Every color and background below is chosen from data.grade, so the grade alone decides
        // the card's theme.
        cardLayout.background = ThemeColors.cardBackground(data.grade)
        AppViewUtil.displayImage(imgVipIcon, data.icon)
        tvGrage.run {
            text = data.gradeName
            setTextColor(ThemeColors.titleColor(data.grade))
        }
        tvButton.run {
            text = data.buttonTitle
            setTextColor(ThemeColors.buttonColor(data.grade))
        }
        imgArrowRight.setTextColor(ThemeColors.iconColor(data.grade))

        dividerView.background = ThemeColors.dividerBackground(data.grade)
        cardLayout.setOnClickListener {
            onCardClick(this@VipCardModuleView, data, it)
        }

        var vipDetailModel: VipDetailModel? = data.centerVipInfoEntity
        // If centerVipInfoEntity is null, the rights list is null and renderRightViews hides that
        // container.
        renderRightViews(vipDetailModel?.moreCenterVipRightsList, data.grade)
        renderCarouselViews(data.carouselEntitys, data.grade)

        jumpCardContainer.background = ThemeColors.jumpCardsBackground(data.grade)
        renderJumpCards(data.jumpCards, data.grade)
    }

    override fun onDetachedFromWindow() {
        // Stopping both flippers here halts auto-flipping and the trace listeners while the view
        // is off screen.
        super.onDetachedFromWindow()
        if (rightExchangeContainer != null) {
            rightExchangeContainer.stopFlipping()
        }

        if (carouselContainer != null) {
            carouselContainer.stopFlipping()
        }
    }

    fun setData(data: UserCenterVipModel?) {
        // Both a null model and a null entity hide the entire module instead of showing an empty
        // card.
        if (data?.userCenterVipEntity == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        viewVipArea.visibility = View.VISIBLE
        data?.userCenterVipEntity?.run {
            setNewVipView(this)
        }
    }
}
