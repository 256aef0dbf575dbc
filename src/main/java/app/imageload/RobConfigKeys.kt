/*
 * Holds the config category names as constants, exposed to Java as RobConfigKeys.
 */
@file:JvmName("RobConfigKeys")

package app.imageload

internal const val robTicketConfig = "robTicketConfig"
internal const val robOrderListConfig = "robOrderListConfig"
