/*
 * Base entrance tab. It creates its fragment through HomeFragmentFactory by business tag and
 * passes extra bundles to that fragment. Subclasses override the icon URLs and title, and the
 * defaults use the hotel* constants with title 火车票.
 */
package com.app.main.entrance.train.tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.app.base.uc.InitExtParams
import com.app.common.home.factory.HomeFragmentFactory
import com.app.main.entrance.EntranceTab

open class BaseTab(override val businessTag: String) : EntranceTab {

    /**
     * Set only in createFragment, so calling initExtraBundle first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragment: Fragment

    override val tabIconUrl: String?
        get() = ImageUrls.hotelTabIcon

    override val iconUrl: String?
        get() = ImageUrls.hotelIcon

    override val promoIconUrl: String?
        get() = ImageUrls.hotelPromoIcon

    override val title: String
        get() = "火车票"

    override fun createFragment(manager: FragmentManager?): Fragment {
        mFragment = HomeFragmentFactory.getFragmentByTag(businessTag, manager)
        return mFragment
    }

    override fun initExtraBundle(bundleData: Bundle?) {
        if (mFragment is InitExtParams) {
            // A null bundle is ignored, and the bundle goes through only when the fragment
            // implements InitExtParams.
            bundleData?.let { (mFragment as? InitExtParams)?.initExtraBundle(it) }
        }
    }
}
