package com.app.base.home.module

/**
 * Delivers requests to the module stored under a key; a key without a module drops the request.
 */
class ModulePoster(private val mStore: ModuleManagerStore) {

  fun dispatchRequest(key: String, request: ModuleRequest) {
    mStore.get(key)?.onRequest(request)
  }
}
