// Stands in for the Kotlin Android Extensions synthetic view properties of layout dialog_union.
package kotlinx.android.synthetic.main.dialog_union

import com.app.main.R

val android.app.Activity.mFrame: android.view.View get() = findViewById<android.view.View>(R.id.mFrame)!!
val androidx.fragment.app.Fragment.mFrame: android.view.View get() = requireView().findViewById<android.view.View>(R.id.mFrame)!!
val android.app.Dialog.mFrame: android.view.View get() = findViewById<android.view.View>(R.id.mFrame)!!
val android.view.View.mFrame: android.view.View get() = findViewById<android.view.View>(R.id.mFrame)!!
val android.app.Activity.mImgBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImgBg)!!
val androidx.fragment.app.Fragment.mImgBg: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.mImgBg)!!
val android.app.Dialog.mImgBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImgBg)!!
val android.view.View.mImgBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImgBg)!!
val android.app.Activity.mImgClick: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImgClick)!!
val androidx.fragment.app.Fragment.mImgClick: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.mImgClick)!!
val android.app.Dialog.mImgClick: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImgClick)!!
val android.view.View.mImgClick: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImgClick)!!
val android.app.Activity.mLottieBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mLottieBg)!!
val androidx.fragment.app.Fragment.mLottieBg: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.mLottieBg)!!
val android.app.Dialog.mLottieBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mLottieBg)!!
val android.view.View.mLottieBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mLottieBg)!!
