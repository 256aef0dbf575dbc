/*
 * A password entry widget. Typed characters go into a hidden edit text driven by a custom
 * keyboard, and a text watcher mirrors the current length onto a row of circle views, filling one
 * circle per character. When the length reaches the maximum, the stored completion callback
 * receives the whole string. Errors shake the circle row and empty the input after a short delay.
 * A loading layout with a continuously rotating icon is shown or hidden on request, while the
 * loading text and listeners are only stored here for callers to read back.
 */
package ctrip.android.pay.business.risk.verify.pwd

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.main.R

import ctrip.android.basebusiness.ui.svg.SVGImageView
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.component.PayEditText
import ctrip.android.pay.business.component.keyboard.PayNumberKeyboardEditText
import ctrip.android.pay.business.risk.verify.pwd.delegate.IPayPasswordViewDelegate
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.util.PayButterKnife
import ctrip.android.pay.foundation.util.PayViewUtil
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.util.threadUtils.ThreadUtils

class PasswordInputViewV2 @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(mContext, attrs, defStyleAttr), IPayPasswordViewDelegate {

    // region ButterKnife
    private val mHidenEditText by PayButterKnife.bindView<PayEditText>(R.id.pay_hiden_edit_text)
    private val mDescriptoin by PayButterKnife.bindView<TextView>(R.id.pay_description_text)
    private val mErrorDescription by PayButterKnife.bindView<TextView>(R.id.pay_error_description)
    private val mButtomButton by PayButterKnife.bindView<TextView>(R.id.pay_bottom_function_text)
    private val pwdViews: LinearLayout by PayButterKnife.bindView(R.id.pay_password_views_container)
    private val mLoadingContent: LinearLayout by PayButterKnife.bindView(R.id.pay_loading_layout)
    private val mLoadingIcon by PayButterKnife.bindView<SVGImageView>(R.id.pay_loading_progress_bar)
    //endregion
    private var mNumberOfMax = 6
    var mBackClickListener: CtripDialogHandleEvent? = null

    /**
     * Invoked only when the input length equals mNumberOfMax; while it is null, a completed
     * password produces no notification.
     */
    private var mPasswordCompleteCallback: IPayContentCallback? = null
    private var mLoadingListener: LoadingProgressListener? = null
    private var loadingText: String = "\u6b63\u5728\u652f\u4ed8"

    /**
     * Inflation must come first, because every bound view resolves from the inflated layout.
     * mNumberOfMax is declared above this block, so it is already 6 when initpwdViews runs.
     */
    init {
        LayoutInflater.from(mContext).inflate(R.layout.pay_password_input_layout_2, this)
        initListener()
        initpwdViews()
        // One full turn every 1000 ms at constant speed, repeating forever from construction
        // onward, whether or not the loading layout is visible.
        val rotationAnim = ObjectAnimator.ofFloat(mLoadingIcon, "rotation", 0.0f, 360.0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
        rotationAnim.start()
    }

    private fun initListener() {
        mHidenEditText.mEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val childCount = pwdViews.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        val pwdView = pwdViews.getChildAt(i)
                        // Circle i is filled when i is below the text length. For example, length
                        // 3 fills circles 0 to 2 and leaves 3 to 5 hollow. Deleting a character
                        // re-hollows the circle it used.
                        if (i < s.length) {
                            pwdView.setBackgroundResource(R.drawable.pay_circle_solid)
                        } else {
                            pwdView.setBackgroundResource(R.drawable.pay_circle_hollow)
                        }

                    }
                }
                // Only non-empty text clears the error. The delayed reset to "" in
                // showErrorMessage leaves the message just shown in place.
                if (s.isNotEmpty()) {
                    mErrorDescription.text = ""
                }
                // Input is capped at mNumberOfMax, so this fires each time an edit brings the text
                // to exactly that length.
                if (s.length == mNumberOfMax && mPasswordCompleteCallback != null) {
                    mPasswordCompleteCallback!!.onCallback(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
        // Tapping the circle row reopens the keyboard, for example after it was hidden.
        pwdViews.setOnClickListener() {
            showKeyboard()
        }

        // Multi-line descriptions are left-aligned, single lines are centered
        mDescriptoin.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (mDescriptoin.lineCount > 1) {
                mDescriptoin.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                mDescriptoin.gravity = Gravity.CENTER
            }
        }
    }

