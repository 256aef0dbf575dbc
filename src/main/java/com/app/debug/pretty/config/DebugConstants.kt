/*
 * Compile-time constants: a business name, a search code and a default count of ten.
 */
package com.app.debug.pretty.config

object DebugConstants{

   const val businessName = "pretty_business"

   const val suggestSearchCode = "common_search_suggest"

   const val suggestDefaultCount = 10


}
