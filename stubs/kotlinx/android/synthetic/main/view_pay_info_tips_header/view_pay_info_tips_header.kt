// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_pay_info_tips_header.
package kotlinx.android.synthetic.main.view_pay_info_tips_header

import com.app.main.R

val android.app.Activity.ivVipLogo: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivVipLogo)!!
val androidx.fragment.app.Fragment.ivVipLogo: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.ivVipLogo)!!
val android.app.Dialog.ivVipLogo: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivVipLogo)!!
val android.view.View.ivVipLogo: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivVipLogo)!!
val android.app.Activity.llVipLayout: android.view.View get() = findViewById<android.view.View>(R.id.llVipLayout)!!
val androidx.fragment.app.Fragment.llVipLayout: android.view.View get() = requireView().findViewById<android.view.View>(R.id.llVipLayout)!!
val android.app.Dialog.llVipLayout: android.view.View get() = findViewById<android.view.View>(R.id.llVipLayout)!!
val android.view.View.llVipLayout: android.view.View get() = findViewById<android.view.View>(R.id.llVipLayout)!!
val android.app.Activity.tvHintTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvHintTitle)!!
val androidx.fragment.app.Fragment.tvHintTitle: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvHintTitle)!!
val android.app.Dialog.tvHintTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvHintTitle)!!
val android.view.View.tvHintTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvHintTitle)!!
