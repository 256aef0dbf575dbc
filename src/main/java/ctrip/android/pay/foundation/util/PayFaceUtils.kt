/*
 * Tells which face SDK is present by checking whether a specific class can be loaded: true when it
 * loads, false on any throwable.
 */
package ctrip.android.pay.foundation.util

import com.tencent.matrix.trace.core.AppMethodBeat

object PayFaceUtils {

    /**
     * 判断人脸SDK是否是旧的（以旧SDK的类是否存在做区分）
     * @return true 旧的；false 否
     */
    fun isOldSdk(): Boolean {
        AppMethodBeat.i(190457)
        return try {
            Class.forName("com.lantalio.atom.meglive.facekit.activity.LivenessActivity")
            true
        } catch (e: Throwable) {
            false
        } finally {
            AppMethodBeat.o(190457)
        }
    }
}
