package com.app.lib.display.interceptor

import com.app.lib.display.base.BaseDisplay

/** Whether a user is logged in, as the app's config tells, for the login interceptor to compare with a display's needLogin. */
internal val BaseDisplay.isLogin: Boolean
    get() = isLogin()
