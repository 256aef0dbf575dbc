package com.app.common.home

/**
 * Home query page of the FuscoV2 style. This build has one home page layout, so the style shares
 * AzureHomeQueryFragment.
 */
typealias FuscoV2HomeQueryFragment = AzureHomeQueryFragment
