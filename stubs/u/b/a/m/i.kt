// Stand-in for the 360 video library's (obfuscated u.b.a.m) pinch-zoom config: default, min and max scale.
package u.b.a.m

class i {
    fun e(v: Float): i = this
    fun f(v: Float): i = this
    fun g(v: Float): i = this
}
