package com.app.base.miit

import android.app.Application

/**
 * The device's advertising id (OAID) from the phone makers' id service. This build carries no
 * OAID service, so the id stays empty.
 */
object ZTOaidHelper {

    /** The OAID, "" until known. */
    @JvmField
    var sOaid: String = ""

    fun init(app: Application) {
    }
}
