/*
 * Reads and writes Boolean player flags in key-value storage, always under one fixed storage name,
 * passing the caller's default through to the read.
 */
package ctrip.player.helper

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.storage.CTKVStorage

object PlayerPrefs {
    /**
     * Both methods store every key under this name, so keys only need to be distinct within the
     * player.
     */
    const val STORAGE_NAME = "CTVRPlayer"

    @JvmStatic
    fun setBoolean2(key: String, value: Boolean) {
        AppMethodBeat.i(161893)
        CTKVStorage.getInstance().setBoolean(STORAGE_NAME, key, value)
        AppMethodBeat.o(161893)
    }

    @JvmStatic
    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        AppMethodBeat.i(161900)
        val isValue = CTKVStorage.getInstance().getBoolean(STORAGE_NAME, key, defValue)
        AppMethodBeat.o(161900)
        return isValue
    }
}
