// Stand-in for the 360 video library's (obfuscated u.b.a.m) fling config.
package u.b.a.m

class d
