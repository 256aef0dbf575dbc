/*
 * The Builder fills a fresh PromptDialog's fields and shows it under a fixed tag. onCreateDialog
 * turns those fields into an AlertDialog whose rows are the items, each tinted by the colour at
 * the same index. The fields live only on the instance, not in arguments or saved state, so a
 * dialog the system recreates has none of them.
 */
package ctrip.android.pay.foundation.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A prompt with a title, a message and a list of choices; each choice may carry its own text
 * colour. Tapping a choice hands the dialog and the choice's index to the listener.
 */
class PromptDialog : DialogFragment() {

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var gravity: Int = Gravity.CENTER
    private var items: Array<CharSequence?> = emptyArray()
    private var textColors: Array<Int?> = emptyArray()
    private var listener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val shown = items.mapIndexed { index, item ->
            val text = SpannableString(item ?: "")
            // A colour list shorter than the items, or a null entry in it, leaves that row in the
            // default colour. A null item shows as an empty row.
            textColors.getOrNull(index)?.let {
                text.setSpan(ForegroundColorSpan(it), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text as CharSequence
        }.toTypedArray()
        val builder = AlertDialog.Builder(context).setTitle(title)
        if (!message.isNullOrEmpty()) {
            val padding = (20 * context.resources.displayMetrics.density).toInt()
            // The message goes in its own TextView so it takes the chosen gravity and 20 dp side
            // padding (60 px at density 3), with half of that on top.
            builder.setView(TextView(context).apply {
                text = message
                // Qualified because inside apply a bare gravity would mean the TextView's own
                // property.
                gravity = this@PromptDialog.gravity
                setPadding(padding, padding / 2, padding, 0)
            })
        }
        builder.setItems(shown) { dialog, which ->
            val l = listener
            if (l == null) dialog.dismiss() else l.onClick(dialog, which)
        }
        return builder.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system recreated this fragment. With the listener gone, taps
        // would reach nobody, so the dialog closes itself.
        if (savedInstanceState != null && listener == null) dismissAllowingStateLoss()
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private val dialog = PromptDialog()

        fun setTitle(title: CharSequence?) = apply { dialog.title = title }

        fun setMessage(message: CharSequence?) = apply { dialog.message = message }

        fun setGravity(gravity: Int) = apply { dialog.gravity = gravity }

        fun setItems(items: Array<CharSequence?>, textColors: Array<Int?>, listener: DialogInterface.OnClickListener) = apply {
            dialog.items = items
            dialog.textColors = textColors
            dialog.listener = listener
        }

        fun show(): PromptDialog {
            dialog.show(fragmentManager, "PromptDialog")
            return dialog
        }
    }
}
