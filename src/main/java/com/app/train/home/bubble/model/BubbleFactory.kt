/*
 * Turns a BubbleType into its concrete bubble, bound to the caller's BubbleCenter, and lists the
 * types it builds.
 */
package com.app.train.home.bubble.model

import app.bubble.core.AbstractBubble
import app.bubble.core.BubbleCenter
import com.app.train.home.bubble.impl.HomePreciseRecommendBubble
import com.app.train.home.bubble.impl.VipSaleBubble
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 功能：枚举工厂
 */
object BubbleFactory {

    @JvmStatic
    fun createBubble(bc: BubbleCenter, type: BubbleType): AbstractBubble<*, *> {
        AppMethodBeat.i(7529);
        // An exhaustive when with no else branch, so each new BubbleType constant needs its own
        // branch here.
        var ab = when (type) {
            BubbleType.PRECISE_RECOMMEND -> {
                HomePreciseRecommendBubble(bc)
            }
             BubbleType.VIP_SALE  -> {
                 VipSaleBubble(bc)
             }
        }

        AppMethodBeat.o(7529);
        return ab
    }

    @JvmStatic
    fun getSupportedBubbleTypes(): List<BubbleType> {
        AppMethodBeat.i(7513);
        // A fresh list on each call, with VIP_SALE first.
        val types = arrayListOf(BubbleType.VIP_SALE, BubbleType.PRECISE_RECOMMEND)
        AppMethodBeat.o(7513);
        return types
    }

}
