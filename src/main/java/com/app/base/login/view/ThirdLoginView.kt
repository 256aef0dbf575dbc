package com.app.base.login.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView

/**
 * One entry of the other login ways: its title, centred; the page sets the click listener.
 */
class ThirdLoginView(context: Context?) : TextView(context) {

    var type: ThirdLoginType? = null
        private set

    fun build(type: ThirdLoginType) {
        this.type = type
        text = type.title
        gravity = Gravity.CENTER
    }
}
