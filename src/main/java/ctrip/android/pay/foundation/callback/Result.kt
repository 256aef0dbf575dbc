package ctrip.android.pay.foundation.callback

/**
 * The outcome handed to a ResultCallback: a code and its message.
 */
class Result<T>(val code: Int, val message: String?)
