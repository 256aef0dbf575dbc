// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_search_tab_item.
package kotlinx.android.synthetic.main.view_search_tab_item

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.icon: android.widget.ImageView get() = syntheticView("icon")
/**
 * With no fragment view, requireView throws IllegalStateException here; the real synthetic
 * property gives null.
 */
val androidx.fragment.app.Fragment.icon: android.widget.ImageView get() = requireView().syntheticView("icon")
val android.app.Dialog.icon: android.widget.ImageView get() = syntheticView("icon")
val android.view.View.icon: android.widget.ImageView get() = syntheticView("icon")
val android.app.Activity.tabContainer: android.view.View get() = syntheticView("tabContainer")
val androidx.fragment.app.Fragment.tabContainer: android.view.View get() = requireView().syntheticView("tabContainer")
val android.app.Dialog.tabContainer: android.view.View get() = syntheticView("tabContainer")
val android.view.View.tabContainer: android.view.View get() = syntheticView("tabContainer")
val android.app.Activity.title: android.widget.TextView get() = syntheticView("title")
val androidx.fragment.app.Fragment.title: android.widget.TextView get() = requireView().syntheticView("title")
val android.app.Dialog.title: android.widget.TextView get() = syntheticView("title")
val android.view.View.title: android.widget.TextView get() = syntheticView("title")
