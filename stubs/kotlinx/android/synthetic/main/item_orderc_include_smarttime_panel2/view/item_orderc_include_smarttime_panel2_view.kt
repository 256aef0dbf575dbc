// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_include_smarttime_panel2.
package kotlinx.android.synthetic.main.item_orderc_include_smarttime_panel2.view

import kotlinx.android.synthetic.syntheticView

/**
 * These getters resolve each id by name on every access and throw if the view is not found,
 * whereas the real synthetics use compiled ids and return null.
 */
val android.view.View.flStatus01: android.view.View get() = syntheticView("flStatus01")
val android.view.View.flStatus02: android.view.View get() = syntheticView("flStatus02")
val android.view.View.imgMark01: android.widget.ImageView get() = syntheticView("imgMark01")
val android.view.View.imgMark04: android.widget.ImageView get() = syntheticView("imgMark04")
val android.view.View.imgStatus02: android.widget.ImageView get() = syntheticView("imgStatus02")
val android.view.View.lineLeft01: com.app.base.widget.line.ZTDashLineView get() = syntheticView("lineLeft01")
val android.view.View.lineLeft02: com.app.base.widget.line.ZTDashLineView get() = syntheticView("lineLeft02")
val android.view.View.lineLeft04: com.app.base.widget.line.ZTDashLineView get() = syntheticView("lineLeft04")
val android.view.View.lineRight02: com.app.base.widget.line.ZTDashLineView get() = syntheticView("lineRight02")
val android.view.View.tvDesc01: android.widget.TextView get() = syntheticView("tvDesc01")
val android.view.View.tvDesc02: android.widget.TextView get() = syntheticView("tvDesc02")
val android.view.View.tvDesc04: android.widget.TextView get() = syntheticView("tvDesc04")
val android.view.View.tvTime01: android.widget.TextView get() = syntheticView("tvTime01")
val android.view.View.tvTime02: android.widget.TextView get() = syntheticView("tvTime02")
val android.view.View.tvTime04: android.widget.TextView get() = syntheticView("tvTime04")
val android.view.View.txtDiff04: android.widget.TextView get() = syntheticView("txtDiff04")
val android.view.View.txtStatus02: android.widget.TextView get() = syntheticView("txtStatus02")
