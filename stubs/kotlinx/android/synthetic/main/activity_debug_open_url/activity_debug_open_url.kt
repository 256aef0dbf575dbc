// Stands in for the Kotlin Android Extensions synthetic view properties of layout activity_debug_open_url.
package kotlinx.android.synthetic.main.activity_debug_open_url

import com.app.main.R

val android.app.Activity.btnJumpUrl: android.view.View get() = findViewById<android.view.View>(R.id.btnJumpUrl)!!
val androidx.fragment.app.Fragment.btnJumpUrl: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btnJumpUrl)!!
val android.app.Dialog.btnJumpUrl: android.view.View get() = findViewById<android.view.View>(R.id.btnJumpUrl)!!
val android.view.View.btnJumpUrl: android.view.View get() = findViewById<android.view.View>(R.id.btnJumpUrl)!!
val android.app.Activity.btnQigsawJumpUrl: android.view.View get() = findViewById<android.view.View>(R.id.btnQigsawJumpUrl)!!
val androidx.fragment.app.Fragment.btnQigsawJumpUrl: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btnQigsawJumpUrl)!!
val android.app.Dialog.btnQigsawJumpUrl: android.view.View get() = findViewById<android.view.View>(R.id.btnQigsawJumpUrl)!!
val android.view.View.btnQigsawJumpUrl: android.view.View get() = findViewById<android.view.View>(R.id.btnQigsawJumpUrl)!!
val android.app.Activity.btnScanQRCode: android.view.View get() = findViewById<android.view.View>(R.id.btnScanQRCode)!!
val androidx.fragment.app.Fragment.btnScanQRCode: android.view.View get() = requireView().findViewById<android.view.View>(R.id.btnScanQRCode)!!
val android.app.Dialog.btnScanQRCode: android.view.View get() = findViewById<android.view.View>(R.id.btnScanQRCode)!!
val android.view.View.btnScanQRCode: android.view.View get() = findViewById<android.view.View>(R.id.btnScanQRCode)!!
val android.app.Activity.etUrl: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etUrl)!!
val androidx.fragment.app.Fragment.etUrl: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.etUrl)!!
val android.app.Dialog.etUrl: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etUrl)!!
val android.view.View.etUrl: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.etUrl)!!
val android.app.Activity.lvUrlHistory: android.widget.ListView get() = findViewById<android.widget.ListView>(R.id.lvUrlHistory)!!
val androidx.fragment.app.Fragment.lvUrlHistory: android.widget.ListView get() = requireView().findViewById<android.widget.ListView>(R.id.lvUrlHistory)!!
val android.app.Dialog.lvUrlHistory: android.widget.ListView get() = findViewById<android.widget.ListView>(R.id.lvUrlHistory)!!
val android.view.View.lvUrlHistory: android.widget.ListView get() = findViewById<android.widget.ListView>(R.id.lvUrlHistory)!!
