package com.app.common.home.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.common.home.data.SmartHomeModel

/**
 * The unfolded trip map's row of plan kinds (one per kind a search found, by its card text). A
 * tap selects a kind and tells the listener, which redraws the map for it.
 */
class SmartFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnHomeSearchRouteListener {
        fun onSearchRoute()
    }

    private var selectedIdx = 0
    private var listener: OnHomeSearchRouteListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setOnHomeSearchRouteListener(listener: OnHomeSearchRouteListener?) {
        this.listener = listener
    }

    fun getSelectedIdx(): Int = selectedIdx

    /** A new list keeps the selected kind where it still exists, else selects the first. */
    fun setData(data: ArrayList<SmartHomeModel>?) {
        removeAllViews()
        val list = data ?: arrayListOf()
        if (selectedIdx >= list.size) {
            selectedIdx = 0
        }
        list.forEachIndexed { index, model ->
            val item = TextView(context)
            item.textSize = 13f
            item.gravity = Gravity.CENTER
            item.text = model.commonData?.cardDesc
            val padding = AppViewUtil.dp2px(8)
            item.setPadding(padding, padding / 2, padding, padding / 2)
            item.setOnClickListener {
                if (selectedIdx != index) {
                    selectedIdx = index
                    updateStyles()
                    listener?.onSearchRoute()
                }
            }
            addView(item)
        }
        updateStyles()
    }

    private fun updateStyles() {
        for (i in 0 until childCount) {
            val item = getChildAt(i) as TextView
            val selected = i == selectedIdx
            item.setTextColor(if (selected) Color.WHITE else Color.parseColor("#333333"))
            item.setBackgroundColor(if (selected) Color.parseColor("#3C5A86") else Color.WHITE)
        }
    }
}
