// Stands in for the Kotlin Android Extensions synthetic view properties of layout activity_debug_open_url.
package kotlinx.android.synthetic.main.activity_debug_open_url

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.btnJumpUrl: android.view.View get() = syntheticView("btnJumpUrl")
/**
 * requireView() throws before onCreateView or after onDestroyView, where the plugin's synthetic
 * just gives null.
 */
val androidx.fragment.app.Fragment.btnJumpUrl: android.view.View get() = requireView().syntheticView("btnJumpUrl")
val android.app.Dialog.btnJumpUrl: android.view.View get() = syntheticView("btnJumpUrl")
/**
 * A child missing from this view throws here through !!, not null as with the plugin.
 */
val android.view.View.btnJumpUrl: android.view.View get() = syntheticView("btnJumpUrl")
val android.app.Activity.btnQigsawJumpUrl: android.view.View get() = syntheticView("btnQigsawJumpUrl")
val androidx.fragment.app.Fragment.btnQigsawJumpUrl: android.view.View get() = requireView().syntheticView("btnQigsawJumpUrl")
val android.app.Dialog.btnQigsawJumpUrl: android.view.View get() = syntheticView("btnQigsawJumpUrl")
val android.view.View.btnQigsawJumpUrl: android.view.View get() = syntheticView("btnQigsawJumpUrl")
val android.app.Activity.btnScanQRCode: android.view.View get() = syntheticView("btnScanQRCode")
val androidx.fragment.app.Fragment.btnScanQRCode: android.view.View get() = requireView().syntheticView("btnScanQRCode")
val android.app.Dialog.btnScanQRCode: android.view.View get() = syntheticView("btnScanQRCode")
val android.view.View.btnScanQRCode: android.view.View get() = syntheticView("btnScanQRCode")
val android.app.Activity.etUrl: android.widget.EditText get() = syntheticView("etUrl")
val androidx.fragment.app.Fragment.etUrl: android.widget.EditText get() = requireView().syntheticView("etUrl")
val android.app.Dialog.etUrl: android.widget.EditText get() = syntheticView("etUrl")
val android.view.View.etUrl: android.widget.EditText get() = syntheticView("etUrl")
val android.app.Activity.lvUrlHistory: android.widget.ListView get() = syntheticView("lvUrlHistory")
val androidx.fragment.app.Fragment.lvUrlHistory: android.widget.ListView get() = requireView().syntheticView("lvUrlHistory")
val android.app.Dialog.lvUrlHistory: android.widget.ListView get() = syntheticView("lvUrlHistory")
val android.view.View.lvUrlHistory: android.widget.ListView get() = syntheticView("lvUrlHistory")
