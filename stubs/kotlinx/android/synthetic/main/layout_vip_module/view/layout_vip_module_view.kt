// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_vip_module.
package kotlinx.android.synthetic.main.layout_vip_module.view

import com.app.main.R

val android.view.View.cardLayout: android.view.View get() = findViewById<android.view.View>(R.id.cardLayout)!!
val android.view.View.carouselContainer: android.widget.ViewFlipper get() = findViewById<android.widget.ViewFlipper>(R.id.carouselContainer)!!
val android.view.View.dividerView: android.view.View get() = findViewById<android.view.View>(R.id.dividerView)!!
val android.view.View.imgArrowRight: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.imgArrowRight)!!
val android.view.View.imgVipIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgVipIcon)!!
val android.view.View.jumpCardContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.jumpCardContainer)!!
val android.view.View.rightExchangeContainer: android.widget.ViewFlipper get() = findViewById<android.widget.ViewFlipper>(R.id.rightExchangeContainer)!!
val android.view.View.tvButton: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvButton)!!
val android.view.View.tvGrage: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvGrage)!!
val android.view.View.viewVipArea: android.view.View get() = findViewById<android.view.View>(R.id.viewVipArea)!!
