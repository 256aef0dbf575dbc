/*
 * Shows the data provider's key/value pairs in a debug list, which can be sorted by key. fetchData
 * loads the pairs in a lifecycle coroutine, sorts them with PairKeyComparator while the sort flag
 * is on, and passes them to setDatas. The toolbar's right button flips that flag and loads again.
 */
package com.app.debug.business.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.app.debug.business.impl.AppInfoChunk
import com.app.debug.business.interact.PairListSource
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.main.R
import kotlinx.coroutines.launch
import java.util.Collections

class AppInfoFragment :
    DebugBaseFragment<AppInfoChunk, PairListSource>() {
    /**
     * Off at start. Only the toolbar click changes it, and it takes effect on the next fetchData.
     */
    private var sort = false
    private val mComparator = PairKeyComparator

    override fun fetchData() {
        lifecycleScope.launch {
            // A null provider or a null result leaves the current list as it is.
            mDataProvider?.pairs()?.let {
                if (sort) {
                    // Sorts in place by key, ignoring case. For example, ("b",1),("A",2) becomes
                    // ("A",2),("b",1).
                    Collections.sort(it, mComparator)
                }
                setDatas(it)
            }
        }
    }

    override fun initToolbar(inflated: View) {
        super.initToolbar(inflated)
        inflated.findViewById<TextView>(R.id.txtToolRight).apply {
            visibility = View.VISIBLE
            text = "排序"

            setOnClickListener {
                sort = !sort
                fetchData()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
