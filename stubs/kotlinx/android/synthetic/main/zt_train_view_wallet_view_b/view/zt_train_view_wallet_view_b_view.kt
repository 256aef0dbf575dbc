// Stands in for the Kotlin Android Extensions synthetic view properties of layout zt_train_view_wallet_view_b.
package kotlinx.android.synthetic.main.zt_train_view_wallet_view_b.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.ivMoreArrow: android.widget.ImageView get() = syntheticView("ivMoreArrow")
val android.view.View.llItems: android.widget.LinearLayout get() = syntheticView("llItems")
val android.view.View.llMore: android.view.View get() = syntheticView("llMore")
val android.view.View.tvDesc: android.widget.TextView get() = syntheticView("tvDesc")
val android.view.View.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
