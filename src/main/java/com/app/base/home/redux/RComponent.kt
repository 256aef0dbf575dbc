package com.app.base.home.redux

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * One block of a [ReduxProvider]: it makes its view once and shows the model it maps out of each
 * published state.
 */
abstract class RComponent<S : RState, M, V : View> {
  lateinit var mContext: Context

  @JvmField
  var mViewer: V? = null

  abstract fun getKey(): String

  abstract fun providerView(): V

  abstract fun providerMapState(): MapState<S, M>

  abstract fun setData(model: M?)

  open fun generateLayoutParams(): ViewGroup.LayoutParams {
    return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  internal fun attach(context: Context, container: ViewGroup?) {
    mContext = context
    val view = providerView()
    mViewer = view
    container?.addView(view, generateLayoutParams())
  }

  @Suppress("UNCHECKED_CAST")
  internal fun onState(state: RState) {
    setData(providerMapState().mmap(state as S))
  }
}
