package ctrip.android.pay.business.risk.verify.pwd.delegate

import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.base.component.dialog.CtripDialogHandleEvent

/**
 * What a password input view offers its page: the password, the keyboard, the texts around the
 * input, the loading state and the back action.
 */
interface IPayPasswordViewDelegate {
    fun clearPassword()

    fun getLoadingListener(): LoadingProgressListener?

    fun hideKeyboard()

    fun showKeyboard()

    fun setBottomText(text: CharSequence)

    fun setDescription(description: String)

    fun setDescriptionShow(isShow: Boolean)

    fun setLoadingText(text: String)

    fun setOnBackClickListener(listener: CtripDialogHandleEvent)

    fun showErrorMessage(errorMessage: String, toast: Boolean)
}
