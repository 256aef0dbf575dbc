package com.app.common.home

/**
 * Home query page of the Switch style. This build has one home page layout, so the style shares
 * AzureHomeQueryFragment.
 */
typealias SwitchHomeQueryFragment = AzureHomeQueryFragment
