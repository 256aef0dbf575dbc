/*
 * Presents a web-page dialog through the Displayable contract: newInstance stores the url,
 * priority, ext and preload flag, and display either shows it at once or first awaits a preload of
 * the url. When nested in a parent fragment, the dialog's visibility follows the parent's resumed
 * state across onStart, onPause and onResume. hasShow, set in onStart and cleared in onDismiss,
 * backs isShowing.
 */
package com.app.base.dialog.market

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.app.base.utils.DeviceUtil
import com.app.lib.dialog.webdialog.ZTWebViewDialog
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import ctrip.common.MainApplication
import ctrip.foundation.FoundationContextHolder

/**
 *  权益-webViewDialog
 */
class ZTMarketWebViewDialog : ZTWebViewDialog(), Displayable {

  companion object {
    @JvmStatic
    fun newInstance(url: String, priority: Int,
                    ext: DisplayExt,
                    preload: Boolean = true): ZTMarketWebViewDialog {
      val b = Bundle()
      b.putString("url", url)
      val fragment = ZTMarketWebViewDialog()
      fragment.arguments = b
      fragment.url = url
      fragment.mPriority = priority
      fragment.mExt = ext
      fragment.preload = preload
      return fragment
    }
  }

  var extAddNavi = false
  private var mExt: DisplayExt? = null
  private var mPriority: Int = 0
  private var hasShow: Boolean = false
  private var preload: Boolean = true
  /**
   * Returns true only when show is called: at once if preload is off, otherwise after a successful
   * preload while the host is alive; a failed preload or a non-resumed parent yields false and
   * nothing is shown.
   */
  override suspend fun display(manager: FragmentManager, tag: String?): Boolean {
    if (!preload) {
      show(manager, tag)
      return true
    }

    val preloadResult = preload(FoundationContextHolder.getContext(), url ?: "")
    if (preloadResult) {
      //只有宿主活着才跳：都已经被异步了，还是判断一下宿主
      val isHostAlive = parentFragment == null //弹窗独立弹的
              || parentFragment!!.isResumed
      if (isHostAlive) {
        show(manager, tag)
        return true
      }
    } else {
      return false
    }
    return false
  }

  override fun ext(): DisplayExt {
    // Falls back to a new DisplayExt when no ext was set through newInstance.
    return mExt ?: DisplayExt()
  }

  override fun getPriority(): Int {
    return mPriority
  }

  override fun isShowing(): Boolean {
    return hasShow
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val contentView = super.onCreateView(inflater, container, savedInstanceState)
    if (extAddNavi) {
      // With extAddNavi set, a navigation bar height of 126 px becomes 126 px of bottom padding;
      // zero or less leaves the padding unchanged.
      val navigationBarHeight = DeviceUtil.getNavigationBarHeight(MainApplication.getCurrentActivity())
      if (navigationBarHeight > 0) {
        contentView?.setPadding(0, 0, 0,navigationBarHeight!!)
      }
    }
    return contentView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    if (parentFragment != null) {
      dialog?.hide()
    }
  }

  override fun onResume() {
    super.onResume()
    if (parentFragment != null) {
      val hasResumed = parentFragment?.isResumed == true
      if (hasResumed) {
        dialog?.show()
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    hasShow = false
    super.onDismiss(dialog)
  }

  override fun onStart() {
    // Set before the hide below, so isShowing stays true while the dialog is hidden because the
    // parent is not resumed.
    hasShow = true
    super.onStart()
    if (parentFragment != null) {
      if (!parentFragment!!.isResumed) {
        dialog?.hide()
      }
    }
  }

  fun onDetachedFromWindow() {
  }
}
