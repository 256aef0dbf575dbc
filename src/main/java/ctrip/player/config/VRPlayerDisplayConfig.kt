/*
 * Holds an immutable, serializable set of display and playback flags for the VR player. The
 * constructor is private, so instances come only from Builder. Each setter stores one value and
 * returns the same builder for chaining, and build copies the current values into a new config.
 * Values that are never set stay 0 or false.
 */
package ctrip.player.config

import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

/**
 * Every property is a val of a primitive type, so a built config cannot change and serializes
 * without extra handling.
 */
class VRPlayerDisplayConfig private constructor(
    val loadingMode: Int,
    val autoPlay: Boolean,
    val loopPlay: Boolean,
    val isMuted: Boolean,
    val hideNotWifiNotice: Boolean,
    val hideErrorDialog: Boolean,
    val hideCloseButton: Boolean,
    val hideMuteButton: Boolean,
    val hideProgressLayout: Boolean,
    val hideEyePositionView: Boolean,
    val hideInteractiveLayout: Boolean,
    val hideMoveTouchGuide: Boolean,
    val notTraceReleaseLength: Boolean

) : Serializable {


    class Builder {
        /**
         * The defaults are loadingMode 0 and every flag false, so
         * Builder().setAutoPlay(true).build() gives autoPlay true and everything else off.
         */
        private var loadingMode: Int = 0

        private var autoPlay: Boolean = false
        private var loopPlay: Boolean = false
        private var isMuted: Boolean = false
        private var hideNotWifiNotice: Boolean = false
        private var hideErrorDialog: Boolean = false

        private var hideCloseButton: Boolean = false
        private var hideMuteButton: Boolean = false
        private var hideProgressLayout: Boolean = false
        private var hideEyePositionView: Boolean = false
        private var hideInteractiveLayout: Boolean = false
        private var hideMoveTouchGuide: Boolean = false
        private var notTraceReleaseLength: Boolean = false


        fun setAutoPlay(autoPlay: Boolean): Builder {
            this.autoPlay = autoPlay
            return this
        }

        /**
         * The builder is not reset, so calling build again after more setter calls gives a second,
         * independent config while the first keeps its values.
         */
        fun build(): VRPlayerDisplayConfig {
            AppMethodBeat.i(161133)
            // The arguments are positional and most are Boolean, so a swapped pair would still
            // compile; keep this order the same as the constructor's.
            val config = VRPlayerDisplayConfig(
                loadingMode,
                autoPlay,
                loopPlay,
                isMuted,
                hideNotWifiNotice,
                hideErrorDialog,
                hideCloseButton,
                hideMuteButton, hideProgressLayout,
                hideEyePositionView,
                hideInteractiveLayout,
                hideMoveTouchGuide,
                notTraceReleaseLength
            )
            AppMethodBeat.o(161133)
            return config
        }


        fun setHideCloseButton(mHideCloseButton: Boolean): Builder {
            hideCloseButton = mHideCloseButton
            return this
        }

        fun setHideErrorDialog(mHideErrorDialog: Boolean): Builder {
            hideErrorDialog = mHideErrorDialog
            return this
        }

        fun setHideEyePositionView(mHideEyePositionView: Boolean): Builder {
            hideEyePositionView = mHideEyePositionView
            return this
        }

        fun setHideInteractiveLayout(mHideInteractiveLayout: Boolean): Builder {
            hideInteractiveLayout = mHideInteractiveLayout
            return this
        }

        fun setHideMoveTouchGuide(mHideMoveTouchGuide: Boolean): Builder {
            hideMoveTouchGuide = mHideMoveTouchGuide
            return this
        }

        fun setHideMuteButton(mHideMuteButton: Boolean): Builder {
            hideMuteButton = mHideMuteButton
            return this
        }

        fun setHideNotWifiNotice(mHideNotWifiNotice: Boolean): Builder {
            hideNotWifiNotice = mHideNotWifiNotice
            return this
        }

        fun setHideProgressLayout(hideProgressLayout: Boolean): Builder {
            this.hideProgressLayout = hideProgressLayout
            return this
        }

        fun setMuted(muted: Boolean): Builder {
            isMuted = muted
            return this
        }

        /**
         * No range check is made, so any Int is carried into the config unchanged.
         */
        fun setLoadingMode(mLoadingMode: Int): Builder {
            this.loadingMode = mLoadingMode
            return this
        }

        /**
         * The argument is stored as loopPlay whatever the parameter is called.
         */
        fun setLoopPlay(mEnableRepeat: Boolean): Builder {
            this.loopPlay = mEnableRepeat
            return this
        }


        /**
         * Like the other setters, this only records the flag; its effect depends on the code that
         * reads the config.
         */
        fun setNotTraceReleaseLength(notTraceReleaseLength: Boolean): Builder {
            this.notTraceReleaseLength = notTraceReleaseLength
            return this
        }


    }

}
