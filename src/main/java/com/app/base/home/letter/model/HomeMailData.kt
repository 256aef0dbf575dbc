package com.app.base.home.letter.model

/**
 * A letter to pop up, with the trace keys logged when it is tapped and when it is shown.
 */
data class HomeMailData(
    val mail: HomeMailMsgModel,
    val ubtClick: String?,
    val ubtView: String?
)
