package ctrip.android.pay.paybase.utils.hybrid.view

/**
 * Share opener that the app hands to the pay module through CtripPayInit.openShare.
 */
interface IPayOpenShare
