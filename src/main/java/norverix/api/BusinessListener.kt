package norverix.api

import com.ctrip.smarttest.data.models.TestInfo
import org.json.JSONException

/**
 * 业务/壳层协议：
 * - 回传前置条件信息；
 * - 提供 App 本地信息。
 */
interface BusinessListener {

    /**
     * 回传前置条件信息。
     */
    fun onPreconditionInfo(info: TestInfo?)

    /**
     * 获取 App 本地信息。
     */
    @Throws(JSONException::class)
    fun onAppLocalInfo(): String

    /**
     * Implementations must accept a null info. Like onAppLocalInfo, this may throw JSONException.
     */
    @Throws(JSONException::class)
    fun onReplyLoadAppLocalInfo(info: String?)
}
