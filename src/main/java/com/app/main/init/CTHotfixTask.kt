/*
 * Startup task that gives the shared HotfixManager a patch supplier and then asks it to run all
 * patches. StreamFactory is that supplier, and it wraps each patch as a JarPatchInstaller.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.hotfix.HotfixManager
import ctrip.common.hotfix.JarPatchInstaller
import ctrip.common.hotfix.Patch

import java.io.File
import java.io.InputStream

/**
 * 描述：热修
 */
object CTHotfixTask:InitTask() {
    override fun init(app: Application) {
        // The supplier is set before runAllPatches is called, so it is already in place when the
        // patches run.
        HotfixManager.getInstance().setSupplier(StreamFactory())
        HotfixManager.getInstance().runAllPatches()
    }

    class StreamFactory: HotfixManager.PatchSupplier {

        override fun createPatch(
            patchId: String?,
            file: File?,
            `is`: InputStream?
        ): Patch {
            // Passes the id, file and stream on unchanged, and any of them may be null.
            return JarPatchInstaller(patchId, file, `is`)
        }
    }

}
