/*
 * Adapts a no-argument lambda to a view click listener, ignoring the clicked view.
 */
package com.app.common.home.widget.azure

import android.view.View

class NotifyClickListener(private val notifyClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        notifyClick()

    }

}
