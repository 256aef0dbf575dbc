package ctrip.android.pay.foundation.activity

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.foundation.listener.PayOnResumeListener

/**
 * Base of the pay activities: runs the listeners added for the next resume (for example the
 * return from an H5 page).
 */
open class PayBaseActivity : CtripBaseActivity() {
    private val onResumeListeners = ArrayList<PayOnResumeListener>()
    private var resumed = false

    fun addOnResumeListener(listener: PayOnResumeListener?) {
        listener ?: return
        if (!onResumeListeners.contains(listener)) onResumeListeners.add(listener)
    }

    fun removeOnResumeListener(listener: PayOnResumeListener?) {
        onResumeListeners.remove(listener)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is the page opening; listeners wait for a return to this page.
        if (!resumed) {
            resumed = true
            return
        }
        ArrayList(onResumeListeners).forEach {
            if (it.onResumeHandle()) onResumeListeners.remove(it)
        }
    }
}
