package com.app.common.home.rightgift.model

import java.io.Serializable

/**
 * Response of the home rights bag service: the user's bag (its code: STUDENT, VIP or NEWGUEST)
 * and, as a JSON string, the pop-up to show (RightGiftDataModel).
 */
data class RightGiftModel(
    val rightsBag: RightsBag? = null,
    val data: String? = null
) : Serializable {
    data class RightsBag(val code: String? = null) : Serializable
}
