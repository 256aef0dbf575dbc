package com.app.base.home.module

/**
 * A message posted to a module by its key, see [ModulePoster].
 */
class ModuleRequest {
  var data: Any? = null
}
