/*
 * Shows a half-screen list of alternative payment options built from a PaymentCacheBean and
 * reports the user's pick through a callback. create() loads the bean, the list and the callbacks
 * into a new instance. initView then sets the title, may reshape the list with buildNewData() and
 * attaches PayTypeAdapter, which reads the shared data list. The adapter dims disabled rows, marks
 * the row matching the bean's current selection, and routes clicks. A payType 0 row opens ordinary
 * pay, an already selected row just closes the sheet, and any other row invokes block and then
 * closes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.ui.svg.SVGImageView
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.business.utils.PayABTest
import ctrip.android.pay.business.viewmodel.PayTypeModel
import ctrip.android.pay.business.viewmodel.PaymentType
import ctrip.android.pay.foundation.util.PayAmountUtils
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.util.Views
import ctrip.android.pay.front.util.PayFrontUtil
import ctrip.android.pay.front.viewholder.FrontCouponTipViewHolder
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import ctrip.android.pay.view.PayTypeTakeSpendModule
import ctrip.android.pay.view.SingleLineTextView
import ctrip.base.component.dialog.CtripDialogHandleEvent

/**
 * Every exit path, including early returns, calls AppMethodBeat.o after AppMethodBeat.i, so each
 * Matrix trace enter/exit pair stays balanced.
 */
class PayFrontMorePayTypeFragment : PayBaseHalfScreenFragment() {

    private var mPaymentCacheBean: PaymentCacheBean? = null

    /**
     * Only create() sets this; it receives the tapped model. It is never called for payType 0 rows
     * or for rows that are already selected.
     */
    private var block: ((PayTypeModel?) -> Unit)? = null

    /**
     * Only the title bar's back arrow fires this. Closing after a row tap goes through
     * clickKeyBack alone, so a selection never reports a cancel.
     */
    private var cancelCallback: CtripDialogHandleEvent? = null

    /**
     * Shared by buildNewData, which reorders and extends it, and by the adapter, which reads it by
     * position for counts and binding.
     */
    private val data = mutableListOf<PayTypeModel>()

    lateinit var container: View

    lateinit var mRecyclerView: RecyclerView

    companion object {

        /**
         * Sets state on the new instance before it is shown, so initView can read it. The incoming
         * list is copied into data; a null list leaves data empty.
         */
        fun create(
            bean: PaymentCacheBean?,
            list: MutableList<PayTypeModel>?,
            block: (PayTypeModel?) -> Unit,
            event: CtripDialogHandleEvent? = null,
        ): PayFrontMorePayTypeFragment {
            AppMethodBeat.i(29773)
            return PayFrontMorePayTypeFragment().apply {
                mPaymentCacheBean = bean
                list?.let { data.clear(); data.addAll(it) }
                this.block = block
                cancelCallback = event
            }.also { AppMethodBeat.o(29773) }
        }
    }

    override fun initParams() {
        AppMethodBeat.i(30131)
        mIsHaveBottom = false
        AppMethodBeat.o(30131)
    }

    /**
     * Assigns the lateinit container and mRecyclerView. initView uses mRecyclerView, so this must
     * run before it or a lateinit access throws.
     */
    override fun initContentView(): View {
        AppMethodBeat.i(30074)
        container = LayoutInflater.from(this.context).inflate(R.layout.pay_front_more_paytype_layout_v2, null)
        mRecyclerView = container.findViewById(R.id.mRecyclerView)
        return container.also { AppMethodBeat.o(30074) }
    }

    override fun initView() {
        AppMethodBeat.i(30092)
        mRootView?.let {
            it.titleView?.apply {
                setTitle(ViewUtil.checkString(mPaymentCacheBean?.loanCompLianceInfo?.changePayway, PayResourcesUtil.getString(R.string.pay_front_more_pay_type_title)))
                setLineVisibility(View.GONE)
                setBackSvgClickListener {
                    // Closes the sheet first and then notifies cancelCallback, if one was given.
                    super.clickKeyBack()
                    cancelCallback?.callBack()
                }
            }
        }
        // When the AB test is hit, the list is shown exactly as passed, with no take-spend row, no
        // payType 0 row and no sorting.
        if (!PayABTest.isHitDisountBankNameB()) {
            buildNewData()
        }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = PayTypeAdapter()
        AppMethodBeat.o(30092)
    }

