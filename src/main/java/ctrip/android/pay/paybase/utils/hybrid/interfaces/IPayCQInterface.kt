package ctrip.android.pay.paybase.utils.hybrid.interfaces

/**
 * Marks an object that PayCQIManager keeps under a name until the matching result arrives.
 */
interface IPayCQInterface
