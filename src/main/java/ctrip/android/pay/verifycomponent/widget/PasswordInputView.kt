/*
 * A payment password entry view: a hidden number-keyboard edit text holds the typed digits while a
 * row of cells draws one dot per entered digit. Construction inflates the layout, attaches the
 * listeners, then builds the cells. The text watcher rebuilds every cell on each change and fires
 * the completion callback when the length reaches the maximum. showErrorMessage shows a toast or
 * shaking red text, then clears the input 400 ms later; that clear runs the watcher again, which
 * blanks the cells and hides the error line.
 */
package ctrip.android.pay.verifycomponent.widget

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.main.R

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.component.PayEditText
import ctrip.android.pay.business.component.keyboard.PayNumberKeyboardEditText
import ctrip.android.pay.business.risk.verify.pwd.IPayContentCallback
import ctrip.android.pay.business.risk.verify.pwd.delegate.IPayPasswordViewDelegate
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.util.PayButterKnife
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.PayViewUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Implements the delegate contract used by the password verification flow; isFullPage only adds
 * extra styling on top of the same cell row.
 */
class PasswordInputView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val primaryColor: Int?,
    val isFullPage: Boolean = false
) : RelativeLayout(mContext, attrs, defStyleAttr), IPayPasswordViewDelegate {

    /**
     * These views are found by id in the layout inflated in init, so they can be used only after
     * that inflate.
     */
    private val mHidenEditText: PayEditText by PayButterKnife.bindView(this, R.id.pay_hiden_edit_text)
    private val mDescriptoin: TextView by PayButterKnife.bindView(this, R.id.pay_description_text)
    private val mButtomButton: TextView by PayButterKnife.bindView(this, R.id.pay_bottom_function_text)
    private val mFullPageTitle: TextView by PayButterKnife.bindView(this, R.id.tv_fullpage_title)
    private val mLinPayTitle: LinearLayout by PayButterKnife.bindView(this, R.id.lin_pay_title)
    private val pwdViews: LinearLayout by PayButterKnife.bindView(this, R.id.pay_password_views_container)
    private val mErrorDescription: TextView by PayButterKnife.bindView(this, R.id.pay_error_description)

    var mBackClickListener: CtripDialogHandleEvent? = null
    /**
     * One shared 12 dp square, centred in its cell, reused by every dot view.
     */
    private val circleLayoutParams: RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(ViewUtil.dp2px(12f), ViewUtil.dp2px(12f)).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    private var mLoadingListener: LoadingProgressListener? = null
    /**
     * Sets the number of cells, the edit text's maximum length and the length that triggers
     * completion.
     */
    private var mNumberOfMax: Int = 6
    private var mPasswordCompleteCallback: IPayContentCallback? = null
    /**
     * Default text returned by getLoadingText until setLoadingText replaces it.
     */
    private var loadingText: String = "正在支付"

    /**
     * Inflate must run first because initListener and initpwdViews both use the bound views.
     */
    init {
        LayoutInflater.from(mContext).inflate(R.layout.pay_password_input_layout, this)
        initListener()
        initpwdViews()
    }

    /**
     * Builds a new view on each call, because one view instance can have only one parent and each
     * filled cell needs its own dot.
     */
    private fun getCircleView(): View {
        val view = View(mContext)
        val drawable = PayResourcesUtil.getDrawable(R.drawable.pay_circle_solid)
        view.background = drawable
        view.layoutParams = circleLayoutParams
        return view
    }

    /**
     * A 1 px wide, full-height divider pinned to the end edge of its cell.
     */
    private fun getLineView() : View {
        val lineLayoutParams =
                LayoutParams(1, LayoutParams.MATCH_PARENT)
        lineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        val line = View(mContext)
        val color: Int =
                PayResourcesUtil.getColor(R.color.pay_color_e4e3e4)
        line.setBackgroundColor(color)
        line.layoutParams = lineLayoutParams
        return line
    }

    /**
     * Full-page mode only changes the title margin and description colour; the cells are still
     * built by initHalfPagePwdViews.
     */
    private fun initFullPagePwdViews() {
        val lineWidth = PayResourcesUtil.getDimensionPixelOffset(R.dimen.margin_top_40)
        with(PayViewUtil) { mLinPayTitle.topMargin = lineWidth }
        mDescriptoin.setTextColor(PayResourcesUtil.getColor(R.color.pay_color_535353))
    }

    private fun initHalfPagePwdViews() {
        // Width 0 with weight 1 gives every cell an equal share of the row.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        for (i in 1..mNumberOfMax) {
            val layout = RelativeLayout(mContext)
            layout.addView(getLineView())
            pwdViews.addView(layout, layoutParams)
        }
    }

    private fun initListener() {
        mHidenEditText.getmEditText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every cell is rebuilt from scratch. For example, at length 3 cells 0 to 2 get a
                // dot plus a divider and cells 3 to 5 get only a divider.
                val length: Int = s?.length ?: 0
                val count = pwdViews.childCount
                if (count > 0) for (i in 0 until count) {
                    val view: View = pwdViews.getChildAt(i)
                    if (view is ViewGroup) {
                        view.removeAllViews()
                        if (i < length) view.addView(getCircleView())
                        view.addView(getLineView())
                    }
                }

                // Empty input hides and blanks the error line, so each clear of the field also
                // removes a shown error.
                if (s.isNullOrBlank()) {
                    mErrorDescription.visibility = View.INVISIBLE
                    mErrorDescription.text = ""
                }

                // The callback fires each time the length equals the maximum, including when the
                // user deletes a digit and types it again. The max length set in initpwdViews
                // stops the text from going past it.
                if (length == mNumberOfMax && mPasswordCompleteCallback != null) {
                    mPasswordCompleteCallback?.onCallback(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Tapping the cell row focuses the field and reopens the custom keyboard.
        pwdViews.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showKeyboard()
            }
        });
        // Runs after each layout change. A description that wraps onto more than one line is
        // start-aligned; a single line is centred.
        mDescriptoin.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (mDescriptoin.lineCount > 1) {
                mDescriptoin.setGravity(android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL)
            } else mDescriptoin.setGravity(android.view.Gravity.CENTER)
        }
    }

    private fun initpwdViews() {
        if (isFullPage) initFullPagePwdViews()
        initHalfPagePwdViews()

        // The limit must match mNumberOfMax so the text can never have more digits than there are
        // cells.
        mHidenEditText.setInputMaxLength(mNumberOfMax)
        val passwordEditText = mHidenEditText.getmEditText() as PayNumberKeyboardEditText
        passwordEditText.needShieldFocus = true
        (mHidenEditText.getmEditText() as PayNumberKeyboardEditText).needPreventBack = true
        mHidenEditText.setCtripKeyboard(true, 2, null)
    }

    /**
     * Clearing the text runs the watcher, which empties every cell and hides the error line.
     */
    override fun clearPassword() {
        mHidenEditText.getmEditText().text.clear()
    }

    override fun getLoadingListener(): LoadingProgressListener? {
        return mLoadingListener
    }

    fun getLoadingText(): String {
        return this.loadingText
    }

    override fun hideKeyboard() {
        (mHidenEditText.getmEditText() as PayNumberKeyboardEditText).hideCustomerKeyboard()
    }

    /**
     * Closes the keyboard on a configuration change and reopens it 500 ms later on the UI thread.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        hideKeyboard()
        ThreadUtils.runOnUiThread({
            showKeyboard()
        }, 500L)
    }

    override fun setBottomText(text: CharSequence) {
        mButtomButton.text = text
    }

    override fun setDescription(description: String) {
        mDescriptoin.text = description
    }

    /**
     * INVISIBLE keeps the description's space. updateTitleLine counts it as hidden, so the title
     * container becomes GONE if the full-page title is also hidden.
     */
    override fun setDescriptionShow(isShow: Boolean) {
        mDescriptoin.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        updateTitleLine()
    }

    /**
     * Acts only when hint is non-empty and isModify is true; in every other case an error line
     * already shown is left as it is.
     */
    fun setFingerChangeHint(hint: String? = "", isModify: Boolean = false) {
        if (!TextUtils.isEmpty(hint) && isModify) {
            mErrorDescription.visibility = View.VISIBLE
            mErrorDescription.text = hint
            mErrorDescription.setTextColor(PayResourcesUtil.getColor(R.color.pay_color_ff5a59))
        }
    }

    /**
     * An empty title uses GONE, so it takes no space, then the shared title container is
     * rechecked.
     */
    fun setFullPageTitle(text: CharSequence) {
        if (TextUtils.isEmpty(text)) {
            mFullPageTitle.visibility = View.GONE
        } else {
            mFullPageTitle.visibility = View.VISIBLE
            mFullPageTitle.text = text
        }
        updateTitleLine()
    }

    fun setKeyBoardEnabled(enable: Boolean) {
        (mHidenEditText.getmEditText() as PayNumberKeyboardEditText).setKeyBoardEnable(enable)
    }

    fun setLoadingListener(loadingListener: LoadingProgressListener) {
        this.mLoadingListener = loadingListener
    }

    override fun setLoadingText(text: String) {
        this.loadingText = text
    }

    override fun setOnBackClickListener(listener: CtripDialogHandleEvent) {
        mBackClickListener = listener
    }


    /**
     * Passes the view itself and the bottom text to PayViewUtil, which attaches the click
     * handling.
     */
    fun setOnClickBottomButton(listener: OnClickListener) {
        PayViewUtil.setExtendOnClickListener(this, mButtomButton, listener)
    }

    fun setPasswordCompleteCallback(passwordCompleteCallback: IPayContentCallback) {
        mPasswordCompleteCallback = passwordCompleteCallback
    }

    fun setkeyBoardTitle(title: CharSequence?) {
        // Null or empty falls back to the default title, so title is non-null in the else branch.
        if (TextUtils.isEmpty(title)) (mHidenEditText.getmEditText() as PayNumberKeyboardEditText)
            .setkeyBoardTitle(PayResourcesUtil.getString(R.string.pay_security_keyboard_passwordpayment))
        else (mHidenEditText.getmEditText() as PayNumberKeyboardEditText).setkeyBoardTitle(title!!)
    }

    /**
     * With toast true, only a toast appears and the inline error line is left unchanged.
     */
    override fun showErrorMessage(errorMessage: String, toast: Boolean) {
        if (toast) {
            CommonUtil.showToast(errorMessage)
        }else{
            mErrorDescription.visibility = View.VISIBLE
            mErrorDescription.text = errorMessage
            mErrorDescription.setTextColor(PayResourcesUtil.getColor(R.color.pay_color_f24156))
            // Moves 20 px to the right; CycleInterpolator(2f) makes it swing back and forth twice
            // within the 300 ms.
            val shakeAnimation = TranslateAnimation(0F, 20F, 0F, 0F)
            shakeAnimation.duration = 300
            val cycleInterpolator = CycleInterpolator(2f)//周期正弦曲线(sin)
            shakeAnimation.interpolator = cycleInterpolator
            //启动一个view的抖动动画
            mErrorDescription.startAnimation(shakeAnimation)
        }
        // Runs for both branches. After 400 ms the input is cleared, and the watcher then hides
        // the inline error that was just shown.
        mHidenEditText.postDelayed({
            mHidenEditText.getmEditText().setText("")
        }, 400)
    }

    /**
     * Focus is requested first so the custom keyboard opens against this field.
     */
    override fun showKeyboard() {
        mHidenEditText.getmEditText().requestFocus()
        (mHidenEditText.getmEditText() as PayNumberKeyboardEditText).setHapticFeedback(true)
        (mHidenEditText.getmEditText() as PayNumberKeyboardEditText).showCtripKeyboard()
    }

    /**
     * The title container stays visible while either the full-page title or the description is
     * visible.
     */
    fun updateTitleLine() {
        if (mFullPageTitle.visibility == View.VISIBLE || mDescriptoin.visibility == View.VISIBLE)
            mLinPayTitle.visibility = View.VISIBLE
        else mLinPayTitle.visibility = View.GONE
    }

}
