package com.app.debug.pretty.utils

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Network address helpers of the debug pages.
 */
object IpAddressUtils {

    /**
     * The first address of a network interface that is not the loopback, IPv4 or IPv6 as asked; an
     * empty string when there is none.
     */
    fun getLocalIpAddress(useIPv4: Boolean): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (networkInterface in interfaces.toList()) {
                for (address in networkInterface.inetAddresses.toList()) {
                    if (address.isLoopbackAddress) continue
                    val host = address.hostAddress ?: continue
                    val isIPv4 = address is Inet4Address
                    if (useIPv4 && isIPv4) {
                        return host
                    }
                    if (!useIPv4 && !isIPv4) {
                        // Drops the zone suffix, e.g. fe80::1%wlan0 -> fe80::1.
                        val zone = host.indexOf('%')
                        return if (zone < 0) host.uppercase() else host.substring(0, zone).uppercase()
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }
}
