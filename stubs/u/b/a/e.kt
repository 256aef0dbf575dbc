// Stand-in for the 360 video library's (obfuscated u.b.a) camera update of a running view.
package u.b.a

class e
