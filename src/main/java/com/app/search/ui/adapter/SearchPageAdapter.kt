/*
 * Feeds a ViewPager2 with fragments built beforehand and held in a fixed list. getItemCount
 * reports the list size, and createFragment returns the list entry at the given position. Both
 * overrides first ask PatchProxy and return its result when it is supported, and each wraps its
 * body in an AppMethodBeat i/o pair.
 */
package com.app.search.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class SearchPageAdapter : FragmentStateAdapter {
    /**
     * The order of this list is the page order, and positions passed to createFragment must fall
     * in 0 until its size.
     */
    private val mFragments: List<Fragment>

    constructor(fragmentActivity: FragmentActivity, mFragments: List<Fragment>) : super(
        fragmentActivity
    ) {
        AppMethodBeat.i(11234)
        this.mFragments = mFragments
        AppMethodBeat.o(11234)
    }

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33884,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        AppMethodBeat.i(11237)
        val size = mFragments.size
        AppMethodBeat.o(11237)
        return size
    }

    override fun createFragment(position: Int): Fragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(Integer.valueOf(position)),
            this,
            changeQuickRedirect,
            false,
            33885,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
            Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment
        }
        AppMethodBeat.i(11242)
        val fragment: Fragment = mFragments[position]
        AppMethodBeat.o(11242)
        return fragment
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
