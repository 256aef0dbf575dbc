/*
 * Shows a bottom popup with travel health info for a route between two cities. A Builder collects
 * a context plus either a from/to city pair or a ready CovidInfoModel, and build() wraps it in the
 * dialog. requestAndShow() checks those inputs, then either shows the stored model at once or
 * fetches one for the cities inside trainScope and shows it only on success. show() creates the
 * EpidemicQueryView once, sizes a PopupWindow, dims the activity while it is open and restores it
 * on dismiss. Each accessor and method first asks ASMUtils.getInterface for a handler by index
 * and, if one comes back, hands the call to its accessFunc instead of running its own body.
 */
package com.zt.base.widget.epidenmicQuery

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.PopupWindow

import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.SYLog

import ctrip.common.MainApplication

import hotfix.patch.dispatcher.ASMUtils

/**
 * Keeps the builder it was made from; the field is not reassigned in this class, so the !! reads
 * below depend on build() passing a non-null builder.
 */
class EpidemicQueryDialog(builder: Builder) {
    private var builder: Builder? = builder

    /**
     * Created on the first show() and reused afterwards, so later shows only refresh its data.
     */
    var mView: EpidemicQueryView? = null
        get() {
            // When a handler exists for this index its result is returned in place of the backing
            // field; the same pattern guards every accessor here.
            ASMUtils.getInterface("", 1)?.let { return it.accessFunc(1, arrayOf(), this) as EpidemicQueryView? }
            return field
        }
        set(value) {
            ASMUtils.getInterface("", 2)?.let { it.accessFunc(2, arrayOf(value), this); return }
            field = value
        }
    /**
     * Replaced on each show(); the view's close callback dismisses whatever window this holds at
     * that moment.
     */
    var popupWindow: PopupWindow? = null
        get() {
            ASMUtils.getInterface("", 3)?.let { return it.accessFunc(3, arrayOf(), this) as PopupWindow? }
            return field
        }
        set(value) {
            ASMUtils.getInterface("", 4)?.let { it.accessFunc(4, arrayOf(value), this); return }
            field = value
        }

    /**
     * Collects inputs through chained setters; each setter returns this, so calls can be strung
     * together before build().
     */
    class Builder {
        var fromCity: String? = null
            get() {
                ASMUtils.getInterface("", 1)?.let { return it.accessFunc(1, arrayOf(), this) as String? }
                return field
            }
            set(value) {
                ASMUtils.getInterface("", 2)?.let { it.accessFunc(2, arrayOf(value), this); return }
                field = value
            }
        var toCity: String? = null
            get() {
                ASMUtils.getInterface("", 3)?.let { return it.accessFunc(3, arrayOf(), this) as String? }
                return field
            }
            set(value) {
                ASMUtils.getInterface("", 4)?.let { it.accessFunc(4, arrayOf(value), this); return }
                field = value
            }
        var mContext: Context? = null
            get() {
                ASMUtils.getInterface("", 5)?.let { return it.accessFunc(5, arrayOf(), this) as Context? }
                return field
            }
            set(value) {
                ASMUtils.getInterface("", 6)?.let { it.accessFunc(6, arrayOf(value), this); return }
                field = value
            }
        var covidInfoModel: CovidInfoModel? = null
            get() {
                ASMUtils.getInterface("", 7)?.let { return it.accessFunc(7, arrayOf(), this) as CovidInfoModel? }
                return field
            }
            set(value) {
                ASMUtils.getInterface("", 8)?.let { it.accessFunc(8, arrayOf(value), this); return }
                field = value
            }

        /**
         * Setting both cities lets requestAndShow fetch a model instead of needing one up front.
         */
        fun setCityInfo(fromCity: String, toCity: String): Builder {
            ASMUtils.getInterface("", 9)?.let { return it.accessFunc(9, arrayOf(fromCity, toCity), this) as Builder }
            this.fromCity = fromCity
            this.toCity = toCity
            return this
        }

        fun setContext(context: Context): Builder {
            ASMUtils.getInterface("", 11)?.let { return it.accessFunc(11, arrayOf(context), this) as Builder }
            this.mContext = context
            return this
        }

        fun setCovidInfoModel(covidInfoModel: CovidInfoModel): Builder {
            ASMUtils.getInterface("", 10)?.let { return it.accessFunc(10, arrayOf(covidInfoModel), this) as Builder }
            this.covidInfoModel = covidInfoModel
            return this
        }

        fun build(): EpidemicQueryDialog {
            ASMUtils.getInterface("", 12)?.let { return it.accessFunc(12, arrayOf(), this) as EpidemicQueryDialog }
            return EpidemicQueryDialog(this)
        }
    }

