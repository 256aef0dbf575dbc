// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_user_birthday_view.
package kotlinx.android.synthetic.main.layout_user_birthday_view.view

import com.app.main.R

val android.view.View.ivBottomBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBottomBg)!!
val android.view.View.ivTopBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivTopBg)!!
val android.view.View.lottieAnim: com.airbnb.lottie.LottieAnimationView get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieAnim)!!
val android.view.View.tvSkipBtn: android.view.View get() = findViewById<android.view.View>(R.id.tvSkipBtn)!!
