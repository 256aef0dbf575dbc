/*
 * Shared compile-time constants: protocol names, numeric codes and client type labels.
 */
package app.flipper

object FlipperConstants {
    const val httpProtocol = "HTTP"
    const val sotpProtocol = "SOTP"
    const val successCode = 200
    const val defaultCode = 0
    const val appType = "app"
    const val desktopType = "desktop"
}
