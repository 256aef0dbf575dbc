// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_mycenter_activity.
package kotlinx.android.synthetic.main.item_mycenter_activity.view

import com.app.main.R

val android.view.View.iv_icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_icon)!!
val android.view.View.tv_hot: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_hot)!!
val android.view.View.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
