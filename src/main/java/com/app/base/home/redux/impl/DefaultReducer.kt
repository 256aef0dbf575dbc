/*
 * Turns each merge into a new DefaultState that just carries the incoming data and action; no
 * earlier state is read or changed.
 */
package com.app.base.home.redux.impl

import com.app.base.home.redux.RAction
import com.app.base.home.redux.Reducer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class DefaultReducer : Reducer() {
  public override fun mergeState(data: Any?, action: RAction): DefaultState {
    val result = PatchProxy.proxy(arrayOf<Any?>(data, action), this, changeQuickRedirect, false, 5859, arrayOf<Class<*>>(Any::class.java, RAction::class.java), DefaultState::class.java)
    if (result.isSupported) {
      return result.result as DefaultState
    }

    AppMethodBeat.i(204159)
    // A new instance on every call means two merges never share a state object, so changing one
    // result cannot affect another.
    var defaultState = DefaultState()
    defaultState.data = data
    defaultState.action = action
    AppMethodBeat.o(204159)
    return defaultState
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
