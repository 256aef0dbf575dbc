// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_check_pay_item.
package kotlinx.android.synthetic.main.view_check_pay_item

import com.app.main.R

val android.app.Activity.ivPayIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivPayIcon)!!
val androidx.fragment.app.Fragment.ivPayIcon: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.ivPayIcon)!!
val android.app.Dialog.ivPayIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivPayIcon)!!
val android.view.View.ivPayIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivPayIcon)!!
val android.app.Activity.ivRightCheck: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.ivRightCheck)!!
val androidx.fragment.app.Fragment.ivRightCheck: android.widget.CheckBox get() = requireView().findViewById<android.widget.CheckBox>(R.id.ivRightCheck)!!
val android.app.Dialog.ivRightCheck: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.ivRightCheck)!!
val android.view.View.ivRightCheck: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.ivRightCheck)!!
val android.app.Activity.iv_pay_icon1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_pay_icon1)!!
val androidx.fragment.app.Fragment.iv_pay_icon1: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_pay_icon1)!!
val android.app.Dialog.iv_pay_icon1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_pay_icon1)!!
val android.view.View.iv_pay_icon1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_pay_icon1)!!
val android.app.Activity.payBottomDivider: android.view.View get() = findViewById<android.view.View>(R.id.payBottomDivider)!!
val androidx.fragment.app.Fragment.payBottomDivider: android.view.View get() = requireView().findViewById<android.view.View>(R.id.payBottomDivider)!!
val android.app.Dialog.payBottomDivider: android.view.View get() = findViewById<android.view.View>(R.id.payBottomDivider)!!
val android.view.View.payBottomDivider: android.view.View get() = findViewById<android.view.View>(R.id.payBottomDivider)!!
val android.app.Activity.tvPayDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayDesc)!!
val androidx.fragment.app.Fragment.tvPayDesc: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvPayDesc)!!
val android.app.Dialog.tvPayDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayDesc)!!
val android.view.View.tvPayDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayDesc)!!
val android.app.Activity.tvPayHighLightDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayHighLightDesc)!!
val androidx.fragment.app.Fragment.tvPayHighLightDesc: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvPayHighLightDesc)!!
val android.app.Dialog.tvPayHighLightDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayHighLightDesc)!!
val android.view.View.tvPayHighLightDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayHighLightDesc)!!
val android.app.Activity.tvPayName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayName)!!
val androidx.fragment.app.Fragment.tvPayName: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvPayName)!!
val android.app.Dialog.tvPayName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayName)!!
val android.view.View.tvPayName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayName)!!
val android.app.Activity.tvPayTag: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayTag)!!
val androidx.fragment.app.Fragment.tvPayTag: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvPayTag)!!
val android.app.Dialog.tvPayTag: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayTag)!!
val android.view.View.tvPayTag: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPayTag)!!
