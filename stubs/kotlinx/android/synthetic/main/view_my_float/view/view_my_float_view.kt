// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_my_float.
package kotlinx.android.synthetic.main.view_my_float.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.img_close: android.widget.ImageView get() = syntheticView("img_close")
val android.view.View.img_content: com.app.base.widget.tab.lottie.ZtLottieImageView get() = syntheticView("img_content")
