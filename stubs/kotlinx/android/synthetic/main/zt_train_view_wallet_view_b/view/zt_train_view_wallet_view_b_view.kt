// Stands in for the Kotlin Android Extensions synthetic view properties of layout zt_train_view_wallet_view_b.
package kotlinx.android.synthetic.main.zt_train_view_wallet_view_b.view

import com.app.main.R

val android.view.View.ivMoreArrow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivMoreArrow)!!
val android.view.View.llItems: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llItems)!!
val android.view.View.llMore: android.view.View get() = findViewById<android.view.View>(R.id.llMore)!!
val android.view.View.tvDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvDesc)!!
val android.view.View.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
