/*
 * A debug screen where the user sets up two independent RN debug slots, each with an on/off
 * switch, a local address and a module name, plus links to version, config-center and open-page
 * screens. Every handler writes one value into the shared CRNDebugConfig singleton and then calls
 * updateRNDebugConfigView. That method rereads all values and redraws the switches, which rows are
 * visible and their descriptions. initView only attaches listeners, and initData does the first
 * redraw from stored config.
 */
package com.app.debug

import android.view.View
import com.app.base.crn.util.CRNDebugConfig
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.StringUtil
import com.app.debug.business.activity.DebugCRNVersionActivity
import com.app.debug.business.widget.InputDialog
import com.app.debug.business.widget.ListSelectDialog
import com.app.debug.widget.DebugItemView
import com.app.debug.widget.DebugSwitchWrapper
import com.app.main.R
import navigation.ActivityNavigation

@Deprecated("repo")
class ZTDebugRNActivity : ZBaseActivity() {

    /**
     * Module names offered by both selection dialogs. The picked string is stored exactly as
     * listed. Entries that differ only in letter case, such as "useCar" and "usecar", appear and
     * are stored as separate choices.
     */
    private val mRNModule = ArrayList<String>().apply {
        add("train")
        add("zt_train_after_sale")
        add("zt_train_independent")
        add("hotel")
        add("robTicket")
        add("zt_flight_inland")
        add("zt_flight_inland_after_sale")
        add("zt_flight_intl")
        add("zt_flight_support")
        add("taro_flight")
        add("Member")
        add("useCar")
        add("bus")
        add("SmartTrip")
        add("travelBus")
        add("ship")
        add("ztcommonInfo")
        add("wallet")
        add("letter")
        add("ticket")
        add("ztcar_hailing")
        add("talnotra_home")
        add("setting")
        add("order")
        add("ticketFolder")
        add("rn_payment_middle_plat")
        add("hailing")
        add("usecar")
        add("rn_car_app")
        add("ztbus_home")
        add("taro_train")
        add("pay_complete")
        add("taro_hotel")
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_rn
    }

