package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Parcelable
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.filestorage.CTFileStorageManager
import ctrip.foundation.filestorage.IFileStorageManager
import ctrip.foundation.filestorage.IMaxSizeGetManager
import ctrip.foundation.filestorage.inner.CTCacheStorageUtil
import ctrip.foundation.filestorage.inner.CTFileStorageUtil
import ctrip.foundation.filestorage.inner.ICacheStorageUtil
import ctrip.foundation.filestorage.inner.IFileStorageUtil
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Facade over the foundation file storage manager, cache storage util and file storage util.
 */
object FileStorageFacade : IFileStorageManager, ICacheStorageUtil, IFileStorageUtil {
    const val EMPTY = ""
    private const val DATABASE_DIR = "database"
    const val DATA_DIR = "data"
    const val DATABASES_DIR = "databases"
    const val ZT_DIR = "/zt/"
    const val ZT_IMAGES_DIR = "/zt/images/"
    const val ZT_UPGRADE_DIR = "/zt/upgrade/"
    const val QRCODE_DIR = "Qrcode"

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes. The L suffix makes the product a Long.
     */
    const val MAX_CACHE_SIZE = 10 * 1024 * 1024L // 10m

    /**
     * The instances are looked up once, when the object is first used, and shared by every caller.
     */
    private val cacheFileStorageManager = CTFileStorageManager.getInstance()

    private val cacheStorageUtil = CTCacheStorageUtil.getInstance()

    private val fileStorageUtil = CTFileStorageUtil

    /**
     * Context.getDir with MODE_PRIVATE creates the directory if needed, so the path always points
     * into app-private internal storage.
     */
    val databasePath: String
        get() = FoundationContextHolder.getApplication().getDir(DATABASE_DIR, Context.MODE_PRIVATE).path

    /**
     * System image dir
     *
     * @return full path
     */
    val picturesPath: String
        get() = getExternalPath(Environment.DIRECTORY_PICTURES)

    /**
     * Movies dir under the base path, created if missing
     *
     * @return full path
     */
    val moviesPath: String
        get() {
            // Both separators are added here, so the result ends with one, e.g. "<base>/Movies/".
            val path = (StorageUtil.getSdCardPath() + File.separator
                + Environment.DIRECTORY_MOVIES + File.separator)
            val file = File(path)
            // Every read of this property may create the directory. The result of mkdirs is not
            // checked, so callers should not assume the directory exists.
            if (!file.exists()) {
                file.mkdirs()
            }
            return path
        }

