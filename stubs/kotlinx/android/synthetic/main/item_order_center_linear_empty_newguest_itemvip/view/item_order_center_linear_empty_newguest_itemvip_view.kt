// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_order_center_linear_empty_newguest_itemvip.
package kotlinx.android.synthetic.main.item_order_center_linear_empty_newguest_itemvip.view

import com.app.main.R

val android.view.View.imgBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgBg)!!
val android.view.View.imgIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgIcon)!!
val android.view.View.txtDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtDesc)!!
val android.view.View.txtTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtTitle)!!
