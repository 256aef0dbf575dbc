/*
 * Binds the list's headline entity by inflating the head line layout and writing model.title into
 * its tvTitle through bindHeadLine. createLayoutParams wraps it in full-width, content-height
 * params with AppViewUtil.dp2px(20) on the left, right and top and dp2px(16) at the bottom.
 */
package com.app.common.order.share.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.main.R

/**
 * 头部标题
 */

class HeadLineItemBinder : BaseShareItemBinder<OrderShareHeadLineEntity, View>() {

    /**
     * Computed per binder instance at construction and reused by every params object this binder
     * creates, for the left, right and top margins.
     */
    val margin = AppViewUtil.dp2px(20)
    val bottomMargin = AppViewUtil.dp2px(16)

    override fun getDataClass(): Class<out OrderShareHeadLineEntity> {
        return OrderShareHeadLineEntity::class.java
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.item_order_center_linear_head_line, parent, false)
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.rightMargin = margin
        params.leftMargin = margin
        params.topMargin = margin
        params.bottomMargin = bottomMargin
        return params
    }

    override fun bindView(view: View, model: OrderShareHeadLineEntity) {
        bindHeadLine(view, model)
    }

    /**
     * 绑定头部
     */
    fun bindHeadLine(view: View, model: OrderShareHeadLineEntity) {
        val tvTitle = view.findViewById<ZTTextView>(R.id.tvTitle)
        tvTitle.text = model.title
    }
}
