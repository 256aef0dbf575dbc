package ctrip.foundation.filestorage.inner

import android.os.Environment
import android.os.StatFs
import ctrip.foundation.filestorage.CTFileStorageManager
import java.io.File

/**
 * The app's file folders: the main one, the media folder and one folder per business, and how
 * much space internal and external storage have.
 */
object CTFileStorageUtil : IFileStorageUtil {
    private const val MEDIA_FOLDER = "media"
    private const val BU_FOLDER = "bu"

    fun getPath(): String = CTFileStorageManager.getInstance().path

    fun getSDCardPath(): String? = CTFileStorageManager.getInstance().sdCardPath

    fun getFolder(): File = CTFileStorageManager.getInstance().folder

    /**
     * Free bytes of internal storage.
     */
    override fun getInternalSize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.availableBytes
    }

    /**
     * Free bytes of external storage, 0 when it is not mounted.
     */
    override fun getExternalSize(): Long {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return 0
        }
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        return stat.availableBytes
    }

    override fun getMediaFolder(): File = makeFolder(File(getFolder(), MEDIA_FOLDER))

    override fun getMediaPath(): String = getMediaFolder().absolutePath

    override fun getBuFolder(bizType: String?): File {
        val bu = File(getFolder(), BU_FOLDER)
        return makeFolder(if (bizType.isNullOrEmpty()) bu else File(bu, bizType))
    }

    override fun getBuPath(bizType: String?): String = getBuFolder(bizType).absolutePath

    private fun makeFolder(folder: File): File {
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }
}
