package ctrip.android.basebusiness.remote.loader

import java.io.File

/**
 * Adds a remote bundle's dex and native libraries to the app's class loader, through the hidden
 * BaseDexClassLoader methods addDexPath and addNativePath. A class loader without them (not a dex
 * class loader, as on a desktop JVM) makes both throw, so the bundle does not install.
 */
object RemoteBundlePathLoader {

    /**
     * Adds dexFile to the class loader's dex path. With verify set, an empty or unreadable dex file
     * is refused first.
     */
    @JvmStatic
    fun installBundleDexs(classLoader: ClassLoader, bundleDir: File, dexFile: File, verify: Boolean) {
        if (verify && (!dexFile.canRead() || dexFile.length() == 0L)) {
            throw IllegalArgumentException("bad dex file in " + bundleDir.absolutePath)
        }
        val method = findMethod(classLoader.javaClass, "addDexPath", String::class.java)
        method.invoke(classLoader, dexFile.absolutePath)
    }

    /**
     * Adds libDirPath to the folders the class loader finds native libraries in.
     */
    @JvmStatic
    fun addNativeLibDir(classLoader: ClassLoader, libDirPath: String) {
        val method = findMethod(classLoader.javaClass, "addNativePath", Collection::class.java)
        method.invoke(classLoader, listOf(libDirPath))
    }

    private fun findMethod(start: Class<*>, name: String, vararg types: Class<*>): java.lang.reflect.Method {
        var clazz: Class<*>? = start
        while (clazz != null) {
            try {
                return clazz.getDeclaredMethod(name, *types).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                clazz = clazz.superclass
            }
        }
        throw NoSuchMethodException(start.name + "." + name)
    }
}
