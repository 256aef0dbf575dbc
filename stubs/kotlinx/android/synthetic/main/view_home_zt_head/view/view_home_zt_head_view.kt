// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_home_zt_head.
package kotlinx.android.synthetic.main.view_home_zt_head.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.mImgIcon: android.widget.ImageView get() = syntheticView("mImgIcon")
val android.view.View.mTvName: android.widget.TextView get() = syntheticView("mTvName")
val android.view.View.mViewMsg: com.app.common.home.widget.redpoint.RedPointMyNotifyView get() = syntheticView("mViewMsg")
val android.view.View.mViewSearch: com.app.common.home.widget.azure.ZTHomeSearchView get() = syntheticView("mViewSearch")
val android.view.View.mViewTransition: android.view.View get() = syntheticView("mViewTransition")
