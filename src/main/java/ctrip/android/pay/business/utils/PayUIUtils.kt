/*
 * Computes pixel heights for half-screen payment dialogs and their parts from a window height.
 * Each method either takes a fixed fraction of that height or subtracts dimension resources read
 * through PayResourcesUtil. The methods are stateless, and fractional results are truncated by
 * toInt.
 */
package ctrip.android.pay.business.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import ctrip.android.pay.foundation.util.PayResourcesUtil

object PayUIUtils {

    /**
     * 计算半屏fragment最大的有效高度
     */
    fun calculateHalfScreenFragmentHeight(windowHeight: Int, currentHeight: Int?): Int {
        //屏幕最大有效高度
        val screenMaxHeight = windowHeight - PayResourcesUtil.getDimensionPixelOffset(
            R.dimen.pay_halfscreen_view_upper_margin_bottom
        )
        //如果本身的高度小于屏幕有效高度,直接使用,否则，用该屏幕最大的有效高度
        return if (screenMaxHeight < (currentHeight?:0) && screenMaxHeight > 0) {
            // Example: a window of 2000 and a margin of 200 give a limit of 1800, so a current
            // height of 1900 is clamped to 1800 while 1500 is kept. A limit of zero or below turns
            // the clamp off.
            screenMaxHeight
        } else {
            // A null current height yields 0 whenever the clamp is not applied.
            currentHeight?:0
        }
    }


    /**
     * 获取阻塞类弹窗一半高度（默认72%）
     * @param windowHeight
     */
    fun calculateHalfScreenViewHeight(windowHeight: Int): Int {
        // Example: a window of 2000 gives 1440, with any fraction dropped by toInt.
        return (windowHeight * 0.72).toInt()
    }

    /**
     * 获取阻塞类弹窗最大高度（默认95%）
     * @param windowHeight
     */
    fun calculateMaxHalfScreenViewHeight(windowHeight: Int): Int {
        // Example: a window of 2000 gives 1900.
        return (windowHeight * 0.95).toInt()
    }

    /**
     * 获取阻塞类弹窗最小高度（默认40%）
     * @param windowHeight
     */
    fun calculateMinHalfScreenViewHeight(windowHeight: Int): Int {
        // Example: a window of 2000 gives 800.
        return (windowHeight * 0.4).toInt()
    }

    /**
     * 获取ScrollView高度
     * @param windowHeight 屏幕高度
     * @param isNeedBottom 是否需要底部区域
     */
    fun calculateScrollViewHeight(windowHeight: Int, isNeedBottom: Boolean = false): Int {
        // Both branches subtract the title height, the dialog bottom and the upper margin; the
        // bottom variant also subtracts the question-info and shangyin layout heights. A small
        // window can therefore produce a negative result.
        if (isNeedBottom) {
            return windowHeight - PayResourcesUtil.getDimensionPixelOffset(
                R.dimen.pay_view_barrier_info_title_height
            ) - PayResourcesUtil.getDimensionPixelOffset(
                R.dimen.pay_pay_question_info_Layout_height
            ) - PayResourcesUtil.getDimensionPixelOffset(
                R.dimen.pay_dimen_shangyin_layout_height
            ) - PayResourcesUtil.getDimensionPixelOffset(R.dimen.pay_dialog_layout_bottom) - PayResourcesUtil.getDimensionPixelOffset(
                R.dimen.pay_halfscreen_view_upper_margin_bottom
            )
        } else {
            return windowHeight - PayResourcesUtil.getDimensionPixelOffset(
                R.dimen.pay_view_barrier_info_title_height
            ) - PayResourcesUtil.getDimensionPixelOffset(R.dimen.pay_dialog_layout_bottom) - PayResourcesUtil.getDimensionPixelOffset(
                R.dimen.pay_halfscreen_view_upper_margin_bottom
            )
        }
    }

    /**
     *  获取阻塞类弹窗contentView的最大高度
     */
    fun getHalfScreenContentViewMaxHeight(activity: Activity?): Int {
        // Returns 0 when the activity is null or its content view is not a FrameLayout, and
        // measuredHeight stays 0 until the view has been measured.
        val contentView = activity?.findViewById<View>(android.R.id.content) as? FrameLayout
        return contentView?.measuredHeight ?: 0
    }


}
