// Stands in for the Kotlin Android Extensions synthetic view properties of layout common_layout_hotel_item.
package kotlinx.android.synthetic.main.common_layout_hotel_item.view

import com.app.main.R

val android.view.View.iv_logo: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_logo)!!
val android.view.View.ll_des_container: android.view.View get() = findViewById<android.view.View>(R.id.ll_des_container)!!
val android.view.View.pk_tip: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.pk_tip)!!
val android.view.View.tv_address: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_address)!!
val android.view.View.tv_discount: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_discount)!!
val android.view.View.tv_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_name)!!
val android.view.View.tv_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_num)!!
val android.view.View.tv_price: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_price)!!
