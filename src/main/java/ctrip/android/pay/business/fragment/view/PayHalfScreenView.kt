/*
 * Places the title bar, the content container below it and the bottom bar below the content in a
 * relative layout, with a translucent loading cover on top. The content container keeps the fixed
 * id pay_fl_custom_view because the bottom bar's layout rule points to it. The bottom bar starts
 * hidden, showBottom reveals it and hideBottom hides it again.
 */
package ctrip.android.pay.business.fragment.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.app.main.R
import ctrip.android.pay.foundation.util.ViewUtil

/**
 * Root of a half-screen page: the title bar, the page's content (pay_fl_custom_view) and an
 * optional bottom button, with a loading cover.
 */
class PayHalfScreenView(context: Context) : RelativeLayout(context) {
    val titleView: PayCustomTitleView = PayCustomTitleView(context)
    val contentLayout: FrameLayout = FrameLayout(context)
    val bottomView: PayHalfScreenBottomView = PayHalfScreenBottomView(context)
    private val loadingView: FrameLayout = FrameLayout(context)

    init {
        setBackgroundColor(Color.WHITE)
        // A generated id gives the content container a target for its BELOW rule.
        titleView.id = View.generateViewId()
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contentLayout.id = R.id.pay_fl_custom_view
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(BELOW, titleView.id)
        })
        bottomView.visibility = View.GONE
        addView(bottomView, defaultBottomParams())
        loadingView.setBackgroundColor(Color.parseColor("#66FFFFFF"))
        // Being clickable, the cover takes touches while loading is shown, so the page beneath
        // does not get them.
        loadingView.isClickable = true
        loadingView.visibility = View.GONE
        loadingView.addView(ProgressBar(context), FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        // Added last, so it draws above the title, the content and the bottom bar.
        addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun defaultBottomParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dp2px(48f)).apply {
            addRule(BELOW, R.id.pay_fl_custom_view)
        }

    fun setContentView(view: View?) {
        contentLayout.removeAllViews()
        // A null view leaves the container empty.
        view ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        contentLayout.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /** Shows the bottom button, with the page's own layout params when it gives some. */
    fun showBottom(params: LayoutParams?) {
        bottomView.layoutParams = params ?: defaultBottomParams()
        bottomView.visibility = View.VISIBLE
    }

    fun hideBottom() {
        bottomView.visibility = View.GONE
    }

    fun setLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
