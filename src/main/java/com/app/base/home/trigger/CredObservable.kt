/*
 * Holds one last-published value and a list of observers, sends that value to each observer on
 * publish and replays it to late subscribers. Producers call publish, which stores the value and
 * then loops over all observers. Consumers call subscribe, which adds them and calls them back at
 * once if a value is already held. onCleared empties the observer list but keeps the last value,
 * so a subscribe after clearing still gets it.
 */
package com.app.base.home.trigger

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Function :定制的观察者，为了便于调度消息以及同步粘性事件而创建
 */
open class CredObservable {
  /**
   * Null means there is nothing to replay. For example, publish(null) notifies current observers
   * with null, and a later subscribe gets no callback.
   */
  private var mData: Any? = null
  private val observers: ArrayList<CredObserver>

  /*
     * 这里的观察者是CredObserver 取名为credential ，
     * observers 即为 CredObservers，既 credential 观察者集合，
     * 在每次调用Notify的时候，将回调到其中添加的每个CredObserver 的 update 方法中去
     * */
  fun addObserver(o: CredObserver?): CredObservable {
    val result = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 5871, arrayOf<Class<*>>(CredObserver::class.java), CredObservable::class.java)
    if (result.isSupported) {
      return result.result as CredObservable
    }

    AppMethodBeat.i(208050)
    if (o == null) {
      AppMethodBeat.o(208050)
      return this
    } else if (!observers.contains(o)) {
      observers.add(o)
    }
    AppMethodBeat.o(208050)
    return this
  }

  fun deleteObserver(o: CredObserver?): CredObservable {
    val result = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 5872, arrayOf<Class<*>>(CredObserver::class.java), CredObservable::class.java)
    if (result.isSupported) {
      return result.result as CredObservable
    }

    AppMethodBeat.i(208051)
    // A null or absent observer makes remove return false, and nothing changes.
    observers.remove(o)
    AppMethodBeat.o(208051)
    return this
  }

  fun notifyObserver(observer: CredObserver?) {
    if (PatchProxy.proxy(arrayOf<Any?>(observer), this, changeQuickRedirect, false, 5874, arrayOf<Class<*>>(CredObserver::class.java), Void.TYPE).isSupported) {
      return
    }

    AppMethodBeat.i(208053)
    // The match is found by equals, and the instance stored in the list is the one called back. An
    // observer that was never added gets no callback.
    var indexOf = observers.indexOf(observer)
    if (indexOf != -1) {
      // 这里是回调到观察者的update方法当中
      observers[indexOf].update(this, mData)
    }
    AppMethodBeat.o(208053)
  }

  // 遍历所以的观察者进行消息的回调
  fun notifyObservers() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5873, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }

    AppMethodBeat.i(208052)
    // An update callback must not add or remove observers on this same instance during the loop,
    // or the ArrayList iterator throws ConcurrentModificationException.
    val iterator: Iterator<CredObserver> = observers.iterator()
    while (iterator.hasNext()) {
      iterator.next().update(this, mData)
    }
    AppMethodBeat.o(208052)
  }

  fun onCleared() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5870, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }

    AppMethodBeat.i(208049)
    observers.clear()
    AppMethodBeat.o(208049)
  }

  fun publish(mData: Any?) {
    if (PatchProxy.proxy(arrayOf<Any?>(mData), this, changeQuickRedirect, false, 5876, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
      return
    }

    AppMethodBeat.i(208055)
    // The value is stored before the loop so that current observers and later subscribers see the
    // same value.
    this.mData = mData
    notifyObservers()
    AppMethodBeat.o(208055)
  }

  // 添加观察者，如果mData为null 说明还未publish，那么将 观察者 添加到 observers 中
  // 如果mData不为null 说明已经publish，那么 直接回调到 观察者中 即observer
  fun subscribe(observer: CredObserver?): CredObservable {
    val result = PatchProxy.proxy(arrayOf<Any?>(observer), this, changeQuickRedirect, false, 5875, arrayOf<Class<*>>(CredObserver::class.java), CredObservable::class.java)
    if (result.isSupported) {
      return result.result as CredObservable
    }

    AppMethodBeat.i(208054)
    if (observer == null) {
      AppMethodBeat.o(208054)
      return this
    }
    // Once a value is published, subscribe adds the observer and then hands off to notifyObserver,
    // which calls back only observers already added.
    addObserver(observer)
    if (mData != null) {
      notifyObserver(observer)
    }
    AppMethodBeat.o(208054)
    return this
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    AppMethodBeat.i(208048)
    observers = ArrayList()
    AppMethodBeat.o(208048)
  }
}
