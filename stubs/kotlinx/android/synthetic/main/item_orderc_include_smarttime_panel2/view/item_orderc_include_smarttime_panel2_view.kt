// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_include_smarttime_panel2.
package kotlinx.android.synthetic.main.item_orderc_include_smarttime_panel2.view

import com.app.main.R

val android.view.View.flStatus01: android.view.View get() = findViewById<android.view.View>(R.id.flStatus01)!!
val android.view.View.flStatus02: android.view.View get() = findViewById<android.view.View>(R.id.flStatus02)!!
val android.view.View.imgMark01: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgMark01)!!
val android.view.View.imgMark04: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgMark04)!!
val android.view.View.imgStatus02: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgStatus02)!!
val android.view.View.lineLeft01: android.view.View get() = findViewById<android.view.View>(R.id.lineLeft01)!!
val android.view.View.lineLeft02: android.view.View get() = findViewById<android.view.View>(R.id.lineLeft02)!!
val android.view.View.lineLeft04: android.view.View get() = findViewById<android.view.View>(R.id.lineLeft04)!!
val android.view.View.lineRight02: android.view.View get() = findViewById<android.view.View>(R.id.lineRight02)!!
val android.view.View.tvDesc01: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvDesc01)!!
val android.view.View.tvDesc02: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvDesc02)!!
val android.view.View.tvDesc04: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvDesc04)!!
val android.view.View.tvTime01: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTime01)!!
val android.view.View.tvTime02: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTime02)!!
val android.view.View.tvTime04: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTime04)!!
val android.view.View.txtDiff04: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtDiff04)!!
val android.view.View.txtStatus02: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtStatus02)!!
