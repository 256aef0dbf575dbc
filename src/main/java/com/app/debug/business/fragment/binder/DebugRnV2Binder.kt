/*
 * Binds one debug list row for an RnV2Model. It fills text views with channel, build, version,
 * creation time and package ids, and routes the row's controls to the RnV2View held in listener.
 * Clicking an id text copies the value after its label's colon, and clicking the info area opens a
 * dialog showing the model's toString. The update button asks the listener to select the model,
 * while editing the IP field or turning the switch on passes the typed IP to applyIp. Because rows
 * are recycled, each bind removes the previous bind's text watcher and switch listener before
 * setting new values.
 */
package com.app.debug.business.fragment.binder

import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.interact.RnV2Model
import com.app.debug.business.interact.RnV2View
import com.app.debug.tools.clipboard.copyToClipboard
import com.app.debug.pretty.ui.binder.AbsDebugItemBinder
import com.app.debug.pretty.utils.TimeFormatter
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class DebugRnV2Binder : AbsDebugItemBinder() {

    /**
     * Receives every user action from the rows; while it is null, edits, switch changes and update
     * clicks are dropped by the safe calls.
     */
    var listener: RnV2View? = null

    /**
     * Expects a DebugHolder and an RnV2Model; the casts throw ClassCastException for anything
     * else. A missing latestPackageInfo or curPackageModel field shows as the text null, because
     * String.format renders a null argument that way.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, model: Any) {
        holder as DebugHolder; model as RnV2Model
        AppMethodBeat.i(142389)
        holder.target.findViewById<TextView>(R.id.txtCode).text =
            String.format(
                "频道(%s):%s",
                model.latestPackageInfo?.productName,
                model.latestPackageInfo?.productCode
            )

        val buildId =
            String.format("buildId:%s", model.latestPackageInfo?.buildID)
        holder.target.findViewById<TextView>(R.id.txtBuild).text = buildId

        holder.target.findViewById<TextView>(R.id.txtVersion).text =
            String.format("版本:%s", model.latestPackageInfo?.appVersionCode)

        holder.target.findViewById<TextView>(R.id.txtTime).text =
            String.format(
                "创建时间:%s",
                TimeFormatter.formatTime(model.latestPackageInfo?.dataChange_CreateTime)
            )


        holder.target.findViewById<View>(R.id.rnInfo)
            .setOnClickListener(ShowDataClickListener(model))

        holder.target.findViewById<TextView>(R.id.txtCurPkgId).apply {
            text =
                String.format(
                    "当前pkgId:%s",
                    model.curPackageModel?.pkgId
                )
            // One shared listener serves every row; it reads the id from the clicked view's own
            // text, so it keeps no per-row state.
            setOnClickListener(LogCurPkgIdClickListener.INSTANCE)
        }

        holder.target.findViewById<TextView>(R.id.txtLatestPkgId).apply {
            text =
                String.format(
                    "最新pkgId:%s",
                    model.latestPackageInfo?.hybridPackageInfoID
                )
            setOnClickListener(LogLatestPkgIdClickListener.INSTANCE)
        }


        val ipView = holder.target.findViewById<EditText>(R.id.localRNIp)
        // The tag holds the watcher attached by an earlier bind of this recycled view.
        ipView.tag?.run {
            ipView.removeTextChangedListener(this as TextWatcher)
        }
        // setText runs before the new watcher is attached, so restoring preInputIp does not call
        // applyIp.
        ipView.setText(model.preInputIp)
        val textWatcher = IpTextWatcher(model)
        // Keeping the watcher in the tag lets the next bind of this view find and remove it, so
        // edits never reach a model the row no longer shows.
        ipView.tag = textWatcher
        ipView.addTextChangedListener(textWatcher)


        holder.target.findViewById<SwitchCompat>(R.id.switchBtn).run {
            // Clearing the listener first keeps the isChecked assignment below from reporting a
            // change to listener for this or an earlier model.
            setOnCheckedChangeListener(null)
            isChecked = model.applySwitch
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    AppMethodBeat.i(139183)
                    listener?.updateValue(model, isChecked)
                    // Only switching on applies the IP; switching off only passes the new state to
                    // updateValue.
                    if (isChecked) {
                        listener?.applyIp(model, ipView.text.toString())
                    }
                    AppMethodBeat.o(139183)
                }
            })
        }
        holder.target.findViewById<Button>(R.id.btnUpdate).run {
            // Both ids are compared by their string form. A null latest id becomes "null" while a
            // null current id becomes an empty string, so two nulls count as different. Example:
            // latest 42 and current 42 give "42" == "42", which disables the button and greys it.
            val isEqual =
                "${model.latestPackageInfo?.hybridPackageInfoID}" == "${model.curPackageModel?.pkgId
                    ?: ""}"
            isEnabled = !isEqual
            if (isEqual) {
                this.text = "已更新"
                setTextColor(Color.parseColor("#666666"))
            } else {
                this.text = "点击更新"
                setTextColor(this.context.getColor(R.color.red))
            }
            // isEqual is captured as of this bind, and onClick checks it again before calling
            // select.
            setOnClickListener(UpdateClickListener(isEqual, this@DebugRnV2Binder, model))
        }
        AppMethodBeat.o(142389)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DebugHolder {
        AppMethodBeat.i(142365)
        // attachToRoot is false so RecyclerView adds the row to the parent itself.
        val holder = DebugHolder(inflater.inflate(R.layout.item_debug_rnv2, parent, false))
        AppMethodBeat.o(142365)
        return holder
    }

    class LogCurPkgIdClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppMethodBeat.i(139784)
            // Copies the text after the first colon, so a label ending in :123 copies 123. A view
            // that is not a TextView passes null to copyToClipboard.
            copyToClipboard((v as? TextView)?.text?.toString()?.substringAfter(":"))
            AppMethodBeat.o(139784)
        }

        companion object {
            @JvmField
            val INSTANCE = LogCurPkgIdClickListener()

            init {
                AppMethodBeat.i(139793)
                AppMethodBeat.o(139793)
            }
        }
    }

    class LogLatestPkgIdClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppMethodBeat.i(133175)
            copyToClipboard((v as? TextView)?.text?.toString()?.substringAfter(":"))
            AppMethodBeat.o(133175)
        }

        companion object {
            val INSTANCE = LogLatestPkgIdClickListener()

            init {
                AppMethodBeat.i(133180)
                AppMethodBeat.o(133180)
            }
        }
    }

    /**
     * Holds the model from the bind that created it, so the dialog shows that row's model as of
     * its last bind.
     */
    class ShowDataClickListener(private val model: RnV2Model) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppMethodBeat.i(128194)
            // Requires a non-null view; the !! throws otherwise.
            val builder = AlertDialog.Builder(v!!.context)
                .setTitle("数据一览")
            val titleView =
                LayoutInflater.from(v.context).inflate(R.layout.view_pretty_debug_title, null)
            // The model's whole toString goes into the title layout's text view, which serves as
            // the dialog body.
            titleView.findViewById<TextView>(R.id.txtTitle).text = model.toString()
            builder.setView(titleView)
                .setNegativeButton("关闭", DismissClickListener.INSTANCE)
                .create()
                .show()
            AppMethodBeat.o(128194)
        }

        /**
         * The private constructor leaves INSTANCE as the only instance; it dismisses the dialog
         * when the close button is pressed.
         */
        class DismissClickListener private constructor() : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                AppMethodBeat.i(141360)
                dialog?.dismiss()
                AppMethodBeat.o(141360)
            }

            companion object {
                val INSTANCE: DismissClickListener = DismissClickListener()

                init {
                    AppMethodBeat.i(141363)
                    AppMethodBeat.o(141363)
                }
            }
        }

    }

    class UpdateClickListener(
        private val isEqual: Boolean,
        private val binder: DebugRnV2Binder,
        private val model: RnV2Model
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            AppMethodBeat.i(140418)
            if (!isEqual) {
                binder.listener?.select(model)
            }
            AppMethodBeat.o(140418)
        }
    }

    /**
     * Inner, so each edit reads the binder's listener as it is at that moment rather than one
     * captured at bind time.
     */
    inner class IpTextWatcher constructor(val model: RnV2Model) : TextWatcher {
        init {
            AppMethodBeat.i(127125)
            AppMethodBeat.o(127125)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Runs after every change, including each typed character, so applyIp receives every
         * intermediate text, such as 1, 19, 192. A null Editable reaches applyIp as the text null.
         */
        override fun afterTextChanged(s: Editable?) {
            AppMethodBeat.i(127129)
            listener?.applyIp(model, s.toString())
            AppMethodBeat.o(127129)
        }

    }

}
