// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_search_catalog_view.
package kotlinx.android.synthetic.main.item_search_catalog_view

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.ivBgImage: android.widget.ImageView get() = syntheticView("ivBgImage")
/**
 * Before the fragment has a view, requireView here throws IllegalStateException, unlike the real
 * synthetic property, which reads getView() and gives null instead.
 */
val androidx.fragment.app.Fragment.ivBgImage: android.widget.ImageView get() = requireView().syntheticView("ivBgImage")
val android.app.Dialog.ivBgImage: android.widget.ImageView get() = syntheticView("ivBgImage")
val android.view.View.ivBgImage: android.widget.ImageView get() = syntheticView("ivBgImage")
val android.app.Activity.textBgCover: android.view.View get() = syntheticView("textBgCover")
val androidx.fragment.app.Fragment.textBgCover: android.view.View get() = requireView().syntheticView("textBgCover")
val android.app.Dialog.textBgCover: android.view.View get() = syntheticView("textBgCover")
val android.view.View.textBgCover: android.view.View get() = syntheticView("textBgCover")
val android.app.Activity.tvSubTitle: android.widget.TextView get() = syntheticView("tvSubTitle")
val androidx.fragment.app.Fragment.tvSubTitle: android.widget.TextView get() = requireView().syntheticView("tvSubTitle")
val android.app.Dialog.tvSubTitle: android.widget.TextView get() = syntheticView("tvSubTitle")
val android.view.View.tvSubTitle: android.widget.TextView get() = syntheticView("tvSubTitle")
val android.app.Activity.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView get() = requireView().syntheticView("tvTitle")
val android.app.Dialog.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
val android.view.View.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
val android.app.Activity.tvViewCount: android.widget.TextView get() = syntheticView("tvViewCount")
val androidx.fragment.app.Fragment.tvViewCount: android.widget.TextView get() = requireView().syntheticView("tvViewCount")
val android.app.Dialog.tvViewCount: android.widget.TextView get() = syntheticView("tvViewCount")
val android.view.View.tvViewCount: android.widget.TextView get() = syntheticView("tvViewCount")
