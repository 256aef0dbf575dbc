/*
 * Shows up to two JumpCard rows in a rounded container. loadView hides the whole view for an empty
 * list. Otherwise it clears the container and adds one PersonCouponItem per card, each sized by
 * the shared itemWidth and itemHeight.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.main.R
import com.zt.train.personal.model.JumpCard
import ctrip.foundation.util.DeviceUtil
import hotfix.patch.change.ChangeRegistry

/**
 * @description 我的卡券模块
 */

class PersonCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.light_train_person_coupon_view, this)
        // 设置圆角
        findViewById<LinearLayout>(R.id.ll_container).background =
            BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(12))
    }

    fun loadView(data: List<JumpCard>) {
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).dispatch(1, arrayOf<Any>(data), this)
            return
        }
        // data为空列表，设置不显示
        if (data.isEmpty()) {
            visibility = View.GONE
        } else {
            // 设置显示
            visibility = View.VISIBLE
            // 遍历list，初始化2个卡券view，下标从0开始
            findViewById<LinearLayout>(R.id.ll_container).removeAllViews()
            data.forEachIndexed { index, item ->
                run {
                    // Cards past maxVisibleCards are skipped; with five cards, only indices 0 and
                    // 1 get rows.
                    if (index < maxVisibleCards) {
                        val couponView = PersonCouponItem(context)
                        // The card at index 1 is flagged as last and has its divider hidden; the
                        // card at index 0 always keeps its divider.
                        couponView.setData(item, index == 1)
                        val params = LinearLayout.LayoutParams(itemWidth, itemHeight)
                        findViewById<LinearLayout>(R.id.ll_container).addView(couponView, params)
                    }
                }
            }
        }
    }

    companion object {
        private val maxVisibleCards = 2

        private val horizontalPadding = AppViewUtil.dp2px(12)
        /* 卡券item宽度 */
        val itemWidth = (DeviceUtil.getScreenWidth() - horizontalPadding * 2) / 2

        /* 卡券item高度 */
        val itemHeight = AppViewUtil.dp2px(73f)
    }
}
