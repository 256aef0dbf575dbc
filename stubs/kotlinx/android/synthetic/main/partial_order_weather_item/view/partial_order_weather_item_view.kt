// Stands in for the Kotlin Android Extensions synthetic view properties of layout partial_order_weather_item.
package kotlinx.android.synthetic.main.partial_order_weather_item.view

import com.app.main.R

val android.view.View.v_date: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.v_date)!!
val android.view.View.v_date_range_temperature: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.v_date_range_temperature)!!
val android.view.View.v_icon_weather: android.view.View get() = findViewById<android.view.View>(R.id.v_icon_weather)!!
