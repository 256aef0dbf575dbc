/*
 * newInstance stores the title, url and other values on a new fragment. initContentView builds a
 * WebView that loads the url, and initView puts the title in the half screen's title bar.
 */
package ctrip.android.pay.view.fragment

import android.view.View
import android.webkit.WebView
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment

/**
 * A coupon's description page (url) in the half screen, under its title.
 */
class CouponBackH5HalfFragment : PayBaseHalfScreenFragment() {
    private var title: String? = null
    private var url: String? = null
    private var value: Int? = null
    private var logMap: Map<String, Any>? = null

    companion object {
        fun newInstance(title: String?, url: String?, value: Int?, map: Map<String, Any>?): CouponBackH5HalfFragment {
            val fragment = CouponBackH5HalfFragment()
            fragment.title = title
            fragment.url = url
            fragment.value = value
            fragment.logMap = map
            return fragment
        }
    }

    override fun initContentView(): View {
        // A null url leaves the WebView blank, since nothing is loaded.
        return WebView(requireContext()).apply { url?.let { loadUrl(it) } }
    }

    override fun initView() {
        // A null title is shown as an empty title.
        mRootView?.titleView?.setTitle(title ?: "")
    }
}
