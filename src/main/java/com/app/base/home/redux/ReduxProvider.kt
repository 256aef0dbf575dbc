package com.app.base.home.redux

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Holds the components of a page part and its reducer: [effect] asks the reducer for a state and
 * every published state goes to all components, in the order they were loaded. States published
 * after the owner is destroyed are dropped.
 */
class ReduxProvider private constructor(
  private val mOwner: LifecycleOwner,
  private val mComponents: List<RComponent<*, *, *>>,
  private val mReducer: Reducer?
) {

  init {
    mReducer?.provider = this
  }

  fun effect() {
    mReducer?.reduce(null, RAction(ACTION_EFFECT))
  }

  internal fun dispatch(key: String, state: RState) {
    if (mOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
      return
    }
    for (component in mComponents) {
      component.onState(state)
    }
  }

  class Builder(private val mOwner: LifecycleOwner, private val mContext: Context) {
    private val mRegistry = LinkedHashMap<String, Class<out RComponent<*, *, *>>>()
    private var mReducer: Reducer? = null
    private var mKeys: List<String> = emptyList()
    private var mContainer: ViewGroup? = null

    fun register(entry: Pair<String, Class<out RComponent<*, *, *>>>): Builder {
      mRegistry[entry.first] = entry.second
      return this
    }

    fun reducer(reducer: Reducer): Builder {
      mReducer = reducer
      return this
    }

    /**
     * The keys of the components to show, in order; unregistered keys are skipped.
     */
    fun load(keys: List<String>): Builder {
      mKeys = keys
      return this
    }

    fun preInto(container: ViewGroup?): Builder {
      mContainer = container
      return this
    }

    fun build(): ReduxProvider {
      val components = mKeys.mapNotNull { key ->
        mRegistry[key]?.getDeclaredConstructor()?.newInstance()
      }
      components.forEach { it.attach(mContext, mContainer) }
      return ReduxProvider(mOwner, components, mReducer)
    }
  }

  companion object {
    const val ACTION_EFFECT = "effect"
  }
}
