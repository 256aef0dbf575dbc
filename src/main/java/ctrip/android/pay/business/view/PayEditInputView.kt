/*
 * Provides a vertical input row that wraps a PayEditText and can be configured from XML attributes
 * or from the nested builder. Construction always inflates the layout first, then applies XML hint
 * and length, and for the builder path applies the builder's values afterwards so they override.
 * Subclasses add optional country-code, trailing and extension views by overriding the resource
 * getters and calling the matching init method, which inflates each stub at most once. Validation
 * is a pluggable predicate over the current editor text.
 */
package ctrip.android.pay.business.view

import android.content.Context
import android.os.Build
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import ctrip.android.pay.business.R
import ctrip.android.pay.business.component.PayEditText

open class PayEditInputView : LinearLayout {
    var payCountryCodeStub: ViewStub? = null
    var payCountryCodeView: View? = null
    var payEditText: PayEditText? = null
    var endView: View? = null
    var endStub: ViewStub? = null
    var extendView: View? = null
    var extendStub: ViewStub? = null
    /**
     * Predicate used by checkInputInfo; null means no rule.
     */
    private var onCheck: ((String?) -> Boolean)? = null

    /**
     * Delegates with null attributes, so the XML step finds nothing and the builder values are
     * then the only configuration.
     */
    constructor(context: Context?, headInfo: PayEditInputBuilder) : this(context, null, 0){
        initBuilderParam(headInfo)
    }
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * initView must run before initAttr, because every setter writes through payEditText, which
     * initView looks up.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        initView()
        initAttr(attrs)
    }

    private fun initAttr(attr: AttributeSet?) {
        val attrClo = context.obtainStyledAttributes(attr, R.styleable.PayEditInputView)
        setEditHint(attrClo.getString(R.styleable.PayEditInputView_input_hint))
        // A missing attribute yields -1, which setEditMaxLength treats as no limit.
        setEditMaxLength(attrClo.getInt(R.styleable.PayEditInputView_input_max_length, -1))
        attrClo.recycle()
    }

    private fun initBuilderParam(headInfo: PayEditInputBuilder?) {
        headInfo?.let {
            setEditHint(it.editHint)
            setEditMaxLength(it.maxLength)
            setEditMaxLines(it.maxLines)
            setCheckRule(it.onCheck)
            setTextWatcher(it.textWatcher)
            setEditTextStr(it.editDefaultText)
            setInputType(it.inputType)
        }
    }

    private fun initView() {
        View.inflate(context, R.layout.pay_edit_input_layout, this)
        val rootLayout = findViewById<View>(R.id.pay_input_root) as? View
        payEditText = findViewById(R.id.pay_input_edit)
        endStub = findViewById(R.id.pay_input_end_stub)
        extendStub = findViewById(R.id.pay_input_extend_stub)
        // Only the inner editor gets the custom cursor; if the editor is absent, the focus
        // listener is also never installed.
        payEditText?.getmEditText()?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.setTextCursorDrawable(R.drawable.pay_custom_edit_text_cursor)
            } else {
                // Below Q the cursor drawable can only be set through the hidden resource field
                try{
                    val clazz = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    clazz.isAccessible = true
                    clazz.set(it, R.drawable.pay_custom_edit_text_cursor)
                } catch (ex : Exception) {

                }
            }
            // Mirrors editor focus into the root layout's selected state.
            payEditText?.onFocusListen = { view, hasFocus ->
                rootLayout?.isSelected = hasFocus
            }
        }
    }

    /**
     * Subclasses return a layout id to enable the country-code area; the default null leaves the
     * stub untouched.
     */
    open fun getCountryCodeRes() : Int? {
        return null
    }

    fun setCheckRule(checkImpl: ((String?) -> Boolean)?) {
        onCheck = checkImpl
    }

    fun checkInputInfo() : Boolean{
        // With no rule set, input counts as valid.
        return onCheck?.invoke(getInputInfo()) ?:true
    }

    fun getInputInfo() : String?{
        return payEditText?.getEditorText()
    }

    protected fun initCountryCodeView(){
        // Returns early when no layout is supplied.
        val countryCodeRes = getCountryCodeRes() ?: return
        payCountryCodeStub = findViewById(R.id.pay_country_code)
        payCountryCodeStub?.let {
            // A ViewStub can be inflated only once, so the stored view guards repeated calls from
            // inflating again.
            if (payCountryCodeView == null) {
                it.setLayoutResource(countryCodeRes)
                payCountryCodeView = it.inflate()
            }
        }
    }

    open fun getEndStubRes() : Int?{
        return null
    }

    protected fun initEndView(){
        val endRes = getEndStubRes() ?: return
        endStub = findViewById(R.id.pay_input_end_stub)
        endStub?.let {
            if (endView == null) {
                it.setLayoutResource(endRes)
                endView = it.inflate()
            }
        }
    }

    open fun getExtendStubRes() : Int?{
        return null
    }

    protected fun initExtendView(){
        val extendRes = getExtendStubRes() ?: return
        extendStub = findViewById(R.id.pay_input_extend_stub)
        extendStub?.let {
            if (extendView == null) {
                it.setLayoutResource(extendRes)
                extendView = it.inflate()
            }
        }
    }

    fun setEditHint(hint: String?) {
        payEditText?.setEditorHint(hint)
    }
    /**
     *  null 或负数时不设置长度限制
     */
    fun setEditMaxLength(length: Int?) {
        // For example, -1 from a missing XML attribute or from the builder returns here, and 20
        // sets a 20-character limit.
        if (length == null || length < 0){
            return
        }
        payEditText?.setInputMaxLength(length)
    }
    /**
     *  默认行数限制为1
     */
    fun setEditMaxLines(maxLines: Int?) {
        // Null falls back to a single line.
        payEditText?.setInputMaxLines(maxLines ?: 1)
    }

    fun setInputType(inputType: Int?) {
        // Null keeps whatever input type the editor already has.
        inputType ?: return
        payEditText?.setInputType(inputType)
    }

    /**
     *  设置编辑文本
     */
    fun setEditTextStr(editText: String?) {
        payEditText?.setEditorText(editText)
    }

    /**
     *  设置编辑事件回调
     */
    fun setTextWatcher(textWatcher: TextWatcher?){
        payEditText?.setEditorWatchListener(textWatcher)
    }

    /**
     * Collects optional settings that initBuilderParam later applies; unset fields stay null and
     * each setter in the view skips or defaults them.
     */
    open class PayEditInputBuilder {
        var editHint: String? = null
        var maxLength: Int? = null
        var maxLines: Int? = null
        var textWatcher: TextWatcher? = null
        var editDefaultText: String? = null
        var inputType: Int? = null
        var onCheck: ((String?) -> Boolean)? = null
        /**
         * The rename avoids a JVM signature clash with the setter that Kotlin generates for the
         * editHint property.
         */
        @JvmName("setEditHint_2")
        fun setEditHint(hint: String?): PayEditInputBuilder {
            this.editHint = hint
            return this
        }

        @JvmName("setMaxLength_2")
        fun setMaxLength(maxLength: Int?): PayEditInputBuilder {
            // Null and 0 are both mapped to -1, so setMaxLength(0) means no limit rather than zero
            // characters.
            this.maxLength = if (maxLength == null || maxLength == 0 ) -1 else maxLength
            return this
        }
        fun setSingleLine(): PayEditInputBuilder {
            this.maxLines = 1
            return this
        }
        @JvmName("setMaxLines_2")
        fun setMaxLines(maxLines: Int?): PayEditInputBuilder {
            this.maxLines = maxLines ?: 1
            return this
        }

        /**
         * The parameter is a primitive int while the property is Int?, so no JVM rename is needed
         * here.
         */
        fun setInputType(inputType : Int): PayEditInputBuilder {
            this.inputType = inputType
            return this
        }
        fun setInputTextWatcher(impl: TextWatcher?): PayEditInputBuilder {
            this.textWatcher = impl
            return this
        }
        @JvmName("setEditDefaultText_2")
        fun setEditDefaultText(text: String?): PayEditInputBuilder {
            this.editDefaultText = text
            return this
        }
        /**
         * Unlike the view's setter, this requires a non-null rule.
         */
        fun setCheckRule(checkImpl: ((String?) -> Boolean)): PayEditInputBuilder {
            this.onCheck = checkImpl
            return this
        }
        /**
         * Open so that builder subclasses can return a subclass of the view.
         */
        open fun build(context: Context?): PayEditInputView{
            return PayEditInputView(context, this@PayEditInputBuilder)
        }
    }
}
