/*
 * Holds static helpers for remote loading: Base64 text decoding, and saving or reading the
 * directory a bundle was unzipped into. Paths live in CTKVStorage under the "remoteLoadDomain"
 * domain, keyed by both bundle name and md5, so each name and md5 pair has its own entry.
 */
package ctrip.android.basebusiness.remote.util

import android.util.Base64

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.ProguardKeep
import ctrip.foundation.storage.CTKVStorage

import java.nio.charset.StandardCharsets

import kotlin.jvm.JvmStatic

@ProguardKeep
object RemoteDataUtil {

    @JvmStatic
    fun decodeBase64Str(data: String): String {
        AppMethodBeat.i(134495)
        // Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Malformed input makes
        // Base64.decode throw IllegalArgumentException.
        val result = String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8)
        AppMethodBeat.o(134495)
        return result
    }

    @JvmStatic
    fun storageSuccessRemoteUnzipDirPath(name: String, dirStr: String, md5: String) {
        AppMethodBeat.i(134464)
        // A name of "abc" with md5 "123" gives the key "abc_123_unzipPath". Saving the same pair
        // again overwrites the earlier path.
        CTKVStorage.getInstance().setString("remoteLoadDomain", "${name}_${md5}_unzipPath", dirStr)
        AppMethodBeat.o(134464)
    }

    @JvmStatic
    fun getSuccessRemoteUnzipDirPath(name: String, md5: String): String {
        AppMethodBeat.i(134478)
        val unzipPath =
            CTKVStorage.getInstance().getString("remoteLoadDomain", "${name}_${md5}_unzipPath", "")
        AppMethodBeat.o(134478)
        return unzipPath
    }

}
