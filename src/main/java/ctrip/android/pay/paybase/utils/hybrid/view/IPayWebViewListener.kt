package ctrip.android.pay.paybase.utils.hybrid.view

/**
 * Listener passed along when the pay hybrid view sets up its WebView.
 */
interface IPayWebViewListener
