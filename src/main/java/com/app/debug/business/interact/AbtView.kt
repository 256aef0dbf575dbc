package com.app.debug.business.interact

/**
 * AB实验展示和输入。
 */
interface AbtView : FragmentView<AbtModel> {

    /**
     * 展示 Abt 详情
     */
    fun showDetail(model: AbtModel?)

    /**
     * 更新状态
     */
    fun updateState(model: AbtModel?, enabled: Boolean) {
    }

    /**
     * 移除Abt
     */
    fun removeAbt(model: AbtModel?) {
    }

    /**
     * 设置Abt标记
     */
    fun setAbtLabel(model: AbtModel?, label: String?)
}
