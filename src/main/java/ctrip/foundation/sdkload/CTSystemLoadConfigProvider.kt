/*
 * Loads a list of SoInfoConfig entries from the dynamic_so_config.json asset into a single
 * process-wide instance. Callers get the instance with getInstance, call init with a Context, and
 * then read soInfoConfigList, which stays null until init parses the asset without an exception.
 */
package ctrip.foundation.sdkload

import android.content.Context
import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class CTSystemLoadConfigProvider {
    /**
     * Only init writes this, and a later init call replaces the list.
     */
    var soInfoConfigList: List<SoInfoConfig>? = null
        private set

    /**
     * A Kotlin object is created on first access, so INSTANCE is built once and lazily, and JVM
     * class initialisation guards it across threads.
     */
    object HOLDER {
         val INSTANCE: CTSystemLoadConfigProvider = CTSystemLoadConfigProvider()
    }

    companion object {
         @JvmStatic
         fun getInstance(): CTSystemLoadConfigProvider {
            AppMethodBeat.i(29633)
            val systemLoadConfigProvider: CTSystemLoadConfigProvider = HOLDER.INSTANCE
            AppMethodBeat.o(29633)
            return systemLoadConfigProvider
        }
    }

    private fun readJsonStringFromAssets(context: Context, fileName: String): String {
        AppMethodBeat.i(29677)
        var bufferedReader: BufferedReader? = null
        val stringBuilder = StringBuilder()
        try {
            bufferedReader = BufferedReader(InputStreamReader(context.assets.open(fileName), "utf-8"))
            while (true) {
                // Lines are joined with no separator, which JSON parsing tolerates because line
                // breaks outside strings are only whitespace.
                val readLine = bufferedReader.readLine() ?: break
                stringBuilder.append(readLine)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val content = stringBuilder.toString()
        AppMethodBeat.o(29677)
        return content
    }

    fun init(applicationContext: Context?) {
        AppMethodBeat.i(29658)
        if (applicationContext == null) {
            // The early return also calls AppMethodBeat.o, so each trace entry is paired with an
            // exit.
            AppMethodBeat.o(29658)
            return
        }
        try {
            this.soInfoConfigList =
                JSON.parseArray(readJsonStringFromAssets(applicationContext, "dynamic_so_config.json"), SoInfoConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(29658)
    }
}
