package com.app.common.home.data

import java.io.Serializable

/**
 * The steps that explain the smart trip search (config "parity_smart_trip_instruction"): a title
 * and one entry per step, each with an icon, title and subtitle.
 */
class SmartInstructionModel : Serializable {
    var title: String? = null
    var instruction: List<Instruction> = emptyList()

    class Instruction : Serializable {
        var icon: String? = null
        var title: String? = null
        var subtitle: String? = null
    }
}
