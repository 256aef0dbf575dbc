// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_mycenter_activity.
package kotlinx.android.synthetic.main.item_mycenter_activity.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.iv_icon: android.widget.ImageView get() = syntheticView("iv_icon")
val android.view.View.tv_hot: android.widget.TextView get() = syntheticView("tv_hot")
val android.view.View.tv_title: android.widget.TextView get() = syntheticView("tv_title")
