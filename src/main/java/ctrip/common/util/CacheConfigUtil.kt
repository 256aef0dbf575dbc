package ctrip.common.util

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

/**
 * Cache sizes, from the "ImageCacheConfig" mobile config when it gives them.
 */
class CacheConfigUtil {
    companion object {
        private const val DEFAULT_DISK_CACHE_SIZE = 100L * 1024 * 1024

        /**
         * Java callers reach the same functions as CacheConfigUtil.INSTANCE or .Companion.
         */
        @JvmField
        val INSTANCE = Companion

        /**
         * The image disk cache size in bytes.
         */
        fun getDiskCacheSize(): Long {
            val config = CtripMobileConfigManager.getMobileConfigModelByCategory("ImageCacheConfig")?.configJSON()
            val size = config?.optLong("diskCacheSize", 0L) ?: 0L
            return if (size > 0) size else DEFAULT_DISK_CACHE_SIZE
        }
    }
}
