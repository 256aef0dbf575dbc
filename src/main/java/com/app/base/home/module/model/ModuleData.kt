package com.app.base.home.module.model

/**
 * One module of a page: its code, its manager class and its place among the page's modules (lower
 * priority comes first).
 */
data class ModuleData(
  var code: String? = null,
  var clazz: Class<*>? = null,
  var priority: Int = 0
)
