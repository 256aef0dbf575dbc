// Stands in for the Kotlin Android Extensions synthetic view properties of layout activity_zt_debug_network.
package kotlinx.android.synthetic.main.activity_zt_debug_network

import kotlinx.android.synthetic.syntheticView

/**
 * Unlike the plugin, no cache: every read repeats getIdentifier and findViewById on the activity.
 */
val android.app.Activity.debugEnableMock: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugEnableMock")
/**
 * Fails through requireView() once the fragment has no view, where the plugin's property returns
 * null.
 */
val androidx.fragment.app.Fragment.debugEnableMock: com.app.debug.widget.DebugSwitchWrapper get() = requireView().syntheticView("debugEnableMock")
val android.app.Dialog.debugEnableMock: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugEnableMock")
val android.view.View.debugEnableMock: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugEnableMock")
val android.app.Activity.debugEncrypt: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugEncrypt")
val androidx.fragment.app.Fragment.debugEncrypt: com.app.debug.widget.DebugSwitchWrapper get() = requireView().syntheticView("debugEncrypt")
val android.app.Dialog.debugEncrypt: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugEncrypt")
val android.view.View.debugEncrypt: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugEncrypt")
val android.app.Activity.debugIgnoreHttps: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugIgnoreHttps")
val androidx.fragment.app.Fragment.debugIgnoreHttps: com.app.debug.widget.DebugSwitchWrapper get() = requireView().syntheticView("debugIgnoreHttps")
val android.app.Dialog.debugIgnoreHttps: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugIgnoreHttps")
val android.view.View.debugIgnoreHttps: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("debugIgnoreHttps")
val android.app.Activity.debugNetworkSubEnv: com.app.debug.widget.DebugItemView get() = syntheticView("debugNetworkSubEnv")
val androidx.fragment.app.Fragment.debugNetworkSubEnv: com.app.debug.widget.DebugItemView get() = requireView().syntheticView("debugNetworkSubEnv")
val android.app.Dialog.debugNetworkSubEnv: com.app.debug.widget.DebugItemView get() = syntheticView("debugNetworkSubEnv")
val android.view.View.debugNetworkSubEnv: com.app.debug.widget.DebugItemView get() = syntheticView("debugNetworkSubEnv")
