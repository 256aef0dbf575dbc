/*
 * Makes the helper package's HomeViewHelper usable under this util package name.
 */
package com.app.common.home.util

typealias HomeViewHelper = com.app.common.home.helper.HomeViewHelper
