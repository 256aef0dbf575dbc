/*
 * A serializable pair of optional RuleGuarantee lists, freeGuaranteeList and plagueGuaranteeList,
 * both null by default.
 */
package com.app.common.order.dialog.model

import java.io.Serializable

data class IllustrateRuleModel(
        var freeGuaranteeList: List<RuleGuarantee>? = null,
        var plagueGuaranteeList: List<RuleGuarantee>? = null) : Serializable
