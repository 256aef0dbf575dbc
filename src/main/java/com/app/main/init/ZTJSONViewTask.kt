/*
 * Registers the six JSON-view classes with BaseView, each under a string key equal to its simple
 * class name. It then makes a URI bus call so the train module can register its own views. It runs
 * as one init task, and a patch redirect can skip it entirely.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.jsonview.BaseView
import com.app.base.jsonview.CollectionView
import com.app.base.jsonview.SimpleActionView
import com.app.base.jsonview.SimpleButtonView
import com.app.base.jsonview.SimpleInputView
import com.app.base.jsonview.SimpleTextView
import com.app.base.utils.uri.URIUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

object ZTJSONViewTask : InitTask() {

    override fun init(app: Application) {
        // If a patch redirect is installed and reports the call as supported, none of the classes
        // are registered and the bus call is not made.
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 33024, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(144718)
        BaseView.registClazz("BaseView", BaseView::class.java)
        BaseView.registClazz("CollectionView", CollectionView::class.java)
        BaseView.registClazz("SimpleActionView", SimpleActionView::class.java)
        BaseView.registClazz("SimpleButtonView", SimpleButtonView::class.java)
        BaseView.registClazz("SimpleInputView", SimpleInputView::class.java)
        BaseView.registClazz("SimpleTextView", SimpleTextView::class.java)
        // Sent with no context and no arguments, after the base views are registered; its return
        // value is ignored.
        URIUtil.busCall(null, "train/registerTrainJsonView", null)
        AppMethodBeat.o(144718)
    }

    //class change start
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        AppMethodBeat.i(144726)
        AppMethodBeat.o(144726)
    }
    //class change end
}
