/*
 * Shows one debug-menu row with an icon, title, description and either an arrow or a switch,
 * filled from an AbstractDebugChunk or a CommonModel. Each setData first picks a style through
 * setStyle, then fills the views, then wires input by reading style: a checked listener on the
 * switch in switch style, a row click listener otherwise. Switch style also removes any earlier
 * row click listener, so a rebound row keeps no stale click.
 */
package com.app.debug.pretty.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.app.debug.business.interact.CommonModel
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.core.logging.loadImage
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class PrettyDebugItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    /**
     * 0 shows the arrow and 1 shows the switch; any other value is treated like 0.
     */
    private var style = 0

    init {
        AppMethodBeat.i(136148)
        LayoutInflater.from(context).inflate(R.layout.view_pretty_debug_entry, this, true)
        // Starts in arrow style, so the row is in a consistent state before any setData call.
        setStyle(0)
        AppMethodBeat.o(136148)
    }

    private fun setStyle(model: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(model), this, changeQuickRedirect, false, 25372, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(136237)
        style = model
        if (model == 1) {
            findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE
            this.findViewById<SwitchCompat>(R.id.switchBtn).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgArrow).visibility = View.VISIBLE
            this.findViewById<SwitchCompat>(R.id.switchBtn).visibility = View.GONE
        }
        AppMethodBeat.o(136237)
    }

    fun setData(chunk: AbstractDebugChunk?) {
        if (PatchProxy.proxy(arrayOf<Any?>(chunk), this, changeQuickRedirect, false, 25369, arrayOf<Class<*>>(AbstractDebugChunk::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(136180)
        // A null chunk leaves the row as it was; the trace exit is still recorded before
        // returning, so enter and exit stay paired.
        if (chunk == null) {
            AppMethodBeat.o(136180)
            return
        }

        // For example, isChecked() false gives style 0: the arrow shows and a click listener is
        // attached below.
        setStyle(if (chunk.isChecked()) 1 else 0)

        val imgIcon = findViewById<ImageView>(R.id.imgIcon)
        loadImage(imgIcon, chunk.getIcon(), chunk.order, true)

        findViewById<TextView>(R.id.txtTitle).text = chunk.getName()
        findViewById<TextView>(R.id.txtDesc).text = chunk.getDesc()


        if (style == 1) {
            setOnClickListener(null)
            // The listener is detached before isChecked is set, so the change made here does not
            // reach SwitchCheckedListener and call onVisibilityChanged.
            findViewById<SwitchCompat>(R.id.switchBtn).setOnCheckedChangeListener(null)
            // The switch shows isCacheable; isChecked only chooses the style.
            findViewById<SwitchCompat>(R.id.switchBtn).isChecked = chunk.isCacheable()
            findViewById<SwitchCompat>(R.id.switchBtn).setOnCheckedChangeListener(
                SwitchCheckedListener(chunk))
        } else {
            setOnClickListener(DebugItemClickListener(chunk, this))
        }

        AppMethodBeat.o(136180)
    }

    fun setData(model: CommonModel?, onClick:((CommonModel)-> Unit)? = null, onCheck: ((CommonModel, Boolean)-> Unit)? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, onClick, onCheck), this, changeQuickRedirect, false, 25370, arrayOf<Class<*>>(
                CommonModel::class.java,
                Function1::class.java,
                Function2::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(136220)
        // A null model is handled the same way as a null chunk.
        if (model == null) {
            AppMethodBeat.o(136220)
            return
        }

        setStyle(if (model.switchStyle) 1 else 0)

        // hideArrow matters only in arrow style; in switch style, setStyle has already hidden the
        // arrow.
        if (!model.switchStyle) {
            if (model.hideArrow) {
                findViewById<ImageView>(R.id.imgArrow).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.imgArrow).visibility = View.VISIBLE
            }
        }

        val imgIcon = findViewById<ImageView>(R.id.imgIcon)
        loadImage(imgIcon, model.icon, circle = true)

        findViewById<TextView>(R.id.txtTitle).text = model.name
        findViewById<TextView>(R.id.txtDesc).text = model.desc


        if (style == 1) {
            setOnClickListener(null)
            // Detaching first keeps initSwitch from firing onCheck as if the user had toggled it.
            findViewById<SwitchCompat>(R.id.switchBtn).setOnCheckedChangeListener(null)
            findViewById<SwitchCompat>(R.id.switchBtn).isChecked = model.initSwitch
            findViewById<SwitchCompat>(R.id.switchBtn).setOnCheckedChangeListener(
                CheckCallbackListener(onCheck, model))
        } else {
            // A null onClick still installs a listener, which makes the row clickable but does
            // nothing.
            setOnClickListener(ClickCallbackListener(onClick, model))
        }

        AppMethodBeat.o(136220)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
