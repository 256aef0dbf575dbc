/*
 * Answers every TestDelegate query with fixed values: a new TestInfo on each call, never running,
 * NORMAL_MODE and an empty local info string. reportEvent discards the event, and nothing is
 * stored between calls.
 */
package norverix.impl

import norverix.api.TestDelegate
import com.ctrip.smarttest.data.enums.TestMode
import com.ctrip.smarttest.data.models.TestInfo
import com.tencent.matrix.trace.core.AppMethodBeat

class DefaultTestDelegate : TestDelegate {
    override fun getTestInfo(): TestInfo {
        AppMethodBeat.i(55063)
        val info = TestInfo()
        AppMethodBeat.o(55063)
        return info
    }

    override fun isTestRunning(): Boolean {
        return false
    }

    override fun reportEvent(eventStr: String) {
        AppMethodBeat.i(55077)
        AppMethodBeat.o(55077)
    }

    override fun getTestMode(): TestMode {
        return TestMode.NORMAL_MODE
    }

    override fun getLocalInfo(): String {
        return ""
    }
}
