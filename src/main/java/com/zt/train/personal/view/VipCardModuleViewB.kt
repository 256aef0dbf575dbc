/*
 * Renders a membership card from a UserCenterVipModel. setData hides the whole view when the
 * entity is missing; otherwise setNewVipView themes the card by grade and then fills three areas.
 * Two ViewFlippers hold one child per rights group and one per carousel item, and a horizontal row
 * holds at most two banner views of fixed width. Each flipper logs an exposure trace for page 0 at
 * bind time, and for later pages from its out-animation listener. Each flipper has its own
 * ArraySet, so each page index is logged once per bind. onDetachedFromWindow stops both flippers
 * and any running Lottie animation.
 */
package com.zt.train.personal.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.ArraySet
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.common.market.callback.ImageLoadCallback
import com.zt.train.R
import com.zt.train.personal.model.CarouselModel
import com.zt.train.personal.model.UserCenterVipModel
import com.zt.train.personal.model.VipBannerItemModel
import com.zt.train.personal.model.VipCardModel
import com.zt.train.personal.model.VipDetailModel
import com.zt.train.personal.services.ThemeColors
import ctrip.business.imageloader.CtripImageLoader
import ctrip.foundation.util.DeviceUtil
import kotlinx.android.synthetic.main.vip_card_module_view_b.view.*

