/*
 * The same EventTracker alias, for code that imports it from the analytics package.
 */
package com.app.common.util.analytics

typealias EventTracker = com.app.common.util.AnalyticsTracker.EventTracker
