package app.home.callback

/**
 * 首页可见性监听器
 */
interface HomeVisibilityListener {

    /**
     * 可见性变化回调
     *
     * @param visible 当前是否可见
     */
    fun onVisibilityChanged(visible: Boolean)

}
