package com.app.base.crn.lego.model

import java.io.Serializable

/**
 * A state a CRN page sets on one of its native blocks: the state's name and its data.
 */
class LegoViewState(
    var state: String? = null,
    var data: Any? = null
) : Serializable
