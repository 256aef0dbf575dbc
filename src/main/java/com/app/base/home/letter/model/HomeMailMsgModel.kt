package com.app.base.home.letter.model

/**
 * One letter shown in the mail popup: its icon, title, text and the page a tap opens.
 */
data class HomeMailMsgModel(
    val icon: String?,
    val title: String?,
    val content: String?,
    val url: String?,
    val msgId: String?,
    val time: String?
)
