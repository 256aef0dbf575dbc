/*
 * Renders one list row per RnV2Model, comparing the installed package with the latest published
 * one. From the row the user can open a details dialog, copy either package id, or request an
 * update. onCreateViewHolder inflates the row through createHolder, and onBindViewHolder casts the
 * item and hands it to bindItem, which fills the texts and attaches the click handlers. An update
 * request reaches actionListener only when the two ids differ, and it is dropped while
 * actionListener is null.
 */
package com.app.debug.business.fragment.binder

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.interact.RnV2ListLoader
import com.app.debug.business.interact.RnV2Model
import com.app.debug.logging.clipboard.copyToClipboard
import com.app.debug.pretty.ui.binder.AbsDebugItemBinder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class RnV2Binder : AbsDebugItemBinder() {

    /**
     * Read at click time through the binder reference, so it can be assigned after rows have
     * already been bound.
     */
    var actionListener: RnV2ListLoader? = null

    /**
     * If latestPackageInfo or any of its fields is null, %s formats it as the text "null" rather
     * than failing.
     */
    fun bindItem(holder: DebugHolder, model: RnV2Model) {
        AppMethodBeat.i(137905)
        //\\  code
        holder.target.findViewById<android.widget.TextView>(R.id.txtCode).text =
            String.format(
                "频道(%s):%s",
                model.latestPackageInfo?.productName,
                model.latestPackageInfo?.productCode
            )
        //\\  build
        holder.target.findViewById<android.widget.TextView>(R.id.txtBuild).text =
            String.format("buildId:%s", model.latestPackageInfo?.buildID)
        //\\  version
        holder.target.findViewById<android.widget.TextView>(R.id.txtVersion).text =
            String.format("版本:%s", model.latestPackageInfo?.appVersionCode)
        //\\  time
        holder.target.findViewById<android.widget.TextView>(R.id.txtTime).text =
            String.format(
                "创建时间:%s",
                com.app.debug.pretty.utils.TimeFormatter.format(model.latestPackageInfo?.dataChange_CreateTime)
            )


        // A new dialog listener is built on each bind so that it holds this row's model.
        holder.target.findViewById<View>(R.id.rnInfo).setOnClickListener(DataClickListener(model))

        //\\ 当前pkgid
        holder.target.findViewById<android.widget.TextView>(R.id.txtCurPkgId)
            .apply {
                text = String.format(
                    "当前pkgId:%s",
                    model.curPackageModel?.pkgId
                )
                // The copy handlers can be shared singletons because they read the id back from
                // the clicked TextView's own text, not from the model.
                setOnClickListener(CurPkgIdClickListener)
            }

        //\\ 最新pkgid
        holder.target.findViewById<android.widget.TextView>(R.id.txtLatestPkgId)
            .apply {
                text = String.format(
                    "最新pkgId:%s",
                    model.latestPackageInfo?.hybridPackageInfoID
                )
                setOnClickListener(LatestPkgIdClickListener)
            }


        // INVISIBLE rather than GONE keeps the space of these controls in the row layout.
        holder.target.findViewById<android.widget.EditText>(R.id.localRNIp).visibility =
            View.INVISIBLE
        holder.target.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchBtn).visibility =
            View.INVISIBLE

        holder.target.findViewById<android.widget.Button>(R.id.btnUpdate).apply {
            // The ids are compared as strings. If the latest id prints as 42 and the current pkgId
            // is "42", the row counts as updated and the button is disabled with grey text. A
            // current pkgId of "41" leaves the button enabled. A missing latestPackageInfo turns
            // the left side into "null", which never equals a null pkgId.
            var isUpdated =
                model.latestPackageInfo?.hybridPackageInfoID.toString() == model.curPackageModel?.pkgId
            isEnabled = !isUpdated
            if (!isUpdated) {
                text = "点击更新"
                setTextColor(context.getColor(2131100148))
            } else {
                text = "已更新"
                setTextColor(android.graphics.Color.parseColor("#666666"))
            }

            // The listener keeps the isUpdated value from bind time and a reference to the binder
            // rather than to the listener itself.
            setOnClickListener(
                UpdateClickListener(
                    isUpdated,
                    this@RnV2Binder,
                    model
                )
            )
        }

        AppMethodBeat.o(137905)
    }

    fun createHolder(inflater: LayoutInflater, group: ViewGroup): AbsDebugItemBinder.DebugHolder {
        AppMethodBeat.i(137880)
        val view = inflater.inflate(R.layout.item_debug_rnv2, group, false)
        val ret =  DebugHolder(view)
        AppMethodBeat.o(137880)
        return ret
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) {
        AppMethodBeat.i(137921)
        // The casts assume only RnV2Model items are routed to this binder; any other item throws
        // ClassCastException.
        bindItem(holder as DebugHolder, o as RnV2Model)
        AppMethodBeat.o(137921)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        AppMethodBeat.i(137911)
        val holder = createHolder(inflater, group)
        AppMethodBeat.o(137911)

        return holder
    }

    /**
     * Shows the model's toString output in a dialog whose only button closes it.
     */
    class DataClickListener(private val model: RnV2Model) : View.OnClickListener {
        override fun onClick(view: View) {
            AppMethodBeat.i(130258)
            val builder = AlertDialog
                .Builder(view.context)
                .setTitle("数据一览")

            val root = LayoutInflater.from(view.context)
                .inflate(R.layout.view_pretty_debug_title, null)

            root.findViewById<android.widget.TextView>(R.id.txtTitle).text = "$model"

            builder.setView(root)
                .setNegativeButton(
                    "关闭",
                    CloseDialogListener
                )
                .create()
                .show()
            AppMethodBeat.o(130258)
        }

        /**
         * One shared object dismisses whichever dialog it is attached to.
         */
        object CloseDialogListener : DialogInterface.OnClickListener {
            init {
                AppMethodBeat.i(128425)
                AppMethodBeat.o(128425)
            }

            override fun onClick(di: DialogInterface, i: Int) {
                AppMethodBeat.i(128421)
                di.dismiss()
                AppMethodBeat.o(128421)
            }
        }
    }

    object CurPkgIdClickListener : View.OnClickListener {
        init {
            AppMethodBeat.i(140687)
            AppMethodBeat.o(140687)
        }

        override fun onClick(view: View) {
            AppMethodBeat.i(140683)
            // For a label followed by ":123", this copies "123". Only the part after the first
            // colon is taken, and text without a colon is copied whole.
            copyToClipboard((view as android.widget.TextView).text.toString().substringAfter(":"))
            AppMethodBeat.o(140683)
        }
    }

    object LatestPkgIdClickListener : View.OnClickListener {
        init {
            AppMethodBeat.i(127967)
            AppMethodBeat.o(127967)
        }

        override fun onClick(view: View) {
            AppMethodBeat.i(127964)
            // Same extraction as the current-id handler, applied to the latest-id text.
            copyToClipboard((view as android.widget.TextView).text.toString().substringAfter(":"))
            AppMethodBeat.o(127964)
        }
    }

    class UpdateClickListener(private val isUpdated: Boolean, private val binder:RnV2Binder, private val model: RnV2Model) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            AppMethodBeat.i(138220)
            // A second guard beside the disabled button: clicks on a row that is already updated
            // do nothing.
            if (!isUpdated) {
                binder.actionListener?.onModelLoaded(model)
            }
            AppMethodBeat.o(138220)
        }

    }
}
