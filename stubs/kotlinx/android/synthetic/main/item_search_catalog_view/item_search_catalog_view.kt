// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_search_catalog_view.
package kotlinx.android.synthetic.main.item_search_catalog_view

import com.app.main.R

val android.app.Activity.ivBgImage: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBgImage)!!
val androidx.fragment.app.Fragment.ivBgImage: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.ivBgImage)!!
val android.app.Dialog.ivBgImage: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBgImage)!!
val android.view.View.ivBgImage: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBgImage)!!
val android.app.Activity.textBgCover: android.view.View get() = findViewById<android.view.View>(R.id.textBgCover)!!
val androidx.fragment.app.Fragment.textBgCover: android.view.View get() = requireView().findViewById<android.view.View>(R.id.textBgCover)!!
val android.app.Dialog.textBgCover: android.view.View get() = findViewById<android.view.View>(R.id.textBgCover)!!
val android.view.View.textBgCover: android.view.View get() = findViewById<android.view.View>(R.id.textBgCover)!!
val android.app.Activity.tvSubTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvSubTitle)!!
val androidx.fragment.app.Fragment.tvSubTitle: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvSubTitle)!!
val android.app.Dialog.tvSubTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvSubTitle)!!
val android.view.View.tvSubTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvSubTitle)!!
val android.app.Activity.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvTitle)!!
val android.app.Dialog.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
val android.view.View.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
val android.app.Activity.tvViewCount: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvViewCount)!!
val androidx.fragment.app.Fragment.tvViewCount: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvViewCount)!!
val android.app.Dialog.tvViewCount: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvViewCount)!!
val android.view.View.tvViewCount: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvViewCount)!!
