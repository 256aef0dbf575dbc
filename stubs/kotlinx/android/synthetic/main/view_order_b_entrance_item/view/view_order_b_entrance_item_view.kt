// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_order_b_entrance_item.
package kotlinx.android.synthetic.main.view_order_b_entrance_item.view

import com.app.main.R

val android.view.View.ivIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivIcon)!!
val android.view.View.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
