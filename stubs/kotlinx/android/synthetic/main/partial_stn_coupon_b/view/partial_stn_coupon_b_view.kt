// Stands in for the Kotlin Android Extensions synthetic view properties of layout partial_stn_coupon_b.
package kotlinx.android.synthetic.main.partial_stn_coupon_b.view

import com.app.main.R

val android.view.View.rv_disc: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_disc)!!
val android.view.View.v_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.v_title)!!
val android.view.View.v_toggle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.v_toggle)!!