    private fun initpwdViews() {
        // Each cell is a square whose side is pay_circle_cell_height, with
        // pay_activity_left_margin on both its left and right.
        val layoutParams = LinearLayout.LayoutParams(mContext.resources.getDimension(R.dimen.pay_circle_cell_height).toInt(), mContext.resources.getDimension(R.dimen.pay_circle_cell_height).toInt())
        layoutParams.setMargins(mContext.resources.getDimension(R.dimen.pay_activity_left_margin).toInt(), 0, mContext
                .resources.getDimension(R.dimen.pay_activity_left_margin).toInt(), 0)

        // One hollow circle per allowed character. This count matches the input limit set below,
        // which keeps the watcher's index-to-circle mapping one to one.
        if (mNumberOfMax > 0) {
            for (i in 1..mNumberOfMax) {
                val pwdView = View(mContext)
                pwdView.setBackgroundResource(R.drawable.pay_circle_hollow)
                pwdViews.addView(pwdView, layoutParams)
            }
        }

        // The casts below assume mEditText is a PayNumberKeyboardEditText; any other type throws
        // ClassCastException.
        mHidenEditText.setInputMaxLength(mNumberOfMax)
        (mHidenEditText.mEditText as PayNumberKeyboardEditText).needShieldFocus = true
        (mHidenEditText.mEditText as PayNumberKeyboardEditText).needPreventBack = true
        mHidenEditText.setCtripKeyboard(true, 1, null)

    }

    fun clearErrorMsg() {
        mErrorDescription.text = ""
    }

    override fun clearPassword() {
        mHidenEditText.mEditText.text.clear()
    }

    override fun getLoadingListener(): LoadingProgressListener? = mLoadingListener

    fun getLoadingText(): String = loadingText

    override fun hideKeyboard() {
        (mHidenEditText.mEditText as PayNumberKeyboardEditText).hideCustomerKeyboard()
    }

    /**
     * The keyboard is hidden at once and shown again 500 ms later on the UI thread.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        hideKeyboard()
        ThreadUtils.runOnUiThread({ showKeyboard() }, 500)
    }

    override fun setBottomText(text: CharSequence) {
        mButtomButton.text = text
    }

    override fun setDescription(description: String) {
        mDescriptoin.text = description
    }

    override fun setDescriptionShow(isShow: Boolean) {
        // INVISIBLE rather than GONE keeps the description's space, so the views below do not
        // move.
        mDescriptoin.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun setKeyBoardEnabled(enable: Boolean) {
        (mHidenEditText.mEditText as PayNumberKeyboardEditText).setKeyBoardEnable(enable)
    }

    override fun setLoadingText(text: String) {
        loadingText = text
    }

    override fun setOnBackClickListener(listener: CtripDialogHandleEvent) {
        mBackClickListener = listener
    }

    /**
     * A toast and the inline error line are alternatives, but both paths then shake the row and
     * clear the input.
     */
    override fun showErrorMessage(errorMessage: String, toast: Boolean) {
        if (toast) {
            CommonUtil.showToast(errorMessage)
        } else {
            mErrorDescription.text = errorMessage
        }
        // Moves 20 px to the right and back. CycleInterpolator(2f) makes two full oscillations
        // within the 300 ms.
        val ta = TranslateAnimation(0f, 20f, 0f, 0f).apply {
            duration = 300
            interpolator = CycleInterpolator(2f)
        }
        pwdViews.startAnimation(ta)

        // At 400 ms the shake has finished. Clearing the text runs the watcher, which hollows
        // every circle but keeps the error text because the text is empty.
        mHidenEditText.postDelayed({
            mHidenEditText.mEditText.setText("")
        }, 400)
    }

    /**
     * Focus is requested before the custom keyboard is shown, so the keys go to the hidden edit
     * text.
     */
    override fun showKeyboard() {
        mHidenEditText.mEditText.requestFocus()
        (mHidenEditText.mEditText as PayNumberKeyboardEditText).setHapticFeedback(true)
        (mHidenEditText.mEditText as PayNumberKeyboardEditText).showCtripKeyboard()
    }

    /**
     * Only toggles visibility; the icon's rotation started in init keeps running either way.
     */
    fun startLoading() {
        mLoadingContent.visibility = View.VISIBLE
    }

    fun stopLoading() {
        mLoadingContent.visibility = View.GONE
    }

    fun setOnClickBottomButton(listener: View.OnClickListener) {
        PayViewUtil.setExtendOnClickListener(this, mButtomButton, listener)
    }

    /**
     * Replaces any earlier callback; only the latest one is called on completion.
     */
    fun setPasswordCompleteCallback(passwordCompleteCallback: IPayContentCallback) {
        mPasswordCompleteCallback = passwordCompleteCallback
    }

    fun setLoadingListener(loadingListener: LoadingProgressListener) {
        mLoadingListener = loadingListener
    }
}
