// Stands in for the Kotlin Android Extensions synthetic view properties of layout dialog_debug_input.
package kotlinx.android.synthetic.main.dialog_debug_input

import kotlinx.android.synthetic.syntheticView

/**
 * Missing view throws here; the plugin's activity synthetic returns null.
 */
val android.app.Activity.btnCancel: android.view.View get() = syntheticView("btnCancel")
/**
 * requireView() throws outside the view lifecycle; the plugin returns null then.
 */
val androidx.fragment.app.Fragment.btnCancel: android.view.View get() = requireView().syntheticView("btnCancel")
val android.app.Dialog.btnCancel: android.view.View get() = syntheticView("btnCancel")
val android.view.View.btnCancel: android.view.View get() = syntheticView("btnCancel")
val android.app.Activity.btnConfirm: android.view.View get() = syntheticView("btnConfirm")
val androidx.fragment.app.Fragment.btnConfirm: android.view.View get() = requireView().syntheticView("btnConfirm")
val android.app.Dialog.btnConfirm: android.view.View get() = syntheticView("btnConfirm")
val android.view.View.btnConfirm: android.view.View get() = syntheticView("btnConfirm")
val android.app.Activity.etInput: android.widget.EditText get() = syntheticView("etInput")
val androidx.fragment.app.Fragment.etInput: android.widget.EditText get() = requireView().syntheticView("etInput")
val android.app.Dialog.etInput: android.widget.EditText get() = syntheticView("etInput")
val android.view.View.etInput: android.widget.EditText get() = syntheticView("etInput")
val android.app.Activity.tvContent: android.widget.TextView get() = syntheticView("tvContent")
val androidx.fragment.app.Fragment.tvContent: android.widget.TextView get() = requireView().syntheticView("tvContent")
val android.app.Dialog.tvContent: android.widget.TextView get() = syntheticView("tvContent")
val android.view.View.tvContent: android.widget.TextView get() = syntheticView("tvContent")
