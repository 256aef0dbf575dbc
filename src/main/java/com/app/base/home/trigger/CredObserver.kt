package com.app.base.home.trigger

/**
 * An observer of a [CredObservable], called with the observable and its last published value.
 */
interface CredObserver {
  fun update(observable: CredObservable, data: Any?)
}
