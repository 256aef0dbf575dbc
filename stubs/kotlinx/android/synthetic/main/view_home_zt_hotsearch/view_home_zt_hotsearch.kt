// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_home_zt_hotsearch.
package kotlinx.android.synthetic.main.view_home_zt_hotsearch

import com.app.main.R

val android.app.Activity.hotKeyContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.hotKeyContainer)!!
val androidx.fragment.app.Fragment.hotKeyContainer: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.hotKeyContainer)!!
val android.app.Dialog.hotKeyContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.hotKeyContainer)!!
val android.view.View.hotKeyContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.hotKeyContainer)!!
val android.app.Activity.imgIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgIcon)!!
val androidx.fragment.app.Fragment.imgIcon: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.imgIcon)!!
val android.app.Dialog.imgIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgIcon)!!
val android.view.View.imgIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgIcon)!!
val android.app.Activity.scrollView: android.widget.HorizontalScrollView get() = findViewById<android.widget.HorizontalScrollView>(R.id.scrollView)!!
val androidx.fragment.app.Fragment.scrollView: android.widget.HorizontalScrollView get() = requireView().findViewById<android.widget.HorizontalScrollView>(R.id.scrollView)!!
val android.app.Dialog.scrollView: android.widget.HorizontalScrollView get() = findViewById<android.widget.HorizontalScrollView>(R.id.scrollView)!!
val android.view.View.scrollView: android.widget.HorizontalScrollView get() = findViewById<android.widget.HorizontalScrollView>(R.id.scrollView)!!
val android.app.Activity.txtDispaly: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtDispaly)!!
val androidx.fragment.app.Fragment.txtDispaly: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.txtDispaly)!!
val android.app.Dialog.txtDispaly: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtDispaly)!!
val android.view.View.txtDispaly: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtDispaly)!!
val android.app.Activity.viewLeftLine: android.view.View get() = findViewById<android.view.View>(R.id.viewLeftLine)!!
val androidx.fragment.app.Fragment.viewLeftLine: android.view.View get() = requireView().findViewById<android.view.View>(R.id.viewLeftLine)!!
val android.app.Dialog.viewLeftLine: android.view.View get() = findViewById<android.view.View>(R.id.viewLeftLine)!!
val android.view.View.viewLeftLine: android.view.View get() = findViewById<android.view.View>(R.id.viewLeftLine)!!
val android.app.Activity.viewRightLine: android.view.View get() = findViewById<android.view.View>(R.id.viewRightLine)!!
val androidx.fragment.app.Fragment.viewRightLine: android.view.View get() = requireView().findViewById<android.view.View>(R.id.viewRightLine)!!
val android.app.Dialog.viewRightLine: android.view.View get() = findViewById<android.view.View>(R.id.viewRightLine)!!
val android.view.View.viewRightLine: android.view.View get() = findViewById<android.view.View>(R.id.viewRightLine)!!