    /**
     * Example: data [A(disabled), B], take-spend row T enabled, null-way row N not disabled. T is
     * prepended to give [T, A, B], N is appended to give [T, A, B, N], and sorting gives [T, B, N,
     * A].
     */
    private fun buildNewData() {
        AppMethodBeat.i(30114)
        val showTakeSpend = mPaymentCacheBean?.takeSpendViewModel?.isTakeSpendShow == true
        if (showTakeSpend) {
            PayTypeTakeSpendModule(null, mPaymentCacheBean, false).buildTakeSpendData()?.let {
                // The take-spend row is still listed when the amount is not enough, but it is
                // disabled and gets the bean's text as switchText, which the adapter shows in
                // place of a discount.
                if (mPaymentCacheBean?.takeSpendViewModel?.takeSpendAmountNotEnough == true) {
                    it.isDisableStatus = true
                    it.switchText = mPaymentCacheBean?.getStringFromTextList("31000101-Insufficient-Fecex-Lines-Text")
                }
                data.add(0, it)
            }
        }
        // The payType 0 row is appended only when at least one real option exists, so an empty
        // list stays empty.
        if (data.size > 0) {
            addNULLPayWay()
        }
        // sortBy is stable and orders false before true, so enabled rows come first and rows with
        // the same status keep their relative order.
        data.sortBy { item -> item.isDisableStatus }
        AppMethodBeat.o(30114)
    }

    private fun addNULLPayWay() {
        AppMethodBeat.i(30127)
        // Builds a PayTypeModel(0), which the adapter treats as the "other method" row. Its title
        // comes from the bean's otherPayway text, with the resource string passed to
        // ViewUtil.checkString as the alternative.
        data.add(PayTypeModel(0).apply { title = ViewUtil.checkString(mPaymentCacheBean?.loanCompLianceInfo?.otherPayway, PayResourcesUtil.getString(R.string.pay_light_front_paywaynull_v2)) })
        AppMethodBeat.o(30127)
    }

    override fun getPayMaxHalfScreenViewHeight(): Int {
        AppMethodBeat.i(30134)
        // Caps the sheet at 72% of screen height, truncated; for example, a 2000 px screen gives
        // 1440.
        return (ViewUtil.getScreenHeight() * 0.72).toInt().also { AppMethodBeat.o(30134) }
    }

    fun getLogMap(): HashMap<String, Any>? {
        AppMethodBeat.i(30147)
        // Throws NullPointerException when PayLogUtil returns no trace map. Otherwise it casts the
        // returned map to HashMap for logTrace.
        val traceExt = PayLogUtil.getTraceExt(mPaymentCacheBean?.orderInfoModel?.payOrderCommModel) ?: run {
            AppMethodBeat.o(30147)
            throw NullPointerException("null cannot be cast to non-null type java.util.HashMap<kotlin.String, kotlin.Any>")
        }
        return (traceExt as HashMap<String, Any>).also { AppMethodBeat.o(30147) }
    }

