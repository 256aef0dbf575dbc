// Stands in for the Kotlin Android Extensions synthetic view properties of layout vip_card_notice_view.
package kotlinx.android.synthetic.main.vip_card_notice_view.view

import com.app.main.R

val android.view.View.action: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.action)!!
val android.view.View.desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.desc)!!
val android.view.View.icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.icon)!!
