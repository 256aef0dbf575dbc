/*
 * Keeps one process-wide registry that maps string keys to CredObservable instances, backed by a
 * private CredStore. Callers reach it through getInstance, which reads an instance the holder
 * creates on first use. Builder.create makes a new observable and registers it, and get looks one
 * up by key, with KEY as the default. Registering under a key already in use replaces the earlier
 * observable, and CredStore then clears that one's observers. Every method first asks PatchProxy,
 * and when it reports the call as supported, its result is returned and the body is skipped.
 */
package com.app.base.home.trigger

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class CredManager {
  private val mStore: CredStore

  /** Holds the singleton instance. */
  internal class HOLDER {
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null

      /**
       * Built once when HOLDER is first initialized, which happens on the first getInstance call;
       * JVM class initialization makes that happen a single time even when threads call at once.
       */
      @JvmStatic
      internal val instance: CredManager = CredManager()
        get() {
          val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5869, arrayOf<Class<*>>(), CredManager::class.java)
          if (result.isSupported) {
            return result.result as CredManager
          }

          return field
        }
    }
  }

  class Builder {
    /**
     * Passing null as mapKey still returns a new observable, but register drops it, so get can
     * never find it later.
     */
    fun create(mapKey: String? = KEY): CredObservable {
      val result = PatchProxy.proxy(arrayOf<Any?>(mapKey), this, changeQuickRedirect, false, 5865, arrayOf<Class<*>>(String::class.java), CredObservable::class.java)
      if (result.isSupported) {
        return result.result as CredObservable
      }

      AppMethodBeat.i(179547)
      var cred = CredObservable()
      CredManager.getInstance().register(mapKey, cred)
      AppMethodBeat.o(179547)
      return cred
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  operator fun get(mapKey: String? = Companion.KEY): CredObservable? {
    val result = PatchProxy.proxy(arrayOf<Any?>(mapKey), this, changeQuickRedirect, false, 5862, arrayOf<Class<*>>(String::class.java), CredObservable::class.java)
    if (result.isSupported) {
      return result.result as CredObservable?
    }

    AppMethodBeat.i(136681)
    var observable = mStore[mapKey]
    AppMethodBeat.o(136681)
    return observable
  }

  fun register(mapKey: String?, observable: CredObservable?) {
    if (PatchProxy.proxy(arrayOf<Any?>(mapKey, observable), this, changeQuickRedirect, false, 5861, arrayOf<Class<*>>(String::class.java, CredObservable::class.java), Void.TYPE).isSupported) {
      return
    }

    AppMethodBeat.i(136678)
    // A null key or a null observable is ignored without any error, so the store only ever holds
    // non-null keys and get(null) returns null.
    if (mapKey == null) {
      AppMethodBeat.o(136678)
    } else if (observable == null) {
      AppMethodBeat.o(136678)
    } else {
      mStore.put(mapKey, observable)
      AppMethodBeat.o(136678)
    }
  }

  companion object {
    const val KEY = "defaultKey"
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getInstance(): CredManager {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5867, arrayOf<Class<*>>(), CredManager::class.java)
      if (result.isSupported) {
        return result.result as CredManager
      }

      AppMethodBeat.i(119633)
      var cred = HOLDER.instance
      AppMethodBeat.o(119633)
      return cred
    }
  }

  init {
    AppMethodBeat.i(136665)
    mStore = CredStore()
    AppMethodBeat.o(136665)
  }
}
