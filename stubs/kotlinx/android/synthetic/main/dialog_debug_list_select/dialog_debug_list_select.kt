// Stands in for the Kotlin Android Extensions synthetic view properties of layout dialog_debug_list_select.
package kotlinx.android.synthetic.main.dialog_debug_list_select

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.llContentContainer: android.widget.LinearLayout get() = syntheticView("llContentContainer")
/**
 * Without a fragment view this throws IllegalStateException via requireView, whereas the real
 * synthetic property gives null.
 */
val androidx.fragment.app.Fragment.llContentContainer: android.widget.LinearLayout get() = requireView().syntheticView("llContentContainer")
val android.app.Dialog.llContentContainer: android.widget.LinearLayout get() = syntheticView("llContentContainer")
val android.view.View.llContentContainer: android.widget.LinearLayout get() = syntheticView("llContentContainer")
val android.app.Activity.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView get() = requireView().syntheticView("tvTitle")
val android.app.Dialog.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
val android.view.View.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
