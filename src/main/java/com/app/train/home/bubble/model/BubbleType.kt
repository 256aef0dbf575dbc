package com.app.train.home.bubble.model

/**
 * The bubbles of the train home page; a bubble of higher priority is blown first.
 */
enum class BubbleType(val priority: Int) {
    VIP_SALE(2),
    PRECISE_RECOMMEND(1)
}
