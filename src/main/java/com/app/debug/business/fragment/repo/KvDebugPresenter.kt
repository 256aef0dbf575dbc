package com.app.debug.business.fragment.repo

import android.content.Context
import android.os.Bundle
import com.app.debug.business.interact.KvModel
import com.app.debug.business.interact.KvView
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.pretty.utils.Utils
import java.io.File

/**
 * The app's SharedPreferences files and their entries: one section per file, then its keys in
 * order. Tapping an entry copies it; a changed value is written back to its file.
 */
class KvDebugPresenter : KvView {
    private var fragment: DebugBaseFragment<*, *>? = null

    override fun attachFragment(frag: DebugBaseFragment<*, *>, bundle: Bundle?) {
        fragment = frag
    }

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        this.fragment = fragment
        val context = fragment.context ?: return emptyList<KvModel>()
        val dir = File(context.applicationInfo.dataDir, "shared_prefs")
        val names = dir.listFiles { file -> file.name.endsWith(".xml") }
            ?.map { it.name.removeSuffix(".xml") }
            ?.sorted() ?: emptyList()
        val items = ArrayList<KvModel>()
        names.forEach { name ->
            val entries = context.getSharedPreferences(name, Context.MODE_PRIVATE).all.toSortedMap()
            var first = true
            entries.forEach { (key, value) ->
                items.add(KvModel(key, value, name, first))
                first = false
            }
        }
        return items
    }

    override fun select(value: KvModel?) {
        value ?: return
        Utils.copy(value.key, "${value.key}=${value.value}")
    }

    /**
     * Writes the value under its key in its file (same type as the value), or removes the key when
     * the value is null; nothing is written unless save is true. The list is read again after.
     */
    override fun updateValue(value: KvModel?, save: Boolean) {
        if (value == null || !save) {
            return
        }
        val context = fragment?.context ?: return
        val editor = context.getSharedPreferences(value.domain, Context.MODE_PRIVATE).edit()
        when (val v = value.value) {
            null -> editor.remove(value.key)
            is Boolean -> editor.putBoolean(value.key, v)
            is Int -> editor.putInt(value.key, v)
            is Long -> editor.putLong(value.key, v)
            is Float -> editor.putFloat(value.key, v)
            is Set<*> -> editor.putStringSet(value.key, v.map { it.toString() }.toSet())
            else -> editor.putString(value.key, v.toString())
        }
        editor.apply()
        fragment?.fetchData()
    }
}
