/*
 * Lists each folder of the app's data directory except lib, with its total size, and empties
 * folders on request. loadItems remembers the fragment and measures sizes on the IO dispatcher.
 * select and refresh call folders() again, so they need a fragment from attachFragment or an
 * earlier loadItems; with none they find no folders.
 */
package com.app.debug.business.fragment.repo

import android.os.Bundle
import android.text.format.Formatter
import com.app.debug.business.fragment.DebugFragmentContract
import com.app.debug.business.interact.CommonModel
import com.app.debug.chunk.util.ChunkUtils
import com.app.debug.pretty.ui.DebugBaseFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The folders of the app's data directory with their sizes. Tapping one empties it; the clear
 * button of the page empties them all. The list is read again after each clean.
 */
class StorageClearDebugRepo : DebugFragmentContract {
    /**
     * Held for its context and for fetchData; set by attachFragment and again by each loadItems.
     */
    private var fragment: DebugBaseFragment<*, *>? = null

    override fun attachFragment(frag: DebugBaseFragment<*, *>, bundle: Bundle?) {
        fragment = frag
    }

    private fun folders(): List<File> {
        val context = fragment?.context ?: return emptyList()
        val dataDir = File(context.applicationInfo.dataDir)
        // A null from listFiles, as for an unreadable directory, gives an empty list.
        return dataDir.listFiles { file -> file.isDirectory && file.name != "lib" }
            ?.sortedBy { it.name } ?: emptyList()
    }

    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        this.fragment = fragment
        val context = fragment.context ?: return emptyList<CommonModel>()
        return withContext(Dispatchers.IO) {
            // folders() reads this.fragment, set just above, so it lists this fragment's
            // directory.
            folders().map {
                CommonModel(
                    itemId = it.absolutePath,
                    name = it.name,
                    desc = Formatter.formatFileSize(context, sizeOf(it)),
                    content = it.absolutePath
                )
            }
        }
    }

    override fun select(value: CommonModel?) {
        // The path travels in content, not itemId; a model whose content is not a String is
        // ignored.
        val path = value?.content as? String ?: return
        // Clearing runs on the calling thread, unlike the sizing in loadItems.
        clear(File(path))
        ChunkUtils.showToast("${value.name} 已清除")
        fragment?.fetchData()
    }

    override fun updateValue(value: CommonModel?, save: Boolean) {
    }

    override fun refresh() {
        folders().forEach { clear(it) }
        ChunkUtils.showToast("已清除")
        fragment?.fetchData()
    }

    private fun sizeOf(file: File): Long {
        if (file.isFile) {
            return file.length()
        }
        // Sums file lengths recursively: a folder with a.txt of 100 bytes and sub/b.bin of 50
        // bytes gives 150. An unreadable folder counts as 0.
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }

    /** Deletes what the folder holds and keeps the folder. */
    private fun clear(folder: File) {
        // forEach goes on to the next child even when deleteRecursively fails on one.
        folder.listFiles()?.forEach { it.deleteRecursively() }
    }
}
