package com.app.common.home.widget.azure.tab

/**
 * descrition :  tab 数据
 * @param tabName 导航名称
 * @param tabTag 标签
 */
class TabItem constructor(var tabName: String?) {
    var tabTag: String? = null
    /**
     * The one-argument form leaves tabTag null, which hides the tag view.
     */
    constructor(tabName: String?, tabTag: String?) : this(tabName) {
        this.tabTag = tabTag
    }
}
