/*
 * Turns a RightList into a stack of right items. The constructor inflates a layout that holds a
 * LinearLayout with the id layout, and setData fills that LinearLayout. setData empties it and
 * then adds one VipContentView for each VipRight. createRightView builds each of those views and
 * binds it with the same currentGrade.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.zt.train.R
import com.zt.train.personal.model.VipDetailModel

import kotlin.jvm.JvmOverloads

class VipContentContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as the root makes the layout children of this frame, so the
        // R.id.layout lookups in setData can find them.
        LayoutInflater.from(context).inflate(R.layout.view_vip_content_container, this)
    }

    fun setData(data: VipDetailModel.RightList, currentGrade: Int) {
        // A registered hotfix patch takes over this method when present
        var change = hotfix.patch.core.ChangeRegistry.getChange("", 1)
        if (null != change) {
            change.dispatch(1, arrayOf(data, currentGrade), this)
            return
        }
        // Clearing first means a later call replaces the rows instead of adding to them. If
        // dataList is null, the container stays empty.
        findViewById<LinearLayout>(R.id.layout).removeAllViews()
        val dataList = data.dataList ?: return
        dataList.forEach {
            findViewById<LinearLayout>(R.id.layout).addView(createRightView(it, currentGrade))
        }
    }

    private fun createRightView(right: VipDetailModel.VipRight, currentGrade: Int): VipContentView {
        // Whatever patch slot 2 returns is cast to VipContentView and added as a row, so it must
        // be that type or the cast throws.
        var change = hotfix.patch.core.ChangeRegistry.getChange("", 2)
        if (null != change) {
            return change.dispatch(2, arrayOf(right, currentGrade), this) as VipContentView
        }
        // Each row is a new view bound with the shared grade, so all rows in the list use the same
        // grade colors.
        return VipContentView(context).apply {
            setView(right, currentGrade)
        }
    }
}
