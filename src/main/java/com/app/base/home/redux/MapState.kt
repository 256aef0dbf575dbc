package com.app.base.home.redux

/**
 * Picks a component's model out of the shared state; null when the state holds none.
 */
interface MapState<S : RState, M> {
  fun mmap(state: S): M?
}
