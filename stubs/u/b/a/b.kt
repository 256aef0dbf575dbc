// Stand-in for the 360 video library's (obfuscated u.b.a) director factory; called members only.
package u.b.a

abstract class b {
    abstract fun a(index: Int): a
}
