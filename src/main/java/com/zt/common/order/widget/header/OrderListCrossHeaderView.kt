/*
 * Shows a section header whose look is chosen by a CrossHeadEntity: it inflates its layout once,
 * and setData stores the entity, sets the title and its click target, then calls resetStyle.
 * resetStyle reads the stored entity's style to show or hide the icon, arrow and divider and to
 * set its own height. It writes into the view's existing layoutParams, so it needs the view to
 * already have layout params from a parent.
 */
package com.zt.common.order.widget.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.order.itembinder.CrossHeadEntity

class OrderListCrossHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : FrameLayout(context, attrs,
        defStyleAttr) {
    var entity: CrossHeadEntity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_header_section, this)
    }

    fun setData(entity: CrossHeadEntity?) {
        this.entity = entity
        findViewById<ZTTextView>(R.id.tv_title).text = entity?.title
        // The listener captures the entity passed in here, so each setData call replaces the click
        // target.
        findViewById<ZTTextView>(R.id.tv_title).setOnClickListener { onTitleClicked(entity, it) }
        resetStyle()
    }

    private fun onTitleClicked(entity: CrossHeadEntity?, v: View) {
        URIUtil.openURI(context, entity?.url)
    }

    fun resetStyle() {
        val style = entity?.style
        // A null entity, null style or any other value matches no branch and leaves every child as
        // it was; the NONE and NORMAL branches also clear the title set in setData.
        if (style == CROSS_STYLE_NONE) {
            findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_title).text = ""
            // Without an entity height this falls back to compactHeight, 12dp.
            layoutParams.height = entity?.height ?: compactHeight
            // Assigning the same object back makes the view apply the changed height.
            layoutParams = layoutParams
            findViewById<View>(R.id.divider).visibility = View.GONE
        } else if (style == CROSS_STYLE_NORMAL) {
            findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_title).text = ""
            layoutParams.height = entity?.height ?: compactHeight
            layoutParams = layoutParams
            findViewById<View>(R.id.divider).visibility = View.VISIBLE
            val layoutParam = findViewById<View>(R.id.divider).layoutParams
            layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<View>(R.id.divider).layoutParams = layoutParam
        } else if (style == CROSS_STYLE_DOT) {
            findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
            // The arrow shows only when showArrow is exactly true; null hides it.
            findViewById<ImageView>(R.id.iv_arrow).visibility = if (entity?.showArrow == true) View.VISIBLE else View.GONE
            val layoutParams = layoutParams
            layoutParams.height = entity?.height ?: defaultHeight
            setLayoutParams(layoutParams)

            findViewById<View>(R.id.divider).visibility = View.VISIBLE
            val layoutParam = findViewById<View>(R.id.divider).layoutParams
            // A null lineHeight lets the divider fill the header's full height.
            layoutParam.height = entity?.lineHeight ?: ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<View>(R.id.divider).layoutParams = layoutParam
        }
    }

    companion object {
        const val CROSS_STYLE_NORMAL = 0
        const val CROSS_STYLE_DOT = 1
        const val CROSS_STYLE_NONE = 2

        /**
         * These are shared by every instance and converted to pixels once, so changing one changes
         * all headers created or restyled afterwards.
         */
        var compactHeight = AppViewUtil.dp2px(12)
        var iconSize = AppViewUtil.dp2px(20)
        var defaultHeight = AppViewUtil.dp2px(44)
        var largeHeight = AppViewUtil.dp2px(58)
        var maxHeight = AppViewUtil.dp2px(60)
        val emptyText = ""
    }
}
