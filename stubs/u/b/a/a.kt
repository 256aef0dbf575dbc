// Stand-in for the 360 video library's (MD360Player, obfuscated u.b.a) director: the camera of the
// panorama, built with its eye position, angles and near plane; called members only.
package u.b.a

open class a {
    class a {
        fun d(v: Float): u.b.a.a.a = this
        fun e(v: Float): u.b.a.a.a = this
        fun f(v: Float): u.b.a.a.a = this
        fun g(v: Float): u.b.a.a.a = this
        fun h(v: Float): u.b.a.a.a = this
        fun j(v: Float): u.b.a.a.a = this
        fun k(v: Float): u.b.a.a.a = this
        fun b(): u.b.a.a = u.b.a.a()
    }

    companion object {
        @JvmStatic
        fun d(): u.b.a.a.a = u.b.a.a.a()
    }
}
