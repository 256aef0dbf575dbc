// Stand-in for the 360 video library's (obfuscated u.b.a.m) view direction; c() is the yaw in degrees.
package u.b.a.m

class b {
    fun c(): Float = 0f
}
