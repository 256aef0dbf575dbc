package com.app.base.home.module

/**
 * Owner of a [ModuleManagerStore], so centers built on the same owner share their managers.
 */
interface ModuleManagerStoreOwner {
  val moduleManagerStore: ModuleManagerStore
}
