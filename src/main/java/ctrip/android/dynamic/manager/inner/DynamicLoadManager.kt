/*
 * Decides whether a dynamically delivered native-library SDK may run, and downloads, unpacks and
 * loads newer packages for it one CPU ABI at a time. checkSdkLoad is a blocking check against the
 * recorded success state and the local folder. downloadNewestSdkAndLoad fixes an ABI order and
 * wraps the caller's listener, so that a failure retries downloadNewestSdkAndLoadInner with the
 * next ABI. That method asks for the newest package on a background thread and, through hasNewSdk,
 * either installs the package zip or re-checks the local copy. installDynamicSDKForce makes the
 * same choice for an already downloaded package, and loadRes unzips resource archives.
 */
package ctrip.android.dynamic.manager.inner

import android.content.Context
import android.os.Build

import ctrip.android.basebusiness.env.Package
import ctrip.android.dynamic.bean.DyAbiTypeMapping
import ctrip.android.dynamic.bean.DynamicLoadError
import ctrip.android.dynamic.bean.DynamicLoadTaskParam
import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.android.dynamic.util.DynamicDataUtil
import ctrip.android.dynamic.util.DynamicFileUtil
import ctrip.android.dynamic.util.DynamicTraceUtil
import ctrip.android.pkg.Error
import ctrip.android.pkg.PackageDownloadListener
import ctrip.android.pkg.PackageDynamicSoManager
import ctrip.android.pkg.PackageManager
import ctrip.android.pkg.PackageModel
import ctrip.business.filedownloader.FileDownloader
import ctrip.foundation.remote.RemotePackageEffectiveTraceManager
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File

/**
 * 动态加载so的策略
 */

class DynamicLoadManager {

    /**
     * 加载so的类
     */
    val soLoadManager: DySoLoadManager = DySoLoadManager.getInstance()

    /**
     * 是否有更新的sdk
     */
    private fun hasNewSdk(
        localSuccessPackageId: String,
        packageInfo: PackageDynamicSoManager.DynamicPackageInfo?
    ): Boolean {
        // A missing package description never counts as newer, so callers fall through to the
        // local-copy branch.
        if (packageInfo == null) return false
        // Any id that fails to parse counts as 0. For example, local "7" and server "12" give 7 <
        // 12, which is true. Local "abc" and server "3" give 0 < 3, which is also true. Two
        // unparsable ids give 0 < 0, which is false.
        var localVersionId = 0
        try {
            localVersionId = Integer.parseInt(localSuccessPackageId)
        } catch (ex: Exception) {
        }
        var serviceVersionId = 0
        try {
            // An unparsable server id becomes 0, so such a package is treated as newer only when
            // the local id parses below zero.
            serviceVersionId = Integer.parseInt(packageInfo.pkgId)
        } catch (ex: Exception) {

        }
        // The comparison is strict, so equal ids count as no update and the existing local folder
        // is reused.
        return localVersionId < serviceVersionId
    }

    /**
     * 同步阻塞，获取是否可以执行sdk业务代码
     */
    @Synchronized
    @JvmOverloads
    fun checkSdkLoad(context: Context, sdkName: String, ifBackLoading: Boolean = true): Boolean {
        // Every call is traced with its inputs, and each return path below traces its own result,
        // so every exit is logged.
        DynamicTraceUtil.traceCheckSDKLoadMethodCall(sdkName, ifBackLoading)
        var result = true
        // The successful ABI is read without the SDK name while the version is per SDK. Both,
        // together with the context, decide which folder is checked; getSoPath builds the same
        // folder.
        val sdkLoadSuccessAbiType = DynamicDataUtil.getSdkLoadSuccessAbiType()
        val sdkLoadSuccessVersion = DynamicDataUtil.getSdkLoadSuccessVersion(sdkName)
        val soSavePath = DynamicFileUtil.getSoSavePath(
            context,
            sdkLoadSuccessAbiType,
            sdkName,
            sdkLoadSuccessVersion
        )
        // Outside MCD packages the method returns true without looking at the recorded state or
        // the files.
        if (!Package.isMCDPackage()) {
            //非MCD包不需要执行动态化策略
            DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, true, ifBackLoading)
            return true
        }

