package com.app.debug.business.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

/** Plain dialog of the debug pages: shows its own class name as its content. */
open class BaseDebugDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(TextView(context).apply {
            text = this@BaseDebugDialog.javaClass.simpleName
            setPadding(padding, padding, padding, padding)
        })
    }
}
