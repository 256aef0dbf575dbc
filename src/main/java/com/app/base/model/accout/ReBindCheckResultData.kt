package com.app.base.model.accout

import java.io.Serializable

/**
 * The account rebind check's answer; code 99 asks for a fresh login before rebinding.
 */
data class ReBindCheckResultData(
    var code: Int = 0,
    var message: String? = null
) : Serializable
