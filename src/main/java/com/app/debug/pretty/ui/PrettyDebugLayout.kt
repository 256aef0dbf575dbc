/*
 * Wires up the pretty-debug screen from a root view: it finds the fixed header, coordinator and
 * collapsing toolbar, pads the coordinator by the status bar height, and lets the PrettyDebugUi
 * adjust the toolbar's scroll flags. It then fills four view stubs with layouts the same
 * PrettyDebugUi supplies, and calls that UI's matching init method on each inflated view.
 * bindViews needs the view to hold all four stubs, because each lookup is cast straight to
 * ViewStub.
 */
package com.app.debug.pretty.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.debug.base.util.getStatusBarHeight
import com.app.main.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class PrettyDebugLayout(val uIer: PrettyDebugUi) {

  var coordinatorLayout: CoordinatorLayout? = null

  var collapsingToolbar: CollapsingToolbarLayout? = null

  var fixHeader: ViewGroup? = null

  /**
   * Inflates [stub] with [layoutId] only when a layout is provided.
   */
  private fun inflateStub(
    stub: ViewStub,
    @LayoutRes layoutId: Int,
    listener: ViewStub.OnInflateListener
  ) {
    // A zero or negative id leaves the stub uninflated, so its init callback never runs.
    if (layoutId > 0) {
      stub.layoutResource = layoutId
      // The listener is set before inflate() so it fires during this same call.
      stub.setOnInflateListener(listener)
      stub.inflate()
    }
  }

  @get:LayoutRes
  val layoutId: Int get() = R.layout.act_zt_pretty_debug

  fun bindViews(activity: View) {
    fixHeader = activity.findViewById(R.id.mFixHeader)
    coordinatorLayout = activity.findViewById(R.id.mCoordinatorLayout)
    coordinatorLayout?.let {
      val context = activity.context
      // Only the top gets padding, which pushes content below the status bar; left, right and
      // bottom padding are set to zero.
      it.setPadding(0, context.getStatusBarHeight(), 0, 0)
    }
    collapsingToolbar = activity.findViewById(R.id.mCollapsingToolbar)
    collapsingToolbar?.let {
      // The UI edits these params in place, and reassigning them makes the toolbar apply the new
      // scroll flags.
      val params = it.layoutParams as AppBarLayout.LayoutParams
      uIer.setupScrollFlags(params)
      it.layoutParams = params
    }
    val stubMain = activity.findViewById<View>(R.id.mMainViewStub)
    inflateStub(stubMain as ViewStub, uIer.providerScrollingLayout(),
      object : ViewStub.OnInflateListener {
        override fun onInflate(stub: ViewStub?, inflated: View) {
          uIer.initScrollingView(inflated)
        }
      })
    val stubBottom = activity.findViewById<View>(R.id.mBottomBehaviorView)
    inflateStub(stubBottom as ViewStub, uIer.providerBottomBehaviorLayout(),
      object : ViewStub.OnInflateListener {
        override fun onInflate(stub: ViewStub?, inflated: View) {
          uIer.initBottom(inflated)
        }
      })

    val stubToolbar = activity.findViewById<View>(R.id.mFixToolbar)
    inflateStub(stubToolbar as ViewStub, uIer.providerToolbarLayout(),
      object : ViewStub.OnInflateListener {
        override fun onInflate(stub: ViewStub?, inflated: View) {
          uIer.initToolbar(inflated)
        }
      })

    val stubCollapse = activity.findViewById<View>(R.id.mCollapseView)
    inflateStub(stubCollapse as ViewStub, uIer.providerCollapseViewLayout(),
      object : ViewStub.OnInflateListener {
        override fun onInflate(stub: ViewStub?, inflated: View) {
          uIer.initCollapse(inflated)
        }
      })
  }
}
