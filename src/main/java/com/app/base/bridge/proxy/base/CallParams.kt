/*
 * Wraps a bridge call's JSON parameters, which may be null, so each getter reads a key without
 * throwing: a null object, a missing key or an unreadable value gives null or the caller's
 * default.
 */
package com.app.base.bridge.proxy.base

import org.json.JSONArray
import org.json.JSONObject

/**
 * The parameters of a bridge call, read by key; a missing key reads as null or the default.
 */
class CallParams(private val json: JSONObject?) {

    /**
     * A key holding JSON null counts as absent, so getString returns null for it rather than text.
     */
    fun hasKey(key: String): Boolean = json?.has(key) == true && !json.isNull(key)

    /**
     * optString turns a number or boolean into its text, e.g. 5 reads as "5".
     */
    fun getString(key: String): String? = if (hasKey(key)) json!!.optString(key) else null

    fun getString(key: String, default: String): String = getString(key) ?: default

    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = json?.optBoolean(key, default) ?: default

    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = json?.optInt(key, default) ?: default

    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = json?.optLong(key, default) ?: default

    @JvmOverloads
    fun getDouble(key: String, default: Double = 0.0): Double = json?.optDouble(key, default) ?: default

    fun getJSONObject(key: String): JSONObject? = json?.optJSONObject(key)

    fun getJSONArray(key: String): JSONArray? = json?.optJSONArray(key)

    fun toJSONObject(): JSONObject = json ?: JSONObject()

    override fun toString(): String = json?.toString() ?: "{}"
}
