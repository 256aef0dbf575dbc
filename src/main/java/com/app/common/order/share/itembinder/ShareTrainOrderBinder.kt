/*
 * Binds TrainFlightWrapper items to a ShareTrainOrderView in a share list, following the base
 * binder's path. createView builds a fresh view from the inflater's context, and
 * createLayoutParams sets full width, content height and equal left and right margins. bindView
 * hands the item to the view's setData through bindData. Every method brackets its body with
 * AppMethodBeat.i and AppMethodBeat.o, using one id per method.
 */
package com.app.common.order.share.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.common.order.OrderModuleManager
import com.app.common.order.share.view.ShareTrainOrderView
import com.app.common.order.share.wrapper.TrainFlightWrapper
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @desc 分享行程页主体 binder
 */
class ShareTrainOrderBinder : BaseShareItemBinder<TrainFlightWrapper, ShareTrainOrderView>() {

    /**
     * Returns the concrete wrapper class, which narrows the base's Class<out T> return type.
     */
    override fun getDataClass(): Class<TrainFlightWrapper> {
        return TrainFlightWrapper::class.java
    }

    override fun bindView(view: ShareTrainOrderView, item: TrainFlightWrapper) {
        AppMethodBeat.i(98961)
        bindData(view, item)
        AppMethodBeat.o(98961)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ShareTrainOrderView {
        AppMethodBeat.i(98956)
        // parent is not passed on, so the new view starts detached and the base createHolder has
        // nothing to remove.
        val view = createTrainOrderView(inflater, parent)
        AppMethodBeat.o(98956)
        return view
    }

    /**
     * 创建 LayoutParams，左右留出边距
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        AppMethodBeat.i(98949)
        // Keeps the base shape and only adds margins, so the width is the parent's width minus
        // both margins.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same getSpacing12 value is used on both sides, so the card stays centred.
        val instance = OrderModuleManager
        params.leftMargin = instance.getSpacing12()
        params.rightMargin = instance.getSpacing12()
        AppMethodBeat.o(98949)
        return params
    }
    /**
     * 绑定数据
     */
    fun bindData(view: ShareTrainOrderView, model: TrainFlightWrapper) {
        AppMethodBeat.i(98939)
        // All field mapping from the wrapper is left to the view's setData.
        view.setData(model)
        AppMethodBeat.o(98939)
    }

    /**
     * 创建 main train order view
     */
    fun createTrainOrderView(inflater: LayoutInflater, parent: ViewGroup): ShareTrainOrderView {
        AppMethodBeat.i(98936)
        val view = ShareTrainOrderView(inflater.context)
        AppMethodBeat.o(98936)
        return view
    }
}
