// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_order_share_hotel.
package kotlinx.android.synthetic.main.item_order_share_hotel.view

import kotlinx.android.synthetic.syntheticView

/**
 * These getters look the id up by name and throw if the view is absent, where the real synthetic
 * returns null.
 */
val android.view.View.checkShare: android.widget.CheckBox get() = syntheticView("checkShare")
val android.view.View.checkShareArea: android.view.View get() = syntheticView("checkShareArea")
val android.view.View.flLayout: android.view.View get() = syntheticView("flLayout")
val android.view.View.imgBgLoc: android.widget.ImageView get() = syntheticView("imgBgLoc")
val android.view.View.imgDisplay: android.widget.ImageView get() = syntheticView("imgDisplay")
val android.view.View.imgIcon: android.widget.ImageView get() = syntheticView("imgIcon")
val android.view.View.tvEnter: android.widget.TextView get() = syntheticView("tvEnter")
val android.view.View.tvEnterDesc: android.widget.TextView get() = syntheticView("tvEnterDesc")
val android.view.View.tvExit: android.widget.TextView get() = syntheticView("tvExit")
val android.view.View.tvExitDesc: android.widget.TextView get() = syntheticView("tvExitDesc")
val android.view.View.tvLocation: android.widget.TextView get() = syntheticView("tvLocation")
val android.view.View.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
val android.view.View.tvToNight: android.widget.TextView get() = syntheticView("tvToNight")
val android.view.View.tvTopTitle: android.widget.TextView get() = syntheticView("tvTopTitle")
