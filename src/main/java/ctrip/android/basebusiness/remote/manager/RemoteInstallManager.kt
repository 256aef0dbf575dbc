/*
 * Installs an unpacked remote bundle directory into the running app. It checks the directory, adds
 * its classes.dex to the application class loader, and then adds the native library folder for the
 * device ABI to that loader's library path. The directory path is recorded only after both steps
 * succeed. bundleInstall runs these steps in that order, stops at the first failure with a fixed
 * message, and reports the outcome through the optional IRemoteInstallListener. One shared
 * instance is reached through getInstance.
 */
package ctrip.android.basebusiness.remote.manager

import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.remote.loader.RemoteBundlePathLoader
import ctrip.android.basebusiness.remote.util.RemoteDataUtil
import ctrip.foundation.FoundationLibConfig

import java.io.File

class RemoteInstallManager {


    companion object {

        init {
            AppMethodBeat.i(133872)
            AppMethodBeat.o(133872)
        }

        @JvmStatic
        fun getInstance(): RemoteInstallManager {
            AppMethodBeat.i(133793)
            // Holder is initialized on first access, so the JVM builds INSTANCE once, at the first
            // getInstance call.
            val instance = Holder.INSTANCE
            AppMethodBeat.o(133793)
            return instance
        }
    }

    object Holder {
        init {
            AppMethodBeat.i(133808)
        }

        val INSTANCE = RemoteInstallManager()

        init {
            AppMethodBeat.o(133808)
        }
    }

    /**
     * 对 Bundle 相关文件进行安装
     * 校验、dex文件安装、so文件安装
     */
    fun bundleInstall(context: Context, name: String, bundleDirStr: String, remoteInstallListener: IRemoteInstallListener?) {
        AppMethodBeat.i(133835)
        val bundleDir = File(bundleDirStr)
        // This fails when the path is missing or names a plain file. With a null listener, every
        // failure in this method is silent.
        if (!bundleDir.exists() || !bundleDir.isDirectory) {
            remoteInstallListener?.installFailed("Bundle Dir not exist")
            AppMethodBeat.o(133835)
            return
        }
        //dex install
        if (!dexInstall(context, bundleDirStr)) {
            remoteInstallListener?.installFailed("Dex Install Failed")
            AppMethodBeat.o(133835)
            return
        }

        //nativeLibs install
        if (!nativeLibsInstall(context, bundleDirStr)) {
            remoteInstallListener?.installFailed("NativeLibs Install Failed")
            AppMethodBeat.o(133835)
            return
        }

        //缓存下当前 Bundle 的解压路径
        RemoteDataUtil.storageSuccessRemoteUnzipDirPath(name, bundleDirStr, RemoteDataUtil.decodeBase64Str("YmFiNGFkMjk0YTYzMTE4MGQxNjZmNDg2MDNhY2RiZjc="))
        remoteInstallListener?.installSuccess()

        AppMethodBeat.o(133835)

    }

    /**
     * dex 的处理，安装到应用的 ClassLoader 中
     */
    fun dexInstall(context: Context, bundleDirStr: String): Boolean {
        AppMethodBeat.i(133853)
        // Only a file named classes.dex at the top of the bundle directory is used here.
        val dexFile = File(bundleDirStr + File.separator + "classes.dex")
        if (!dexFile.exists()) {
            AppMethodBeat.o(133853)
            return false
        }

        try {
            val cl = context.applicationContext.classLoader
            RemoteBundlePathLoader.installBundleDexs(cl, File(bundleDirStr), dexFile,false)
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(133853)
            return false
        }

        AppMethodBeat.o(133853)
        return true
    }

    /**
     * so 文件的处理，将 so 文件所在的目录添加到应用 ClassLoader 的 native 库路径中
     */
    fun nativeLibsInstall(context: Context, bundleDirStr: String): Boolean {
        AppMethodBeat.i(133867)
        // For a bundle directory /b and an abiType of arm64-v8a, this resolves to
        // /b/nativeLibs/arm64-v8a. A bundle without that folder fails the install.
        val libFile = File(bundleDirStr + File.separator + "nativeLibs" + File.separator + FoundationLibConfig.getBaseInfoProvider().abiType)
        if (!libFile.exists()) {
            AppMethodBeat.o(133867)
            return false
        }

        try {
            val cl = context.applicationContext.classLoader
            RemoteBundlePathLoader.addNativeLibDir(cl, libFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(133867)
            return false
        }

        AppMethodBeat.o(133867)
        return true
    }

    interface IRemoteInstallListener {

        fun installSuccess()

        fun installFailed(errorMessage: String?)
    }
}
