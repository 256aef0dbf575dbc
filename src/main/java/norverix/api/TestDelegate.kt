/*
 * Declares how callers read test info, running state and mode, report user events and get local
 * info.
 */
package norverix.api

import com.ctrip.smarttest.data.enums.TestMode
import com.ctrip.smarttest.data.models.TestInfo

interface TestDelegate {
    /**获取当前测试信息*/
    fun getTestInfo(): TestInfo?
    /**是否正在测试中，true-测试中*/
    fun isTestRunning(): Boolean
    /**用户操作事件*/
    fun reportEvent(eventStr: String)
    /**当前测试模式*/
    fun getTestMode(): TestMode
    /**本地信息*/
    fun getLocalInfo(): String?
}
