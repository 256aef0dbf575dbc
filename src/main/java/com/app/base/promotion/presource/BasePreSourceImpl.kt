/*
 * Shared reader for a preinstalled source id. Subclasses supply a file path, and query() reads
 * that file as JSON and returns its "SourceID" string.
 */
package com.app.base.promotion.presource

import android.os.Environment
import android.text.TextUtils
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.helper.ZTSharePrefs
import ctrip.foundation.util.FileUtil
import java.io.File
import org.json.JSONException
import org.json.JSONObject

abstract class BasePreSourceImpl : PreSourceIDInter {

    /**
     * Returns null for no path, a missing or empty file, or non-JSON content. JSON without
     * SourceID yields an empty string.
     */
    fun query(): String? {
        val sourceIdPath = getSourceIdPath() ?: return null
        var r = sourceIdPath
        if (isDebug()) {
            // In debug mode the file is read from external storage under the same name
            val fileName = r.substring(r.lastIndexOf("/") + 1)
            r = Environment.getExternalStorageDirectory().absolutePath + "/" + fileName
        }
        if (File(r).exists()) {
            val sourceIDFile = FileUtil.readFile(r)
            if (!TextUtils.isEmpty(sourceIDFile)) {
                try {
                    return JSONObject(sourceIDFile).optString("SourceID", "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    abstract fun getSourceIdPath(): String?

    fun isDebug(): Boolean = ZTSharePrefs.getInstance().getString("debug_pre_source_id", "0") != "0" && ZTDebugUtils.isDebugMode()
}
