/*
 * Shows a card offering to import orders, with its visibility and destination URL taken from
 * remote config. The constructor inflates the layout and wires the button. checkConfig must then
 * be called to set visibility and load jumpUrl; until then a click does nothing. checkConfig hides
 * the card when the user is not logged in or AppUtil.isZX() is false. Otherwise it follows the
 * order_nps_dialog switch, logs the exposure event at most once per instance and reports the
 * outcome through an optional callback.
 */
package com.app.common.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.config.ZTConfigManager
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.util.analytics.EventTracker
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.common.MainApplication
import kotlin.jvm.functions.Function1

class ImportOrderFromTicket @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Latches true the first time checkConfig finds the card visible and is never reset.
     */
    private var exposureReported=false
    /**
     * Set only by checkConfig from config. It stays null before that call or when the key is
     * absent, and then the import button does nothing.
     */
    private var jumpUrl: String? = null
    init {
        AppMethodBeat.i(124924)
        LayoutInflater.from(context).inflate(R.layout.item_order_linear_import, this)
        // Must run after inflate, because initView looks up ll_content, iv_icon_ticket and
        // tv_import_btn inside the inflated layout.
        initView()
        AppMethodBeat.o(124924)
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                22727,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(124940)
        // Gives the content area a white background with 12 dp rounded corners.
        findViewById<LinearLayout>(R.id.ll_content).background =
            BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", AppViewUtil.dp2pxFloat(12))

        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon_ticket), "https://images.app.example/order/import_ticket@3x.webp")

        findViewById<ZTTextView>(R.id.tv_import_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        22732,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                AppMethodBeat.i(97523)
                // Navigation and the click event happen only once a URL has been loaded. The URL
                // opens against MainApplication's current activity, not this view's context.
                jumpUrl?.let {
                    URIUtil.openURI(MainApplication.getCurrentActivity(), it)
                    EventTracker.logEvent(
                        "TZAToTravelOrd_import_click",
                        "PageId" to "10650033879"
                    )
                }
                AppMethodBeat.o(97523)
            }
        })
        AppMethodBeat.o(124940)
    }

    fun checkConfig(callback: ((Boolean) -> Unit)? = null) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(callback),
                this,
                changeQuickRedirect,
                false,
                22728,
                arrayOf<Class<*>>(Function1::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(124965)
        // Not logged in, or isZX false: hide the card and report false without reading config, so
        // jumpUrl keeps any earlier value.
        if (!ZTLoginManager.isLogined() ||!AppUtil.isZX()) {
            visibility = View.GONE
            callback?.invoke(false)
            AppMethodBeat.o(124965)
            return
        }
        // Defaults to false when the key is missing, so the card is shown only when the switch is
        // true.
        val syncSwitchOpen =
            ZTConfigManager.getConfig("order_nps_dialog", "syncSwitchOpen", Boolean::class.java, false)
        visibility = if (syncSwitchOpen == true) View.VISIBLE else View.GONE
        // Loaded whatever the switch says. A visible card with no configured URL therefore has a
        // button that does nothing.
        jumpUrl = ZTConfigManager.getConfig(
            "order_nps_dialog",
            "syncPathUrl",
            String::class.java,
            null
        )
        // Report the exposure only once per view instance
        if (visibility == View.VISIBLE&&!exposureReported){
            exposureReported=true
            EventTracker.logEvent("TZAToTravelOrd_import_exposure", "PageId" to "10650033879")
        }
        // Reports true only when the card ended up visible, for example logged in, isZX true and
        // syncSwitchOpen true.
        callback?.invoke(visibility == View.VISIBLE)
        AppMethodBeat.o(124965)
    }
}
