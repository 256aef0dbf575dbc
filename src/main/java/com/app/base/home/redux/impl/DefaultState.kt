package com.app.base.home.redux.impl

import com.app.base.home.redux.RAction
import com.app.base.home.redux.RState

/**
 * The state of [DefaultReducer]: the data and the action it was made from.
 */
class DefaultState : RState {
  var data: Any? = null
  var action: RAction? = null
}
