package ctrip.android.dynamic.util

import ctrip.foundation.storage.CTKVStorage
import java.util.concurrent.ConcurrentHashMap

/**
 * What is known of the dynamic SDKs: which loaded in this run, and (kept in storage) the ABI and
 * version of the last successful load of each.
 */
object DynamicDataUtil {
    private const val DOMAIN = "dynamicLoad"
    private const val KEY_ABI = "success_abi"

    private val loadedSdks: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun getSdkLoadSuccessAbiType(): String = CTKVStorage.getInstance().getString(DOMAIN, KEY_ABI, "") ?: ""

    @JvmStatic
    fun getSdkLoadSuccessVersion(sdkName: String?): String =
        CTKVStorage.getInstance().getString(DOMAIN, "${sdkName}_version", "") ?: ""

    /**
     * True once the SDK's libraries loaded in this run.
     */
    @JvmStatic
    fun isLoadSuccess(sdkName: String?): Boolean = sdkName != null && loadedSdks.contains(sdkName)

    @JvmStatic
    fun loadSuccess(sdkName: String?, abiName: String?, version: String?) {
        if (sdkName == null) return
        loadedSdks.add(sdkName)
        CTKVStorage.getInstance().setString(DOMAIN, KEY_ABI, abiName ?: "")
        CTKVStorage.getInstance().setString(DOMAIN, "${sdkName}_version", version ?: "")
    }

    /**
     * Forgets the SDK's last good version, so its next load starts from a download.
     */
    @JvmStatic
    fun loadFailed(sdkName: String?, abiName: String?) {
        if (sdkName == null) return
        loadedSdks.remove(sdkName)
        CTKVStorage.getInstance().setString(DOMAIN, "${sdkName}_version", "")
    }
}
