// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_home_zt_head.
package kotlinx.android.synthetic.main.view_home_zt_head.view

import com.app.main.R

val android.view.View.mImgIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImgIcon)!!
val android.view.View.mTvName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvName)!!
val android.view.View.mViewMsg: android.view.View get() = findViewById<android.view.View>(R.id.mViewMsg)!!
val android.view.View.mViewSearch: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.mViewSearch)!!
val android.view.View.mViewTransition: android.view.View get() = findViewById<android.view.View>(R.id.mViewTransition)!!
