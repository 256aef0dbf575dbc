/*
 * Maps the stored experiment group to a page variant: group "B" yields B, and any other value
 * falls back to A.
 */
package com.app.train.main.personal

/**
 * 我的页 ab 实验分组
 */
object AbTestLambda : () -> MyCenterConfig.MyCenterAB {
    override fun invoke(): MyCenterConfig.MyCenterAB {
        return if (MyCenterConfig.AbTestGroup.group() == "B") MyCenterConfig.MyCenterAB.B else MyCenterConfig.MyCenterAB.A
    }
}
