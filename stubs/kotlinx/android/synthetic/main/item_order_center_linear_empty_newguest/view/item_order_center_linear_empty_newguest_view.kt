// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_order_center_linear_empty_newguest.
package kotlinx.android.synthetic.main.item_order_center_linear_empty_newguest.view

import com.app.main.R

val android.view.View.imgBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgBg)!!
val android.view.View.imgContent: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgContent)!!
val android.view.View.imgIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgIcon)!!
val android.view.View.txtButton: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtButton)!!
val android.view.View.txtLook: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtLook)!!
val android.view.View.vgContainer: android.view.ViewGroup get() = findViewById<android.view.ViewGroup>(R.id.vgContainer)!!
