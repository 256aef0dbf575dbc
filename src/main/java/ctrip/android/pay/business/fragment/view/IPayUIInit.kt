package ctrip.android.pay.business.fragment.view

/**
 * Styles a half-screen page's root view once it is built.
 */
interface IPayUIInit {
    fun initRootView(rootView: PayHalfScreenView)
}
