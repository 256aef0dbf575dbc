// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_order_center_entrance.
package kotlinx.android.synthetic.main.view_order_center_entrance

import com.app.main.R

val android.app.Activity.indicator: android.view.View get() = findViewById<android.view.View>(R.id.indicator)!!
val androidx.fragment.app.Fragment.indicator: android.view.View get() = requireView().findViewById<android.view.View>(R.id.indicator)!!
val android.app.Dialog.indicator: android.view.View get() = findViewById<android.view.View>(R.id.indicator)!!
val android.view.View.indicator: android.view.View get() = findViewById<android.view.View>(R.id.indicator)!!
val android.app.Activity.orderContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.orderContainer)!!
val androidx.fragment.app.Fragment.orderContainer: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.orderContainer)!!
val android.app.Dialog.orderContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.orderContainer)!!
val android.view.View.orderContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.orderContainer)!!
val android.app.Activity.orderScrollView: android.widget.HorizontalScrollView get() = findViewById<android.widget.HorizontalScrollView>(R.id.orderScrollView)!!
val androidx.fragment.app.Fragment.orderScrollView: android.widget.HorizontalScrollView get() = requireView().findViewById<android.widget.HorizontalScrollView>(R.id.orderScrollView)!!
val android.app.Dialog.orderScrollView: android.widget.HorizontalScrollView get() = findViewById<android.widget.HorizontalScrollView>(R.id.orderScrollView)!!
val android.view.View.orderScrollView: android.widget.HorizontalScrollView get() = findViewById<android.widget.HorizontalScrollView>(R.id.orderScrollView)!!
