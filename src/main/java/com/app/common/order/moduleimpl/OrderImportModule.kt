/*
 * Supplies the ImportOrderFromTicket view with an empty default repository, and on the first page
 * show hooks it into two event sources. onPageFirstShow registers the module with
 * PanelEventCenter, publishes it, and adds a CtripEventCenter listener whose "visibility" flag
 * either hides the view or asks it to recheck its config. onPageDestroy removes both registrations
 * using the same strings, so it only has something to undo if onPageFirstShow ran first.
 * configChange and onPageShow add nothing beyond the base behaviour and trace markers.
 */
package com.app.common.order.moduleimpl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.home.module.ModuleManager
import com.app.base.home.module.ModuleRepository
import com.app.base.utils.compat.PanelEvent
import com.app.base.utils.compat.PanelEventCenter
import com.app.base.utils.compat.WindowSizeClass
import com.app.common.order.OrderModuleManager
import com.app.common.order.widget.ImportOrderFromTicket
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import org.json.JSONObject

class OrderImportModule : ModuleManager<View, ModuleRepository>(), PanelEvent {
    /**
     * Holds the last "visibility" flag received by the listener; it is written and then read
     * straight away in the same callback, and a null payload leaves the previous value in place.
     */
    private var hasVisibilityImportOrderView = false
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    /**
     * The window size class is ignored; only the trace markers run.
     */
    override fun configChange(windowSizeClass: WindowSizeClass) {
        if (PatchProxy.proxy(arrayOf<Any?>(windowSizeClass), this, changeQuickRedirect, false, 22510, arrayOf<Class<*>?>(WindowSizeClass::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(95391)
        AppMethodBeat.o(95391)
    }

    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22507, arrayOf<Class<*>?>(), ViewGroup.LayoutParams::class.java)
        if (result.isSupported) {
            return result.result as ViewGroup.LayoutParams
        }
        AppMethodBeat.i(95375)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val manager = OrderModuleManager
        // The top gap is spacing8, and both sides use spacing12 so the view is inset evenly.
        params.topMargin = manager.spacing8
        params.leftMargin = manager.spacing12
        params.rightMargin = manager.spacing12
        AppMethodBeat.o(95375)
        return params
    }

    override fun level(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22512, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        AppMethodBeat.i(95402)
        // Returns the level from PanelEvent's own implementation, naming that interface explicitly
        // as the call target.
        val level = super<PanelEvent>.level()
        AppMethodBeat.o(95402)
        return level
    }

    override fun onPageDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22509, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(95387)
        super.onPageDestroy()
        // Both unregistrations mirror onPageFirstShow; the name and tag strings must match those
        // used in register, or the listener stays attached after destroy.
        PanelEventCenter.unregisterEvent(this)
        CtripEventCenter.getInstance().unregister("import_order_for_emptyview", "import_order_for_emptyview");
        AppMethodBeat.o(95387)
    }

    override fun onPageFirstShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22508, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(95380)
        super.onPageFirstShow()
        // The module is registered as a PanelEvent before publishing, so panel events can arrive
        // as soon as the view is in the container.
        PanelEventCenter.registerEvent(this)
        this.publishToContainer()
        // The same string serves as both the event name and the tag, and onPageDestroy relies on
        // that pair.
        CtripEventCenter.getInstance()
             .register("import_order_for_emptyview",
                     "import_order_for_emptyview",object :
                     CtripEventCenter.OnInvokeResponseCallback {
                 override fun invokeResponseCallback(
                         tag: String?,
                         jsonObject: JSONObject?
                 ) {
                     // Inside the anonymous callback, `this` is the callback object, while
                     // changeQuickRedirect still resolves to the module's companion field.
                     if (PatchProxy.proxy(arrayOf<Any?>(tag, jsonObject), this, changeQuickRedirect, false, 22516, arrayOf<Class<*>?>(String::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
                         return
                     }
                     AppMethodBeat.i(91395)
                     // A null payload is ignored entirely, so neither the flag nor the view
                     // changes.
                     if (jsonObject != null) {
                         // JSONObject.getBoolean throws JSONException when "visibility" is missing
                         // or not a boolean, so the payload must always carry that key.
                         this@OrderImportModule.hasVisibilityImportOrderView =
                                 jsonObject.getBoolean("visibility")
                         // A true flag hides the view with GONE, and a false flag only calls
                         // checkConfig. This branch never sets the view back to VISIBLE, so
                         // showing it again is left to checkConfig.
                         if (this@OrderImportModule.hasVisibilityImportOrderView) {
                             val view = this@OrderImportModule.getMViewer() as ImportOrderFromTicket?
                             view?.visibility = View.GONE
                         } else {
                             val importOrderFromTicket =
                                     this@OrderImportModule.getMViewer() as ImportOrderFromTicket?
                             importOrderFromTicket?.checkConfig()
                         }
                     }
                     AppMethodBeat.o(91395)
                 }

             });
        AppMethodBeat.o(95380)
    }

    override fun onPageShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22511, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(95396)
        super.onPageShow()
        AppMethodBeat.o(95396)
    }

    override fun providerRepository(): ModuleRepository? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22513, arrayOf<Class<*>?>(), ModuleRepository::class.java)
        if (result.isSupported) {
            return result.result as ModuleRepository?
        }
        AppMethodBeat.i(95408)
        // Each call builds a new DefaultRepository.
        val repository = createRepository()
        AppMethodBeat.o(95408)
        return repository
    }

    override fun provideView(context: Context): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 22514, arrayOf<Class<*>?>(Context::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        AppMethodBeat.i(95412)
        val view = createImportView(context)
        AppMethodBeat.o(95412)
        return view
    }
    
    fun createImportView(context: Context): ImportOrderFromTicket? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 22506, arrayOf<Class<*>?>(Context::class.java), ImportOrderFromTicket::class.java)
        if (result.isSupported) {
            return result.result as ImportOrderFromTicket?
        }
        AppMethodBeat.i(95363)
        val view = ImportOrderFromTicket(context)
        AppMethodBeat.o(95363)
        return view
    }
    
    fun createRepository(): DefaultRepository? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22505, arrayOf<Class<*>?>(), DefaultRepository::class.java)
        if (result.isSupported) {
            return result.result as DefaultRepository?
        }
        AppMethodBeat.i(95354)
        val repository = DefaultRepository()
        AppMethodBeat.o(95354)
        return repository
    }
    
    /**
     * An empty implementation, there only so providerRepository has a non-null repository to
     * return.
     */
    class DefaultRepository : ModuleRepository {

    }
}
