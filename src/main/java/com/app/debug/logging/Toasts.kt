package com.app.debug.logging

/**
 * 展示信息（函数形式，与 CharSequence.showToast 相同）
 */
internal fun showToast(text: CharSequence) {
    text.showToast()
}
