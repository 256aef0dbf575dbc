package com.app.train.home.model

import java.io.Serializable

/**
 * 智慧方案查询配置：勾选行的标题、标签、勾选后的按钮文字，以及是否隐藏该行。
 */
data class HomeSmartSearch(
    var hide: Boolean? = null,
    var title: String? = null,
    var tag: String? = null,
    var confirmText: String? = null
) : Serializable
