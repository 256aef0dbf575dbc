// Stands in for the Kotlin Android Extensions synthetic view properties of layout partial_order_weather_item.
package kotlinx.android.synthetic.main.partial_order_weather_item.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.v_date: android.widget.TextView get() = syntheticView("v_date")
val android.view.View.v_date_range_temperature: android.widget.TextView get() = syntheticView("v_date_range_temperature")
val android.view.View.v_icon_weather: android.widget.ImageView get() = syntheticView("v_icon_weather")
