/*
 * Coordinator behavior that moves a child view in step with the app bar. Each change in the app
 * bar's bottom edge is added to a running total, and that total is scaled against the app bar's
 * total scroll range to give the child's y.
 */
package com.app.debug.pretty.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class BottomScrollReverseBehavior : CoordinatorLayout.Behavior<View> {

  constructor() : super()

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  private var scrollTotalY = 0
  private var mLastAbBottom = 0

  override fun layoutDependsOn(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ): Boolean {
    return dependency is AppBarLayout
  }

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ): Boolean {
    return if (dependency is AppBarLayout) {
      // The first callback has no previous bottom to compare against, so it only records one.
      if (mLastAbBottom != 0) {
        val dY = dependency.bottom - mLastAbBottom
        scrollTotalY += dY
      }
      val translateY = dependency.totalScrollRange
      // Example: a total of -100, a range of 200 and a child height of 80 give -40, so y =
      // parent.bottom - 40.
      val translation =
        (scrollTotalY * 1.0f / translateY) * child.height
      val y = parent.bottom - (child.height - Math.abs(translation))
      child.y = y
      mLastAbBottom = dependency.bottom
      false
    } else {
      false
    }
  }
}
