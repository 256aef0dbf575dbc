/*
 * Shows the card that guides a user to log in to 12306. setData hides the card unless its model
 * has a title. Otherwise it binds the title and an optional subtitle, logs a show trace and sets a
 * tap that logs a click and opens jumpUrl.
 */
package com.app.common.home.query

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.home.query.model.TrainLoginGuideInfoModel

/**
 * The card under the train query that asks a logged-out user to log in to 12306. Hidden without a
 * guide; a tap opens the guide's page.
 */
class Guide12306View @JvmOverloads constructor(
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
        // Hidden until setData supplies a guide with a title.
        visibility = View.GONE
    }

    fun setData(model: TrainLoginGuideInfoModel?) {
        // A null model or empty title hides the card, and no trace is logged.
        if (model == null || model.title.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.text = model.title
        subTitleView.text = model.subTitle
        subTitleView.visibility = if (model.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Logged on every setData call that shows the card, not only the first one.
        ZTUBTLogUtil.logTrace("home_12306_guide_show")
        // Each call replaces the listener, so a tap uses the latest model's jumpUrl.
        setOnClickListener {
            ZTUBTLogUtil.logTrace("home_12306_guide_click")
            URIUtil.openURI(context, model.jumpUrl)
        }
    }
}
