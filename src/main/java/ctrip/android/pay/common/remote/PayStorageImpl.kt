/*
 * Connects the pay storage interface to the shared CTKVStorage key-value store, where every entry
 * is scoped by a domain string. Each getter passes its default value straight through. Each setter
 * skips the write on null input, so a null never overwrites or removes a stored value. clear
 * removes every key of one domain at once.
 */
package ctrip.android.pay.common.remote

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.paybase.utils.interfaces.IPayStorage
import ctrip.foundation.storage.CTKVStorage

/**
 * PayStorage的实现类
 */
class PayStorageImpl : IPayStorage {

    override fun setString(domain: String, key: String?, value: String?) {
        AppMethodBeat.i(173104)
        // Null, empty and whitespace-only strings are not stored. For example, setString(domain,
        // key, "  ") leaves any earlier value in place, and getString then still returns that old
        // value, or the default if there was none.
        if (value == null || value.isNullOrBlank()){
            AppMethodBeat.o(173104)
            return
        }
        CTKVStorage.getInstance().setString(domain, key, value)
        AppMethodBeat.o(173104)
    }

    override fun getString(domain: String, key: String?, defaultValue: String?): String {
        AppMethodBeat.i(173110)
        val result = CTKVStorage.getInstance().getString(domain, key, defaultValue)
        AppMethodBeat.o(173110)
        return result
    }

    override fun setInt(domain: String, key: String?, value: Int?) {
        AppMethodBeat.i(173115)
        // A null Int is not stored, so the stored value stays as it was and getInt keeps returning
        // it or its default.
        if (value == null) {
            AppMethodBeat.o(173115)
            return
        }
        CTKVStorage.getInstance().setInt(domain, key, value)
        AppMethodBeat.o(173115)
    }

    override fun getInt(domain: String, key: String?, defaultValue: Int): Int {
        AppMethodBeat.i(173124)
        val result = CTKVStorage.getInstance().getInt(domain, key, defaultValue)
        AppMethodBeat.o(173124)
        return result
    }

    override fun setLong(domain: String, key: String?, value: Long?) {
        AppMethodBeat.i(173130)
        if (value == null) {
            AppMethodBeat.o(173130)
            return
        }
        CTKVStorage.getInstance().setLong(domain, key, value)
        AppMethodBeat.o(173130)
    }

    override fun getLong(domain: String, key: String?, defaultValue: Long): Long {
        AppMethodBeat.i(173134)
        val result = CTKVStorage.getInstance().getLong(domain, key, defaultValue)
        AppMethodBeat.o(173134)
        return result
    }

    override fun setBoolean(domain: String, key: String?, value: Boolean?) {
        AppMethodBeat.i(173141)
        if (value == null) {
            AppMethodBeat.o(173141)
            return
        }
        CTKVStorage.getInstance().setBoolean(domain, key, value)
        AppMethodBeat.o(173141)
    }

    override fun getBoolean(domain: String, key: String?, defaultValue: Boolean): Boolean {
        AppMethodBeat.i(173151)
        val result = CTKVStorage.getInstance().getBoolean(domain, key, defaultValue)
        AppMethodBeat.o(173151)
        return result
    }

    override fun clear(domain: String) {
        AppMethodBeat.i(173157)
        // After this call, each getter for this domain falls back to the default value its caller
        // supplies.
        CTKVStorage.getInstance().removeAllKeysByDomain(domain)
        AppMethodBeat.o(173157)
    }
}
