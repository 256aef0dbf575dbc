/*
 * Describes a page for popups: whether display is active, its popup limit, its name and an
 * optional parent.
 */
package com.app.lib.display.core.page

interface PageMeta {

    /**
     * 弹窗展示逻辑是否生效
     **/
    fun available(): Boolean

    /**
     * 当前页面可展示最大弹窗个数
     **/
    fun maxShowCount(): Int

    /**
     * 当前页面对应的Page名
     **/
    fun pageName(): String

    /**
     * 父页面名, 没有时为null
     **/
    fun parentPageName(): String?
}
