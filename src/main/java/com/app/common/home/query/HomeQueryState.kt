package com.app.common.home.query

import com.app.base.utils.UserUtil

/**
 * State of the home query page that other pages read: whether a 12306 account is bound.
 */
object HomeQueryState {

    @JvmStatic
    fun isLogin12306(): Boolean = UserUtil.getUserInfo().t6User != null

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin12306()
}
