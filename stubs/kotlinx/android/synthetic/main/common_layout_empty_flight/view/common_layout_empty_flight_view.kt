// Stands in for the Kotlin Android Extensions synthetic view properties of layout common_layout_empty_flight.
package kotlinx.android.synthetic.main.common_layout_empty_flight.view

import com.app.main.R

val android.view.View.iv_center: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_center)!!
val android.view.View.iv_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!
val android.view.View.ll_container: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_container)!!
val android.view.View.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
