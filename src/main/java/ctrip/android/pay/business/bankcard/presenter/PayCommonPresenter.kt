package ctrip.android.pay.business.bankcard.presenter

import java.lang.ref.WeakReference

/**
 * Base of the pay presenters: holds its view weakly, so a closed page is not kept alive; work
 * for a view that is gone is skipped through isAttached.
 */
open class PayCommonPresenter<V>(view: V?) {
    private var viewRef: WeakReference<V>? = view?.let { WeakReference(it) }

    fun getView(): V? = viewRef?.get()

    fun isAttached(): Boolean = viewRef?.get() != null

    fun attachView(view: V?) {
        viewRef = view?.let { WeakReference(it) }
    }

    fun detachView() {
        viewRef?.clear()
        viewRef = null
    }
}
