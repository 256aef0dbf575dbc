/*
 * Backs a debug screen that lists A/B experiments and lets each one be forced to a local value.
 * loadItems gathers experiment definitions from two providers, pairs each with its server-assigned
 * version and any local override, and keeps the fragment. setAbtLabel edits the override map
 * stored in shared preferences under "abt_test" and asks that fragment to fetch again, so the
 * refresh only happens once loadItems has run. queryItems filters the built list by text, and most
 * other interface methods defer to their default implementations inside matching AppMethodBeat
 * enter/exit calls.
 */
package com.app.debug.crn.settings

import android.os.Bundle
import android.util.ArrayMap
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.StringUtil
import com.app.debug.DebugAbtValue
import com.app.debug.abt.AbtValueProvider
import com.app.debug.business.fragment.binder.AbTestBinder
import com.app.debug.business.interact.AbtModel
import com.app.debug.business.interact.AbtView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.logging.showToast
import com.app.debug.pretty.ui.DebugBaseFragment
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.abtest.CtripABTestingManager
import java.util.Locale

class AbtTestPresenter : AbtView, InteractDataSource {

    /**
     * Set by loadItems and null until then; while it is null, setAbtLabel saves the change but
     * triggers no refresh.
     */
    private var fragment: DebugBaseFragment<*, *>? = null

    companion object {

        /**
         * 本地覆盖的实验值，按 key,value,key,value, 存储
         */
        private fun loadAbtOverrides(): ArrayMap<String?, String?> {
            AppMethodBeat.i(105203)
            val abtStr = ZTSharePrefs.getInstance().getString("abt_test")
            val map = ArrayMap<String?, String?>()
            if (StringUtil.strIsNotEmpty(abtStr)) {
                // Splits on commas and drops trailing empty pieces, which removes the trailing
                // comma that saveAbtOverrides writes; for example "exp1,b,exp2,a," gives four
                // pieces and yields exp1->B and exp2->A, with values uppercased.
                val split =
                    abtStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // With fewer than two pieces the map stays empty; otherwise pieces are read as
                // alternating key and value.
                if (split.size >= 2) {
                    for (i in split.indices step 2) {
                        val key = split[i]
                        map[key] = split[i + 1].uppercase(Locale.getDefault())
                    }
                }
            }
            AppMethodBeat.o(105203)
            return map
        }

        /**
         * Rewrites the whole stored string with every entry as key,value followed by a comma, so
         * an empty map stores an empty string; a null key or value is appended as the text "null".
         */
        private fun saveAbtOverrides(map: ArrayMap<String?, String?>) {
            AppMethodBeat.i(105216)
            val abtStr = StringBuilder()
            for ((key, value) in map) {
                abtStr.append(key).append(",")
                abtStr.append(value).append(",")
            }
            ZTSharePrefs.getInstance().putString("abt_test", abtStr.toString())
            AppMethodBeat.o(105216)
        }
    }


    /**
     * 插入AB实验
     */
    override fun removeAbt(checkTest: AbtModel?) {
        // Only shows a toast naming the model; the stored overrides are left as they are.
        AppMethodBeat.i(105256)
        showToast("鸡肋功能未实现 $checkTest")
        AppMethodBeat.o(105256)
    }


    /**
     * 刷新实验状态
     */
    override fun setAbtLabel(item: AbtModel?, label: String?) {
        AppMethodBeat.i(105241)
        // Reads, edits and rewrites the full override map on each call. The label "prd" removes
        // the override so the experiment falls back to production; any other label is stored as
        // given and comes back uppercased on the next load.
        val map = loadAbtOverrides()
        if ("prd" == label) {
            map.remove(item?.name)
        } else {
            map[item?.name] = label
        }
        saveAbtOverrides(map)
        // Asks the fragment kept by loadItems to fetch again so the new TEST value appears; does
        // nothing if loadItems has not run yet.
        fragment?.fetchData()
        AppMethodBeat.o(105241)
    }


    /**
     * 查找AB实验View
     */
    override fun queryItems(key: String?, data: List<Any>?): List<Any>? {
        AppMethodBeat.i(105294)
        // Keeps only AbtModel items whose description or name contains the key, ignoring case. A
        // null key becomes the empty string, which every non-null text contains, so all AbtModels
        // with a non-null desc or name pass. Null data gives null.
        val result = data?.filter {
            if (it is AbtModel) {
                if (it.desc?.contains((key ?: ""), true) == true || it.name?.contains(
                        (key ?: ""),
                        true
                    ) == true
                ) {
                    return@filter true
                }
            }
            return@filter false
        }
        AppMethodBeat.o(105294)
        return result
    }


