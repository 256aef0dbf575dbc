package ctrip.android.pay.paybase.utils.imageloader

/**
 * Image loader the app provides to the pay module (set on CtripPayInit or found on the Bus).
 */
interface IPayImageLoader