    override fun initView() {
        setTitle("RN 调试")

        // The three navigation rows only open other screens and change no configuration here.
        findViewById<DebugItemView>(R.id.debugRNVersionInfo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityNavigation.navigateTo(
                    this@ZTDebugRNActivity,
                    DebugCRNVersionActivity::class.java
                )
            }
        })
        findViewById<DebugItemView>(R.id.debugRNConfigCenter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityNavigation.navigateTo(
                    this@ZTDebugRNActivity,
                    DebugCRNSettingActivity::class.java
                )
            }
        })
        setRNDebugSwitch()
        setRNDebugUseIP()

        findViewById<DebugItemView>(R.id.debugRNOpenPage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityNavigation.navigateTo(this@ZTDebugRNActivity, ZTDebugOpenUrlActivity::class.java)
            }
        })
        setRNDebugIP()
        setRNDebugModule()
    }

    private fun setRNDebugSwitch() {


    }

    private fun setRNDebugUseIP() {
        // Each switch saves its own mode flag, slot one or slot two, and then triggers a full
        // redraw. The redraw is what shows or hides that slot's address and module rows right
        // away.
        findViewById<DebugSwitchWrapper>(R.id.debugRNDebugUseIP).setOnDebugCheckChangeListener { buttonView, isChecked ->
            CRNDebugConfig.get().setUseIPMode(isChecked)
            this@ZTDebugRNActivity.updateRNDebugConfigView()

        }
        findViewById<DebugSwitchWrapper>(R.id.debugRNDebugUseIP2).setOnDebugCheckChangeListener { buttonView, isChecked ->
            CRNDebugConfig.get().setUseIPMode2(isChecked)
            this@ZTDebugRNActivity.updateRNDebugConfigView()

        }

    }

    private fun setRNDebugIP() {

        findViewById<DebugItemView>(R.id.debugRNDebugIP).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is prefilled with the currently stored address, so confirming without
                // editing saves the same value again.
                InputDialog.Builder(this@ZTDebugRNActivity.context).setContent("设置 RN 调试本地地址\n例如 10.32.122.126:5389，端口不输入默认 5389").setDefaultValue(
                    CRNDebugConfig.get().getIPAddress()
                ).setConfirmListener(object : InputDialog.OnInputConfirmListener {
                    override fun onInputConfirm(value: String) {

                        // Empty input is ignored and nothing is saved, so the stored address stays
                        // as it was and no redraw happens.
                        if (!StringUtil.strIsEmpty(value)) {
                            // Append the default port when none is given
                            if (!value.contains(":")) {
                                CRNDebugConfig.get().setIPAddress(value + ":5389")
                            } else {
                                CRNDebugConfig.get().setIPAddress(value)
                            }
                            this@ZTDebugRNActivity.updateRNDebugConfigView()
                        }
                    }
                }).build().show()

            }

        })
        // Second slot, which repeats the first row's logic but reads and writes the slot-two
        // address. The same empty-input rule and default-port rule apply.
        findViewById<DebugItemView>(R.id.debugRNDebugIP2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                InputDialog.Builder(this@ZTDebugRNActivity.context).setContent("设置 RN 调试本地地址\n例如 10.32.122.126:5389，端口不输入默认 5389").setDefaultValue(
                    CRNDebugConfig.get().getIPAddress2()
                ).setConfirmListener(object : InputDialog.OnInputConfirmListener {
                    override fun onInputConfirm(value: String) {

                        if (!StringUtil.strIsEmpty(value)) {
                            if (!value.contains(":")) {
                                CRNDebugConfig.get().setIPAddress2(value + ":5389")
                            } else {
                                CRNDebugConfig.get().setIPAddress2(value)
                            }
                            this@ZTDebugRNActivity.updateRNDebugConfigView()
                        }
                    }
                }).build().show()

            }

        })

    }

    private fun setRNDebugModule() {

        findViewById<DebugItemView>(R.id.debugRNDebugModule).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both module dialogs share the same list. The selected position is ignored, and
                // only the string value is saved to config before the redraw.
                ListSelectDialog.Builder(this@ZTDebugRNActivity.context).setTitle("选择 RN 调试模块").setItems(this@ZTDebugRNActivity.mRNModule).setItemSelectListener(object : ListSelectDialog.OnItemSelectListener {
                    override fun onItemSelect(position: Int, value: String) {

                        CRNDebugConfig.get().setUseIPModule(value)
                        this@ZTDebugRNActivity.updateRNDebugConfigView()
                    }
                }).build().show()

            }
        })

        // Second module row, which stores its pick in the slot-two module setting, independent of
        // slot one.
        findViewById<DebugItemView>(R.id.debugRNDebugModule2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ListSelectDialog.Builder(this@ZTDebugRNActivity.context).setTitle("选择 另一个RN 调试模块").setItems(this@ZTDebugRNActivity.mRNModule).setItemSelectListener(object : ListSelectDialog.OnItemSelectListener {
                    override fun onItemSelect(position: Int, value: String) {

                        CRNDebugConfig.get().setUseIPModule2(value)
                        this@ZTDebugRNActivity.updateRNDebugConfigView()
                    }
                }).build().show()

            }
        })

    }

    /**
     * The single place where the screen is synced to config. It reads everything back from
     * CRNDebugConfig rather than from the dialogs, so the display always shows what was actually
     * stored.
     */
    private fun updateRNDebugConfigView() {

        val debugConfig = CRNDebugConfig.get()
        findViewById<DebugSwitchWrapper>(R.id.debugRNDebugUseIP).setDebugChecked(debugConfig.isUseIPMode)
        findViewById<DebugSwitchWrapper>(R.id.debugRNDebugUseIP2).setDebugChecked(debugConfig.isUseIPMode2)

        // A slot's address and module rows are set to GONE while its mode is off, so they cannot
        // be tapped until the switch is turned on. Slot one's visibility depends only on its own
        // flag.
        if (debugConfig.isUseIPMode()) {
            findViewById<DebugItemView>(R.id.debugRNDebugIP).visibility = View.VISIBLE
            findViewById<DebugItemView>(R.id.debugRNDebugModule).visibility = View.VISIBLE
        } else {
            findViewById<DebugItemView>(R.id.debugRNDebugIP).visibility = View.GONE
            findViewById<DebugItemView>(R.id.debugRNDebugModule).visibility = View.GONE
        }
        // Slot two follows the same rule from its own flag, so both slots can be visible at once,
        // or neither.
        if (debugConfig.isUseIPMode2()) {
            findViewById<DebugItemView>(R.id.debugRNDebugIP2).visibility = View.VISIBLE
            findViewById<DebugItemView>(R.id.debugRNDebugModule2).visibility = View.VISIBLE
        } else {
            findViewById<DebugItemView>(R.id.debugRNDebugIP2).visibility = View.GONE
            findViewById<DebugItemView>(R.id.debugRNDebugModule2).visibility = View.GONE
        }
        // Descriptions are refreshed even for hidden rows, so turning a slot back on immediately
        // shows its previously stored address and module.
        findViewById<DebugItemView>(R.id.debugRNDebugIP).setDebugDesc(debugConfig.getIPAddress())
        findViewById<DebugItemView>(R.id.debugRNDebugModule).setDebugDesc(debugConfig.getUseIPModule())
        findViewById<DebugItemView>(R.id.debugRNDebugIP2).setDebugDesc(debugConfig.getIPAddress2())
        findViewById<DebugItemView>(R.id.debugRNDebugModule2).setDebugDesc(debugConfig.getUseIPModule2())
    }

    override fun initData() {
        // First redraw, so switches, row visibility and descriptions match the stored config when
        // the screen opens. Without it they would keep their layout defaults until the first
        // change.
        updateRNDebugConfigView()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

}
