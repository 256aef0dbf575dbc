/*
 * Shows a dismissable banner that sends the user back to a given URL. setData stores the URL and
 * label, and updateContentView then either hides the view when the URL is empty or shows the label
 * and wires two click listeners. Tapping the banner opens the URL through ZTRouter, while tapping
 * the close icon only dismisses it; both hide this view and tell ThirdPromotionManager to hide the
 * back view. Each method and listener first asks ChangeRegistry for a replacement under its own
 * index and, if one exists, passes its arguments on and returns without running its body.
 */
package com.zt.base.promotion.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.zt.base.R
import com.zt.base.promotion.ThirdPromotionManager
import com.zt.base.router.ZTRouter
import com.zt.base.widget.ZTTextView

import hotfix.runtime.change.ChangeRegistry

class BackThirdAppView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBackUrl: String? = null
    private var mBackText: String? = null

    init {
        // Inflates the layout with this view as root, so tv_back_info and iv_close can be found
        // later with findViewById on this view.
        inflate(context, R.layout.widget_third_back_view, this)
    }

    fun setData(backUrl: String?, backText: String?) {
        // Delegates to a registered hot-fix patch, if any
        var change = ChangeRegistry.find("", 1)
        if (change != null) {
            change.dispatch(1, arrayOf(backUrl,backText), this)
            return
        }

        mBackUrl = backUrl
        mBackText = backText
        updateContentView()
    }

    private fun updateContentView() {
        var change = ChangeRegistry.find("", 2)
        if (change != null) {
            change.dispatch(2, arrayOf(), this)
            return
        }

        if (TextUtils.isEmpty(mBackUrl)) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (TextUtils.isEmpty(mBackText)) {
            // A null label is turned into an empty string, so the value assigned to the text view
            // below is never null.
            mBackText = ""
        }

        findViewById<ZTTextView>(R.id.tv_back_info).text = mBackText

        // Each update replaces the listener rather than adding one, so repeated setData calls
        // leave a single handler. That handler reads mBackUrl at click time, so it always uses the
        // latest URL.
        setOnClickListener {
            var change = ChangeRegistry.find("", 4)
            if (change != null) {
                change.dispatch(4, arrayOf(this,it), null)
                return@setOnClickListener
            }

            ZTRouter.openURI(context, mBackUrl)
            visibility = View.GONE
            ThirdPromotionManager.hideBackView()
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            var change = ChangeRegistry.find("", 5)
            if (change != null) {
                change.dispatch(5, arrayOf(this,it), null)
                return@setOnClickListener
            }

            visibility = View.GONE
            ThirdPromotionManager.hideBackView()
        }
    }
}
