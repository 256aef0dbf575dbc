/*
 * Runs the given lambda on every click, ignoring which view was clicked.
 */
package com.app.common.home.widget.azure

import android.view.View

class TransitionClickListener(private val transitionClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        transitionClick()

    }

}
