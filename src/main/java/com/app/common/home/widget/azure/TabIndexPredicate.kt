/*
 * Single-method check for whether the tab at a given index is enabled.
 */
package com.app.common.home.widget.azure

interface TabIndexPredicate {
    fun isTabEnabled(index: Int): Boolean
}
