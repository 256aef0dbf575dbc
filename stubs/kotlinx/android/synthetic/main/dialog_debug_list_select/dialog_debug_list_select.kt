// Stands in for the Kotlin Android Extensions synthetic view properties of layout dialog_debug_list_select.
package kotlinx.android.synthetic.main.dialog_debug_list_select

import com.app.main.R

val android.app.Activity.llContentContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llContentContainer)!!
val androidx.fragment.app.Fragment.llContentContainer: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.llContentContainer)!!
val android.app.Dialog.llContentContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llContentContainer)!!
val android.view.View.llContentContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llContentContainer)!!
val android.app.Activity.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvTitle)!!
val android.app.Dialog.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
val android.view.View.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