    inner class PayTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            AppMethodBeat.i(29873)
            return data.size.also { AppMethodBeat.o(29873) }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            AppMethodBeat.i(29867)
            onBindCardViewHolder(holder, position)
            AppMethodBeat.o(29867)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            AppMethodBeat.i(29860)
            val typeView = LayoutInflater.from(context).inflate(R.layout.pay_front_more_paytype_item_layout_v2, null)
            return MyCardItemHolder(typeView).also { AppMethodBeat.o(29860) }
        }

        /**
         * Rows are rebound on reuse, so each branch resets alpha and visibility instead of relying
         * on the inflated defaults.
         */
        private fun onBindCardViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            AppMethodBeat.i(29991)
            if (holder is MyCardItemHolder) {
                val model = data?.get(position)
                ViewUtil.apply {
                    // The title width is only known after layout. The listener removes itself on
                    // first call, then shrinks the font so the title fits that width.
                    holder.payv2TvTypeTitle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            AppMethodBeat.i(29830)
                            holder.payv2TvTypeTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val textWidth: Int = holder.payv2TvTypeTitle.width
                            val textHeight: Int = holder.payv2TvTypeTitle.height
                            Views.decreaseFontSizeV2(holder.payv2TvTypeTitle, model?.title?.toString(), 1, textWidth, 0)
                            AppMethodBeat.o(29830)
                        }
                    })
                    holder.payv2TvTypeTitle.setText(model?.title ?: "")
                    // Disabled rows are dimmed, lose the check mark and the discount tip, and
                    // clear any click listener. They return before selection logic runs, so they
                    // can never be picked.
                    if (model?.isDisableStatus == true) {
                        holder.payv2TvTypeTitle.alpha = 0.3f
                        holder.payv2DiscountAmount.alpha = 0.3f
                        if (!model.switchText.isNullOrEmpty()) {
                            holder.payv2DiscountAmount.visibility = View.VISIBLE
                            holder.payv2DiscountAmount.text = model?.switchText
                        }
                        holder.payv2TvDiscountDesc.visibility = View.GONE
                        holder.payv2FrontSelectItemCheck.visibility = View.GONE
                        holder.itemView.setOnClickListener(null)
                        AppMethodBeat.o(29991)
                        return
                    } else {
                        holder.payv2TvTypeTitle.alpha = 1f
                        holder.payv2DiscountAmount.alpha = 1f
                        holder.payv2DiscountAmount.visibility = View.GONE
                        holder.payv2TvDiscountDesc.visibility = View.VISIBLE
                        FrontCouponTipViewHolder(childFragmentManager, mPaymentCacheBean, holder.payv2TvDiscountDesc, model).refreshDiscountTip()
                    }
                    val selectCardType = model?.payInfoModel?.selectPayType ?: 0
                    // For pay type 512, the discount description set just above is hidden again;
                    // in both cases the amount view stays hidden for enabled rows.
                    if (PaymentType.containPayType(selectCardType, 512) == true) {
                        holder.payv2DiscountAmount.visibility = View.GONE
                        holder.payv2TvDiscountDesc.visibility = View.GONE
                    } else {
                        holder.payv2DiscountAmount.visibility = View.GONE
                    }
                    // Selected when both the item and the current choice have pay type 512, or when they share the same card
                    if (PaymentType.containPayType(mPaymentCacheBean?.selectPayInfo?.selectPayType
                            ?: 0, 512) && PaymentType.containPayType(model?.payInfoModel?.selectPayType
                            ?: 0, 512)
                        || model?.payInfoModel?.selectCardModel?.bankCardInfo?.cardInfoId != null && model?.payInfoModel?.selectCardModel?.bankCardInfo?.cardInfoId == mPaymentCacheBean?.selectPayInfo?.selectCardModel?.bankCardInfo?.cardInfoId
                    ) {
                        model?.isSelected = true
                        holder.payv2FrontSelectItemCheck.visibility = View.VISIBLE
                    } else {
                        if (model != null) {
                            model.isSelected = false
                        }
                        holder.payv2FrontSelectItemCheck.visibility = View.GONE
                    }
                    // The payType 0 row always shows a gray icon and no discount. It is forced
                    // unselected, so the click handler never treats it as the current choice.
                    if (model?.payType == 0) {
                        model.isSelected = false
                        holder.payv2FrontSelectItemCheck.visibility = View.VISIBLE
                        holder.payv2FrontSelectItemCheck.setSvgPaintColor(PayResourcesUtil.getColor(R.color.gray_cccccc))
                        holder.payv2FrontSelectItemCheck.setSvgSrc(R.raw.pay_thirdpay_right_image, context)
                        holder.payv2TvDiscountDesc.visibility = View.GONE
                    } else {
                        holder.payv2FrontSelectItemCheck.setSvgPaintColor(PayResourcesUtil.getColor(R.color.gray_2_33333B))
                        holder.payv2FrontSelectItemCheck.setSvgSrc(R.raw.pay_ico_choosen, context)
                    }
                    holder.itemView.setOnClickListener {
                        AppMethodBeat.i(30021)
                        // Before anything else, the "other method" row logs a trace and hands off
                        // to ordinary pay without invoking block or closing the sheet here.
                        if (model?.payType == 0) {
                            PayLogUtil.logTrace("c_pay_prepose_othermethod_click", getLogMap())
                            PayFrontUtil.go2OrdinaryPay(activity, mPaymentCacheBean, true)
                            AppMethodBeat.o(30021)
                            return@setOnClickListener
                        }
                        val selectCardType = model?.payInfoModel?.selectPayType ?: 0
                        // Tapping the already selected 512 row only closes when
                        // frontTakeSpendloadError is false. If it is true or null, the tap falls
                        // through to block, so a failed load can be retried.
                        if (PaymentType.containPayType(selectCardType, 512) && model?.isSelected == true) {
                            if (mPaymentCacheBean?.frontTakeSpendloadError == false) {
                                clickKeyBack()
                                AppMethodBeat.o(30021)
                                return@setOnClickListener
                            }
                        }
                        val selectCardType1 = model?.payInfoModel?.selectPayType ?: 0
                        if (!PaymentType.containPayType(selectCardType1, 512) && model?.isSelected == true) {
                            clickKeyBack()
                            AppMethodBeat.o(30021)
                            return@setOnClickListener
                        }
                        // Reached for unselected rows, or for a selected 512 row after a load
                        // error. The caller gets the model before the sheet closes.
                        block?.invoke(model)
                        clickKeyBack()
                        AppMethodBeat.o(30021)
                    }
                }
            }
            AppMethodBeat.o(29991)
        }

        /**
         * Converts availableAmount with formatY2F and then toDecimalString. The result is prefixed
         * with one of two strings depending on whether canActivate is true.
         */
        fun getFrontTakeSpendAvailableText(mCacheBean: PaymentCacheBean?): String {
            AppMethodBeat.i(29894)
            val availableText = PayAmountUtils.toDecimalString(PayAmountUtils.formatY2F(mCacheBean?.takeSpendViewModel?.financeExtendPayWayInformationModel?.availableAmount))
            val text = if (mCacheBean?.takeSpendViewModel?.canActivate == true) {
                getString(R.string.ItsDuanxinImgQianbao3) + availableText
            } else {
                getString(R.string.ItsDuanxinImgQianbao6) + availableText
            }
            AppMethodBeat.o(29894)
            return text
        }

        /**
         * Looks up the four row views once, when the holder is created, so binding only updates
         * them.
         */
        inner class MyCardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val payv2TvTypeTitle: SingleLineTextView

            val payv2TvDiscountDesc: SingleLineTextView

            val payv2DiscountAmount: SingleLineTextView

            val payv2FrontSelectItemCheck: SVGImageView

            init {
                AppMethodBeat.i(29797)
                payv2TvTypeTitle = itemView.findViewById(R.id.payv2_tv_type_title)
                payv2TvDiscountDesc = itemView.findViewById(R.id.payv2_tv_discount_desc)
                payv2DiscountAmount = itemView.findViewById(R.id.payv2_tv_discount_amount)
                payv2FrontSelectItemCheck = itemView.findViewById(R.id.payv2_front_select_item_check)
                AppMethodBeat.o(29797)
            }
        }

    }
}
