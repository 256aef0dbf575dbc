/*
 * Reads the preinstalled source id from a fixed system file path through the shared query().
 */
package com.app.base.promotion.presource

class NubiaPreSourceImpl : BasePreSourceImpl() {
    override fun getSourceIdPath(): String {
        return SOURCE_ID_PATH
    }

    override fun getPreSourceID(): String? = query()

    companion object {
        const val SOURCE_ID_PATH: String = "/system/etc/ztctripPreInstalledInfo.dat"
    }
}
