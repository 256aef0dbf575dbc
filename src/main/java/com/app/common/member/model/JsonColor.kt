package com.app.common.member.model

import java.io.Serializable

/**
 * A colour the server gives for a named part of a member dialog (colourValue as "#RRGGBBAA").
 */
class JsonColor : Serializable {
    var colourName: String? = null
    var colourValue: String? = null
}
