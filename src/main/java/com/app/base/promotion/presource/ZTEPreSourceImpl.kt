/*
 * Same as the Nubia reader, but it gives query() the partner-app file path instead.
 */
package com.app.base.promotion.presource

class ZTEPreSourceImpl : BasePreSourceImpl() {
    override fun getSourceIdPath(): String {
        return SOURCE_ID_PATH
    }

    override fun getPreSourceID(): String? = query()

    companion object {
        const val SOURCE_ID_PATH: String =
                "/system/partner-app/ztctripPreInstalledInfo.channel"
    }
}
