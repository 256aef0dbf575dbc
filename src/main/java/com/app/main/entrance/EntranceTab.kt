package com.app.main.entrance

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A business tab of the entrance: its tag, title and images, and the page it shows.
 */
interface EntranceTab {
    val businessTag: String
    val tabIconUrl: String?
    val iconUrl: String?
    val promoIconUrl: String?
    val title: String

    fun createFragment(manager: FragmentManager?): Fragment

    /** Hands the page the extra data the entrance was opened with. */
    fun initExtraBundle(bundleData: Bundle?)
}
