package com.app.common.home.ui

import java.util.Date

/**
 * 首页搜索信息更新回调
 * */
interface SearchInfoListener {
    /**
     * 更新出发地和到达地信息
     * */
    fun updateSearchInfo(fromInfo: String?, toInfo: String?)

    /**
     * 更新出发地、到达地和日期信息
     * */
    fun updateSearchInfoAndDate(
        fromInfo: String?,
        toInfo: String?,
        date: Date,
    )

    /**
     * 更新时间信息
     * */
    fun updateDate(date: Date)

    /**
     * 隐藏引导说明视图
     * */
    fun hideGuideInstructionView()
}
