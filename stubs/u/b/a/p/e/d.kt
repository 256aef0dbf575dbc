// Stand-in for the 360 video library's (obfuscated u.b.a.p.e) projection factory.
package u.b.a.p.e

interface d
