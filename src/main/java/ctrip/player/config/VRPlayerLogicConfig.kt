/*
 * Holds the VR player's logic settings as one Serializable value that can only be created through
 * its nested Builder, because the constructor is private. A caller creates a Builder, overrides
 * any defaults with chained setters that each return that same Builder, then calls build, which
 * copies the current values into a new config. Display and interaction modes, touch, pinch, fling
 * and eye-pick switches, listeners and the director and projection factories all travel together
 * this way. After build, proxyTouchEvent is the only property that can still be reassigned; every
 * other one is read-only.
 */
package ctrip.player.config

import android.hardware.SensorEventListener

import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

import u.b.a.b
import u.b.a.k
import u.b.a.m.i
import u.b.a.p.e.d

/**
 * 逻辑配置
 */
class VRPlayerLogicConfig private constructor(val displayMode: Int,
                                              val interactiveMode: Int,
                                              val notSupportCallback: k.p?,
                                              var proxyTouchEvent: Boolean,
                                              val pinchEnabled: Boolean,
                                              val eyePickEnabled: Boolean,
                                              val gestureListener: k.n?,
                                              val eyePickListener: k.m?,
                                              val touchPickListener: k.s_2?,
                                              val motionDelay: Int,
                                              val sensorEventListener: SensorEventListener?,
                                              val directorFactory: b?,
                                              val projectionFactory: d?,
                                              val pinchConfig: i?,
                                              val directorFilter: k.k_2?,
                                              val flingEnabled: Boolean,
                                              val flingConfig: u.b.a.m.d?,
                                              val touchSensitivity: Float) : Serializable {
    /**
     * Mutable staging area for a config: fields start at the defaults below, and setters store
     * their argument without checks and return this so calls can be chained. A later call to the
     * same setter replaces the earlier value. One Builder may build several configs, and each one
     * reflects the values at the moment build runs.
     */
    class Builder {
        private var displayMode: Int = 101
        private var interactiveMode: Int = 1
        /**
         * Nullable collaborators start as null and stay null in the built config unless a setter
         * supplies one, so code reading the config must allow for that.
         */
        private var notSupportCallback: k.p? = null
        /**
         * Pinch is the one interaction switch that starts off, while touch proxying, eye pick and
         * fling all start enabled.
         */
        private var pinchEnabled: Boolean = false
        private var proxyTouchEvent: Boolean = true
        private var eyePickEnabled: Boolean = true
        private var gestureListener: k.n? = null
        private var eyePickListener: k.m? = null
        private var touchPickListener: k.s_2? = null
        /**
         * Stored as given with no range enforced, so zero or negative values pass straight into
         * the config.
         */
        private var motionDelay: Int = 1
        private var sensorEventListener: SensorEventListener? = null
        private var directorFactory: b? = null
        private var projectionFactory: d? = null
        private var pinchConfig: i? = null
        private var directorFilter: k.k_2? = null
        private var flingEnabled = true
        private var flingConfig: u.b.a.m.d? = null
        private var touchSensitivity = 1.0f		// 触摸旋转灵敏度，默认 1.0f
        /**
         * @param displayMode VRView 的显示模式
         */
        fun setDisplayMode(displayMode: Int): Builder {
            this.displayMode = displayMode
            return this
        }

        fun setInteractiveMode(interactiveMode: Int): Builder {
            this.interactiveMode = interactiveMode
            return this
        }

        fun notSupportCallback(notSupportCallback: k.p?): Builder {
            this.notSupportCallback = notSupportCallback
            return this
        }

        /**
         * Unlike the other listener setters this one takes a non-null argument, so from Kotlin the
         * gesture listener can be set but not cleared back to null.
         */
        fun setGestureListener(listener: k.n): Builder {
            AppMethodBeat.i(161250)
            this.gestureListener = listener
            AppMethodBeat.o(161250)
            return this
        }

        fun setEyePickListener(eyePickListener: k.m?): Builder {
            this.eyePickListener = eyePickListener
            return this
        }

        fun setTouchPickListener(touchPickListener: k.s_2?): Builder {
            this.touchPickListener = touchPickListener
            return this
        }


        /**
         * @param pinchEnabled 是否支持双指缩放
         */
        fun setPinchEnabled(pinchEnabled: Boolean): Builder {
            this.pinchEnabled = pinchEnabled
            return this
        }

        /**
         * @param proxyTouchEvent 是否移交 VRView 处理触摸事件
         */
        fun proxyTouchEvent(proxyTouchEvent: Boolean): Builder {
            this.proxyTouchEvent = proxyTouchEvent
            return this
        }

        /**
         * @param eyePickEnabled 是否支持眼睛注视点击交互
         */
        fun setEyePickEnabled(eyePickEnabled: Boolean): Builder {
            this.eyePickEnabled = eyePickEnabled
            return this
        }

        fun setMotionDelay(motionDelay: Int): Builder {
            this.motionDelay = motionDelay
            return this
        }

        /**
         * 可以接收传感器数据
         */
        fun setSensorEventListener(callback: SensorEventListener): Builder {
            // Takes a non-null callback, so once a sensor listener is set this Builder offers no
            // way to remove it.
            AppMethodBeat.i(161271)
            this.sensorEventListener = callback
            AppMethodBeat.o(161271)
            return this
        }

        fun setDirectorFactory(directorFactory: b?): Builder {
            this.directorFactory = directorFactory
            return this
        }

        fun setProjectionFactory(projectionFactory: d?): Builder {
            this.projectionFactory = projectionFactory
            return this
        }

        fun setPinchConfig(pinchConfig: i?): Builder {
            this.pinchConfig = pinchConfig
            return this
        }

        fun setDirectorFilter(directorFilter: k.k_2?): Builder {
            this.directorFilter = directorFilter
            return this
        }

        fun setFlingEnabled(flingEnabled: Boolean): Builder {
            this.flingEnabled = flingEnabled
            return this
        }

        fun setFlingConfig(flingConfig: u.b.a.m.d?): Builder {
            this.flingConfig = flingConfig
            return this
        }

        // 触摸旋转灵敏度：默认 1.0f
        fun setTouchSensitivity(sensitivity: Float): Builder {
            // Any Float is accepted, including zero, negative or NaN, and it is copied into the
            // config as is.
            this.touchSensitivity = sensitivity
            return this
        }

        /**
         * Arguments reach the private constructor by position, so their order must match its
         * parameter list exactly. Several neighbours share a type, such as the Booleans
         * proxyTouchEvent, pinchEnabled and eyePickEnabled, and swapping them would still compile
         * but silently cross the settings.
         */
        fun build(): VRPlayerLogicConfig {
            AppMethodBeat.i(161314)
            val vrPlayerMotionAndTouchConfig = VRPlayerLogicConfig(displayMode,
                    interactiveMode,
                    notSupportCallback,
                    proxyTouchEvent,
                    pinchEnabled,
                    eyePickEnabled,
                    gestureListener,
                    eyePickListener,
                    touchPickListener,
                    motionDelay,
                    sensorEventListener,
                    directorFactory,
                    projectionFactory,
                    pinchConfig,
                    directorFilter,
                    flingEnabled,
                    flingConfig,
                    touchSensitivity)
            AppMethodBeat.o(161314)
            return vrPlayerMotionAndTouchConfig
        }

    }
}