class VipCardModuleViewB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val JSON_BOJIN: String = ""
        const val JSON_HEIZUAN: String = ""
        const val IMG_HEIZUAN: String = ""

        private const val MAX_VISIBLE_BANNERS = 2   // 卡片区最多展示 2 个 banner
        private val CARD_MARGIN = AppViewUtil.dp2px(12)
        /**
         * Computed once when the companion object is initialised, so later changes in screen width
         * are not reflected. For example, if dp2px(12) returns 36 px, a 1080 px screen gives (1080
         * - 72) / 2 = 504 px per banner.
         */
        private val ITEM_WIDTH = (DeviceUtil.getScreenWidth() - CARD_MARGIN * 2) / MAX_VISIBLE_BANNERS

        /**
         * Returns the same per-banner width that bindBannerList uses for its layout params.
         */
        fun getCardWidth(): Int = ITEM_WIDTH
    }

    init {
        // Inflates into this FrameLayout, so the synthetic view properties used below resolve
        // against this instance.
        inflate(context, R.layout.vip_card_module_view_b, this)
    }

    // 权益 flipper 已展示的索引（ArraySet 自动去重）
    private val shownRightIndexes = ArraySet<Int>()
    // 轮播 flipper 已展示的索引（用于去重上报曝光）
    private val shownCarouselIndexes = ArraySet<Int>()

    private fun createRightItemView(model: VipDetailModel.RightList, gradeNum: Int): VipContentContainerViewB {
        val view = VipContentContainerViewB(context)
        view.setData(model, gradeNum)
        return view
    }

    private fun createCarouselItemView(model: CarouselModel, gradeNum: Int): VipTaskItemViewB {
        val view = VipTaskItemViewB(context)
        view.setView(model, gradeNum)
        return view
    }

    // Null or empty lists hide the row. Otherwise the row is rebuilt from scratch, so repeated
    // binds don't pile up children.
    private fun bindBannerList(list: List<VipBannerItemModel>?, grade: Int) {
        if (list.isNullOrEmpty()) {
            bannerList.visibility = View.GONE
            return
        }

        bannerList.visibility = View.VISIBLE
        bannerList.removeAllViews()
        // 卡片区最多展示 2 个 banner，第二个去掉右边距
        list.forEachIndexed { index, banner ->
            if (index >= MAX_VISIBLE_BANNERS) return@forEachIndexed
            // Indices past 1 are skipped, so a list of three banners adds only indices 0 and 1,
            // each ITEM_WIDTH wide.
            val itemView = VipBannerItemViewB(context).apply {
                val isRightMarginGone = (index == 1)
                setView(banner, isRightMarginGone, grade)
                // 手动设置宽度为去掉左右边距后屏宽的一半
                val lp = LinearLayout.LayoutParams(ITEM_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
                // A show trace is logged for each added banner on every bind, with no dedupe set
                // as the flippers have.
                ZTUBTLogUtil.logTrace(banner.ubtShow)
                this@VipCardModuleViewB.bannerList.addView(this, lp)
            }
        }
    }

    /**
     * 权益区：多于 1 项时自动轮播，仅 1 项时静态展示
     */
    private fun bindRightFlipper(list: List<VipDetailModel.RightList>?, gradeNum: Int) {
        if (list.isNullOrEmpty()) {
            viewFlipper.visibility = View.GONE
            return
        }

        viewFlipper.visibility = View.VISIBLE
        viewFlipper.removeAllViews()
        // Cleared so that exposures are counted afresh for the new list.
        shownRightIndexes.clear()

        list.forEach { item ->
            viewFlipper.addView(createRightItemView(item, gradeNum))
        }

        // 首项权益曝光
        val rightUbt = ArrayList<String>()
        // The list is known to be non-empty here, so index 0 exists. A null dataList gives an
        // empty trace list, but index 0 is still recorded.
        list[0].dataList?.forEach { data ->
            rightUbt.add(data.ubtRightShow)
        }
        recordShown(0, rightUbt, shownRightIndexes)

        // 仅 1 项时不轮播，静态展示
        if (list.size <= 1) {
            // The explicit stop covers a rebind that shrinks a list that was flipping down to one
            // item.
            viewFlipper.stopFlipping()
        } else {
            // 多于 1 项时自动轮播
            viewFlipper.isAutoStart = true
            viewFlipper.startFlipping()

            // setAnimationListener replaces any listener from an earlier bind, so only the latest
            // list is referenced. rightUbt is reused as a scratch buffer on each animation end.
            viewFlipper.outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    // 上报当前展示页曝光（去重）
                    val index = viewFlipper.displayedChild
                    rightUbt.clear()
                    // The range check guards against displayedChild pointing past the list.
                    // Recorded indices are skipped, so with 3 items the wrap back to 0 logs
                    // nothing.
                    if (index in list.indices && !shownRightIndexes.contains(index)) {
                        list[index].dataList?.forEach { item ->
                            rightUbt.add(item.ubtRightShow)
                        }
                        recordShown(index, rightUbt, shownRightIndexes)
                    }
                }
            })
        }
    }

    /**
     * 卡片轮播：仅 1 项时不轮播，静态展示
     */
    private fun bindCarouselFlipper(list: List<CarouselModel>?, gradeNum: Int) {
        if (list.isNullOrEmpty()) {
            viewFlipperTask.visibility = View.GONE
            return
        }

        viewFlipperTask.visibility = View.VISIBLE
        viewFlipperTask.removeAllViews()
        shownCarouselIndexes.clear()

        // 轮播卡片曝光（去重）：首屏展示 0 号时上报
        val carouselUbt = ArrayList<String>()
        list.forEach { item ->
            viewFlipperTask.addView(createCarouselItemView(item, gradeNum))
        }
        // Each carousel item contributes a single ubtShow id, whereas each rights group
        // contributes one id per dataList entry.
        carouselUbt.add(list[0].ubtShow)
        recordShown(0, carouselUbt, shownCarouselIndexes)

        // 仅 1 项时不轮播，静态展示
        if (list.size <= 1) {
            viewFlipperTask.stopFlipping()
        } else {
            viewFlipperTask.isAutoStart = true
            viewFlipperTask.startFlipping()

            viewFlipperTask.outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    // 上报当前展示页曝光（去重）
                    val index = viewFlipperTask.displayedChild
                    carouselUbt.clear()
                    // Same guard as the rights flipper: an index is logged at most once until the
                    // next bind clears shownCarouselIndexes.
                    if (index in list.indices && !shownCarouselIndexes.contains(index)) {
                        carouselUbt.add(list[index].ubtShow)
                        recordShown(index, carouselUbt, shownCarouselIndexes)
                    }
                }
            })
        }
    }

    /** 记录已展示的页索引并上报曝光 UBT（ArraySet 自动去重） */
    private fun recordShown(index: Int, ubt: List<String>, records: ArraySet<Int>) {
        // Logs every id and then marks the index. The duplicate check lives in the callers, so
        // this method itself logs even for an index already in records.
        ubt.forEach { ubtId ->
            ZTUBTLogUtil.logTrace(ubtId)
        }
        records.add(index)
    }

    private fun setNewVipView(card: VipCardModel) {
        constraintLayoutRoot.background = ThemeColors.cardBackground(card.grade)

        // 根据等级动态显示动效
        when (card.grade) {
            // Grade 30 shows only lottieBgHZ, grade 40 shows only lottieBgBJ, and any other grade
            // hides both.
            30 -> {
                lottieBgBJ.visibility = View.GONE
                lottieBgHZ.visibility = View.VISIBLE
                lottieBgHZ.playNetUrl("")
            }
            40 -> {
                lottieBgBJ.visibility = View.VISIBLE
                lottieBgBJ.playNetUrl("")
                lottieBgHZ.visibility = View.GONE
            }
            else -> {
                lottieBgBJ.visibility = View.GONE
                lottieBgHZ.visibility = View.GONE
            }
        }

        AppViewUtil.displayImage(imgVipHeadIcon, card.icon)
        // 等级 40 时等级名换成图片
        if (card.grade == 40) {
            // Grade 40 swaps the text label for a loaded bitmap. Other grades show gradeName
            // tinted by ThemeColors.
            txtVipGrade.visibility = View.GONE
            imgVipGrade.visibility = View.VISIBLE
            CtripImageLoader.getInstance().loadBitmap("", object : ImageLoadCallback() {
                override fun onLoadingComplete(imageUri: String?, view: ImageView?, loadedBitmap: Bitmap?) {
                    // A failed load returns early and leaves imgVipGrade visible with whatever
                    // image it already had.
                    if (loadedBitmap == null) return
                    imgVipGrade.setImageBitmap(loadedBitmap)
                    // Passes width / height as a float; for example, a 120×40 bitmap gives 3.0.
                    // toFloat avoids integer division.
                    imgVipGrade.setScaleRadio(loadedBitmap.width.toFloat() / loadedBitmap.height)
                }
            })
        } else {
            imgVipGrade.visibility = View.GONE
            txtVipGrade.visibility = View.VISIBLE
            txtVipGrade.text = card.gradeName
            txtVipGrade.setTextColor(ThemeColors.gradeTextColor(card.grade))
        }

        txtVipTagContent.text = card.buttonTitle
        txtVipTagContent.setTextColor(ThemeColors.buttonTextColor(card.grade))
        AppViewUtil.displayImage(imgVipTagTop, ThemeColors.gradeIcon(card.grade))
        viewTriangleRight.background = ThemeColors.gradeCardBackground(card.grade)

        // The listener is reassigned on each bind and captures the current card. A logged-out
        // click opens the login URI and returns before the jump and the trace.
        constraintLayoutRoot.setOnClickListener {
            if (!ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, "")
                return@setOnClickListener
            }
            URIUtil.openURI(context, card.jumpUrl)
            val backUbtParams = mapOf(
                "" to "",
                "" to card.grade,
                "" to ""
            )
            ZTUBTLogUtil.logTrace("", backUbtParams)
        }

        // Runs after theming. Each binder hides only its own area when its list is null or empty.
        bindRightFlipper(card.centerVipInfoEntity?.moreCenterVipRightsList, card.grade)
        bindCarouselFlipper(card.carouselEntitys, card.grade)
        // The background is set before bindBannerList, which may still hide the row.
        bannerList.background = ThemeColors.listBackground(card.grade)
        bindBannerList(card.jumpCards, card.grade)
    }

    override fun onDetachedFromWindow() {
        // Both flippers may have isAutoStart set, and ViewFlipper resumes flipping on reattach in
        // that case. Stopping here only covers the detached period.
        super.onDetachedFromWindow()
        // 停止自动翻页
        viewFlipper?.stopFlipping()
        viewFlipperTask?.stopFlipping()
        // 取消仍在播放的 Lottie 动画
        lottieBgBJ?.takeIf { it.isAnimating }?.cancelAnimation()
        lottieBgHZ?.takeIf { it.isAnimating }?.cancelAnimation()
    }

    fun setData(data: UserCenterVipModel?) {
        // A null model or a null entity hides the whole card. The null check smart-casts
        // userCenterVipEntity for setNewVipView.
        if (data?.userCenterVipEntity == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        setNewVipView(data.userCenterVipEntity)
    }
}
