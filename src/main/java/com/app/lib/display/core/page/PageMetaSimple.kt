/*
 * Gives the same defaults except pageName, which subclasses must supply: no parent and one popup.
 */
package com.app.lib.display.core.page

abstract class PageMetaSimple : PageMeta {

    override fun parentPageName(): String? = null

    override fun maxShowCount(): Int = 1
}
