// Stands in for the Kotlin Android Extensions synthetic view properties of layout include_order_ploy_container.
package kotlinx.android.synthetic.main.include_order_ploy_container.view

import com.app.main.R

val android.view.View.iv_time: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_time)!!
val android.view.View.rcv: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv)!!
val android.view.View.tipView: android.view.View get() = findViewById<android.view.View>(R.id.tipView)!!
val android.view.View.tv_describe: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_describe)!!
val android.view.View.tv_expand: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_expand)!!
