/*
 * Reads feature switches for the rob ticket pages and the rob order list from mobile config
 * categories. Each check calls readBooleanFlag, which fetches the category JSON through
 * loadConfigJson on every call, so nothing is cached and a missing category or key reads as false.
 */
package app.imageload

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import org.json.JSONObject

internal class RobConfig {

    /** Switches of the rob ticket pages, read from the robTicketConfig category on every call. */
    class Switches {
        fun isRobRNModulesEnabled(): Boolean = readBooleanFlag("enableRobRNModules", "robTicketConfig")

        fun isRNPreloadEnabled(): Boolean = readBooleanFlag("enableRNPreLoading", "robTicketConfig")
    }

    companion object {
        @JvmField
        val switches = Switches()

        @JvmStatic
        fun isNativeLoading(): Boolean {
            var result = false
            AppMethodBeat.i(28405)
            val nativeValue = readBooleanFlag("nativeLoading", "robOrderListConfig")
            result = nativeValue
            AppMethodBeat.o(28405)
            return result
        }

        @JvmStatic
        fun isRobTicketOrderListEnabled(): Boolean {
            var result = false
            AppMethodBeat.i(28413)
            val showFlag = readBooleanFlag("showRobTicketOrderListNew", "robTicketConfig")
            // Example: the show flag true and isCloseCachePolicy absent gives true, and
            // isCloseCachePolicy true gives false. The show flag false gives false without reading
            // the second key.
            result = if (showFlag) {
                readBooleanFlag("isCloseCachePolicy", "robTicketConfig").not()
            } else {
                false
            }
            AppMethodBeat.o(28413)
            return result
        }

        @JvmStatic
        private fun checkFlagEqualsOne(key: String, config: String): Boolean {
            var result = false
            AppMethodBeat.i(28425)
            val configJson = loadConfigJson(config)
            // optInt reads a non-numeric value as 0, so only a value equal to 1 gives true.
            result = configJson != null && configJson.has(key) && configJson.optInt(key) == 1
            AppMethodBeat.o(28425)
            return result
        }

        @JvmStatic
        private fun readBooleanFlag(key: String, config: String): Boolean {
            var result = false
            AppMethodBeat.i(28430)
            val configJson = loadConfigJson(config)
            // optBoolean accepts true or the string "true" in any case, and any other value is
            // false.
            result = configJson != null && configJson.has(key) && configJson.optBoolean(key)
            AppMethodBeat.o(28430)
            return result
        }

        @JvmStatic
        private fun loadConfigJson(category: String): JSONObject? {
            var configJson: JSONObject? = null
            AppMethodBeat.i(28440)
            val config = CtripMobileConfigManager.getMobileConfigModelByCategory(category)
            // A null config model from the manager leaves the result null, which callers read as
            // false.
            configJson = config?.configJSON()
            AppMethodBeat.o(28440)
            return configJson
        }
    }
}
