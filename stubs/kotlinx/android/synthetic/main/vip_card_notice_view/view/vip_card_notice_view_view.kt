// Stands in for the Kotlin Android Extensions synthetic view properties of layout vip_card_notice_view.
package kotlinx.android.synthetic.main.vip_card_notice_view.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.action: com.app.base.widget.ZTTextView get() = syntheticView("action")
val android.view.View.desc: android.widget.TextView get() = syntheticView("desc")
val android.view.View.icon: android.widget.ImageView get() = syntheticView("icon")
