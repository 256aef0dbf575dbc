/*
 * Holds the read-only settings of one VR player session: source url, display mode, ordering index,
 * titles, extra key-value data, UI and logic configs and a player listener. The constructor is
 * private, so instances come only from Builder. Each setter stores one value and returns the same
 * Builder for chaining, and build() passes the current values into a new VRPlayerParams.
 * Reassigning a builder field afterwards does not change params already built, so one builder can
 * produce several variants.
 */
package ctrip.player.param

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.player.config.VRPlayerDisplayConfig
import ctrip.player.config.VRPlayerLogicConfig
import ctrip.player.listener.PlayerListener

/**
 * VR播放器参数
 */
class VRPlayerParams private constructor(
        val url: String?,
        val mode: VRPlayerMode,
        val index: Int,
        val title: String?,
        val subtitle: String?,
        val extras: Map<String, Any>?,
        val displayConfig: VRPlayerDisplayConfig?,
        val logicConfig: VRPlayerLogicConfig?,
        val playerExtras: PlayerListener?
) {

    class Builder {
        private var url: String? = null
        /**
         * Defaults to FULL_VIEW, and index to 0; every other field stays null unless set.
         */
        private var mode = VRPlayerMode.FULL_VIEW
        private var index: Int = 0
        private var title: String? = null
        private var subtitle: String? = null
        private var extras: Map<String, Any>? = null
        private var displayConfig: VRPlayerDisplayConfig? = null
        private var logicConfig: VRPlayerLogicConfig? = null
        private var playerExtras: PlayerListener? = null

        /**
         * @param url 视频地址
         */
        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }

        /**
         * 具体播放器模式 {@see VRPlayerMode}
         *
         * @param value 播放器模式
         */
        fun setMode(value: VRPlayerMode): Builder {
            AppMethodBeat.i(161692)
            // Takes a non-null mode, so unlike the other fields it cannot be reset to null.
            mode = value
            AppMethodBeat.o(161692)
            return this
        }

        /**
         * @param index 顺序标记，默认值：0
         */
        fun setIndex(index: Int): Builder {
            this.index = index
            return this
        }

        /**
         * 影片标题
         *
         * @param title 标题
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * 影片副标题，选填
         *
         * @param subtitle 副标题
         */
        fun setSubtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
            return this
        }

        /**
         * 拓展参数，内容为键值对。
         *
         */
        fun setExtras(extras: Map<String, Any>?): Builder {
            this.extras = extras
            return this
        }

        /**
         * 客户端UI配置信息
         */
        fun setDisplayConfig(displayConfig: VRPlayerDisplayConfig?): Builder {
            this.displayConfig = displayConfig
            return this
        }

        /**
         * 客户端播放器逻辑配置
         */
        fun setLogicConfig(logicConfig: VRPlayerLogicConfig?): Builder {
            this.logicConfig = logicConfig
            return this
        }

        /**
         * 播放器监听
         */
        fun setPlayerExtras(playerExtras: PlayerListener?): Builder {
            this.playerExtras = playerExtras
            return this
        }

        fun build(): VRPlayerParams {
            AppMethodBeat.i(161737)
            // Arguments must follow the constructor's parameter order; swapping title and subtitle
            // would still compile, since both are String?.
            val vrPlayerParams = VRPlayerParams(url, mode, index, title, subtitle, extras, displayConfig, logicConfig, playerExtras)
            AppMethodBeat.o(161737)
            return vrPlayerParams
        }
    }

}
