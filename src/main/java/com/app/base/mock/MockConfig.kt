package com.app.base.mock

import com.app.base.helper.ZTSharePrefs

/**
 * The mock service settings the debug screens write: the workspace id, the main switch and the proxy
 * modes. They are kept in ZTSharePrefs; [refresh] reads them back after a screen has changed them.
 */
object MockConfig {

    private var workspace = 0
    private var mockEnabled = false
    private var proxyRecord = false
    private var proxyReplay = false
    private var proxyMode = false
    private var wanderingMode = false
    private var proxyMockMode = false
    private var proxyCaseId: String? = null

    init {
        refresh()
    }

    /** The workspace id of the mock service; 0 when none is set. */
    @JvmStatic
    fun getMockWorkspace(): Int = workspace

    @JvmStatic
    fun isMockEnabled(): Boolean = mockEnabled && workspace != 0

    @JvmStatic
    fun refresh() {
        val prefs = ZTSharePrefs.getInstance()
        workspace = prefs.getInt(ZTSharePrefs.KEY_MOCK_WORKSPACE, 0)
        mockEnabled = prefs.getBoolean(ZTSharePrefs.KEY_MOCK_SWITCH, false)
        proxyRecord = prefs.getBoolean(ZTSharePrefs.KEY_MOCK_PROXY_RECORD_SWITCH, false)
        proxyReplay = prefs.getBoolean(ZTSharePrefs.KEY_MOCK_PROXY_REPLAY_SWITCH, false)
        proxyMode = prefs.getBoolean(ZTSharePrefs.KEY_MOCK_PROXY_SWITCH, false)
        wanderingMode = prefs.getBoolean(ZTSharePrefs.KEY_MOCK_WANDERING_SWITCH, false)
        proxyMockMode = prefs.getBoolean(ZTSharePrefs.KEY_MOCK_PROXY_MOCK_SWITCH, false)
        proxyCaseId = prefs.getString(ZTSharePrefs.KEY_MOCK_PROXY_CASE_ID, "")
    }

    @JvmStatic
    fun setMockProxyRecord(enable: Boolean) {
        proxyRecord = enable
    }

    @JvmStatic
    fun setMockProxyReplay(enable: Boolean) {
        proxyReplay = enable
    }

    @JvmStatic
    fun setMockProxyMode(enable: Boolean) {
        proxyMode = enable
    }

    @JvmStatic
    fun setMockWanderingMode(enable: Boolean) {
        wanderingMode = enable
    }

    @JvmStatic
    fun setMockProxyMockMode(enable: Boolean) {
        proxyMockMode = enable
    }

    @JvmStatic
    fun setMockProxyCaseId(caseId: String?) {
        proxyCaseId = caseId
    }
}
