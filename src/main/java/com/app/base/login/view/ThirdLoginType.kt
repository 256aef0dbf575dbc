package com.app.base.login.view

/**
 * The other ways to log in offered under a login form.
 */
enum class ThirdLoginType(val title: String) {
    SMS("验证码登录")
}
