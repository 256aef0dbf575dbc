// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_order_share_hotel.
package kotlinx.android.synthetic.main.item_order_share_hotel.view

import com.app.main.R

val android.view.View.checkShare: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.checkShare)!!
val android.view.View.checkShareArea: android.view.View get() = findViewById<android.view.View>(R.id.checkShareArea)!!
val android.view.View.flLayout: android.view.View get() = findViewById<android.view.View>(R.id.flLayout)!!
val android.view.View.imgBgLoc: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgBgLoc)!!
val android.view.View.imgDisplay: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgDisplay)!!
val android.view.View.imgIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgIcon)!!
val android.view.View.tvEnter: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvEnter)!!
val android.view.View.tvEnterDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvEnterDesc)!!
val android.view.View.tvExit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvExit)!!
val android.view.View.tvExitDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvExitDesc)!!
val android.view.View.tvLocation: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvLocation)!!
val android.view.View.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
val android.view.View.tvToNight: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvToNight)!!
val android.view.View.tvTopTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTopTitle)!!
