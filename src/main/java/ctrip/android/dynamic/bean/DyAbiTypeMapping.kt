package ctrip.android.dynamic.bean

/**
 * The names the package service gives the Android ABIs, and back.
 */
object DyAbiTypeMapping {
    private val mapping = linkedMapOf(
        "arm64-v8a" to "arm64",
        "armeabi-v7a" to "armv7",
        "armeabi" to "arm",
        "x86_64" to "x86_64",
        "x86" to "x86"
    )

    /**
     * The package name of an Android ABI; an unknown one keeps its own name.
     */
    @JvmStatic
    fun getAbiTypeMappingStr(abiName: String?): String = mapping[abiName] ?: (abiName ?: "")

    /**
     * The Android ABI of a package ABI name, or "" when it is unknown.
     */
    @JvmStatic
    fun getOriginAbiTypeStr(mappedName: String?): String =
        mapping.entries.firstOrNull { it.value == mappedName }?.key ?: ""
}
