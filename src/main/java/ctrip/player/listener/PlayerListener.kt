package ctrip.player.listener

/**
 * 播放状态、完成与进度的回调
 */
interface PlayerListener {

    /**
     * 播放状态的回调
     */
    fun onStateChanged(state: Int)
    /**
     * 播放完成
     */
    fun onCompletion()
    /**
     * 播放进度更新
     * @param currentTime  当前播放时间
     * @param duration 当前视频长度
     */
    fun onProgress(currentTime: Long, duration: Long)
}
