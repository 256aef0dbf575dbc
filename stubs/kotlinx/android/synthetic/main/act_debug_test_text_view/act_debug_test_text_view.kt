// Stands in for the Kotlin Android Extensions synthetic view properties of layout act_debug_test_text_view.
package kotlinx.android.synthetic.main.act_debug_test_text_view

import kotlinx.android.synthetic.syntheticView

/**
 * Resolves the id by name and throws on a missing view, while the plugin's synthetic caches
 * activity views and yields null.
 */
val android.app.Activity.ll_attach_list: android.view.View get() = syntheticView("ll_attach_list")
val androidx.fragment.app.Fragment.ll_attach_list: android.view.View get() = requireView().syntheticView("ll_attach_list")
val android.app.Dialog.ll_attach_list: android.view.View get() = syntheticView("ll_attach_list")
val android.view.View.ll_attach_list: android.view.View get() = syntheticView("ll_attach_list")
val android.app.Activity.tv_center_hor_ver: android.widget.TextView get() = syntheticView("tv_center_hor_ver")
val androidx.fragment.app.Fragment.tv_center_hor_ver: android.widget.TextView get() = requireView().syntheticView("tv_center_hor_ver")
val android.app.Dialog.tv_center_hor_ver: android.widget.TextView get() = syntheticView("tv_center_hor_ver")
val android.view.View.tv_center_hor_ver: android.widget.TextView get() = syntheticView("tv_center_hor_ver")
val android.app.Activity.tv_center_hor_ver1: android.widget.TextView get() = syntheticView("tv_center_hor_ver1")
val androidx.fragment.app.Fragment.tv_center_hor_ver1: android.widget.TextView get() = requireView().syntheticView("tv_center_hor_ver1")
val android.app.Dialog.tv_center_hor_ver1: android.widget.TextView get() = syntheticView("tv_center_hor_ver1")
val android.view.View.tv_center_hor_ver1: android.widget.TextView get() = syntheticView("tv_center_hor_ver1")
