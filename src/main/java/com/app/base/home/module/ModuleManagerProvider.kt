/*
 * Looks up module managers by key in a ModuleManagerStore, creating them through a Factory when
 * absent. ModuleManagerCenter builds a new provider on each call, so all state lives in the store.
 */
package com.app.base.home.module

import com.app.base.utils.SYLog

/**
 * 创建 模块管理器的提供者
 */
class ModuleManagerProvider(private val mFactory: Factory, private val mModuleManagerStore: ModuleManagerStore) {
  constructor(mModuleManagerStore: ModuleManagerStore):this(DefaultNewInstanceFactory(), mModuleManagerStore)
  constructor(mFactory: Factory, mModuleManagerStoreOwner: ModuleManagerStoreOwner):this(mFactory, mModuleManagerStoreOwner.moduleManagerStore)

  interface Factory {
    fun <T: ModuleManager<*, *>> create(mClazz: Class<T>): T
  }

  fun <T: ModuleManager<*, *>> get(key: String): T? {
    return mModuleManagerStore.get(key)?.let {
      // Unchecked cast: a stored manager of another type is only detected where the caller uses
      // it.
      it as T
    }
  }

  /**
   * Get: return exists module manger from Store or create new instance by mFactory.
   */
  fun <T: ModuleManager<*, *>> safeGet(key: String, mClazz: Class<T>): T {
    var mManager = get<T>(key)
    // Also fails for null, so a missing key or a manager of another class leads to a new instance
    // that replaces it under the same key.
    if(mClazz.isInstance(mManager)) {
      return mManager!!
    } else {
      SYLog.d("moduleConfig","---- create ${mClazz.simpleName} ----")
      mManager = mFactory.create(mClazz)
      mModuleManagerStore.put(key, mManager)
      return mManager
    }
  }

  // 创建模块管理器实例的工厂
  open class DefaultNewInstanceFactory : Factory {
    override fun <T : ModuleManager<*, *>> create(mClazz: Class<T>): T {
      return try {

        // Requires a no-argument constructor; exceptions other than the two caught below are not
        // wrapped here.
        mClazz.getDeclaredConstructor().newInstance()
      } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $mClazz", e)
      } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $mClazz", e)
      }
    }
  }
}
