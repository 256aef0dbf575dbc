/*
 * Contract a screen implements to feed PrettyDebugLayout: layout ids for its four stubs, init
 * callbacks for the inflated views, a title, and an optional scroll-flag hook.
 */
package com.app.debug.pretty.ui

import android.view.View
import androidx.annotation.LayoutRes
import com.google.android.material.appbar.AppBarLayout

interface PrettyDebugUi {

  /**
   * A non-positive id skips this stub and its initScrollingView call.
   */
  @LayoutRes
  fun providerScrollingLayout(): Int

  @LayoutRes
  fun providerBottomBehaviorLayout(): Int

  @LayoutRes
  fun providerCollapseViewLayout(): Int

  @LayoutRes
  fun providerToolbarLayout(): Int

  fun setPrettyTitle(): String

  fun initScrollingView(mScrollingView: View)

  fun initBottom(inflated: View)

  fun initCollapse(inflated: View)

  fun initToolbar(inflated: View)

  // Keeps the default scroll flags unless overridden.
  fun setupScrollFlags(lp: AppBarLayout.LayoutParams) {
  }
}
