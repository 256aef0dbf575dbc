/*
 * Reads the "fileStorageConfig" category from the mobile config service and answers two questions
 * from its JSON: whether the new file storage utility is on, and what integer cache limit is set
 * under a key. Each call fetches the category again.
 */
package ctrip.android.basebusiness.filestorage

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

object FileStorageMobileConfigManager {
    /**
     * These keys are meant to be passed to getCacheMaxSizeConfigByKey as field names in the config
     * JSON.
     */
    const val KEY_AD_MAX_CACHE_SIZE = "marketMaxCacheSize"
    const val KEY_VIDEO_TEMPLATE_MAX_CACHE_SIZE = "videoEditMaxCacheSize"
    const val KEY_PICTURE_MAX_CACHE_SIZE = "pictureMaxCacheSize"
    const val KEY_VIDEO_MAX_CACHE_SIZE = "videoMaxCacheSize"
    const val KEY_NORMAL_MAX_CACHE_SIZE = "normalMaxCacheSize"
    const val KEY_HOME_VIDEO_MAX_CACHE_SIZE = "homeVideoMaxCacheSize"

    /**
     * Gives true when the category or its JSON is missing. Once JSON exists, optBoolean on
     * "newVersion" decides, so an absent field gives optBoolean's default rather than true.
     */
    @JvmStatic
    fun useNewFileStorageUtil(): Boolean {
        AppMethodBeat.i(133082)
        val configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("fileStorageConfig")
        if (configModel == null) {
            AppMethodBeat.o(133082)
            return true
        }
        val configJson = configModel.configJSON()
        if (configJson != null) {
            val state: Boolean = configJson.optBoolean("newVersion")
            AppMethodBeat.o(133082)
            return state
        }
        AppMethodBeat.o(133082)
        return true
    }
    /**
     * Gives 0 for a missing category or JSON, so 0 stands for both no config and a configured
     * zero. For example, KEY_PICTURE_MAX_CACHE_SIZE reads "pictureMaxCacheSize".
     */
    @JvmStatic
    fun getCacheMaxSizeConfigByKey(key: String): Int {
        AppMethodBeat.i(133092)
        val configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("fileStorageConfig")
        if (configModel == null) {
            AppMethodBeat.o(133092)
            return 0
        }
        val configJson = configModel.configJSON()
        val result = if (configJson != null) configJson.optInt(key) else 0
        AppMethodBeat.o(133092)
        return result
    }
}