    /**
     * 预加载列表
     */
    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): List<Any>? {
        // Kept so that a later setAbtLabel call can trigger a refresh.
        this.fragment = fragment
        AppMethodBeat.i(105158)
        val testOverride = loadAbtOverrides()
        val allAbts: MutableList<DebugAbtValue> = ArrayList()
        // Train experiments are added before car ones, and the mapped result keeps that order.
        allAbts.addAll(AbtValueProvider.trainAbtInfo())
        allAbts.addAll(AbtValueProvider.carAbtInfo())

        val result = allAbts.map {
            val abPair = it.value
            val pairs = AbTestBinder.splitValues(abPair)
            // The mixed local result list is fetched again for every experiment. When no entry
            // matches the name, the PRD part of the description prints null.
            val abtestResultList = CtripABTestingManager.getInstance().abtestResultListMixLocal
            val ctripABTestResultModel =
                abtestResultList?.find { model ->
                    model.expCode == it.name
                }

            // Without an override the label is "prd"; otherwise it is the stored uppercased value.
            // For example, desc "Seat" with server version B and override A gives the text "Seat:
            // PRD:B TEST:A".
            val test = if (testOverride.containsKey(it.name)) {
                testOverride[it.name]
            } else {
                "prd"
            }
            return@map AbtModel(
                it.name,
                "${it.desc}: PRD:${ctripABTestResultModel?.expVersion} TEST:$test",
                test,
                pairs
            )
        }
        AppMethodBeat.o(105158)
        return result
    }


    /**
     * Defers to the interface default between trace markers; getPairs, getTexts, combineItems,
     * getCount, attachFragment and updateState below follow the same pattern.
     */
    override fun isValid(activity: String?): Boolean {
        AppMethodBeat.i(105336)
        val checkText = super.isValid(activity)
        AppMethodBeat.o(105336)
        return checkText
    }


    override fun getPairs(): List<Pair<String, List<String>>>? {
        AppMethodBeat.i(105326)
        val pairList = super.getPairs()
        AppMethodBeat.o(105326)
        return pairList
    }


    /**
     * Routes to removeAbt, so opening a detail only shows its toast.
     */
    override fun showDetail(item: AbtModel?) {
        AppMethodBeat.i(105306)
        removeAbt(item)
        AppMethodBeat.o(105306)
    }


    override fun getTexts(): List<String>? {
        AppMethodBeat.i(105339)
        val texts = super.getTexts()
        AppMethodBeat.o(105339)
        return texts
    }


    override fun combineItems(activity: Pair<String, List<String>>?, item: List<Any>?): List<Any>? {
        AppMethodBeat.i(105319)
        val mergeItems = super.combineItems(activity, item)
        AppMethodBeat.o(105319)
        return mergeItems
    }


    /**
     * Always reports that data is present, whatever loadItems returned.
     */
    override fun hasData(): Boolean {
        return true
    }


    /**
     * 获取当前数据源
     */
    override fun getDataSource(): InteractDataSource? {
        return this
    }


    override fun getCount(): Int {
        AppMethodBeat.i(105322)
        val pageSize = super.getCount()
        AppMethodBeat.o(105322)
        return pageSize
    }


    /**
     * 绑定到Fragment
     */
    override fun attachFragment(fragment: DebugBaseFragment<*, *>, arguments: Bundle?) {
        AppMethodBeat.i(105313)
        super.attachFragment(fragment, arguments)
        AppMethodBeat.o(105313)
    }


    override fun updateState(item: AbtModel?, select: Boolean) {
        AppMethodBeat.i(105303)
        super.updateState(item, select)
        AppMethodBeat.o(105303)
    }


    /**
     * Forwards to updateState with the same arguments.
     */
    override fun updateValue(item: AbtModel?, select: Boolean) {
        AppMethodBeat.i(105344)
        updateState(item as AbtModel?, select)
        AppMethodBeat.o(105344)
    }


    /**
     * Forwards to showDetail, which in turn ends in removeAbt.
     */
    override fun select(item: AbtModel?) {
        AppMethodBeat.i(105349)
        showDetail(item as AbtModel?)
        AppMethodBeat.o(105349)
    }


}
