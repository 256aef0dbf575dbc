package ctrip.android.pay.paybase.utils.interfaces

/**
 * Registration hook the app sets on CtripPayInit.payRegister.
 */
interface IPayRegister
