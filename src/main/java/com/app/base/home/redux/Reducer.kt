package com.app.base.home.redux

/**
 * Turns an action into a state. A state returned from [mergeState] is published at once; a
 * reducer that loads asynchronously returns null and calls [publish] when its state is ready.
 */
abstract class Reducer {
  internal var provider: ReduxProvider? = null

  protected abstract fun mergeState(data: Any?, action: RAction): RState?

  internal fun reduce(data: Any?, action: RAction) {
    mergeState(data, action)?.let { publish(action.key, it) }
  }

  fun publish(key: String, state: RState) {
    provider?.dispatch(key, state)
  }
}
