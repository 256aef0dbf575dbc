package ctrip.android.pay.business.initpay

/**
 * Reads the fast pay entry from the pay bus arguments (info, operateCode, caller, callBack).
 */
object FastPayInit {

    /**
     * Null when the arguments are too few, of other types, or the info is blank.
     */
    fun getFastPayEntryModel(params: Array<out Any?>?): FastPayEntryModel? {
        if (params == null || params.size < 4) {
            return null
        }
        val info = params[0] as? String
        val operateCode = params[1] as? Int
        val caller = params[2] as? Int
        val callBack = params[3] as? IOnPayCallBack
        if (info.isNullOrBlank() || operateCode == null || caller == null || callBack == null) {
            return null
        }
        return FastPayEntryModel(info, operateCode, caller, callBack)
    }
}
