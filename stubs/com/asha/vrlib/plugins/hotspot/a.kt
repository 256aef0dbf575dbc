// Stand-in for the 360 video library's hotspot (com.asha.vrlib.plugins.hotspot, obfuscated).
package com.asha.vrlib.plugins.hotspot

interface a
