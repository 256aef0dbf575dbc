package ctrip.android.pay.foundation.provider

/**
 * Sends the password-verification requests of the pay module; the host may set its own on
 * CtripPayInit, otherwise PayVerifyNetworkImpl is used.
 */
interface IVerifyNetworkProvider
