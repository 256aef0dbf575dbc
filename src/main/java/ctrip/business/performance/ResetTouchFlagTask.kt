/*
 * Clears the hasTouchBlock flag that HitchMonitor raises when it reports a touch block.
 */
package ctrip.business.performance

import ctrip.foundation.util.PerformanceUtil

internal object ResetTouchFlagTask : Runnable {
    override fun run() {
        PerformanceUtil.hasTouchBlock = false
    }
}
