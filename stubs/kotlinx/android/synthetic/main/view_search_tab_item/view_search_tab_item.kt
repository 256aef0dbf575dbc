// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_search_tab_item.
package kotlinx.android.synthetic.main.view_search_tab_item

import com.app.main.R

val android.app.Activity.icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.icon)!!
val androidx.fragment.app.Fragment.icon: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.icon)!!
val android.app.Dialog.icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.icon)!!
val android.view.View.icon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.icon)!!
val android.app.Activity.tabContainer: android.view.View get() = findViewById<android.view.View>(R.id.tabContainer)!!
val androidx.fragment.app.Fragment.tabContainer: android.view.View get() = requireView().findViewById<android.view.View>(R.id.tabContainer)!!
val android.app.Dialog.tabContainer: android.view.View get() = findViewById<android.view.View>(R.id.tabContainer)!!
val android.view.View.tabContainer: android.view.View get() = findViewById<android.view.View>(R.id.tabContainer)!!
val android.app.Activity.title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.title)!!
val androidx.fragment.app.Fragment.title: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.title)!!
val android.app.Dialog.title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.title)!!
val android.view.View.title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.title)!!
