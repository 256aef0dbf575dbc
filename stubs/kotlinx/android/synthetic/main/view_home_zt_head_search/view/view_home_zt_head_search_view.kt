// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_home_zt_head_search.
package kotlinx.android.synthetic.main.view_home_zt_head_search.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.mFlipperSearch: android.widget.ViewFlipper get() = syntheticView("mFlipperSearch")
val android.view.View.mSearchIcon: android.widget.ImageView get() = syntheticView("mSearchIcon")
val android.view.View.tvBigSearchBtn: android.widget.TextView get() = syntheticView("tvBigSearchBtn")
