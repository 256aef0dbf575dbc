/*
 * Builds a vertical stack of TextViews for one package map: an optional bold group heading, a
 * numbered product code line, then one "key: value" line per other entry. setData clears the old
 * rows first, so the same view can be filled again.
 */
package com.app.debug.business.widget

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.AppViewUtil

/**
 * One preinstalled CRN package on the CRN version page: the group's name above the first package of
 * each group, then the package's product code and its other fields.
 */
class DebugSectionItemView(context: Context) : LinearLayout(context) {

    private val groupNames = arrayOf("公共", "会员", "酒店", "机票", "火车", "汽车/船", "其他")

    init {
        orientation = VERTICAL
        val padding = AppViewUtil.dp2px(15)
        setPadding(padding, AppViewUtil.dp2px(6), padding, AppViewUtil.dp2px(6))
    }

    fun setData(crn: HashMap<Any?, Any?>?, index: Int, groupCode: Int): DebugSectionItemView {
        removeAllViews()
        if (index == 0) {
            addView(TextView(context).apply {
                // groupCode indexes groupNames; a code outside 0..6, such as 9, falls back to 其他.
                text = groupNames.getOrElse(groupCode) { groupNames.last() }
                textSize = 16f
                setTypeface(typeface, Typeface.BOLD)
                setPadding(0, AppViewUtil.dp2px(10), 0, AppViewUtil.dp2px(4))
            })
        }
        // With a null map only the heading, when index is 0, is shown.
        if (crn == null) {
            return this
        }
        addView(TextView(context).apply {
            // index is zero-based, so index 2 is shown as "3.".
            text = "${index + 1}. ${crn["productCode"] ?: ""}"
            textSize = 14f
        })
        for ((key, value) in crn) {
            // productCode is already on the numbered line, so it is not repeated.
            if (key == "productCode") continue
            addView(TextView(context).apply {
                text = "$key: ${value ?: ""}"
                textSize = 12f
            })
        }
        return this
    }
}
