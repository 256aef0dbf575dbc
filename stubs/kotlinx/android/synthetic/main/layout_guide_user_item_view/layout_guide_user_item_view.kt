// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_guide_user_item_view.
package kotlinx.android.synthetic.main.layout_guide_user_item_view

import com.app.main.R

val android.app.Activity.iv_guide_arrow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_guide_arrow)!!
val androidx.fragment.app.Fragment.iv_guide_arrow: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_guide_arrow)!!
val android.app.Dialog.iv_guide_arrow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_guide_arrow)!!
val android.view.View.iv_guide_arrow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_guide_arrow)!!
val android.app.Activity.iv_icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_icon)!!
val androidx.fragment.app.Fragment.iv_icon: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_icon)!!
val android.app.Dialog.iv_icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_icon)!!
val android.view.View.iv_icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_icon)!!
val android.app.Activity.iv_red_point: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_red_point)!!
val androidx.fragment.app.Fragment.iv_red_point: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_red_point)!!
val android.app.Dialog.iv_red_point: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_red_point)!!
val android.view.View.iv_red_point: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_red_point)!!
val android.app.Activity.line: android.view.View get() = findViewById<android.view.View>(R.id.line)!!
val androidx.fragment.app.Fragment.line: android.view.View get() = requireView().findViewById<android.view.View>(R.id.line)!!
val android.app.Dialog.line: android.view.View get() = findViewById<android.view.View>(R.id.line)!!
val android.view.View.line: android.view.View get() = findViewById<android.view.View>(R.id.line)!!
val android.app.Activity.tv_subtitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_subtitle)!!
val androidx.fragment.app.Fragment.tv_subtitle: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_subtitle)!!
val android.app.Dialog.tv_subtitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_subtitle)!!
val android.view.View.tv_subtitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_subtitle)!!
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val androidx.fragment.app.Fragment.tv_title: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.app.Dialog.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.view.View.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
val android.app.Activity.tv_to_open: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_to_open)!!
val androidx.fragment.app.Fragment.tv_to_open: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_to_open)!!
val android.app.Dialog.tv_to_open: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_to_open)!!
val android.view.View.tv_to_open: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_to_open)!!
