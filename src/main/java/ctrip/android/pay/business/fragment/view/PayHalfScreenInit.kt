package ctrip.android.pay.business.fragment.view

import android.view.View

/**
 * The front-cashier sheet style: a title without the divider line.
 */
class PayHalfScreenInit : IPayUIInit {
    override fun initRootView(rootView: PayHalfScreenView) {
        rootView.titleView.setLineVisibility(View.GONE)
    }
}
