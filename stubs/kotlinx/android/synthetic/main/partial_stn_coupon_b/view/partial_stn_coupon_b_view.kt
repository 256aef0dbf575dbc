// Stands in for the Kotlin Android Extensions synthetic view properties of layout partial_stn_coupon_b.
package kotlinx.android.synthetic.main.partial_stn_coupon_b.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.rv_disc: androidx.recyclerview.widget.RecyclerView get() = syntheticView("rv_disc")
val android.view.View.v_title: android.widget.TextView get() = syntheticView("v_title")
val android.view.View.v_toggle: android.widget.TextView get() = syntheticView("v_toggle")
