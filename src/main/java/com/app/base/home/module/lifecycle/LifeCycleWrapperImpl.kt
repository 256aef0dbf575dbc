package com.app.base.home.module.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * Passes the page events to the observers in the order they were added. After ON_PAGE_DESTROY the
 * observers are dropped.
 */
class LifeCycleWrapperImpl(val mOwner: LifecycleOwner) : LifeCycleWrapper {
  private val mObservers = ArrayList<LifeCycleWrapper.Observer>()

  override fun addObserver(observer: LifeCycleWrapper.Observer) {
    if (!mObservers.contains(observer)) {
      mObservers.add(observer)
    }
  }

  override fun removeObserver(observer: LifeCycleWrapper.Observer) {
    mObservers.remove(observer)
  }

  fun handleLifecycleEvent(event: LifeCycleWrapper.Event) {
    // A copy, so an observer may remove itself while the event is delivered.
    for (observer in ArrayList(mObservers)) {
      observer.onPageEvent(event)
    }
    if (event == LifeCycleWrapper.Event.ON_PAGE_DESTROY) {
      mObservers.clear()
    }
  }
}
