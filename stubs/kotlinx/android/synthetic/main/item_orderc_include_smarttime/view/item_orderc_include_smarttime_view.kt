// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_include_smarttime.
package kotlinx.android.synthetic.main.item_orderc_include_smarttime.view

import com.app.main.R

val android.view.View.layoutTravelTime01: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutTravelTime01)!!
val android.view.View.layoutTravelTime02: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutTravelTime02)!!
