/*
 * Gives AnalyticsTracker.EventTracker the short name EventTracker in this package.
 */
package com.app.common.util

typealias EventTracker = AnalyticsTracker.EventTracker