    /**
     * Dir under the external storage root, created if missing
     *
     * @return full path
     */
    fun getExternalPath(relativePath: String?): String {
        // Leading and trailing separators on relativePath are kept rather than doubled, so the
        // ZT_* constants can be passed directly.
        val path = joinPaths(Environment.getExternalStorageDirectory().absolutePath,
            relativePath)
        val file = File(path)
        // If the path already exists as a plain file, nothing is created and the same path is
        // still returned. The result of mkdirs is ignored.
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    /**
     * Dir under the base path, created if missing
     *
     * @return full path
     */
    fun getBasePathFor(relativePath: String?): String {
        // Same joining rule as getExternalPath, but rooted at the base path instead of the
        // external storage root.
        val path = joinPaths(StorageUtil.getSdCardPath(),
            relativePath)
        val file = File(path)
        // The directory is created on demand, while basePath itself never creates anything.
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    // Appends the child to the parent so that the child is preceded and followed by a separator
    private fun joinPaths(parent: String, child: String?): String {
        val pathBuilder = StringBuilder()
        pathBuilder.append(parent)
        // A null child returns the parent unchanged, with no trailing separator added.
        if (child != null) {
            if (!child.startsWith(File.separator)) {
                pathBuilder.append(File.separator)
            }
            pathBuilder.append(child)
            if (!child.endsWith(File.separator)) {
                pathBuilder.append(File.separator)
            }
        }
        return pathBuilder.toString()
    }

    /**
     * Base path
     *
     * @return full path
     */
    val basePath: String
        get() = StorageUtil.getSdCardPath()

    /**
     * Dir under the external storage root, created if missing
     *
     * @param tmpDir relative dir
     * @return full path
     */
    fun getTmpPath(tmpDir: String): String {
        // Resolved under the external storage root, not under basePath.
        return getExternalPath(tmpDir)
    }

    /**
     * Images dir under the external storage root
     *
     * @return full path
     */
    val imagesPath: String
        get() = getExternalPath(ZT_IMAGES_DIR)

    /**
     * APP path
     *
     * @return full path
     */
    override fun getPath(): String = cacheFileStorageManager.path

    /**
     * SD Path
     *
     * @return Sdk path
     */
    override fun getSDCardPath(): String? = cacheFileStorageManager.sdCardPath

    /**
     * @return app folder on the SD card
     */
    override fun getSDKCardFolder(): File? = cacheFileStorageManager.sdkCardFolder

    /**
     * @return app folder on the internal storage
     */
    override fun getFolder(): File = cacheFileStorageManager.folder

    /**
     * Checks whether a path lies in one of the app's own storage dirs
     *
     * @param path file path
     * @return is under an app dir
     */
    override fun appPrivatePath(path: String?): Boolean {
        if (path == null) {
            return false
        }
        // Matching is a plain string prefix test on the path as given, with no normalisation. The
        // app's own paths are checked first, then the internal cache path.
        if (path.startsWith(getPath()) || path.startsWith(CTCacheStorageUtil.getInstance().internalCachePath)) {
            return true
        }
        // The SD card path is only compared when the manager reports one, so a device without it
        // falls through to the external cache check.
        val sdCardPath = getSDCardPath()
        if (sdCardPath != null) {
            if (path.startsWith(sdCardPath)) {
                return true
            }
        }
        // A null external cache path makes the comparison null, and "== true" turns that into
        // false.
        return CTCacheStorageUtil.getInstance().externalCachePath?.let { path.startsWith(it) } == true
    }

    /**
     * @return whether the write succeeded
     */
    override fun writeFile(data: ByteArray, folderPath: String?, fileName: String): Boolean {
        return cacheFileStorageManager.writeFile(data, folderPath, fileName)
    }

    /**
     * @return whether the write succeeded
     */
    override fun writeFile(inputStream: InputStream, folderPath: String?, fileName: String): Boolean {
        return cacheFileStorageManager.writeFile(inputStream, folderPath, fileName)
    }

    /**
     * @return file content, or null
     */
    override fun readFile(filePath: String): ByteArray? {
        return cacheFileStorageManager.readFile(filePath)
    }

    /**
     * @return whether the write to the SD card succeeded
     */
    override fun writeFileToSDCard(
        data: ByteArray,
        folderPath: String?,
        fileName: String
    ): Boolean {
        return cacheFileStorageManager.writeFileToSDCard(data, folderPath, fileName)
    }

    /**
     * @return whether the write succeeded
     */
    override fun writeFileToSDCard(
        inputStream: InputStream,
        folderPath: String?,
        fileName: String
    ): Boolean {
        return cacheFileStorageManager.writeFileToSDCard(inputStream, folderPath, fileName)
    }

    /**
     * @return file content read from the SD card, or null
     */
    override fun readFileFromSDCard(filePath: String): ByteArray? {
        return cacheFileStorageManager.readFileFromSDCard(filePath)
    }

    /**
     * Set the custom directory for cache management
     *
     * @param maxSizeGetManager custom directory management policy
     */
    override fun setMaxSizeGetManager(maxSizeGetManager: IMaxSizeGetManager?) {
        cacheFileStorageManager.setMaxSizeGetManager(maxSizeGetManager)
    }

    /**
     * Remove a file from the custom directory
     *
     * @param folderPath udf folder
     * @param fileName file name
     * @return is deleted successfully
     */
    @Throws(IOException::class)
    override fun removeCache(folderPath: String?, fileName: String): Boolean {
        return cacheFileStorageManager.removeCache(folderPath, fileName)
    }

    /**
     * Write bytes to a custom directory
     *
     * @param data bytes
     * @param folderPath udf folder
     * @param fileName file name
     * @return whether the write succeeded
     */
    @Throws(IOException::class)
    override fun writeCache(
        data: ByteArray,
        folderPath: String?,
        fileName: String
    ): Boolean {
        return cacheFileStorageManager.writeCache(data, folderPath, fileName)
    }

    /**
     * Write a Parcelable to the cache
     *
     * @param folderPath udf folder
     * @param fileName file name
     * @param value  Parcelable Object
     * @return whether the write succeeded
     */
    @Throws(IOException::class)
    override fun writeParcelableToCache(
        folderPath: String?,
        fileName: String,
        value: Parcelable
    ): Boolean {
        return cacheStorageUtil.writeParcelableToCache(folderPath, fileName, value)
    }

    /**
     * Write an object to the cache
     *
     * @param folderPath udf folder
     * @param fileName key
     * @param value  object
     * @return whether the write succeeded
     */
    @Throws(IOException::class)
    override fun <T> writeObjectToCache(folderPath: String?, fileName: String, value: T): Boolean {
        return cacheStorageUtil.writeObjectToCache(folderPath, fileName, value)
    }

    /**
     * Write a bitmap to the cache
     *
     * @param folderPath udf folder
     * @param fileName key
     * @param value  bitmap Object
     * @return whether the write succeeded
     */
    @Throws(IOException::class)
    override fun writeBitmapToCache(folderPath: String?, fileName: String, value: Bitmap): Boolean {
        return cacheStorageUtil.writeBitmapToCache(folderPath, fileName, value)
    }

    /**
     * Write a drawable to the cache
     *
     * @param folderPath udf folder
     * @param fileName key
     * @param value Drawable Object
     * @return whether the write succeeded
     */
    @Throws(IOException::class)
    override fun writeDrawableToCache(folderPath: String?, fileName: String, value: Drawable): Boolean {
        return cacheStorageUtil.writeDrawableToCache(folderPath, fileName, value)
    }

    /**
     * Write bytes to the cache
     *
     * @param folderPath udf folder
     * @param fileName key
     * @param bytes  bytes
     * @return whether the write succeeded
     */
    @Throws(IOException::class)
    override fun writeCache(folderPath: String?, fileName: String, bytes: ByteArray): Boolean {
        return cacheStorageUtil.writeCache(folderPath, fileName, bytes)
    }

    /**
     * Read a Parcelable from the cache
     *
     * @param folderPath cache file folder name
     * @param fileName cache file key
     * @param creator readFromParcelable
     * @return the object, or null
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun <T> readParcelableFromCache(
        folderPath: String?,
        fileName: String,
        creator: Parcelable.Creator<T>
    ): T? {
        return cacheStorageUtil.readParcelableFromCache(folderPath, fileName, creator)
    }

    /**
     * Read an object from the cache
     *
     * @param folderPath cache file folder name
     * @param fileName cache file key
     * @return the object, or null
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun <T> readObjectFromCache(folderPath: String?, fileName: String): T? {
        return cacheStorageUtil.readObjectFromCache(folderPath, fileName)
    }

    /**
     * Read a drawable from the cache
     *
     * @param folderPath cache file folder name
     * @param fileName cache file key
     * @return Drawable
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readDrawableFromCache(folderPath: String?, fileName: String): Drawable? {
        return cacheStorageUtil.readDrawableFromCache(folderPath, fileName)
    }

    /**
     * Read a bitmap from the cache
     *
     * @param folderPath cache file folder name
     * @param fileName cache file key
     * @return bitmap
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readBitmapFromCache(folderPath: String?, fileName: String): Bitmap? {
        return cacheStorageUtil.readBitmapFromCache(folderPath, fileName)
    }

    /**
     * Read bytes from a custom directory
     *
     * @param folderPath cache file folder name
     * @param fileName cache file key
     * @return bytes
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readCache(folderPath: String?, fileName: String): ByteArray? {
        // Reads through the storage manager, the same backend as the writeCache overload that
        // takes the bytes first. The overload that takes the bytes last writes through the cache
        // util instead.
        return cacheFileStorageManager.readCache(folderPath, fileName)
    }

    /**
     * @return parent path of the cache folders
     */
    override fun getCacheParentPath(): String {
        return cacheStorageUtil.cacheParentPath
    }

    override fun getCacheParentFolder(): File {
        return cacheStorageUtil.cacheParentFolder
    }

    override fun getCacheParentFolder(context: Context?): File {
        return cacheStorageUtil.getCacheParentFolder(context)
    }

    override fun getPictureCachePath(): String {
        return cacheStorageUtil.pictureCachePath
    }

    override fun getVideoEditorCachePath(): String {
        return cacheStorageUtil.videoEditorCachePath
    }

    override fun getVideoEditorCacheSize(): Long {
        return cacheStorageUtil.videoEditorCacheSize
    }

    override fun getVideoTemplateCachePath(): String {
        return cacheStorageUtil.videoTemplateCachePath
    }

    override fun getVideoTemplateCacheSize(): Long {
        return cacheStorageUtil.videoTemplateCacheSize
    }

    /**
     * Returns the cache parent path itself, not a sub-directory of it.
     */
    override fun getFlipperFileStoragePluginTmpCachePath(): String {
        return cacheStorageUtil.cacheParentPath
    }

    override fun getPictureMaxCacheSize(): Long {
        return cacheStorageUtil.pictureMaxCacheSize
    }

    override fun getVideoMaxCacheSize(): Long {
        return cacheStorageUtil.videoMaxCacheSize
    }

    override fun getADCachePath(): String {
        return cacheStorageUtil.getADCachePath()
    }

    override fun getADMaxCacheSize(): Long {
        return cacheStorageUtil.getADMaxCacheSize()
    }

    override fun cacheClose() {
        cacheStorageUtil.cacheClose()
    }

    override fun deleteAllCache() {
        cacheStorageUtil.deleteAllCache()
    }

    override fun getHomeVideoCachePath(): String {
        return cacheStorageUtil.homeVideoCachePath
    }

    override fun getHomeVideoCacheSize(): Long {
        return cacheStorageUtil.homeVideoCacheSize
    }

    override fun cacheSize(): Long {
        return cacheStorageUtil.cacheSize()
    }

    override fun getVideoCachePath(): String {
        return cacheStorageUtil.videoCachePath
    }

    override fun getInternalSize(): Long {
        return fileStorageUtil.internalSize
    }

    override fun getExternalSize(): Long {
        return fileStorageUtil.externalSize
    }

    override fun getMediaFolder(): File {
        return fileStorageUtil.mediaFolder
    }

    override fun getMediaPath(): String {
        return fileStorageUtil.mediaPath
    }

    override fun getBuFolder(bizType: String?): File {
        return fileStorageUtil.getBuFolder(bizType)
    }

    override fun getBuPath(bizType: String?): String {
        return fileStorageUtil.getBuPath(bizType)
    }


}
