/*
 * Turns a lambda into HomeTabLayout's back-to-top callback and passes the received tab index to it
 * as is.
 */
package com.app.common.home.helper

import com.app.common.home.tab.HomeTabLayout

class BackToTopListener(private val function:(Int)->Unit) : HomeTabLayout.OnBackToTopListener {
    override fun onBackToTop(index: Int) {
        function.invoke(index)
    }
}
