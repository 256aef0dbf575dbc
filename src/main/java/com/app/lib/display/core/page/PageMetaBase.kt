/*
 * Supplies defaults: a fixed default page name that subclasses cannot change, no parent, and at
 * most one popup.
 */
package com.app.lib.display.core.page

abstract class PageMetaBase : PageMeta {

    final override fun pageName(): String = "_default_page"

    override fun parentPageName(): String? = null

    override fun maxShowCount(): Int = 1
}
