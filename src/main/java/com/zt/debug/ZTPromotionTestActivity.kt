/*
 * Debug screen that toggles two values kept in ZTSharePrefs and shows the current pre-source ID in
 * a dialog. initView reads the stored strings to set each switch's starting state, then attaches
 * listeners that write new values back through the companion helpers. Turning the second switch on
 * first asks for a permission; if it is granted the user picks an item whose position is stored,
 * and if it is refused the switch is set back off.
 */
package com.zt.debug

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.app.base.helper.ZTSharePrefs
import com.app.base.promotion.presource.PreSourceIDManager
import com.app.base.uc.ToastView
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.permission.PermissionResultListener
import com.app.base.utils.permission.ZTPermission
import com.app.debug.widget.DebugSwitchWrapper
import kotlinx.android.synthetic.main.activity_promation_test.*

class ZTPromotionTestActivity : ZBaseActivity() {
    override fun provideLayoutId() = R.layout.activity_promation_test

    override fun initView() {
        setTitle("")

        // The starting state is set before the listener below is attached, so this initial value
        // cannot reach onPromotionSwitchChanged.
        sw_promotion.setDebugChecked("" == ZTSharePrefs.getInstance().getString("", ""), false)
        sw_promotion.setOnDebugCheckChangeListener { compoundButton, isChecked ->
            onPromotionSwitchChanged(compoundButton, isChecked)
        }
        sw_press_source.setDebugChecked("" != ZTSharePrefs.getInstance().getString("", ""), false)
        sw_press_source.setOnDebugCheckChangeListener { compoundButton, isChecked ->
            onSwitchChecked(this, compoundButton, isChecked)
        }

        dbv_press_source_id.setOnClickListener { view: View? -> showPreSourceId(this, view) }
    }

    override fun initData() {
    }

    private fun showPreSourceId(activity: ZTPromotionTestActivity, view: View?) {
        val preSourceID = PreSourceIDManager.getPreSourceID()
        // TextUtils.isEmpty is true for null as well as for an empty string, so the !! in the else
        // branch cannot throw.
        if (TextUtils.isEmpty(preSourceID)) {
            activity.showDialog("", "")
        } else {
            activity.showDialog("", preSourceID!!)
        }
    }

    fun showDialog(title: String, msg: String) {
        // The single button only dismisses, so the dialog changes no stored state.
        val alertDialog: AlertDialog = AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }.create()

        alertDialog.show()
    }
    companion object {
        private fun onPromotionSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            ZTSharePrefs.getInstance().commitData("", if (isChecked) "" else "")
        }

        /**
         * The companion has no activity instance, so the activity is passed in for the permission
         * request, the dialog context and the refusal path.
         */
        private fun onSwitchChecked(activity: ZTPromotionTestActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                ZTPermission.get(activity).requestPermission(arrayOf(""), object : PermissionResultListener {
                    override fun onGranted() {
                        // The dialog cannot be cancelled, so it closes only through its positive
                        // button; picking an item writes at once, e.g. the second entry (which =
                        // 1) stores "2".
                        val channels = arrayOf("", "")
                        val checked = booleanArrayOf(false, false)
                        // the chosen item is stored as its 1-based position
                        AlertDialog.Builder(getActivityContext(activity))
                                .setTitle("")
                                .setCancelable(false).setSingleChoiceItems(channels, -1) { dialog: DialogInterface, which: Int ->
                                    ZTSharePrefs.getInstance().commitData("", (which + 1).toString())
                                }
                                .setPositiveButton("") { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }.create().show()
                    }

                    override fun onRefused() {
                        ToastView.showToast("")
                        // On refusal the switch is looked up among the activity's views and turned
                        // back off, so it no longer shows as on without the permission.
                        activity.findViewById<DebugSwitchWrapper>(R.id.sw_press_source).setDebugChecked(false)
                    }
                })

            } else {
                ZTSharePrefs.getInstance().commitData("", "")
            }
        }

        fun getActivityContext(activity: ZTPromotionTestActivity): Context {
            return activity.context
        }
    }
}
