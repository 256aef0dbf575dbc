package com.app.base.home.module.lifecycle

/**
 * The page events a module page passes on to its modules.
 */
interface LifeCycleWrapper {

  enum class Event {
    ON_PAGE_FIRSTSHOW,
    ON_PAGE_SHOW,
    ON_PAGE_HIDE,
    ON_PAGE_DESTROY
  }

  fun interface Observer {
    fun onPageEvent(event: Event)
  }

  fun addObserver(observer: Observer)

  fun removeObserver(observer: Observer)
}
