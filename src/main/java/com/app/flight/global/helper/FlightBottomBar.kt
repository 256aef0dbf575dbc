/*
 * Shows the price summary and "next" button at the bottom of the global flight list, using views
 * found under a root view. The constructor finds the child views, runs initState, then attaches
 * the click handler. bindFlightGroup fills the price, tax hint and credit tag from a
 * GlobalFlightGroup, or resets them to a placeholder when given null. A tap on the next button
 * goes to the listener set by setAppBarListener.
 */
package com.app.flight.global.helper

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.base.utils.PubFun
import com.app.flight.global.contract.FlightListContract.ViewCallbacks
import com.app.flight.global.model.GlobalFlightGroup
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class FlightBottomBar(mRootView: View) {
    /**
     * Assigning a new root later does not find the child views again, so the fields keep pointing
     * into the old root until findViews is called.
     */
    var mRootView: View = mRootView
        set(value) {
            // Each method starts with this Robust check: when a loaded patch handles the call,
            // isSupported is true and the original body is skipped.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                    changeQuickRedirect, false, 27880,
                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
            // AppMethodBeat.i and o wrap each body for Matrix tracing, and an early patch return
            // skips both calls.
            AppMethodBeat.i(59522)
            field = value
            AppMethodBeat.o(59522)
        }

    /**
     * These lateinit views are assigned only in findViews, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTripPrice: TextView
    private lateinit var mPriceHint: TextView
    private lateinit var mNext: TextView
    private lateinit var mTvRedPackage: TextView //红包
    private lateinit var mIvRedPackage: ImageView //红包
    private lateinit var mTxtTicket: TextView

    /**
     * The setter is private, so only setAppBarListener assigns it; while it is null, taps on next
     * do nothing.
     */
    var appBarListener: ViewCallbacks? = null
        private set

    init {
        AppMethodBeat.i(59509)
        // findViews must run first because the steps after it use the lateinit views.
        findViews()  // 绑定真正的控件
        initState() //初始化状态
        setNextClickListener() //点击事件
        AppMethodBeat.o(59509)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setNextClickListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,
                false, 27882, arrayOf(), Void.TYPE).isSupported) return
        AppMethodBeat.i(59568)
        mNext!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 27885, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(76208)
                // Taps that come too close together are ignored, so dismissDialog runs at most
                // once per burst.
                if (!PubFun.isFastDoubleClick()) {  // 快速点击屏蔽
                    appBarListener?.dismissDialog()
                }
                AppMethodBeat.o(76208)
            }
        })
        AppMethodBeat.o(59568)
    }

    /**
     * Find views.
     */
    fun findViews() {
        if (PatchProxy.proxy(arrayOf(), this,
                changeQuickRedirect, false, 27881, arrayOf(),
                Void.TYPE).isSupported) return
        AppMethodBeat.i(59545)
        mTripPrice = mRootView.findViewById(R.id.tv_trip_price)  //价格
        mPriceHint = mRootView.findViewById(R.id.tv_price_hint)
        mNext = mRootView.findViewById(R.id.tv_next)
        mTvRedPackage = mRootView.findViewById(R.id.tv_red_package)
        mIvRedPackage = mRootView.findViewById(R.id.iv_red_package)
        mTxtTicket = mRootView.findViewById(R.id.global_txt_ticket)
        AppMethodBeat.o(59545)
    }

    /**
     * Syncs data from [GlobalFlightGroup] and binds it to the views.
     *
     * @param group Data source.
     */
    fun bindFlightGroup(group: GlobalFlightGroup?) {
        if (PatchProxy.proxy(arrayOf(group), this,
                changeQuickRedirect, false, 27883,
                arrayOf(GlobalFlightGroup::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(59617)
        // A non-null group must have a non-null policyInfo, or the !! calls below throw
        // NullPointerException.
        if (group != null) {
            val salesPrice = group.policyInfo!!.showSalePrice
            val showTax = group.policyInfo!!.showTax
            // For example, a showTax of 0.0 shows the round-trip total label, while 120.0 shows
            // the tax label followed by the formatted amount.
            if (showTax > 0.0) {
                mPriceHint.text =
                    "税费" + PubFun.genPrefixPriceString("\u00a5", showTax, false)
            } else {
                mPriceHint.text = "往返总价"
            }
            mTripPrice.text = PubFun.genPrefixPriceString("\u00a5", salesPrice, false)
            // This enables the button again, since the null branch may have disabled it.
            mNext.setEnabled(true)
            val policyInfo = group.policyInfo
            // A null or empty creditTag hides the ticket label instead of leaving old text
            // visible.
            if (!TextUtils.isEmpty(policyInfo!!.creditTag)) {
                mTxtTicket.setText(policyInfo.creditTag)
                mTxtTicket.setVisibility(View.VISIBLE)
            } else {
                mTxtTicket.setVisibility(View.GONE)
            }
        } else {// group为空时走这
            // Only this branch touches the red-package views, and it hides both of them.
            mTripPrice.text = "--"
            mNext.setEnabled(false)
            mTvRedPackage.setVisibility(View.GONE)
            mIvRedPackage.setVisibility(View.GONE)
            mTxtTicket.setVisibility(View.GONE)
            mPriceHint.text = "往返总价"
        }
        AppMethodBeat.o(59617)
    }

    /**
     * Sets the callbacks notified when the next button is clicked.
     */
    fun setAppBarListener(appBarListener: ViewCallbacks) {
        if (PatchProxy.proxy(arrayOf(appBarListener), this,
                changeQuickRedirect, false, 27884,
                arrayOf(ViewCallbacks::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(59624)
        // This replaces any earlier listener, and the click handler reads it when a tap happens.
        this.appBarListener = appBarListener
        AppMethodBeat.o(59624)
    }

    fun initState() {
    }
}
