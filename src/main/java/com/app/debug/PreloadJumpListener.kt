/*
 * Closes the dialog, then opens url through CTRouter with key as the instance key and
 * usepreloadv2=yes added, so the page runs on the instance preloaded under that key.
 */
package com.app.debug

import android.app.Activity
import android.content.DialogInterface
import ctrip.foundation.crouter.CTRouter
import ctrip.foundation.crouter.core.CTUriRequest
import ctrip.foundation.crouter.core.CTUriRequestParams

/** Opens the CRN page url on the instance preloaded under key. */
class PreloadJumpListener(private val activity: Activity, private val url: String, private val key: String?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val params = CTUriRequestParams()
        params.setInstanceKey(key)
        // url must already have a query part, since the flag is appended with & and not ?.
        CTRouter.openUri(CTUriRequest.Builder().context(activity).url("$url&usepreloadv2=yes").params(params).build())
    }
}
