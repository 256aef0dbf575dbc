package com.app.base.search

import java.io.Serializable

/**
 * The user's search words for the home page: suggested words and hot words.
 */
class PersonalizedWordData : Serializable {
    var darkWord: DarkSearchWordModel? = null
    private var hotSearchWord: HotSearchWordModel? = null

    fun getHotSearchWord(): HotSearchWordModel? = hotSearchWord

    fun setHotSearchWord(hotSearchWord: HotSearchWordModel?) {
        this.hotSearchWord = hotSearchWord
    }
}
