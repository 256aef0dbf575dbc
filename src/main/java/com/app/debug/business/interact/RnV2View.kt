/*
 * FragmentView for RnV2Model adding summary text and IP application.
 */
package com.app.debug.business.interact

/**
 * RN V2 交互能力接口。
 */
interface RnV2View : FragmentView<RnV2Model> {

    fun getSummary(): String?

    fun applyIp(model: RnV2Model?, ipText: String?)
}
