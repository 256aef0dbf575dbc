/*
 * Shows a dialog that cannot be cancelled, where the user enters a wallet payment password after
 * seeing the amount due. setWalletPayInfo stores the payment info and writes the formatted amount
 * into the view. initView wires the close icon, the forgot-password link and the password field.
 * When the field reports finished input, the text is MD5-hashed, lowercased, encrypted with a
 * fixed key and passed to the result listener, and then the dialog closes. show() logs a trace
 * and, 50 ms later, asks the input method to open the keyboard on the password field.
 */
package com.app.pay.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.pay.model.WalletPayInfo
import com.app.pay.ui.widget.view.MNPasswordEditText
import com.app.pay.worker.PayWalletUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import lib.common.security.crypto.util.EncryptUtil
import lib.common.security.crypto.util.HashUtil

/**
 * 输入支付密码弹窗
 */
class PasswordDialog : BaseCustomDialog {
    /**
     * Source of the amount shown; while it is null, updateBalanceText leaves the text unchanged.
     */
    private var walletPayInfo: WalletPayInfo? = null
    private var resultListener: OnPasswordResultListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_balance_pay_confirm
    }

    /**
     * 更新确认金额
     */
    @SuppressLint("SetTextI18n")
    private fun updateBalanceText() {
        if (walletPayInfo == null) return
        val tvBalanceUseAmount = findViewById<ZTTextView>(R.id.tvBalanceUseAmount)
        // The text is a font-tagged ¥ sign, a space, then walletPayAmount formatted by
        // PayWalletUtil.
        tvBalanceUseAmount.text = "<font size='28' >¥</font> ".plus(PayWalletUtil.formatAmount(walletPayInfo?.walletPayAmount))

    }

    /**
     * 设置钱包支付信息
     */
    fun setWalletPayInfo(walletPayInfo: WalletPayInfo?) {
        this.walletPayInfo = walletPayInfo
        updateBalanceText()
    }

    /**
     * Receives the encrypted string produced in initView, never the typed digits.
     */
    interface OnPasswordResultListener {
        fun onResult(password: String)
    }

    /**
     * 设置回调响应
     */
    fun setResultListener(payPasswordResultListener: OnPasswordResultListener) {
        resultListener = payPasswordResultListener
    }

    @SuppressLint("DefaultLocale")
    override fun initView() {
        // Back press and outside touches do nothing, so within this class only the close icon or a
        // completed entry dismisses the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<ZTTextView>(R.id.tvForgetPassword).setOnClickListener { PayWalletUtil.openPasswordPage(getContext()) }
        val etPassword = findViewById<MNPasswordEditText>(R.id.etPassword)
        etPassword.setOnTextChangeListener(object : MNPasswordEditText.OnTextChangeListener {
            override fun onTextChange(text: String?, isFinishInput: Boolean) {
                // Partial input is ignored; only the finished-input notification produces a
                // result.
                if (isFinishInput) {
                    // 输入完成后先取 md5 小写值再加密
                    val password = EncryptUtil.encrypt("PASSWORD_ENCRYPT_KEY_PLACEHOLDER", HashUtil.md5(text).toLowerCase())
                    // The listener runs before dismiss; if none was set, the encrypted password is
                    // dropped and the dialog still closes.
                    resultListener?.onResult(password)
                    dismiss()
                }
            }

        })
    }

    /**
     * 展示时自动唤起键盘
     */
    override fun show() {
        super.show()
        ZTUBTLogUtil.logTrace("Zusemoney_pop_show")
        // Posted with a 50 ms delay on the UI thread, so the keyboard request runs after show()
        // has returned.
        ThreadUtils.runOnUiThread({ showKeyboard() }, 50)
    }

    /**
     * 唤起键盘
     */
    private fun showKeyboard() {

        val etPassword = findViewById<MNPasswordEditText>(R.id.etPassword)
        val imm = etPassword.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 passes neither SHOW_IMPLICIT nor SHOW_FORCED.
        imm.showSoftInput(etPassword, 0)
    }
}
