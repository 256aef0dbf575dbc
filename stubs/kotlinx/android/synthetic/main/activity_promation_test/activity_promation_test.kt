// Stands in for the Kotlin Android Extensions synthetic view properties of layout activity_promation_test.
package kotlinx.android.synthetic.main.activity_promation_test

import kotlinx.android.synthetic.syntheticView

/**
 * Each read calls getIdentifier by name, while the plugin uses the R.id constant and caches
 * activity views.
 */
val android.app.Activity.dbv_press_source_id: android.view.View get() = syntheticView("dbv_press_source_id")
val androidx.fragment.app.Fragment.dbv_press_source_id: android.view.View get() = requireView().syntheticView("dbv_press_source_id")
val android.app.Dialog.dbv_press_source_id: android.view.View get() = syntheticView("dbv_press_source_id")
val android.view.View.dbv_press_source_id: android.view.View get() = syntheticView("dbv_press_source_id")
val android.app.Activity.sw_press_source: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("sw_press_source")
val androidx.fragment.app.Fragment.sw_press_source: com.app.debug.widget.DebugSwitchWrapper get() = requireView().syntheticView("sw_press_source")
val android.app.Dialog.sw_press_source: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("sw_press_source")
val android.view.View.sw_press_source: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("sw_press_source")
val android.app.Activity.sw_promotion: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("sw_promotion")
val androidx.fragment.app.Fragment.sw_promotion: com.app.debug.widget.DebugSwitchWrapper get() = requireView().syntheticView("sw_promotion")
val android.app.Dialog.sw_promotion: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("sw_promotion")
val android.view.View.sw_promotion: com.app.debug.widget.DebugSwitchWrapper get() = syntheticView("sw_promotion")
