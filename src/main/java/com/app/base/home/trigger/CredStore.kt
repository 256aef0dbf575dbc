/*
 * Maps string keys to CredObservable instances for CredManager and detaches the observers of any
 * observable it drops, whether put replaces it or clear removes it.
 */
package com.app.base.home.trigger

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class CredStore {
  private val mCredMap: MutableMap<String, CredObservable>
  fun clear() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5879, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }

    AppMethodBeat.i(206659)
    // Each observable gets onCleared before the map is emptied, because afterwards the values can
    // no longer be reached.
    val iterator: Iterator<CredObservable> = mCredMap.values.iterator()
    while (iterator.hasNext()) {
      iterator.next().onCleared()
    }
    mCredMap.clear()
    AppMethodBeat.o(206659)
  }

  operator fun get(key: String?): CredObservable? {
    val result = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 5878, arrayOf<Class<*>>(String::class.java), CredObservable::class.java)
    if (result.isSupported) {
      return result.result as CredObservable?
    }

    AppMethodBeat.i(206658)
    // A null key, or a key that was never put, returns null.
    var observable = mCredMap[key]
    AppMethodBeat.o(206658)
    return observable
  }

  fun put(key: String, observable: CredObservable) {
    if (PatchProxy.proxy(arrayOf<Any?>(key, observable), this, changeQuickRedirect, false, 5877, arrayOf<Class<*>>(String::class.java, CredObservable::class.java), Void.TYPE).isSupported) {
      return
    }

    AppMethodBeat.i(206657)
    // put returns the previous value for the key. For example, put("a", x) then put("a", y) stores
    // y and leaves x with no observers, though x keeps its last value.
    var oldObservable = mCredMap.put(key, observable)
    if (oldObservable != null) {
      oldObservable.onCleared()
    }
    AppMethodBeat.o(206657)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    AppMethodBeat.i(206656)
    mCredMap = HashMap()
    AppMethodBeat.o(206656)
  }
}
