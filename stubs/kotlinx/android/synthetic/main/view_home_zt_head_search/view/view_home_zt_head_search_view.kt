// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_home_zt_head_search.
package kotlinx.android.synthetic.main.view_home_zt_head_search.view

import com.app.main.R

val android.view.View.mFlipperSearch: android.widget.ViewFlipper get() = findViewById<android.widget.ViewFlipper>(R.id.mFlipperSearch)!!
val android.view.View.mSearchIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mSearchIcon)!!
val android.view.View.tvBigSearchBtn: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvBigSearchBtn)!!
