/*
 * Accepts CRN fragments' React view display callbacks and does nothing.
 */
package com.app.common.home.rnbridge

import ctrip.android.reactnative.CRNBaseFragment

object DisplayListener : CRNBaseFragment.OnReactViewDisplayListener {

    override fun reactViewDisplayed() {
    }
}
