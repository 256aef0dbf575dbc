// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_hotel_info.
package kotlinx.android.synthetic.main.item_orderc_hotel_info.view

import com.app.main.R

val android.view.View.flCount: android.view.View get() = findViewById<android.view.View>(R.id.flCount)!!
val android.view.View.rootSeatLayout: android.view.View get() = findViewById<android.view.View>(R.id.rootSeatLayout)!!
val android.view.View.txtDuring: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtDuring)!!
val android.view.View.txtLocationDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtLocationDesc)!!
val android.view.View.txtOccupancyIn: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtOccupancyIn)!!
val android.view.View.txtOccupancyOut: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtOccupancyOut)!!
