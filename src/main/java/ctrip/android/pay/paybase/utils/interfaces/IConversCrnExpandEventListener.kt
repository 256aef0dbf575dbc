package ctrip.android.pay.paybase.utils.interfaces

/**
 * Listener handed to the Bus when the pay module asks for a CRN base fragment.
 */
interface IConversCrnExpandEventListener
