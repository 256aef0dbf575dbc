package com.app.common.order.component

import com.app.common.home.rightgift.model.RightGiftModel
import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.model.TagStyle
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * The user's rights bag (new guest, student or member), shown as one tagged line; hidden when the
 * user has none.
 */
class OrderEmptyNewGuestV2Component : OrderEmptyListComponent<RightGiftModel>() {

    override fun getKey(): String = "OrderEmptyNewGuestV2Component"

    override fun select(state: OrderEmptyState): RightGiftModel? = state.rightGiftModel

    override fun setData(model: RightGiftModel?) {
        val code = model?.rightsBag?.code
        val tag = when (code) {
            "NEWGUEST" -> "新人专享"
            "STUDENT" -> "学生专享"
            "VIP" -> "会员专享"
            else -> null
        }
        val lines = if (tag == null) emptyList() else listOf(OrderEmptyListView.Line("你的专享权益", null, TagStyle(tag, code), null))
        mViewer?.setData(null, null, lines)
    }
}
