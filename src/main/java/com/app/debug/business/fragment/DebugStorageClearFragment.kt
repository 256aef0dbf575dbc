/*
 * Adds a visible "清除" button on the right side of the toolbar, and tapping it calls refresh on the
 * inherited data provider.
 */
package com.app.debug.business.fragment

import android.view.View
import android.widget.TextView
import com.app.main.R

class DebugStorageClearFragment :
    ConCreateDebugCommonFragment<DebugFragmentContract>() {

    override fun initToolbar(inflated: View) {
        super.initToolbar(inflated)
        // Nothing is added when the inflated toolbar has no txtToolRight view.
        inflated.findViewById<TextView>(R.id.txtToolRight)?.let {
            it.visibility = View.VISIBLE
            it.text = "清除"
            it.setOnClickListener {
                mDataProvider?.refresh()
            }
        }
    }

}
