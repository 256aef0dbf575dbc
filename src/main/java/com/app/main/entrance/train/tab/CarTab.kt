/*
 * Bus ticket tab with car* icons. It marks both the fragment's arguments and any extra bundle with
 * "fromPage" = "CarIndependentPage".
 */
package com.app.main.entrance.train.tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class CarTab(businessTag: String) : BaseTab(businessTag) {
    override val tabIconUrl: String?
        get() = ImageUrls.carTabIcon

    override val iconUrl: String?
        get() = ImageUrls.carIcon

    override val promoIconUrl: String?
        get() = ImageUrls.carPromoIcon

    override val title: String
        get() = "汽车票"

    override fun createFragment(manager: FragmentManager?): Fragment {
        val fragment = super.createFragment(manager)
        // The new Bundle replaces any arguments the factory fragment already had.
        val args = Bundle()
        args.putString("fromPage", "CarIndependentPage")
        fragment.arguments = args
        return fragment
    }

    override fun initExtraBundle(bundleData: Bundle?) {
        // Written into the caller's own bundle before it is passed on, and skipped when the bundle
        // is null.
        bundleData?.putString("fromPage", "CarIndependentPage")
        super.initExtraBundle(bundleData)
    }
}
