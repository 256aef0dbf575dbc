/*
 * Lists the pre-installed CRN packages, grouped by business line. initContentView inflates the
 * layout and finds the container, then builds the rows. initData reads CRNUtil's list and assigns
 * each entry a group code, checking exact list membership first and substring keys second. It then
 * collects the entries by code and adds a DebugSectionItemView for each entry, in code order 0
 * through 6. Each row gets its position within its group and the group's code.
 */
package com.app.debug.business.activity

import android.widget.LinearLayout
import com.app.base.ZTBaseActivity
import com.app.base.crn.util.CRNUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.debug.business.widget.DebugSectionItemView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class DebugCRNVersionActivity : ZTBaseActivity() {

    /**
     * These lists come from comma-separated literals. An exact match against them always beats the
     * substring keys in initData.
     */
    private val COMMON_CLASSIFY = "rn_common,h5_common,rn_letter,rn_setting,rn_wallet,rn_ztcommonInfo,rn_talnotra_home,rn_order,rn_ticketFolder,rn_taro_ticket,rn_ticket".split(",")
    private val MEMBER_CLASSIFY = "rn_member,rn_com_member".split(",")
    private val HOTEL_CLASSIFY = "rn_hotel,rn_taro_hotel".split(",")
    private val FLIGHT_CLASSIFY = "rn_zt_flight_inland_after_sale,rn_zt_flight_inland,rn_zt_flight_intl,rn_zt_flight_support,rn_com_flight,rn_fln_app_refunds".split(",")
    private val TRAIN_CLASSIFY = "rn_smartTrip,rn_train,rn_robTicket,rn_12306_member,sc_train".split(",")
    private val BUS_CLASSIFY = "rn_bus,rn_ztcar_hailing,rn_ship,rn_travelBus,rn_ztbus_home".split(",")

    /**
     * This stays null until initView runs. If it is still null, the ?. calls in initData add no
     * rows.
     */
    private var mLlAppInfo: LinearLayout? = null

    override fun initContentView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24077, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(111507)
        setContentView(R.layout.activity_debug_crn_version)
        // initView must run first, because initData adds its rows to mLlAppInfo.
        initView()
        initData()
        AppMethodBeat.o(111507)
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24078, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(111515)
        initTitle("CRN版本信息")
        mLlAppInfo = findViewById(R.id.ll_app_info)
        AppMethodBeat.o(111515)
    }

    /**
     * Returns true if any key appears in targetName, ignoring case. A null or empty name, or no
     * keys, gives false. For example, "rn_Hotel_list" with "hotel" gives true.
     */
    private fun fuzzyMatch(targetName: String?, vararg keys: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(targetName, keys), this, changeQuickRedirect, false, 24079, arrayOf(String::class.java, Array<String>::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(111530)
        if (StringUtil.strIsNotEmpty(targetName)) {
            for (key in keys) {
                // Reaching this line means the emptiness check passed, so targetName is not null.
                if (targetName!!.contains(key, true)) {
                    AppMethodBeat.o(111530)
                    return true
                }
            }
        }
        AppMethodBeat.o(111530)
        return false
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24080, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(111612)
        // A null list returns early and leaves the screen as it is.
        val crnList: List<HashMap<Any, Any?>> = CRNUtil.getPreInstalledCRNList() ?: return
        // Old rows are cleared first, so running this again does not duplicate them.
        mLlAppInfo?.removeAllViews()
        // Maps each group code to its entries, in the order they came from the list.
        val groupClassify = hashMapOf<Int, MutableList<Any>>()
        crnList.forEach { crn ->
            val productCode = crn["productCode"] as String?
            val index = when {
                // The first matching branch wins, so the order sets the group. An exact list match
                // beats any fuzzy match; among fuzzy matches a code holding both "member" and
                // "common" goes to member. A null productCode falls through to OTHER.
                productCode in MEMBER_CLASSIFY -> MEMBER_CLASSIFY_CODE
                productCode in HOTEL_CLASSIFY -> HOTEL_CLASSIFY_CODE
                productCode in FLIGHT_CLASSIFY -> FLIGHT_CLASSIFY_CODE
                productCode in TRAIN_CLASSIFY -> TRAIN_CLASSIFY_CODE
                productCode in BUS_CLASSIFY -> BUS_CLASSIFY_CODE
                productCode in COMMON_CLASSIFY -> COMMON_CLASSIFY_CODE
                fuzzyMatch(productCode, "member") -> MEMBER_CLASSIFY_CODE
                fuzzyMatch(productCode, "hotel") -> HOTEL_CLASSIFY_CODE
                fuzzyMatch(productCode, "flight") -> FLIGHT_CLASSIFY_CODE
                fuzzyMatch(productCode, "train") -> TRAIN_CLASSIFY_CODE
                // For example, "rn_train_bus" reaches the train branch first and gets 4.
                // "rn_carpool" matches none of the earlier keys and gets 5 through "car".
                fuzzyMatch(productCode, "bus", "car", "ship") -> BUS_CLASSIFY_CODE
                fuzzyMatch(productCode, "common") -> COMMON_CLASSIFY_CODE
                else -> OTHER_CLASSIFY_CODE
            }
            // The list for a code is created when the first entry with that code arrives, so
            // subGroup is never null here.
            val subGroup = if (groupClassify.contains(index)) {
                groupClassify[index]
            } else {
                mutableListOf<Any>().apply {
                    groupClassify[index] = this
                }
            }
            subGroup?.add(crn)
        }
        if (groupClassify.isNotEmpty()) {
            // Walking the codes in range fixes the display order as common, member, hotel, flight,
            // train, bus, then other, whatever the source order. A code outside 0..6 would never
            // be shown.
            for (key in COMMON_CLASSIFY_CODE..OTHER_CLASSIFY_CODE) {
                val groupList = groupClassify[key]
                if (!PubFun.isEmpty(groupList)) {
                    // index restarts at 0 in each group. The view returned by setData is the one
                    // that gets added.
                    groupList!!.forEachIndexed { index, crn ->
                        mLlAppInfo?.addView(DebugSectionItemView(this).setData(crn as HashMap<Any?, Any?>?, index, key))
                    }
                }
            }
        }
        AppMethodBeat.o(111612)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (hasFocus) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 24083, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        // Reports the focus change to Matrix tracing after the superclass has handled it.
        AppMethodBeat.at(this, hasFocus)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The codes must stay contiguous, with COMMON first and OTHER last, because initData loops
         * from COMMON_CLASSIFY_CODE to OTHER_CLASSIFY_CODE.
         */
        const val COMMON_CLASSIFY_CODE = 0
        const val MEMBER_CLASSIFY_CODE = 1
        const val HOTEL_CLASSIFY_CODE = 2
        const val FLIGHT_CLASSIFY_CODE = 3
        const val TRAIN_CLASSIFY_CODE = 4
        const val BUS_CLASSIFY_CODE = 5
        const val OTHER_CLASSIFY_CODE = 6
    }

}
