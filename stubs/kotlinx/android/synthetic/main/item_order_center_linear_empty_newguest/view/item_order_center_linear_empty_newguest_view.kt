// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_order_center_linear_empty_newguest.
package kotlinx.android.synthetic.main.item_order_center_linear_empty_newguest.view

import kotlinx.android.synthetic.syntheticView

/**
 * An absent view throws here; the real synthetic returns null instead.
 */
val android.view.View.imgBg: android.widget.ImageView get() = syntheticView("imgBg")
val android.view.View.imgContent: android.widget.ImageView get() = syntheticView("imgContent")
val android.view.View.imgIcon: android.widget.ImageView get() = syntheticView("imgIcon")
val android.view.View.txtButton: com.app.base.widget.ZTTextView get() = syntheticView("txtButton")
val android.view.View.txtLook: android.widget.TextView get() = syntheticView("txtLook")
val android.view.View.vgContainer: android.view.ViewGroup get() = syntheticView("vgContainer")
