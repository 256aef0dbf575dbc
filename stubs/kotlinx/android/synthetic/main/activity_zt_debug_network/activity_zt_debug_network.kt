// Stands in for the Kotlin Android Extensions synthetic view properties of layout activity_zt_debug_network.
package kotlinx.android.synthetic.main.activity_zt_debug_network

import com.app.main.R

val android.app.Activity.debugEnableMock: android.view.View get() = findViewById<android.view.View>(R.id.debugEnableMock)!!
val androidx.fragment.app.Fragment.debugEnableMock: android.view.View get() = requireView().findViewById<android.view.View>(R.id.debugEnableMock)!!
val android.app.Dialog.debugEnableMock: android.view.View get() = findViewById<android.view.View>(R.id.debugEnableMock)!!
val android.view.View.debugEnableMock: android.view.View get() = findViewById<android.view.View>(R.id.debugEnableMock)!!
val android.app.Activity.debugEncrypt: android.view.View get() = findViewById<android.view.View>(R.id.debugEncrypt)!!
val androidx.fragment.app.Fragment.debugEncrypt: android.view.View get() = requireView().findViewById<android.view.View>(R.id.debugEncrypt)!!
val android.app.Dialog.debugEncrypt: android.view.View get() = findViewById<android.view.View>(R.id.debugEncrypt)!!
val android.view.View.debugEncrypt: android.view.View get() = findViewById<android.view.View>(R.id.debugEncrypt)!!
val android.app.Activity.debugIgnoreHttps: android.view.View get() = findViewById<android.view.View>(R.id.debugIgnoreHttps)!!
val androidx.fragment.app.Fragment.debugIgnoreHttps: android.view.View get() = requireView().findViewById<android.view.View>(R.id.debugIgnoreHttps)!!
val android.app.Dialog.debugIgnoreHttps: android.view.View get() = findViewById<android.view.View>(R.id.debugIgnoreHttps)!!
val android.view.View.debugIgnoreHttps: android.view.View get() = findViewById<android.view.View>(R.id.debugIgnoreHttps)!!
val android.app.Activity.debugNetworkSubEnv: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.debugNetworkSubEnv)!!
val androidx.fragment.app.Fragment.debugNetworkSubEnv: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.debugNetworkSubEnv)!!
val android.app.Dialog.debugNetworkSubEnv: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.debugNetworkSubEnv)!!
val android.view.View.debugNetworkSubEnv: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.debugNetworkSubEnv)!!
