package ctrip.android.pay.business.bankcard.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Content of a bank card input half screen: holds the card info view the page gives.
 */
class PayCardView(context: Context, val cardInfoView: View) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        (cardInfoView.parent as? ViewGroup)?.removeView(cardInfoView)
        addView(cardInfoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
