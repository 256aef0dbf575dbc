// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_include_checkinfo.
package kotlinx.android.synthetic.main.item_orderc_include_checkinfo.view

import com.app.main.R

val android.view.View.rootSeatLayout: android.view.View get() = findViewById<android.view.View>(R.id.rootSeatLayout)!!
val android.view.View.txtCheckIn: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtCheckIn)!!
val android.view.View.txtCheckInDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtCheckInDesc)!!
val android.view.View.txtGate: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtGate)!!
val android.view.View.txtGateDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtGateDesc)!!
val android.view.View.txtSail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtSail)!!
val android.view.View.txtSailDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtSailDesc)!!