    /**
     * Needs a builder and a context, then either both cities or a model. For example, context plus
     * model with null cities passes, while context with only fromCity and no model fails.
     */
    private fun paramsVerify(): Boolean {
        ASMUtils.getInterface("", 7)?.let { return it.accessFunc(7, arrayOf(), this) as Boolean }
        if (builder == null || builder!!.mContext == null) {
            return false
        }

        if (builder!!.fromCity != null && builder!!.toCity != null) {
            return true
        }
        return builder!!.covidInfoModel != null
    }

    fun provideView(context: Context): EpidemicQueryView? {
        ASMUtils.getInterface("", 8)?.let { return it.accessFunc(8, arrayOf(context), this) as EpidemicQueryView? }
        // The lambda runs when the view asks to close; dismissing fires the listener set in
        // show(), which puts the background alpha back to 1.
        val view = EpidemicQueryView(context) {
            ASMUtils.getInterface("", 1)?.let { it.accessFunc(1, arrayOf(), this); return@EpidemicQueryView }
            popupWindow?.dismiss()
        }

        view.visibility = VISIBLE
        return view
    }

    fun request(fromCity: String, toCity: String, callback: (CovidInfoModel?) -> Unit) {
        ASMUtils.getInterface("", 10)?.let { it.accessFunc(10, arrayOf(fromCity, toCity, callback), this); return }

        // If either city is empty no request is made and the callback is never invoked.
        if (fromCity.isNotEmpty() && toCity.isNotEmpty()) {
            trainScope {
                val params = JSONObjectBuilder
                    .get()
                    .add("fromCity", fromCity)
                    .add("toCity", toCity)
                    .build()
                val api = Api(15791, "getCovidInfo")
                val result = ZTRequest.build(api.code, api.name, CovidInfoModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(params)
                    .handleHttpHeader()
                    .await()

                // The result can be null, and the caller decides what counts as usable.
                callback(result)
            }
        }
    }

    fun requestAndShow() {
        ASMUtils.getInterface("", 5)?.let { it.accessFunc(5, arrayOf(), this); return }

        if (!paramsVerify()) {
            SYLog.error("", "")
            return
        }
        // Reaching here with a missing city means paramsVerify passed on the model alone, so it is
        // shown without a request.
        if (builder!!.fromCity == null || builder!!.toCity == null) {
            show()
            return
        }

        request(
            builder!!.fromCity!!,
            builder!!.toCity!!
        ) { model ->
            ASMUtils.getInterface("", 1)?.let { it.accessFunc(1, arrayOf(model), this); return@request }
            // Only resultCode 1 is stored and shown; a null model or any other code leaves the
            // dialog hidden.
            if (model != null && model.resultCode == 1) {
                builder!!.setCovidInfoModel(model)
                show()
            }
        }
    }

    /**
     * The context must be an Activity or the cast throws. A value of 0.5 dims the window behind
     * the popup, and 1 restores it.
     */
    fun setBackgroundAlpha(bgAlpha: Float, context: Context) {
        ASMUtils.getInterface("", 11)?.let { it.accessFunc(11, arrayOf(bgAlpha, context), this); return }

        (context as Activity).window.attributes.also { lp ->
            lp.alpha = bgAlpha
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            context.window.attributes = lp
        }
    }

    fun show() {
        ASMUtils.getInterface("", 6)?.let { it.accessFunc(6, arrayOf(), this); return }

        builder!!.let {
            val context = it.mContext!!
            if (mView == null) mView = provideView(context)
            // Two thirds of the screen height, using integer math; a 2400 px tall screen gives a
            // 1600 px popup.
            val screenHight = context.resources.displayMetrics.heightPixels * 2 / 3
            val screenWidth = context.resources.displayMetrics.widthPixels
            val mView_location = IntArray(2)
            mView?.getLocationOnScreen(mView_location)
            val mypopwindow = PopupWindow(mView, screenWidth, screenHight)
            //设置弹窗参数
            mypopwindow.isOutsideTouchable = true//是否点击外部取消弹窗
            mypopwindow.isFocusable = true
            mypopwindow.isTouchable = true
            // Restores full opacity whenever the popup closes, whether by outside touch or by the
            // view's close callback.
            mypopwindow.setOnDismissListener { setBackgroundAlpha(1f, context) }

            // The model must be set by now, either supplied to the builder or stored by a
            // successful request.
            mView?.setData(it.covidInfoModel!!)
            mypopwindow.height = screenHight
            mypopwindow.width = screenWidth
            popupWindow = mypopwindow
            // With no current activity, the window is kept in popupWindow but never shown, and the
            // background is not dimmed.
            MainApplication.getCurrentActivity()?.let {
                val window = it
                setBackgroundAlpha(0.5f, context)
                //显示弹窗
                mypopwindow.showAtLocation(window.window.decorView, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Has no local body after the check, so it does something only when a handler exists for its
     * index.
     */
    fun pullUpView() {
        ASMUtils.getInterface("", 9)?.let { it.accessFunc(9, arrayOf(), this); return }
    }

}
