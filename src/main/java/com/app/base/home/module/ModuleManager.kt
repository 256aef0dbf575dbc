package com.app.base.home.module

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.app.base.home.module.lifecycle.LifeCycleWrapper

/**
 * One block of a module page: it makes its view and repository when the center pre-initializes
 * it, follows the page events, and puts its view into the page with [publishToContainer].
 */
abstract class ModuleManager<V : View, R : ModuleRepository> : LifeCycleWrapper.Observer {

  @JvmField
  var mKey: String? = null

  @JvmField
  var mViewer: V? = null

  @JvmField
  var mModel: R? = null

  @JvmField
  var rootView: View? = null

  lateinit var mContext: Context

  private var mCenter: ModuleManagerCenter? = null

  fun getMViewer(): V? = mViewer

  /**
   * Binds the module to the center under the key, builds its repository and view and starts
   * following the page events.
   */
  fun preInit(center: ModuleManagerCenter, key: String) {
    mCenter = center
    mKey = key
    mContext = center.mContext
    mModel = providerRepository()
    mViewer = provideView(mContext)
    rootView = mViewer
    center.mWrapperImpl.addObserver(this)
  }

  /**
   * True when the module has a view to place.
   */
  fun isViewAttached(): Boolean = rootView != null

  /**
   * Places the view in its container; a view already placed stays where it is.
   */
  fun publishToContainer() {
    if (rootView?.parent == null) {
      mCenter?.realInto(this)
    }
  }

  override fun onPageEvent(event: LifeCycleWrapper.Event) {
    when (event) {
      LifeCycleWrapper.Event.ON_PAGE_FIRSTSHOW -> onPageFirstShow()
      LifeCycleWrapper.Event.ON_PAGE_SHOW -> onPageShow()
      LifeCycleWrapper.Event.ON_PAGE_HIDE -> onPageHide()
      LifeCycleWrapper.Event.ON_PAGE_DESTROY -> onPageDestroy()
    }
  }

  abstract fun provideView(context: Context): V?

  abstract fun providerRepository(): R?

  open fun generateLayoutParams(): ViewGroup.LayoutParams {
    return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  open fun onPageFirstShow() {
  }

  open fun onPageShow() {
  }

  open fun onPageHide() {
  }

  open fun onPageDestroy() {
  }

  /**
   * A request posted to this module's key through the center's poster.
   */
  open fun onRequest(request: ModuleRequest) {
  }

  companion object {
    /** 10dp in px: the usual gap between module blocks. */
    @JvmField
    val DIP_10: Int = com.app.base.utils.AppViewUtil.dp2px(10)
  }
}
