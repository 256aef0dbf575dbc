package com.app.lib.display.interceptor

import com.app.lib.display.base.BaseDisplay
import ctrip.android.login.manager.LoginManager

/** Whether a user is logged in, as the login interceptor compares it with a display's needLogin. */
internal val BaseDisplay.isLogin: Boolean
    get() = !LoginManager.isLoginOut()
