package ctrip.foundation.sdkload

/**
 * A native library of a dynamically loaded SDK, as listed in "dynamic_so_config.json": the SDK
 * it belongs to, the library name, and its load order (lower first).
 */
class SoInfoConfig {
    var sdkName: String? = null
    var name: String? = null
    var weight: Int = 0
}
