package ctrip.player.network

/**
 * Called on every connectivity broadcast, even when the status has not changed.
 */
interface NetworkStatusListener {
    /**
     * 网络变化监听回调
     *
     * @param status 当前网络状态
     */
    fun onNetworkStatusChanged(status: VRNetworkStatus)
}
