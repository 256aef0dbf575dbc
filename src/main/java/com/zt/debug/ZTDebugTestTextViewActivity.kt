/*
 * Fills a debug screen with sample text: two fixed text views get their text in initData, and six
 * padded ZTTextView children are appended to the ll_attach_list container, all built the same way.
 */
package com.zt.debug

import android.annotation.SuppressLint
import com.zt.base.ui.ZBaseActivity
import com.zt.base.utils.AppViewUtil
import com.zt.base.widget.ZTTextView
import kotlinx.android.synthetic.main.act_debug_test_text_view.*

class ZTDebugTestTextViewActivity : ZBaseActivity() {
    override fun provideLayoutId()= R.layout.act_debug_test_text_view

    override fun initView() {
        setTitle("")
    }

    @SuppressLint("")
    override fun initData() {
        tv_center_hor_ver.text = ""
        tv_center_hor_ver1.text = ""
        // Each apply returns the same container, so the chained blocks all add to ll_attach_list
        // and the six views appear in the order they are added.
        ll_attach_list.apply{
            // The qualified this is needed because inside apply the plain this is the container,
            // not the activity.
            addView(ZTTextView(this@ZTDebugTestTextViewActivity.context).apply {
                // The dp2px result for 5 is computed for each view and used on all four sides.
                val padding = AppViewUtil.dp2px(5)
                setPadding(padding, padding, padding, padding)
                text = ""
            })
        }.apply{
            addView(ZTTextView(this@ZTDebugTestTextViewActivity.context).apply {
                val padding = AppViewUtil.dp2px(5)
                setPadding(padding, padding, padding, padding)
                text = ""
            })
        }.apply{
            addView(ZTTextView(this@ZTDebugTestTextViewActivity.context).apply {
                val padding = AppViewUtil.dp2px(5)
                setPadding(padding, padding, padding, padding)
                text = ""
            })
        }.apply{
            addView(ZTTextView(this@ZTDebugTestTextViewActivity.context).apply {
                val padding = AppViewUtil.dp2px(5)
                setPadding(padding, padding, padding, padding)
                text = ""
            })

        }.apply{
            addView(ZTTextView(this@ZTDebugTestTextViewActivity.context).apply {
                val padding = AppViewUtil.dp2px(5)
                setPadding(padding, padding, padding, padding)
                text = ""
            })
        }.apply{
            addView(ZTTextView(this@ZTDebugTestTextViewActivity.context).apply {
                val padding = AppViewUtil.dp2px(5)
                setPadding(padding, padding, padding, padding)
                text = ""
            })

        }
    }
}
