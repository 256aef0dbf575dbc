package com.app.debug.business.interact

import com.app.debug.pretty.utils.DebugPrefs

/**
 * Fragment 交互数据源。
 */
interface InteractDataSource {

    /**
     * 是否有数据，默认没有
     */
    fun hasData(): Boolean = false

    /**
     * 获取搜索建议文本列表。
     */
    fun getTexts(): List<String>? =
        DebugPrefs.getSearchSuggestions()

    /**
     * 校验并记录输入文本。
     */
    fun isValid(text: String?): Boolean =
        DebugPrefs.addSearchSuggestion(text)

    /**
     * 按输入文本过滤数据。
     */
    fun queryItems(text: String?, items: List<Any>?): List<Any>? = null

    /**
     * 总数，默认 5
     */
    fun getCount(): Int = 5

    /**
     * 获取 Pair 数据列表。
     */
    fun getPairs(): List<Pair<String, List<String>>>? = null

    /**
     * 把新的 Pair 数据合并到现有列表中
     */
    fun combineItems(pair: Pair<String, List<String>>?, beforeItems: List<Any>?): List<Any>? = null
}
