// Stands in for the Kotlin Android Extensions synthetic view properties of layout dialog_debug_input.
package kotlinx.android.synthetic.main.dialog_debug_input

import com.app.main.R

val android.app.Activity.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
val androidx.fragment.app.Fragment.btnCancel: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btnCancel)!!
val android.app.Dialog.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
val android.view.View.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
val android.app.Activity.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!
val androidx.fragment.app.Fragment.btnConfirm: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btnConfirm)!!
val android.app.Dialog.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!
val android.view.View.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!
val android.app.Activity.etInput: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etInput)!!
val androidx.fragment.app.Fragment.etInput: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.etInput)!!
val android.app.Dialog.etInput: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etInput)!!
val android.view.View.etInput: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etInput)!!
val android.app.Activity.tvContent: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvContent)!!
val androidx.fragment.app.Fragment.tvContent: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvContent)!!
val android.app.Dialog.tvContent: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvContent)!!
val android.view.View.tvContent: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvContent)!!
