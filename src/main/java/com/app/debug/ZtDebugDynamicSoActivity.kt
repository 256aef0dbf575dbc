/*
 * Hosts DynamicSoFragment in the layout's container and leaves all loading to it, so initData does
 * nothing.
 */
package com.app.debug

import com.app.base.ui.ZBaseActivity
import com.app.main.R
import ctrip.android.devtools.pkg.DynamicSoFragment

/** 动态 so: the dynamically installed libraries, shown by DynamicSoFragment. */
class ZtDebugDynamicSoActivity : ZBaseActivity() {

    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_dynamic_so
    }

    override fun initView() {
        title = "动态 so"
        // The tag check stops a second fragment being added when a recreated activity already has
        // the restored one.
        if (supportFragmentManager.findFragmentByTag(DynamicSoFragment.TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.debugDynamicSoContainer, DynamicSoFragment(), DynamicSoFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun initData() {}
}
