// Stands in for the Kotlin Android Extensions synthetic view properties of layout activity_zt_debug_network.
package kotlinx.android.synthetic.main.activity_zt_debug_network

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.debugEnableMock: android.view.View get() = syntheticView("debugEnableMock")
val androidx.fragment.app.Fragment.debugEnableMock: android.view.View get() = requireView().syntheticView("debugEnableMock")
val android.app.Dialog.debugEnableMock: android.view.View get() = syntheticView("debugEnableMock")
val android.view.View.debugEnableMock: android.view.View get() = syntheticView("debugEnableMock")
val android.app.Activity.debugEncrypt: android.view.View get() = syntheticView("debugEncrypt")
val androidx.fragment.app.Fragment.debugEncrypt: android.view.View get() = requireView().syntheticView("debugEncrypt")
val android.app.Dialog.debugEncrypt: android.view.View get() = syntheticView("debugEncrypt")
val android.view.View.debugEncrypt: android.view.View get() = syntheticView("debugEncrypt")
val android.app.Activity.debugIgnoreHttps: android.view.View get() = syntheticView("debugIgnoreHttps")
val androidx.fragment.app.Fragment.debugIgnoreHttps: android.view.View get() = requireView().syntheticView("debugIgnoreHttps")
val android.app.Dialog.debugIgnoreHttps: android.view.View get() = syntheticView("debugIgnoreHttps")
val android.view.View.debugIgnoreHttps: android.view.View get() = syntheticView("debugIgnoreHttps")
val android.app.Activity.debugNetworkSubEnv: android.widget.LinearLayout get() = syntheticView("debugNetworkSubEnv")
val androidx.fragment.app.Fragment.debugNetworkSubEnv: android.widget.LinearLayout get() = requireView().syntheticView("debugNetworkSubEnv")
val android.app.Dialog.debugNetworkSubEnv: android.widget.LinearLayout get() = syntheticView("debugNetworkSubEnv")
val android.view.View.debugNetworkSubEnv: android.widget.LinearLayout get() = syntheticView("debugNetworkSubEnv")
