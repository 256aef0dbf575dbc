/*
 * Shows a headline above up to two recommendation entries, which are held in the rec_0 and rec_1
 * item views of the inflated layout.
 */
package com.app.search.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.app.base.search.LocalRecommendInfo
import com.app.base.widget.ZTTextView
import com.app.main.R

class LocalRecommendView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.tour_search_home_no_history_local_recommendations_layout, this)
        orientation = VERTICAL
    }

    fun setData(recommendData: LocalRecommendInfo) {
        findViewById<ZTTextView>(R.id.module_name).setText(recommendData.headline)
        // The first entry is read without a size check, so the list must hold at least one item.
        // Entries beyond the second are not shown.
        findViewById<LocalRecommendItemView>(R.id.rec_0).setData(recommendData.localRecommends.get(0))
        if (recommendData.localRecommends.size > 1) {
            findViewById<LocalRecommendItemView>(R.id.rec_1).apply {
                visibility = View.VISIBLE
                setData(recommendData.localRecommends.get(1))
            }

        } else {
            findViewById<LocalRecommendItemView>(R.id.rec_1).apply {
                // Hidden when only one entry exists, so a second item bound earlier does not
                // linger.
                visibility = View.GONE
            }
        }
    }
}
