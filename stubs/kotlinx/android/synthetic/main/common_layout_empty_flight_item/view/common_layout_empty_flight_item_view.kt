// Stands in for the Kotlin Android Extensions synthetic view properties of layout common_layout_empty_flight_item.
package kotlinx.android.synthetic.main.common_layout_empty_flight_item.view

import com.app.main.R

val android.view.View.iv_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!
val android.view.View.iv_logo: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_logo)!!
val android.view.View.pk_tip: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.pk_tip)!!
val android.view.View.tv_date_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date_name)!!
val android.view.View.tv_discount: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_discount)!!
val android.view.View.tv_end_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_end_name)!!
val android.view.View.tv_price: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_price)!!
val android.view.View.tv_start_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_start_name)!!
