/*
 * Stores debug settings in a private SharedPreferences file: a per-host local RN flag, a per-host
 * IP address, and a list of search suggestions joined with commas. The host helpers build each key
 * by adding a fixed prefix to the host. When the host is null they skip the write, or return the
 * default on a read. Every write uses apply, so the disk write happens in the background. The
 * prefs field reads FoundationContextHolder.context when the object is first used, so that context
 * must already be set.
 */
package com.app.debug.pretty.utils

import android.content.Context
import android.text.TextUtils
import ctrip.foundation.FoundationContextHolder

object DebugPrefs {
    /**
     * Keys are the prefix plus the host, so host "a.com" gives "localrn_use_prefix_a.com".
     */
    private const val useKeyPrefix = "localrn_use_prefix_"

    private const val ipKeyPrefix = "localrn_ip_prefix_"

    private val prefs = FoundationContextHolder.context.getSharedPreferences("ZTPrettyDebug", Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        return prefs.getString(key, null)
    }

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getIpOrDefault(host: String?, defaultValue: String? = null): String? {
        // A null host and a missing stored value both fall through to defaultValue.
        return host?.let { getString(ipKeyPrefix + host) } ?: defaultValue
    }

    fun setIpAddress(host: String?, ip: String?) {
        host?.let { putString(ipKeyPrefix + host, ip) }
    }

    fun isLocalRnUsed(host: String?): Boolean {
        return host?.let { getBoolean(useKeyPrefix + host, false) } ?: false
    }

    fun setLocalRnUsed(host: String?, use: Boolean) {
        host?.let { putBoolean(useKeyPrefix + host, use) }
    }

    fun getSearchSuggestions(): MutableList<String> {
        val suggestions = getString("common_search_suggest")
        if (suggestions == null || TextUtils.isEmpty(suggestions))
            return mutableListOf()
        // Entries are split back on commas, so a suggestion that itself contains a comma comes
        // back as several entries.
        return suggestions.split(",").toMutableList()
    }

    // Keeps at most 10 entries, newest first, stored as a comma-separated string
    fun addSearchSuggestion(suggestion: String?): Boolean {
        if (!TextUtils.isEmpty(suggestion)) {
            val suggestions = getSearchSuggestions()
            // A duplicate keeps its current position, and the unchanged list is still written
            // back.
            if (!suggestions.contains(suggestion)) {
                suggestions.add(0, suggestion!!)
            }
            // A list written only by this method holds at most 10 entries before the add, so one
            // removal is enough to get back to 10.
            if (suggestions.size > 10) {
                suggestions.removeLastOrNull()
            }
            putString("common_search_suggest", suggestions.joinToString(","))
            return true
        }
        return false
    }
}
