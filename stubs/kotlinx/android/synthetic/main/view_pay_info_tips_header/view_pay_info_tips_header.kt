// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_pay_info_tips_header.
package kotlinx.android.synthetic.main.view_pay_info_tips_header

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.ivVipLogo: android.widget.ImageView get() = syntheticView("ivVipLogo")
/**
 * With no fragment view, requireView throws IllegalStateException here; the real synthetic
 * property gives null.
 */
val androidx.fragment.app.Fragment.ivVipLogo: android.widget.ImageView get() = requireView().syntheticView("ivVipLogo")
val android.app.Dialog.ivVipLogo: android.widget.ImageView get() = syntheticView("ivVipLogo")
val android.view.View.ivVipLogo: android.widget.ImageView get() = syntheticView("ivVipLogo")
val android.app.Activity.llVipLayout: android.view.View get() = syntheticView("llVipLayout")
val androidx.fragment.app.Fragment.llVipLayout: android.view.View get() = requireView().syntheticView("llVipLayout")
val android.app.Dialog.llVipLayout: android.view.View get() = syntheticView("llVipLayout")
val android.view.View.llVipLayout: android.view.View get() = syntheticView("llVipLayout")
val android.app.Activity.tvHintTitle: android.widget.TextView get() = syntheticView("tvHintTitle")
val androidx.fragment.app.Fragment.tvHintTitle: android.widget.TextView get() = requireView().syntheticView("tvHintTitle")
val android.app.Dialog.tvHintTitle: android.widget.TextView get() = syntheticView("tvHintTitle")
val android.view.View.tvHintTitle: android.widget.TextView get() = syntheticView("tvHintTitle")
