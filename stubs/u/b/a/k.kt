// Stand-in for the 360 video library's (MD360Player, obfuscated u.b.a) VR library: built on a
// GLTextureView with display/interactive modes and listeners. There is no renderer here: the view
// stays empty, no surface is handed out and the view direction never changes; called members only.
package u.b.a

import android.content.Context
import android.hardware.SensorEventListener
import android.view.MotionEvent
import android.view.Surface
import com.google.android.apps.muzei.render.GLTextureView

class k private constructor() {

    interface h {
        fun onDrag(distanceX: Float, distanceY: Float)
        fun a(scale: Float)
    }

    interface m {
        fun a(hotspot: com.asha.vrlib.plugins.hotspot.a?, quiet: Long)
    }

    interface n {
        fun a(event: MotionEvent)
    }

    interface p

    interface q {
        fun a(surface: Surface)
    }

    interface s_2

    interface k_2

    class j internal constructor() {
        fun C(callback: q?): j = this
        fun J(filter: k_2?): j = this
        fun K(displayMode: Int): j = this
        fun L(enabled: Boolean): j = this
        fun M(config: u.b.a.m.d?): j = this
        fun N(enabled: Boolean): j = this
        fun P(callback: p?): j = this
        fun Q(interactiveMode: Int): j = this
        fun R(listener: m?): j = this
        fun S(listener: n?): j = this
        fun T(listener: s_2?): j = this
        fun U(delay: Int): j = this
        fun V(config: u.b.a.m.i?): j = this
        fun W(enabled: Boolean): j = this
        fun X(factory: u.b.a.p.e.d?): j = this
        fun Y(projectionMode: Int): j = this
        fun Z(proxy: Boolean): j = this
        fun a0(listener: SensorEventListener?): j = this
        fun b0(sensitivity: Float): j = this
        fun z(listener: h?): j = this
        fun H(view: GLTextureView): k = k()
    }

    fun A() {}
    fun B(context: Context) {}
    fun C(context: Context) {}
    fun D(context: Context) {}
    fun F(proxy: Boolean) {}
    fun a0(context: Context, interactiveMode: Int) {}
    fun c0(): e? = null
    fun k(): u.b.a.m.b? = null

    companion object {
        @JvmStatic
        fun d0(context: Context): j = j()
    }
}
