// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_user_birthday_view.
package kotlinx.android.synthetic.main.layout_user_birthday_view.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.ivBottomBg: android.widget.ImageView get() = syntheticView("ivBottomBg")
val android.view.View.ivTopBg: android.widget.ImageView get() = syntheticView("ivTopBg")
val android.view.View.lottieAnim: com.airbnb.lottie.LottieAnimationView get() = syntheticView("lottieAnim")
val android.view.View.tvSkipBtn: android.widget.TextView get() = syntheticView("tvSkipBtn")
