package com.app.debug.dokit.core

import androidx.fragment.app.Fragment

/**
 * Page of a debug tool activity; it may consume back presses itself.
 */
open class BaseFragment : Fragment() {
    /**
     * True when the page handled the back press; false lets the activity close it.
     */
    open fun onBackPressed(): Boolean = false
}
