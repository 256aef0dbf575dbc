/*
 * Renders one CarouselModel task row using the _b layout and the alternate grade colors from
 * ThemeColors. setView shows the title and shows or hides the action button depending on
 * buttonTitle. It logs ubtShow and sets a tap listener. On a tap, onItemClick logs ubtClick and
 * then sends logged-out users to the login route and everyone else to jumpUrl. A null model hides
 * the whole row instead.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.model.CarouselModel
import com.zt.train.personal.services.ThemeColors

import kotlin.jvm.JvmOverloads

class VipTaskItemViewB @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching the _b layout to this frame here is what lets setView find contentTextView and
        // actionButton by id.
        View.inflate(context, R.layout.view_vip_task_item_b, this)
    }

    fun setView(data: CarouselModel?, currentGrade: Int) {
        // A registered hotfix patch takes over this method when present
        var change = hotfix.patch.core.ChangeRegistry.getChange("", 1)
        if (null != change) {
            change.dispatch(1, arrayOf(data, currentGrade), this)
            return
        }
        // Binding null sets the row to GONE and skips the show trace.
        if (null == data) {
            visibility = View.GONE
            return
        }
        // VISIBLE is set again because an earlier null bind may have hidden this row.
        visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.contentTextView).text = data.title
        findViewById<ZTTextView>(R.id.contentTextView).setTextColor(ThemeColors.getTaskTextColorAlt(currentGrade))
        // An empty or missing buttonTitle hides the button, so a title left over from an earlier
        // bind is never shown.
        if (StringUtil.strIsNotEmpty(data.buttonTitle)) {
            findViewById<ZTTextView>(R.id.actionButton).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.actionButton).text = data.buttonTitle
            findViewById<ZTTextView>(R.id.actionButton).setTextColor(ThemeColors.getTaskTextColorAlt(currentGrade))
            // The button background uses the alternate grade value, matching the alternate text
            // color set just above.
            findViewById<ZTTextView>(R.id.actionButton).setBackgroundColorStr(ThemeColors.getTaskButtonBackgroundAlt(currentGrade))
        } else {
            findViewById<ZTTextView>(R.id.actionButton).visibility = View.GONE
        }
        // The show trace is logged on every non-null bind, including repeated binds of the same
        // model.
        ZTUBTLogUtil.logTrace(data.ubtShow)
        // Each bind replaces the listener, so taps act on the most recently bound model.
        setOnClickListener { onItemClick(data, this, it) }
    }

    private fun onItemClick(data: CarouselModel, context: VipTaskItemViewB, it: View) {
        var change = hotfix.patch.core.ChangeRegistry.getChange("", 3)
        if (null != change) {
            change.dispatch(3, arrayOf(data, context, it), null)
            return
        }
        // Logging happens before the login check, so taps by logged-out users are also counted.
        ZTUBTLogUtil.logTrace(data.ubtClick)
        if (!ZTLoginManager.isLogined()) {
            URIUtil.openURI(context.context, "base/login")
            return
        }
        URIUtil.openURI(context.context, data.jumpUrl)
    }
}
