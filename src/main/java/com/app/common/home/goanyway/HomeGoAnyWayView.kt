/*
 * Shows the go-anywhere entry as a title over an optional subtitle. setData decides visibility and
 * rebinds the texts and the tap target on every call.
 */
package com.app.common.home.goanyway

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.utils.uri.URIUtil
import com.app.common.home.goanyway.data.HomeGoAnywayModel

/**
 * The go-anywhere entry: hidden without data, else its title and subtitle; a tap opens its page.
 */
class HomeGoAnyWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val subTitleView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subTitleView)
        // Stays hidden until setData gets a model with a title.
        visibility = View.GONE
    }

    fun setData(model: HomeGoAnywayModel?) {
        // The title is required: a null model or an empty title hides the whole entry.
        if (model == null || model.title.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.text = model.title
        subTitleView.text = model.subTitle
        // An empty subtitle is collapsed so the title stands alone.
        subTitleView.visibility = if (model.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is replaced on each call, so a tap opens the jumpUrl of the latest model.
        setOnClickListener { URIUtil.openURI(context, model.jumpUrl) }
    }
}
