package com.app.base.promotion

import android.content.Context

/**
 * Keeps the promotion content found on the clipboard at launch, which the activation report sends
 * as its source.
 */
object PromotionClipBoardManager {

    /** The clipboard content last detected, or "" when none was. */
    var promotionSource: String = ""
        private set

    fun detectMarketContent(content: String?, context: Context) {
        if (!content.isNullOrBlank()) {
            promotionSource = content.trim()
        }
    }
}
