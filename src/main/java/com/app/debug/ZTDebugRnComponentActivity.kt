/*
 * Screen that only inflates its component layout; view and data setup do nothing.
 */
package com.app.debug

import com.app.base.ui.ZBaseActivity
import com.app.main.R

class ZTDebugRnComponentActivity : ZBaseActivity() {

    override fun provideLayoutId(): Int = R.layout.activity_zt_debug_components

    override fun initView() {
    }

    override fun initData() {
    }
}
