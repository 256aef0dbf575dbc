// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_order_entrance.
package kotlinx.android.synthetic.main.view_order_entrance.view

import com.app.main.R

val android.view.View.orderContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.orderContainer)!!
val android.view.View.orderScrollView: android.widget.HorizontalScrollView get() = findViewById<android.widget.HorizontalScrollView>(R.id.orderScrollView)!!
val android.view.View.scrollIndicatorView: android.view.View get() = findViewById<android.view.View>(R.id.scrollIndicatorView)!!
