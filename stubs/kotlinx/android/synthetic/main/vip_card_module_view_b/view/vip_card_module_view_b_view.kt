// Stands in for the Kotlin Android Extensions synthetic view properties of layout vip_card_module_view_b.
package kotlinx.android.synthetic.main.vip_card_module_view_b.view

import com.app.main.R

val android.view.View.constraintLayoutRoot: android.view.View get() = findViewById<android.view.View>(R.id.constraintLayoutRoot)!!
val android.view.View.imgVipGrade: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgVipGrade)!!
val android.view.View.imgVipHeadIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgVipHeadIcon)!!
val android.view.View.imgVipTagTop: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgVipTagTop)!!
val android.view.View.lottieBgBJ: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.lottieBgBJ)!!
val android.view.View.lottieBgHZ: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.lottieBgHZ)!!
val android.view.View.txtVipGrade: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtVipGrade)!!
val android.view.View.txtVipTagContent: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.txtVipTagContent)!!
val android.view.View.viewFlipper: android.widget.ViewFlipper get() = findViewById<android.widget.ViewFlipper>(R.id.viewFlipper)!!
val android.view.View.viewFlipperTask: android.widget.ViewFlipper get() = findViewById<android.widget.ViewFlipper>(R.id.viewFlipperTask)!!
val android.view.View.viewTriangleRight: android.view.View get() = findViewById<android.view.View>(R.id.viewTriangleRight)!!
