/*
 * Holds a serializable label result made of a code, a message, an image URL, scenes and a list of
 * titles, and compares, hashes and prints it field by field. Each of equals, hashCode and toString
 * first asks PatchProxy, through changeQuickRedirect, whether a replacement handles the call, and
 * returns that result if so. Otherwise it runs the local logic between AppMethodBeat.i and
 * AppMethodBeat.o calls with the same id, which must pair up on every return path.
 */
package com.app.train.home.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

/**
 * resultCode defaults to 0 and every other field to null; all fields are mutable, so changing one
 * after the object is placed in a hashed collection changes its hash.
 */
data class UserLabelData(

        var resultCode: Int? = 0,

        var resultMessage: String? = null,

        var imageURL: String? = null,

        var scenes: String? = null,

        var titleArray: List<String>? = null

) : Serializable {
    companion object {
        /**
         * JvmField makes this a plain static field that PatchProxy reads; while it is null the
         * local code below runs.
         */
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 35651, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            // A supported patch result is cast and returned directly, so no AppMethodBeat.o is
            // needed on this path.
            return proxyResult.result as Boolean
        }

        AppMethodBeat.i(46862)
        if (this === other) {
            AppMethodBeat.o(46862)
            return true
        }
        if (other !is UserLabelData) {
            AppMethodBeat.o(46862)
            return false
        }
        // Checks stop at the first differing field, and two null values count as equal.
        if (resultCode != other.resultCode) {
            AppMethodBeat.o(46862)
            return false
        }
        if (resultMessage != other.resultMessage) {
            AppMethodBeat.o(46862)
            return false
        }
        if (imageURL != other.imageURL) {
            AppMethodBeat.o(46862)
            return false
        }
        if (scenes != other.scenes) {
            AppMethodBeat.o(46862)
            return false
        }
        // List equality compares elements in order, so the same titles in a different order are
        // unequal.
        val areEqual = titleArray == other.titleArray
        AppMethodBeat.o(46862)
        return areEqual
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35650, arrayOf<Class<*>>(), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        AppMethodBeat.i(46843)
        // Null fields contribute 0 in a base-31 fold, e.g. resultCode 1 with every other field
        // null gives 1, 31, 961, 29791, then 923521.
        var result = resultCode?.hashCode() ?: 0
        result = 31 * result + (resultMessage?.hashCode() ?: 0)
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (scenes?.hashCode() ?: 0)
        result = 31 * result + (titleArray?.hashCode() ?: 0)
        AppMethodBeat.o(46843)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35649, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        AppMethodBeat.i(46819)
        // Null fields are printed as the text null.
        val result = "UserLabelData(resultCode=$resultCode, resultMessage=$resultMessage, imageURL=$imageURL, scenes=$scenes, titleArray=$titleArray)"
        AppMethodBeat.o(46819)
        return result
    }
}
