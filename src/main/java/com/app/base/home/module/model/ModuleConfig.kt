package com.app.base.home.module.model

/**
 * Registry of module codes to their manager classes.
 */
object ModuleConfig {
  private val mModules = HashMap<String, Class<*>>()

  @JvmStatic
  fun register(code: String, clazz: Class<*>) {
    mModules[code] = clazz
  }

  /**
   * A new data entry for the code each call; an unregistered code gives an entry without class,
   * which the center skips.
   */
  @JvmStatic
  fun getModuleDataByCode(code: String): ModuleData {
    return ModuleData(code, mModules[code])
  }
}
