package ctrip.player.network

/**
 * The network the VR player sees: none, Wi-Fi, or another (mobile) connection.
 */
enum class VRNetworkStatus {
    NOT_CONNECTED,
    CONNECTED_WIFI,
    CONNECTED_NOT_WIFI
}
