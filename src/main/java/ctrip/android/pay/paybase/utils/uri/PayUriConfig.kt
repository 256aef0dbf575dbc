package ctrip.android.pay.paybase.utils.uri

/**
 * The host app's uri config, set on CtripPayInit through setPayUriConfig or a PayUriManager.
 */
interface PayUriConfig : IPayUriConfig
