/*
 * Serves both as the fragment's item loader and as its own search data source. loadItems fetches
 * the mobile config list, sorts it by category and wraps each entry in a CommonModel. select and
 * updateValue cast the item to CommonModel and forward it to openDetail or handleChange.
 * openDetail does nothing until loadItems has stored a fragment. Most other overrides defer to the
 * interface defaults.
 */
package com.app.debug.business.fragment.repo

import android.os.Bundle
import com.app.debug.business.fragment.ConfigDetailFragment
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.pretty.ui.ZTPrettyChunkActivity
import ctrip.android.service.mobileconfig.CtripMobileConfigManager

class ConfigListDebugRepo : FragmentView<Any?>, InteractDataSource {
    /**
     * Set only by loadItems, and it supplies the context for openDetail.
     */
    private var fragment: DebugBaseFragment<*, *>? = null
    override suspend fun loadItems(fragment: DebugBaseFragment<*, *>): Any? {
        this.fragment = fragment
        val result = arrayListOf<Any?>()
        val models = CtripMobileConfigManager.getMobileConfigList()
        // sortWith reorders the returned list in place.
        models.sortWith(CategoryComparator)
        models.forEach {
            // The category becomes the name and the config content becomes content.
            result.add(CommonModel("", it.configCategory, content = it.configContent))
        }
        return result
    }
    open fun openDetail(model: CommonModel?){
        fragment?.context?.let {
            ZTPrettyChunkActivity.launchActivity(it,ConfigDetailFragment::class.java){
                it.putExtra("configContent",model?.content?.toString())
                it.putExtra("configCategory",model?.name)
            }
        }
    }
    open fun handleChange(model: CommonModel?, boolean: Boolean){

    }
    override fun combineItems(
        pair: Pair<String, List<String>>?,
        list: List<Any>?
    ): List<Any>? {
        return super.combineItems(pair,list)
    }

    override fun attachFragment(fragment: DebugBaseFragment<*, *>, savedInstanceState: Bundle?) {
       super.attachFragment(fragment,savedInstanceState)
    }

    override fun getPairs(): List<Pair<String, List<String>>>? {
        return super.getPairs()
    }

    override fun isValid(text: String?): Boolean {
        return super.isValid(text)
    }

    /**
     * A non-null item that is not a CommonModel makes this cast throw.
     */
    override fun select(data: Any?) {
        openDetail(data as CommonModel?)
    }

    override fun getTexts(): List<String>? {
        return super.getTexts()
    }

    override fun getCount(): Int {
        return super.getCount()
    }

    override fun queryItems(text: String?, dataSource: List<Any>?): List<Any>? {
        // A null dataSource gives null, and non-CommonModel items are dropped. A null text matches
        // every name, because any string contains "". For example, "net" matches "Network", since
        // case is ignored.
        return dataSource?.let {
            dataSource.filter { it is CommonModel && it.name?.contains(text?:"", true) == true }
        }
    }

    fun isSearchEnabled(): Boolean {
        return true
    }

    /**
     * Returns itself, so SearchViewHelper uses this repo as its model.
     */
    override fun getDataSource(): InteractDataSource {
        return this
    }

    override fun updateValue(data: Any?, boolean: Boolean) {
        handleChange(data as CommonModel?,boolean)
    }

}
