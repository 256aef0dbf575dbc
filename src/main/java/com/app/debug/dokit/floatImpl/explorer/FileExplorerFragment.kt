/*
 * Lists one directory at a time in a plain ListView, starting from the app's data directory, which
 * is also kept as the floor for back navigation. show is the one place that changes state: it
 * records the directory, re-reads and sorts its entries into files, and replaces the adapter.
 * Because of that, the click listener's position always indexes the list on screen. onBackPressed
 * climbs one parent per press and returns false at the root, so the host handles back itself.
 */
package com.app.debug.dokit.floatImpl.explorer

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.app.debug.dokit.core.BaseFragment
import java.io.File

/**
 * Browses the app's data directory: folders first, then files with their sizes. Tapping a folder
 * opens it; back goes up until the data directory is reached.
 */
class FileExplorerFragment : BaseFragment() {
    private var root: File? = null
    private var current: File? = null
    private var listView: ListView? = null
    private var files: List<File> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        list.setOnItemClickListener { _, _, position, _ ->
            val file = files[position]
            if (file.isDirectory) {
                show(file)
            }
        }
        listView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataDir = File(requireContext().applicationInfo.dataDir)
        root = dataDir
        show(dataDir)
    }

    private fun show(dir: File) {
        current = dir
        // Sorts on !isDirectory first, so directories (false) come before files (true), then by
        // name in case-sensitive String order; listFiles gives null for an unreadable directory,
        // which shows as an empty list.
        files = dir.listFiles()?.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name })) ?: emptyList()
        val names = files.map {
            if (it.isDirectory) it.name + "/" else it.name + "  " + Formatter.formatFileSize(requireContext(), it.length())
        }
        listView?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        activity?.title = dir.absolutePath
    }

    override fun onBackPressed(): Boolean {
        val dir = current ?: return false
        if (dir == root) {
            return false
        }
        val parent = dir.parentFile ?: return false
        show(parent)
        return true
    }
}
