/*
 * Keeps one in-memory completion flag per account item type, which is written through
 * setItemPerfected and read back singly or all together. Only types 1–6, 8 and 9 have a flag. All
 * flags start false and live only as long as this process-wide object, with nothing persisted.
 */
package com.app.train.main.personal.manager

import com.app.train.main.personal.model.AccountPerfectItemType

object AccountPerfectManager {

    private var itemPerfected1 = false
    private var itemPerfected2 = false
    private var itemPerfected3 = false
    private var itemPerfected4 = false
    private var itemPerfected5 = false
    private var itemPerfected6 = false
    private var itemPerfected8 = false
    private var itemPerfected9 = false

    /**
     * A supported type returns its own flag. Type 7 or any other unlisted value always reads
     * false, so isItemPerfected(7) is false whatever was set.
     */
    fun isItemPerfected(@AccountPerfectItemType itemType: Int): Boolean {
        return when (itemType) {
            1 -> itemPerfected1
            2 -> itemPerfected2
            3 -> itemPerfected3
            4 -> itemPerfected4
            5 -> itemPerfected5
            6 -> itemPerfected6
            8 -> itemPerfected8
            9 -> itemPerfected9
            else -> false
        }
    }

    /**
     * True as soon as any one of the eight flags is set. The order of the checks does not change
     * the result.
     */
    fun hasAnyItemPerfected(): Boolean {
        return itemPerfected5 || itemPerfected4 || itemPerfected2 || itemPerfected3 ||
            itemPerfected1 || itemPerfected6 || itemPerfected8 || itemPerfected9
    }

    /**
     * A write to an unlisted type, such as 7, is silently dropped, so a later read of that type
     * still gives false.
     */
    fun setItemPerfected(@AccountPerfectItemType itemType: Int, isPerfected: Boolean) {
        when (itemType) {
            1 -> itemPerfected1 = isPerfected
            2 -> itemPerfected2 = isPerfected
            3 -> itemPerfected3 = isPerfected
            4 -> itemPerfected4 = isPerfected
            5 -> itemPerfected5 = isPerfected
            6 -> itemPerfected6 = isPerfected
            8 -> itemPerfected8 = isPerfected
            9 -> itemPerfected9 = isPerfected
            else -> {
            }
        }
    }
}
