package ctrip.android.dynamic.manager.inner

import android.content.Context
import ctrip.android.dynamic.bean.DynamicLoadError
import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.android.dynamic.util.DynamicFileUtil
import java.io.File

/**
 * Unzips a downloaded SDK package and loads its native libraries (every .so of its folder, by
 * name).
 */
class DySoLoadManager {

    companion object {
        @JvmStatic
        fun getInstance(): DySoLoadManager = Holder.INSTANCE
    }

    object Holder {
        val INSTANCE = DySoLoadManager()
    }

    /**
     * Unzips zipPath into soSavePath and loads the libraries; the listener gets STATUS_LOAD_SUCCESS
     * or STATUS_LOAD_FAILED with the reason.
     */
    fun loadSo(context: Context, abiName: String, sdkName: String, version: String, zipPath: String,
               soSavePath: String, listener: OnDynamicStatusChangeListener?) {
        if (!DynamicFileUtil.unZipFile(zipPath, soSavePath)) {
            listener?.onStatusChange(DynamicLoadStatus.STATUS_LOAD_FAILED, abiName, sdkName, version, DynamicLoadError.ERROR_ZIP_UNREADY.message)
            return
        }
        if (checkLoadSo(context, abiName, sdkName, version, soSavePath)) {
            listener?.onStatusChange(DynamicLoadStatus.STATUS_LOAD_SUCCESS, abiName, sdkName, version, null)
        } else {
            listener?.onStatusChange(DynamicLoadStatus.STATUS_LOAD_FAILED, abiName, sdkName, version, DynamicLoadError.ERROR_SO_LOAD_CHECK_FAILED.message)
        }
    }

    /**
     * True when the folder holds libraries and every one of them loads.
     */
    fun checkLoadSo(context: Context, abiName: String, sdkName: String, version: String, soPath: String): Boolean {
        val libraries = File(soPath).walkTopDown().filter { it.isFile && it.name.endsWith(".so") }.sortedBy { it.name }.toList()
        if (libraries.isEmpty()) {
            return false
        }
        return try {
            for (library in libraries) {
                System.load(library.absolutePath)
            }
            true
        } catch (e: Throwable) {
            false
        }
    }
}
