// Stands in for the Kotlin Android Extensions synthetic view properties of layout dialog_union.
package kotlinx.android.synthetic.main.dialog_union

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.mFrame: android.view.View get() = syntheticView("mFrame")
/**
 * Before the fragment has a view, requireView here throws IllegalStateException, unlike the real
 * synthetic property, which reads getView() and gives null.
 */
val androidx.fragment.app.Fragment.mFrame: android.view.View get() = requireView().syntheticView("mFrame")
val android.app.Dialog.mFrame: android.view.View get() = syntheticView("mFrame")
val android.view.View.mFrame: android.view.View get() = syntheticView("mFrame")
val android.app.Activity.mImgBg: com.app.base.widget.ScaleRadioImageView get() = syntheticView("mImgBg")
val androidx.fragment.app.Fragment.mImgBg: com.app.base.widget.ScaleRadioImageView get() = requireView().syntheticView("mImgBg")
val android.app.Dialog.mImgBg: com.app.base.widget.ScaleRadioImageView get() = syntheticView("mImgBg")
val android.view.View.mImgBg: com.app.base.widget.ScaleRadioImageView get() = syntheticView("mImgBg")
val android.app.Activity.mImgClick: android.widget.ImageView get() = syntheticView("mImgClick")
val androidx.fragment.app.Fragment.mImgClick: android.widget.ImageView get() = requireView().syntheticView("mImgClick")
val android.app.Dialog.mImgClick: android.widget.ImageView get() = syntheticView("mImgClick")
val android.view.View.mImgClick: android.widget.ImageView get() = syntheticView("mImgClick")
val android.app.Activity.mLottieBg: com.app.base.widget.tab.lottie.ZtLottieImageView get() = syntheticView("mLottieBg")
val androidx.fragment.app.Fragment.mLottieBg: com.app.base.widget.tab.lottie.ZtLottieImageView get() = requireView().syntheticView("mLottieBg")
val android.app.Dialog.mLottieBg: com.app.base.widget.tab.lottie.ZtLottieImageView get() = syntheticView("mLottieBg")
val android.view.View.mLottieBg: com.app.base.widget.tab.lottie.ZtLottieImageView get() = syntheticView("mLottieBg")