        // An SDK already marked as loaded returns true at once, without touching the disk or
        // loading anything.
        if (DynamicDataUtil.isLoadSuccess(sdkName)) {//已经加载成功过
            DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, true, ifBackLoading)
            return true
        }

        //判断本地文件夹是否存在
        val file = File(soSavePath)
        // A missing folder only yields false. Nothing is deleted and no download is started here.
        if (!file.exists()) {//不存在返回false
            DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, false, ifBackLoading)
            return false
        }
        //检查本地so是否能够成功加载
        result =
            soLoadManager.checkLoadSo(context, sdkLoadSuccessAbiType, sdkName, sdkLoadSuccessVersion, soSavePath)
        // The check result is traced before the failure-specific trace below.
        DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, result, ifBackLoading)
        // A folder that fails the load check is removed. The next call then stops at the existence
        // test with false instead of retrying the same broken files.
        if (!result) {
            DynamicTraceUtil.traceDynamicCheckLoadSoFromLocalFailed(
                sdkLoadSuccessAbiType,
                sdkName,
                sdkLoadSuccessVersion,
                DynamicLoadError.ERROR_SO_LOAD_CHECK_FAILED.message,
                ifBackLoading
            )
            //如果无法成功加载，则删除文件
            DynamicFileUtil.clearDir(soSavePath)
        }
        // Reaching this point means the folder existed and checkLoadSo decided the outcome.
        return result
    }

    /**
     * 下载最新的sdk
     * dynamicLoadTaskParam 不允许是空
     */
    @Synchronized
    @JvmOverloads
    fun downloadNewestSdkAndLoad(
        context: Context,
        dynamicLoadTaskParam: DynamicLoadTaskParam,
        ifBackLoading: Boolean = true
    ) {
        // The ABIs are copied into a mutable list because tried ABIs are removed from it. The
        // wrapping listener below captures this same list, so it shrinks across all retries of one
        // call.
        val supportAbis: MutableList<String> = Build.SUPPORTED_ABIS.toMutableList()
        // With no ABI reported, failure is sent at once with a blank ABI, version "0" and no
        // download attempt.
        if (supportAbis.isEmpty()) {
            // 没有支持的cpu指令集，直接返回失败
            dynamicLoadTaskParam.statusChangeListener?.onStatusChange(
                DynamicLoadStatus.STATUS_LOAD_FAILED,
                " ",
                dynamicLoadTaskParam.sdkName,
                "0",
                "supportAbis.isEmpty"
            )
            return
        }
        // 第一个优先级的选择，优先下载已经在缓存中成功的cpu指令集操作
        var mainSupportCpu = DyAbiTypeMapping.getOriginAbiTypeStr(DynamicDataUtil.getSdkLoadSuccessAbiType())
        if (mainSupportCpu == "") {
            mainSupportCpu = supportAbis[0]
        }
        // The chosen ABI is removed so it is not tried twice. If it is not in the list, remove
        // does nothing and every device ABI stays as a fallback. For example, with [arm64-v8a,
        // armeabi-v7a] and a recorded armeabi-v7a, the order is armeabi-v7a, then arm64-v8a.
        supportAbis.remove(mainSupportCpu)

        // The caller's parameter is kept under its own name because the next line shadows
        // dynamicLoadTaskParam with the wrapper.
        val preDynamicLoadTaskParam = dynamicLoadTaskParam
        // 重新包装一下状态回调监听，如果当前失败，试一下下一个指令集操作
        val dynamicLoadTaskParam = DynamicLoadTaskParam(dynamicLoadTaskParam.sdkName, object : OnDynamicStatusChangeListener {
            // Every status from the inner load passes through here before anything reaches the
            // caller's listener.
            override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                // 下载更新的时候如果失败了，需要尝试进行下一步的
                if (DynamicLoadStatus.STATUS_LOAD_FAILED == status && supportAbis.isNotEmpty()) {
                    // The next ABI is taken from the front of the shared list and removed. The
                    // retry parameter reuses this same listener object, so a later failure keeps
                    // chaining until the list is empty.
                    val nextDealAbi = supportAbis[0]
                    supportAbis.remove(nextDealAbi)
                    val tDynamicLoadTaskParam = DynamicLoadTaskParam(preDynamicLoadTaskParam.sdkName, this)
                    // The retry re-enters the synchronized inner method on this manager. That
                    // method returns quickly because its work is posted to a background thread.
                    downloadNewestSdkAndLoadInner(context, nextDealAbi, tDynamicLoadTaskParam, ifBackLoading)
                } else {
                    // 当上一步加载成功，或者所有指令集处理完毕，则返回上层
                    if (DynamicLoadStatus.STATUS_LOAD_FAILED == status && supportAbis.isEmpty()) {
                        // 所有指令集执行完毕，移除任务
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    }

                    // The caller sees progress statuses, successes, and only the last failure.
                    // Failures that trigger a retry are swallowed and never forwarded.
                    preDynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiName, sdkName, version, data)
                }
            }
        })
        // The first attempt uses the preferred ABI. All later attempts are started from the
        // wrapper's failure handling.
        downloadNewestSdkAndLoadInner(context, mainSupportCpu, dynamicLoadTaskParam, ifBackLoading)
    }

    /**
     * 下载指定的cpu名称的sdk
     *
     * @param abiNameOrigin 无映射安卓源 cpu 指令集
     */
    @Synchronized
    @JvmOverloads
    fun downloadNewestSdkAndLoadInner(
        context: Context,
        abiNameOrigin: String,
        dynamicLoadTaskParam: DynamicLoadTaskParam,
        ifBackLoading: Boolean = true
    ) {
        // The mapped ABI name builds the package name and every folder path. The original name
        // abiNameOrigin is the one reported to listeners, which the retry wrapper in
        // downloadNewestSdkAndLoad relies on.
        DynamicTraceUtil.traceDownloadNewestSDKStart(dynamicLoadTaskParam.sdkName, ifBackLoading)
        val abiTypeMappingStr = DyAbiTypeMapping.getAbiTypeMappingStr(abiNameOrigin)
        //多线程一下
        ThreadUtils.runOnBackgroundThread {
            //包名由映射后的cpu指令集和sdk名称组成
            val packageName = "$abiTypeMappingStr.${dynamicLoadTaskParam.sdkName}"
            //根据包名下载最新的包
            dynamicLoadTaskParam.statusChangeListener?.onStatusChange(DynamicLoadStatus.STATUS_CHECKING_NEWEST_VERSION, abiNameOrigin, dynamicLoadTaskParam.sdkName, "null", null)
            // The package is requested as "<mapped ABI>.<sdkName>". For example, a mapping result
            // "X" and SDK "Y" give "X.Y".
            PackageManager.downloadNewestPackageForDynamicSo(
                packageName,
                90000,
                object : PackageDownloadListener() {
                    // This callback ignores model and error for its decision. Whether to install
                    // is judged only from getPkginfoFromDownload and the recorded version.
                    override fun onPackageDownloadCallback(model: PackageModel?, error: Error?) {
                        super.onPackageDownloadCallback(model, error)
                        DynamicTraceUtil.traceDownloadNewestSDKResult(dynamicLoadTaskParam.sdkName, model, error, ifBackLoading)
                        // The finish status is sent before any install or local check, with the
                        // string "null" as its version.
                        dynamicLoadTaskParam.statusChangeListener?.onStatusChange(
                            DynamicLoadStatus.STATUS_CHECK_NEWEST_VERSION_FINISH,
                            abiNameOrigin,
                            dynamicLoadTaskParam.sdkName, "null", null
                        )
                        //获取是否有更新的
                        val packageInfo =
                            PackageDynamicSoManager.getPkginfoFromDownload(packageName)
                        //现有版本
                        val sdkLoadSuccessVersion =
                            DynamicDataUtil.getSdkLoadSuccessVersion(dynamicLoadTaskParam.sdkName)
                        DynamicTraceUtil.traceGetDynamicPackageInfoResult(dynamicLoadTaskParam.sdkName, packageInfo, ifBackLoading)
                        // On an update, the folder of the previous version under this ABI is
                        // cleared before the new package is unpacked.
                        if (hasNewSdk(sdkLoadSuccessVersion, packageInfo)) {
                            //如果有新版本
                            //删除旧包
                            DynamicFileUtil.clearDir(
                                DynamicFileUtil.getSoSavePath(
                                    context,
                                    abiTypeMappingStr,
                                    dynamicLoadTaskParam.sdkName,
                                    sdkLoadSuccessVersion
                                )
                            )

                            //加载so
                            val downloadFilePath: String? = packageInfo.filePath
                            // The package id becomes both the reported version and the name of the
                            // target folder.
                            val pkgId = packageInfo.pkgId
                            //保存的地址
                            val soSavePath = DynamicFileUtil.getSoSavePath(
                                context,
                                abiTypeMappingStr,
                                dynamicLoadTaskParam.sdkName,
                                pkgId
                            )
                            // This listener covers installation from the zip. On success it
                            // records the SDK name, ABI and id, so that checkSdkLoad and getSoPath
                            // then resolve to this folder, and it removes the task. On failure it
                            // clears the new folder but leaves the task, which the retry wrapper
                            // removes once no ABI remains.
                            val listener = object : OnDynamicStatusChangeListener {
                                override fun onStatusChange(
                                    status: DynamicLoadStatus,
                                    abiName: String,
                                    sdkName: String,
                                    version: String,
                                    data: String?
                                ) {
                                    // Every status, including failures that will be retried,
                                    // updates DynamicStatusManager first.
                                    DynamicStatusManager.changeStatus(status)
                                    if (status == DynamicLoadStatus.STATUS_LOAD_SUCCESS) {
                                        DynamicTraceUtil.traceDynamicLoadSoFromZipSuccess(abiName, sdkName, version, null, ifBackLoading)
                                        DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                                        RemotePackageEffectiveTraceManager.traceNativeRemotePackageEffectiveSuccess(sdkName, version)
                                        // 加载成功时，移除这个任务
                                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                                    } else if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                                        DynamicTraceUtil.traceDynamicLoadSoFromZipFailed(abiName, sdkName, version, null, data, ifBackLoading)
                                        DynamicDataUtil.loadFailed(sdkName, abiName)
                                        //如果动态库加载失败，删除so
                                        DynamicFileUtil.clearDir(soSavePath)
                                    }
                                    // The original ABI name is forwarded instead of the mapped
                                    // abiName, so outside listeners only ever see Android ABI
                                    // names.
                                    dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiNameOrigin, sdkName, version, data)
                                }
                            }
                            DynamicTraceUtil.traceDynamicLoadSoFromZipStart(abiTypeMappingStr, dynamicLoadTaskParam.sdkName, sdkLoadSuccessVersion, pkgId, downloadFilePath, ifBackLoading)
                            // A missing or empty zip path is reported through the same listener.
                            // The recorded state and the cleanup therefore happen as for any
                            // failed load, and the retry wrapper moves on to the next ABI.
                            if (downloadFilePath == null || downloadFilePath.isEmpty()) {
                                //下载文件路径为空
                                listener.onStatusChange(
                                    DynamicLoadStatus.STATUS_LOAD_FAILED,
                                    abiTypeMappingStr,
                                    dynamicLoadTaskParam.sdkName,
                                    pkgId,
                                    DynamicLoadError.ERROR_ZIP_UNREADY.message
                                )
                                // This return only leaves the download callback. No load is
                                // started.
                                return
                            }
                            // Unpacking and loading run on a further background thread, so the
                            // download callback returns at once. The result arrives later through
                            // the listener.
                            ThreadUtils.runOnBackgroundThread {
                                soLoadManager.loadSo(
                                    context,
                                    abiTypeMappingStr,
                                    dynamicLoadTaskParam.sdkName,
                                    pkgId,
                                    downloadFilePath,
                                    soSavePath,
                                    listener
                                )
                            }

                        } else {
                            // No newer package exists (or its id did not compare higher), so the
                            // copy stored under the recorded version and this ABI is validated
                            // instead.
                            DynamicTraceUtil.traceDynamicLoadSoFromLocalStart(abiTypeMappingStr, dynamicLoadTaskParam.sdkName, sdkLoadSuccessVersion, ifBackLoading)
                            //无新版本
                            //如果本地文件存在
                            val soPath = DynamicFileUtil.getSoSavePath(
                                context,
                                abiTypeMappingStr,
                                dynamicLoadTaskParam.sdkName,
                                sdkLoadSuccessVersion
                            )
                            // This listener mirrors the one for the zip but traces local-load
                            // events and clears soPath on failure. The task is removed only on
                            // success.
                            val listener = object : OnDynamicStatusChangeListener {
                                override fun onStatusChange(
                                    status: DynamicLoadStatus,
                                    abiName: String,
                                    sdkName: String,
                                    version: String,
                                    data: String?
                                ) {
                                    DynamicStatusManager.changeStatus(status)
                                    if (status == DynamicLoadStatus.STATUS_LOAD_SUCCESS) {
                                        DynamicTraceUtil.traceDynamicLoadSoFromLocalSuccess(abiName, sdkName, version, ifBackLoading)
                                        DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                                        RemotePackageEffectiveTraceManager.traceNativeRemotePackageEffectiveSuccess(sdkName, version)
                                        // 加载成功时，移除这个任务
                                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                                    } else if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                                        DynamicTraceUtil.traceDynamicLoadSoFromLocalFailed(abiName, sdkName, version, data, ifBackLoading)
                                        DynamicDataUtil.loadFailed(sdkName, abiName)
                                        //如果动态库加载失败，删除so
                                        DynamicFileUtil.clearDir(soPath)
                                    }
                                    dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiNameOrigin, sdkName, version, data)
                                }
                            }
                            when {
                                // Branch order matters here. A recorded success wins even if the
                                // folder is gone. Next comes the folder existence test, then the
                                // real load check. Each branch reports through the listener, so a
                                // success also records the result again.
                                DynamicDataUtil.isLoadSuccess(dynamicLoadTaskParam.sdkName) -> {
                                    listener.onStatusChange(
                                        DynamicLoadStatus.STATUS_LOAD_SUCCESS,
                                        abiTypeMappingStr,
                                        dynamicLoadTaskParam.sdkName,
                                        sdkLoadSuccessVersion,
                                        null
                                    )
                                }
                                // A missing folder becomes an immediate failure, which may lead
                                // the wrapper to try another ABI.
                                !File(soPath).exists() -> {
                                    listener.onStatusChange(
                                        DynamicLoadStatus.STATUS_LOAD_FAILED,
                                        abiTypeMappingStr,
                                        dynamicLoadTaskParam.sdkName,
                                        sdkLoadSuccessVersion,
                                        DynamicLoadError.ERROR_SO_FOLDER_NOT_EXIST.message
                                    )
                                }
                                // checkLoadSo runs on the background download thread here, unlike
                                // in checkSdkLoad, which runs on the caller's thread.
                                soLoadManager.checkLoadSo(
                                    context,
                                    abiTypeMappingStr,
                                    dynamicLoadTaskParam.sdkName,
                                    sdkLoadSuccessVersion,
                                    soPath
                                )
                                -> {
                                    listener.onStatusChange(
                                        DynamicLoadStatus.STATUS_LOAD_SUCCESS,
                                        abiTypeMappingStr,
                                        dynamicLoadTaskParam.sdkName,
                                        sdkLoadSuccessVersion,
                                        null
                                    )
                                }
                                else -> {
                                    // A folder that exists but fails the check is reported as
                                    // failed, and the listener deletes it.
                                    listener.onStatusChange(
                                        DynamicLoadStatus.STATUS_LOAD_FAILED,
                                        abiTypeMappingStr,
                                        dynamicLoadTaskParam.sdkName,
                                        sdkLoadSuccessVersion,
                                        DynamicLoadError.ERROR_SO_LOAD_CHECK_FAILED.message
                                    )
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * 获取loadSo之后最后成功loadSo的路径
     */
    fun getSoPath(context: Context, sdkName: String): String {
        // The same recorded ABI and version as in checkSdkLoad build the path. No MCD test or
        // existence check is made, so the path may not exist on disk.
        val sdkLoadSuccessAbiType = DynamicDataUtil.getSdkLoadSuccessAbiType()
        val sdkLoadSuccessVersion = DynamicDataUtil.getSdkLoadSuccessVersion(sdkName)
        return DynamicFileUtil.getSoSavePath(
            context,
            sdkLoadSuccessAbiType,
            sdkName,
            sdkLoadSuccessVersion
        )
    }

    /**
     * 如果有可用的更新包，强制安装
     */
    @Synchronized
    fun installDynamicSDKForce(
        productName: String?,
        abiNameOrigin: String,
        context: Context,
        dynamicLoadTaskParam: DynamicLoadTaskParam,
        ifBackLoading: Boolean = true
    ) {
        // A null or empty product name returns silently. No listener is called and no trace is
        // written.
        if (productName.isNullOrEmpty()) return
        val abiTypeMappingStr = DyAbiTypeMapping.getAbiTypeMappingStr(abiNameOrigin)
        // No network request happens here. The method uses whatever package was already downloaded
        // under productName, which is used directly rather than composed from the ABI and SDK
        // name.
        val packageInfo =
            PackageDynamicSoManager.getPkginfoFromDownload(productName)
        //现有版本
        val sdkLoadSuccessVersion =
            DynamicDataUtil.getSdkLoadSuccessVersion(dynamicLoadTaskParam.sdkName)
        DynamicTraceUtil.traceGetDynamicPackageInfoResult(dynamicLoadTaskParam.sdkName, packageInfo, ifBackLoading)
        // The update decision uses hasNewSdk in the same way as downloadNewestSdkAndLoadInner, but
        // runs synchronously on the caller's thread.
        if (hasNewSdk(sdkLoadSuccessVersion, packageInfo)) {
            //如果有新版本
            //删除旧包
            DynamicFileUtil.clearDir(
                DynamicFileUtil.getSoSavePath(
                    context,
                    abiTypeMappingStr,
                    dynamicLoadTaskParam.sdkName,
                    sdkLoadSuccessVersion
                )
            )

            //加载so
            val downloadFilePath: String? = packageInfo.filePath
            val pkgId = packageInfo.pkgId
            //保存的地址
            val soSavePath = DynamicFileUtil.getSoSavePath(
                context,
                abiTypeMappingStr,
                dynamicLoadTaskParam.sdkName,
                pkgId
            )
            // Unlike the download path, this listener also removes the task on failure. No ABI
            // retry wrapper exists here to remove it later.
            val listener = object : OnDynamicStatusChangeListener {
                override fun onStatusChange(
                    status: DynamicLoadStatus,
                    abiName: String,
                    sdkName: String,
                    version: String,
                    data: String?
                ) {
                    DynamicStatusManager.changeStatus(status)
                    if (status == DynamicLoadStatus.STATUS_LOAD_SUCCESS) {
                        DynamicTraceUtil.traceDynamicLoadSoFromZipSuccess(abiName, sdkName, version, null, ifBackLoading)
                        DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                        RemotePackageEffectiveTraceManager.traceNativeRemotePackageEffectiveSuccess(sdkName, version)
                        // 加载成功时，移除这个任务
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    } else if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                        DynamicTraceUtil.traceDynamicLoadSoFromZipFailed(abiName, sdkName, version, null, data, ifBackLoading)
                        DynamicDataUtil.loadFailed(sdkName, abiName)
                        //如果动态库加载失败，删除so
                        DynamicFileUtil.clearDir(soSavePath)
                        // 加载失败时，移除这个任务
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    }
                    // The caller receives the original ABI name, as in the download path.
                    dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiNameOrigin, sdkName, version, data)
                }
            }
            DynamicTraceUtil.traceDynamicLoadSoFromZipStart(abiTypeMappingStr, dynamicLoadTaskParam.sdkName, sdkLoadSuccessVersion, pkgId, downloadFilePath, ifBackLoading)
            // An empty or missing zip path fails through the listener. That failure clears the
            // target folder and removes the task.
            if (downloadFilePath == null || downloadFilePath.isEmpty()) {
                //下载文件路径为空
                listener.onStatusChange(
                    DynamicLoadStatus.STATUS_LOAD_FAILED,
                    abiTypeMappingStr,
                    dynamicLoadTaskParam.sdkName,
                    pkgId,
                    DynamicLoadError.ERROR_ZIP_UNREADY.message
                )
                return
            }
            // Only the unpack and load are moved off the caller's thread. The result arrives
            // asynchronously through the listener.
            ThreadUtils.runOnBackgroundThread {
                soLoadManager.loadSo(
                    context,
                    abiTypeMappingStr,
                    dynamicLoadTaskParam.sdkName,
                    pkgId,
                    downloadFilePath,
                    soSavePath,
                    listener
                )
            }

        } else {
            // Without a newer package, the local folder for the recorded version is validated
            // synchronously on the caller's thread.
            DynamicTraceUtil.traceDynamicLoadSoFromLocalStart(abiTypeMappingStr, dynamicLoadTaskParam.sdkName, sdkLoadSuccessVersion, ifBackLoading)
            //无新版本
            //如果本地文件存在
            val soPath = DynamicFileUtil.getSoSavePath(
                context,
                abiTypeMappingStr,
                dynamicLoadTaskParam.sdkName,
                sdkLoadSuccessVersion
            )
            // The listener clears soPath and removes the task on failure, and also removes it on
            // success.
            val listener = object : OnDynamicStatusChangeListener {
                override fun onStatusChange(
                    status: DynamicLoadStatus,
                    abiName: String,
                    sdkName: String,
                    version: String,
                    data: String?
                ) {
                    DynamicStatusManager.changeStatus(status)
                    if (status == DynamicLoadStatus.STATUS_LOAD_SUCCESS) {
                        DynamicTraceUtil.traceDynamicLoadSoFromLocalSuccess(abiName, sdkName, version, ifBackLoading)
                        DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                        RemotePackageEffectiveTraceManager.traceNativeRemotePackageEffectiveSuccess(sdkName, version)
                        // 加载成功时，移除该任务
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    } else if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                        DynamicTraceUtil.traceDynamicLoadSoFromLocalFailed(abiName, sdkName, version, data, ifBackLoading)
                        DynamicDataUtil.loadFailed(sdkName, abiName)
                        //如果动态库加载失败，删除so
                        DynamicFileUtil.clearDir(soPath)
                        // 加载失败时，移除该任务
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    }
                    dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiNameOrigin, sdkName, version, data)
                }
            }
            when {
                // A recorded success is reported as success without checking that the folder still
                // exists.
                DynamicDataUtil.isLoadSuccess(dynamicLoadTaskParam.sdkName) -> {
                    listener.onStatusChange(
                        DynamicLoadStatus.STATUS_LOAD_SUCCESS,
                        abiTypeMappingStr,
                        dynamicLoadTaskParam.sdkName,
                        sdkLoadSuccessVersion,
                        null
                    )
                }
                // A missing folder yields ERROR_SO_FOLDER_NOT_EXIST. Nothing else is tried.
                !File(soPath).exists() -> {
                    listener.onStatusChange(
                        DynamicLoadStatus.STATUS_LOAD_FAILED,
                        abiTypeMappingStr,
                        dynamicLoadTaskParam.sdkName,
                        sdkLoadSuccessVersion,
                        DynamicLoadError.ERROR_SO_FOLDER_NOT_EXIST.message
                    )
                }
                // The load check runs on the calling thread and decides between success and the
                // final else branch.
                soLoadManager.checkLoadSo(
                    context,
                    abiTypeMappingStr,
                    dynamicLoadTaskParam.sdkName,
                    sdkLoadSuccessVersion,
                    soPath
                )
                -> {
                    listener.onStatusChange(
                        DynamicLoadStatus.STATUS_LOAD_SUCCESS,
                        abiTypeMappingStr,
                        dynamicLoadTaskParam.sdkName,
                        sdkLoadSuccessVersion,
                        null
                    )
                }
                else -> {
                    // The failed check is reported, and the listener deletes the folder.
                    listener.onStatusChange(
                        DynamicLoadStatus.STATUS_LOAD_FAILED,
                        abiTypeMappingStr,
                        dynamicLoadTaskParam.sdkName,
                        sdkLoadSuccessVersion,
                        DynamicLoadError.ERROR_SO_LOAD_CHECK_FAILED.message
                    )
                }
            }
        }
    }

    /**
     * 加载以zip形式下载的资源，解压后返回资源目录
     *
     * @param resKey 调用资源的Key，该key也作为资源的存放路径
     */
    @Synchronized
    fun loadRes(context: Context, resKey: String): String? {
        // Each call is traced before any lookup, including calls that return an existing folder.
        DynamicTraceUtil.traceDynamicLoadResMethodCall(resKey)
        //资源版本固定为1.0.0
        val version = "1.0.0"
        // The unzip folder is built from the key and the fixed version "1.0.0". Every download for
        // a key therefore shares one folder.
        val resPath = DynamicFileUtil.getResUnzipPath(context, resKey, version)
        val file = File(resPath)
        // An existing folder is returned without checking its contents or whether the zip has
        // changed.
        if (file.exists()) { // 目录已存在，直接返回
            return resPath
        }
        //判断zip临时文件是否下载完成
        if (!FileDownloader.getInstance().isDone(resKey)) {
            // When the download is not finished, null is returned. A later call can succeed once
            // the file is done.
            DynamicTraceUtil.traceDynamicLoadResZipUnReady(resKey)
            return null
        }
        // The downloaded zip path is looked up by the same key that was checked with isDone.
        val downloadPath = FileDownloader.getInstance().getFilePath(resKey)
        // The result is decided by whether unZipFile succeeds. On success the folder exists, so
        // later calls return early at the existence check.
        if (DynamicFileUtil.unZipFile(downloadPath, resPath)) {
            DynamicTraceUtil.traceDynamicLoadResSuccess(resKey, version)
            return resPath
        } else {
            // On failure null is returned, and the next call tries the whole sequence again.
            DynamicTraceUtil.traceDynamicLoadResFailed(resKey, version)
            return null
        }
    }

    /**
     * 读取st_filter滤镜资源
     */
    fun loadSTFilterRes(context: Context): String? {
        // The key "st_filter" names both the download and the unzip folder.
        return loadRes(context, "st_filter")
    }

    companion object {

        /**
         * Every call returns the single instance held by Holder. The JVM creates it the first time
         * Holder is accessed.
         */
        @JvmStatic
        fun getInstance(): DynamicLoadManager = Holder.INSTANCE
    }

    /**
     * 一个伪单例的实现
     */
    object Holder {

        val INSTANCE = DynamicLoadManager()
    }
}
