/*
 * Delegating source. At construction the "debug_pre_source_id" pref picks the Nubia reader for
 * "1", the ZTE reader for "2", and Nubia for any other value. Both overrides forward to it.
 */
package com.app.base.promotion.presource

import com.app.base.helper.ZTSharePrefs

class DebugPreSourceImpl : BasePreSourceImpl() {

    var preSourceAgent: BasePreSourceImpl? = null

    init {
        val debug = ZTSharePrefs.getInstance().getString("debug_pre_source_id", "0")
        preSourceAgent =
            when (debug) {
                "1" -> NubiaPreSourceImpl()
                "2" -> ZTEPreSourceImpl()
                else -> NubiaPreSourceImpl()
            }
    }

    override fun getPreSourceID(): String? = preSourceAgent?.getPreSourceID()

    override fun getSourceIdPath(): String? = preSourceAgent?.getSourceIdPath()
}
