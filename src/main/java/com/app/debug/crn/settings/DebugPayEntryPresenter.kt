/*
 * Builds a debug list with two entries for payment test pages, and opens the matching activity by
 * its class name when one is tapped. loadItems stores the fragment, and openPayDebugPage later
 * uses that fragment's context to launch the page, so select has no effect until loadItems has
 * run. updateValue passes a toggle on to onSwitchChanged, casting the value to CommonModel.
 */
package com.app.debug.crn.settings

import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.logging.startActivityByName

class DebugPayEntryPresenter : FragmentView<Any> {

    /**
     * Assigned in loadItems and null before then, which makes openPayDebugPage return early.
     */
    private var fragment: DebugBaseFragment<*, *>? = null


    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        this.fragment = fragment
        val all = ArrayList<CommonModel>()

        all.add(
            CommonModel(
                itemIdCashierTest, "测试公共收银台", "星旅公共收银台测试页面"
            )
        )

        all.add(
            CommonModel(
                itemIdPayTest, "云途支付测试", "云途支付测试页面"
            )
        )

        return all
    }

    override fun updateValue(value: Any?, save: Boolean) {
        onSwitchChanged(value as CommonModel?, save)
    }

    fun onSwitchChanged(data: CommonModel?, isChecked: Boolean) {

    }

    override fun select(value: Any?) {
        openPayDebugPage(value as CommonModel?)
    }

    fun openPayDebugPage(item: CommonModel?) {
        // Without a context from the stored fragment, nothing is launched.
        val activity = this.fragment?.context ?: return
        // A null item, or an id other than the two constants, matches no branch and does nothing.
        when (item?.itemId) {
            itemIdCashierTest -> {
                "com.app.pay.debug.PayDebugActivity".startActivityByName(
                    activity
                )
            }

            itemIdPayTest -> {
                "ctrip.android.pay.view.test.SettingCtripPayTestActivity".startActivityByName(
                    activity
                )
            }
        }
    }

    companion object {
        /**
         * These ids are strings matched against CommonModel.itemId in openPayDebugPage, so each
         * entry needs a distinct value.
         */
        const val itemIdCashierTest = "0"
        const val itemIdPayTest = "1"
    }
}
