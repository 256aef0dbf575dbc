// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_home_zt_hotsearch.
package kotlinx.android.synthetic.main.view_home_zt_hotsearch

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.hotKeyContainer: android.widget.LinearLayout get() = syntheticView("hotKeyContainer")
/**
 * Before the fragment has a view, requireView here throws IllegalStateException, unlike the real
 * synthetic property, which reads getView() and gives null instead.
 */
val androidx.fragment.app.Fragment.hotKeyContainer: android.widget.LinearLayout get() = requireView().syntheticView("hotKeyContainer")
val android.app.Dialog.hotKeyContainer: android.widget.LinearLayout get() = syntheticView("hotKeyContainer")
val android.view.View.hotKeyContainer: android.widget.LinearLayout get() = syntheticView("hotKeyContainer")
val android.app.Activity.scrollView: android.widget.HorizontalScrollView get() = syntheticView("scrollView")
val androidx.fragment.app.Fragment.scrollView: android.widget.HorizontalScrollView get() = requireView().syntheticView("scrollView")
val android.app.Dialog.scrollView: android.widget.HorizontalScrollView get() = syntheticView("scrollView")
val android.view.View.scrollView: android.widget.HorizontalScrollView get() = syntheticView("scrollView")
val android.app.Activity.viewLeftLine: com.app.base.widget.line.ZTLineView get() = syntheticView("viewLeftLine")
val androidx.fragment.app.Fragment.viewLeftLine: com.app.base.widget.line.ZTLineView get() = requireView().syntheticView("viewLeftLine")
val android.app.Dialog.viewLeftLine: com.app.base.widget.line.ZTLineView get() = syntheticView("viewLeftLine")
val android.view.View.viewLeftLine: com.app.base.widget.line.ZTLineView get() = syntheticView("viewLeftLine")
val android.app.Activity.viewRightLine: com.app.base.widget.line.ZTLineView get() = syntheticView("viewRightLine")
val androidx.fragment.app.Fragment.viewRightLine: com.app.base.widget.line.ZTLineView get() = requireView().syntheticView("viewRightLine")
val android.app.Dialog.viewRightLine: com.app.base.widget.line.ZTLineView get() = syntheticView("viewRightLine")
val android.view.View.viewRightLine: com.app.base.widget.line.ZTLineView get() = syntheticView("viewRightLine")
