/*
 * Adds to the scan result model a Base64 image string that is filled only when bindPassportBmpData
 * is called.
 */
package com.app.base.model

import com.app.base.utils.PubFun
import com.meituan.robust.ChangeQuickRedirect
import ctrip.android.view.scan.CTScanIDCardResultModel

class ZTScanIDCardResultModel : CTScanIDCardResultModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    var imageData: String? = null

    /**
     * If PubFun.isEmpty reports the path list empty, imageData keeps its previous value. Otherwise
     * only the first path is encoded and any later paths are ignored.
     */
    fun bindPassportBmpData() {
        val paths = bmpPathList
        if (!PubFun.isEmpty(paths)) {
            imageData = getBase64FromPath(paths[0])
        }
    }
}
