/*
 * Supplies what DebugViewModel reads: top and bottom item lists, an optional summary string and an
 * optional JSON config. It also renders those item lists into LinearLayouts.
 */
package com.app.debug.pretty.ui.vm

import android.content.Context
import android.widget.LinearLayout
import com.app.debug.repo.DebugRepo
import org.json.JSONObject

interface PrettyBusiness : DebugRepo {
    fun init(context: Context)
    fun getTopItems(): List<Pair<String, Pair<String, String>>?>?
    fun renderTops(linearLayout: LinearLayout, pairs: List<Pair<String, Pair<String, String>>?>?)
    fun getBottomItems(): List<Pair<String, Pair<String, String>>?>?
    fun renderBottoms(linearLayout: LinearLayout, pairs: List<Pair<String, Pair<String, String>>?>?)
    /**
     * A null summary adds no row. Because getConfig defaults to null, load() does nothing unless
     * the implementation overrides it.
     */
    fun getSummary(): String?

    fun getConfig(): JSONObject? = null
}
