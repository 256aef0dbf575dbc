package com.app.base.home.module

/**
 * Holds the module managers of a page by module key.
 */
class ModuleManagerStore {
  private val mMap = HashMap<String, ModuleManager<*, *>>()

  fun put(key: String, manager: ModuleManager<*, *>) {
    mMap[key] = manager
  }

  fun get(key: String): ModuleManager<*, *>? = mMap[key]

  fun clear() {
    mMap.clear()
  }
}
