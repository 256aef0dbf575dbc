/*
 * Loads an SDK's bundled native libraries with System.loadLibrary, but only for SDKs whose load
 * type is not 0. loadLocalSDKByConfig reads the SDK's so list for the current ABI from
 * DynamicFileUtil and sorts it by weight. It then loads each entry through loadSoBySystem, which
 * reduces file names to bare library names. Loading stops at the first failure.
 */
package ctrip.android.dynamic.manager.inner

import ctrip.android.dynamic.util.DynamicFileUtil
import ctrip.foundation.FoundationLibConfig

object CTSystemLoadManager {

    /**
     * SecurityException and UnsatisfiedLinkError become false; any other throwable propagates.
     */
    private fun loadSoBySystem(soName: String?): Boolean {
        if (soName.isNullOrEmpty()) {
            return false
        }
        try {
            val formatSoName = standardizationSoName(soName)
            System.loadLibrary(formatSoName)
            return true
        } catch (e: SecurityException) {
            e.printStackTrace();
            return false
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace();
            return false
        }
    }

    /**
     * Example: "libfoo.so" becomes "foo", and "bar" stays "bar". At most one leading "lib" and one
     * trailing ".so" are stripped.
     */
    private fun standardizationSoName(soName: String): String {
        var formatSoName = soName
        if (formatSoName.startsWith("lib")) {
            formatSoName = formatSoName.substring(3)
        }
        if (formatSoName.endsWith(".so")) {
            formatSoName = formatSoName.substring(0, formatSoName.length - 3)
        }
        return formatSoName
    }

    fun loadLocalSDKByConfig(sdkName: String): Boolean {
        val sdkLoadType = DynamicFileUtil.getSDKLoadType(sdkName)
        // Type 0 returns false here, so dynamic SDKs are never loaded by this path.
        if (sdkLoadType == null || sdkLoadType != 0) {
            val abiType = FoundationLibConfig.getBaseInfoProvider().getAbiType();
            val soInfoList = DynamicFileUtil.readLocalSoInfoConfigArray(sdkName,abiType)
            soInfoList?.let{
                // Entries load in ascending weight. Libraries already loaded stay loaded if a
                // later one fails.
                val sortSoList = soInfoList.sortedBy { soInfo -> soInfo.weight }
                // An empty list skips the loop and returns true; a null list returns false through
                // run.
                if (sortSoList.isNotEmpty()){
                    for(soInfo in sortSoList) {
                        if (!loadSoBySystem(soInfo.name)) {
                            return false
                        }
                    }
                }
            }?:run {
                return false
            }
        } else {
            return false
        }
        return true
    }
}
