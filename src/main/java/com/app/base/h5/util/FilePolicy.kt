package com.app.base.h5.util

import ctrip.business.filedownloader.FileTypePolicy

/**
 * A download policy that stores the file at the given path, whatever its url.
 */
class FilePolicy(private val filePath: String) : FileTypePolicy() {

    override fun generateFilePath(url: String?): String = filePath
}
