package ctrip.android.pay.verifycomponent.guide

/**
 * Drives a choice page (for example the fingerprint-pay guide): fills the view and logs its show
 * and close.
 */
interface PayForChoicePresenter {
    fun setIView(view: IPayForChoiceView)

    fun logOnShow()

    fun logOnClose()
}
