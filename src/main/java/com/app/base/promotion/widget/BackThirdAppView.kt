/*
 * Shows a dismissible bar that sends the user back to another app. setData stores a URL and a
 * label, then updateContentView either hides the view when the URL is empty or shows the label and
 * sets two click handlers. Tapping the bar opens the stored URL through ZTRouter and hides the
 * bar. Tapping the close icon only hides it, and both paths also call
 * ThirdPromotionManager.hideBackView. Each method first asks PatchProxy whether the shared
 * changeQuickRedirect takes the call, and returns at once if it does.
 */
package com.app.base.promotion.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.promotion.ThirdPromotionManager
import com.app.base.router.ZTRouter
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class BackThirdAppView : FrameLayout {
    /**
     * Target URL. A null or empty value keeps the view gone.
     */
    private var mBackUrl: String? = null
    private var mBackText: String? = null

    constructor(context: Context) : this(context, null) {
        AppMethodBeat.i(173980)
        AppMethodBeat.o(173980)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1) {
        AppMethodBeat.i(173970)
        AppMethodBeat.o(173970)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        AppMethodBeat.i(173886)
        // Inflates the layout into this FrameLayout, so the tvBackText and ivClose looked up later
        // are children of this view.
        inflate(context, R.layout.view_back_third_app, this)
        AppMethodBeat.o(173886)
    }

    private fun updateContentView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8003, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(173929)
        // TextUtils.isEmpty is true for both null and "", so either one hides the view and leaves
        // any earlier listeners as they were.
        if (TextUtils.isEmpty(mBackUrl)) {
            visibility = GONE
            AppMethodBeat.o(173929)
            return
        }
        visibility = VISIBLE
        if (TextUtils.isEmpty(mBackText)) {
            // The default label is written into the field itself, not just into the text view.
            mBackText = "返回"
        }
        findViewById<ZTTextView>(R.id.tvBackText).text = mBackText
        // The listeners are set again on every call, replacing earlier ones. The handler reads
        // mBackUrl when clicked, so a later setData changes where a click goes.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 8006, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(122787)
                ZTRouter.openURI(context, mBackUrl)
                visibility = GONE
                ThirdPromotionManager.hideBackView()
                AppMethodBeat.o(122787)
            }
        })
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 8007, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(164056)
                visibility = GONE
                ThirdPromotionManager.hideBackView()
                AppMethodBeat.o(164056)
            }
        })
        AppMethodBeat.o(173929)
    }

    fun setData(backUrl: String?, backText: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(backUrl, backText), this, changeQuickRedirect, false, 8002, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(173914)
        mBackUrl = backUrl
        mBackText = backText
        updateContentView()
        AppMethodBeat.o(173914)
    }

    companion object {
        /**
         * Shared by all instances. When it is non-null, PatchProxy may take over any method that
         * checks it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
