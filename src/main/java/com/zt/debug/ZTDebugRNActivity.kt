/*
 * Builds a debug screen for two separate IP-mode settings held by the CRNDebugConfig singleton,
 * each with an address and a module choice, plus a saved debug switch and links to three other
 * debug screens. initView connects every row and switch to a handler in the companion object, and
 * initData then fills in the current config through refreshViews. The IP handlers save to
 * CRNDebugConfig first and then call refreshViews, so the rows are redrawn from the stored config
 * and not from widget state. The companion handlers get the activity as a parameter because they
 * have no reference to it of their own.
 */
package com.zt.debug

import android.view.View
import android.widget.CompoundButton

import com.zt.base.crn.util.CRNDebugConfig
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.ui.ZBaseActivity
import com.zt.base.utils.StringUtil
import com.zt.debug.widget.DebugItemView
import com.zt.debug.widget.DebugSwitchWrapper
import com.zt.debug.widget.InputDialog
import com.zt.debug.widget.ListDialog

class ZTDebugRNActivity : ZBaseActivity() {
    /**
     * Items offered by both module pickers: chooseIPModule and chooseIPModule2 both read this
     * list, so a change here affects both dialogs.
     */
    private val moduleNames: MutableList<String> = arrayListOf("","","","","","","","","","","","","","","","","","","","")

    /**
     * Connects listeners only; no config value appears until initData calls refreshViews.
     */
    override fun initView() {
        setTitle("")
        this.findViewById<DebugItemView>(R.id.crn_version).setOnClickListener({ openCrnVersion(this, it) })
        this.findViewById<DebugItemView>(R.id.crn_settings).setOnClickListener({ openCrnSettings(this, it) })

        initDebugSwitch()
        bindIpModeSwitches()
        this.findViewById<DebugItemView>(R.id.url_settings).setOnClickListener({ openUrlSettings(this, it) })
        bindIpClickListeners()
        bindModuleClickListeners()
    }

    private fun bindModuleClickListeners() {
        this.findViewById<DebugItemView>(R.id.local_ip_module).setOnClickListener({ chooseIPModule(this, it) })
        this.findViewById<DebugItemView>(R.id.local_ip_module2).setOnClickListener({ chooseIPModule2(this, it) })
    }

    private fun bindIpClickListeners() {
        this.findViewById<DebugItemView>(R.id.local_ip_address).setOnClickListener({ editIpAddress(this, it) })
        this.findViewById<DebugItemView>(R.id.local_ip_address2).setOnClickListener({ editIpAddress2(this, it) })
    }

    private fun bindIpModeSwitches() {
        this.findViewById<DebugSwitchWrapper>(R.id.ip_mode_toggle).setOnDebugCheckChangeListener({ v, b -> onIpModeChanged(this, v, b) })
        this.findViewById<DebugSwitchWrapper>(R.id.ip_mode2_toggle).setOnDebugCheckChangeListener({ v, b -> onIpMode2Changed(this, v, b) })
    }

    private fun initDebugSwitch() {
        // The saved flag is restored before the listener is attached, so this first set cannot
        // reach onDebugSwitchChanged.
        this.findViewById<DebugSwitchWrapper>(R.id.hack_for_release_debug_mode).setDebugChecked(ZTSharePrefs.getInstance().getBoolean("", false))
        this.findViewById<DebugSwitchWrapper>(R.id.hack_for_release_debug_mode).setOnDebugCheckChangeListener({ v, b -> onDebugSwitchChanged(v, b) })
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_debug_rn
    }

    override fun initData() {
        refreshViews()
    }

    /**
     * Redraws everything from CRNDebugConfig: both switches, whether each mode's address and
     * module rows are visible, and their descriptions. Descriptions are set even for hidden rows,
     * so a row that is shown later needs no extra update.
     */
    private fun refreshViews() {
        val config = CRNDebugConfig.get()
        this.findViewById<DebugSwitchWrapper>(R.id.ip_mode_toggle).setDebugChecked(config.isUseIPMode())
        this.findViewById<DebugSwitchWrapper>(R.id.ip_mode2_toggle).setDebugChecked(config.isUseIPMode2())

        // Example: with IP mode on and mode 2 off, the first address and module rows are VISIBLE
        // and the second pair is GONE, so the second pair takes no layout space.
        if (config.isUseIPMode()) {
            this.findViewById<DebugItemView>(R.id.local_ip_address).visibility = View.VISIBLE
            this.findViewById<DebugItemView>(R.id.local_ip_module).visibility = View.VISIBLE
        } else {
            this.findViewById<DebugItemView>(R.id.local_ip_address).visibility = View.GONE
            this.findViewById<DebugItemView>(R.id.local_ip_module).visibility = View.GONE
        }

        if (config.isUseIPMode2()) {
            this.findViewById<DebugItemView>(R.id.local_ip_address2).visibility = View.VISIBLE
            this.findViewById<DebugItemView>(R.id.local_ip_module2).visibility = View.VISIBLE
        } else {
            this.findViewById<DebugItemView>(R.id.local_ip_address2).visibility = View.GONE
            this.findViewById<DebugItemView>(R.id.local_ip_module2).visibility = View.GONE
        }

        this.findViewById<DebugItemView>(R.id.local_ip_address).setDebugDesc(config.getIPAddress())
        this.findViewById<DebugItemView>(R.id.local_ip_module).setDebugDesc(config.getUseIPModule())

        this.findViewById<DebugItemView>(R.id.local_ip_address2).setDebugDesc(config.getIPAddress2())
        this.findViewById<DebugItemView>(R.id.local_ip_module2).setDebugDesc(config.getUseIPModule2())
    }

    companion object {
        /**
         * The flag is stored first because refreshViews reads only CRNDebugConfig and must see the
         * new value.
         */
        private fun onIpModeChanged(activity: ZTDebugRNActivity, v: CompoundButton?, isChecked: Boolean) {
            CRNDebugConfig.get().setUseIPMode(isChecked)
            activity.refreshViews()
        }

        private fun onIpMode2Changed(activity: ZTDebugRNActivity, v: CompoundButton?, isChecked: Boolean) {
            CRNDebugConfig.get().setUseIPMode2(isChecked)
            activity.refreshViews()
        }

        /**
         * Saves the switch state with commitData and then calls ZTDebugUtils.hackCtripDebugMode.
         * It does not redraw, because no view that refreshViews updates depends on this flag.
         */
        private fun onDebugSwitchChanged(v: CompoundButton?, isChecked: Boolean) {
            ZTSharePrefs.getInstance().commitData("", isChecked)
            ZTDebugUtils.hackCtripDebugMode()
        }

        /**
         * This handler and the two after it do nothing with the clicked view; each opens a fixed
         * screen through Navigator.
         */
        private fun openCrnVersion(activity: ZTDebugRNActivity, view: View) {
            Navigator.instance.navigate(activity, DebugCRNVersionActivity::class.java)
        }

        private fun openCrnSettings(activity: ZTDebugRNActivity, view: View) {
            Navigator.instance.navigate(activity, DebugCRNSettingActivity::class.java)
        }

        private fun openUrlSettings(activity: ZTDebugRNActivity, view: View) {
            Navigator.instance.navigate(activity, ZTDebugOpenUrlActivity::class.java)
        }

        /**
         * Opens an input dialog that starts with the current address. Input that
         * StringUtil.strIsEmpty rejects is dropped, so the stored address and the screen stay the
         * same.
         */
        private fun editIpAddress(activity: ZTDebugRNActivity, view: View) {
            val inputDialog = InputDialog.InputDialogBuilder(activity.context)
                    .setTitle("")
                    .setDefaultText(CRNDebugConfig.get().getIPAddress())
                    .setListener(object : InputDialog.InputDialogListener {
                        override fun onInput(value: String) {
                            if (!StringUtil.strIsEmpty(value)) {
                                if (!value.contains("")) {
                                    CRNDebugConfig.get().setIPAddress(value + "")
                                } else {
                                    CRNDebugConfig.get().setIPAddress(value)
                                }
                                // Redraws so that the address row shows the value that was stored.
                                refreshActivity(activity)
                            }
                        }
                    })
                    .build()
            inputDialog.show()
        }

        /**
         * Same flow as editIpAddress, but it reads and writes the second IP mode's address.
         */
        private fun editIpAddress2(activity: ZTDebugRNActivity, view: View) {
            val inputDialog = InputDialog.InputDialogBuilder(activity.context)
                    .setTitle("")
                    .setDefaultText(CRNDebugConfig.get().getIPAddress2())
                    .setListener(object : InputDialog.InputDialogListener {
                        override fun onInput(value: String) {
                            if (!StringUtil.strIsEmpty(value)) {
                                if (!value.contains("")) {
                                    CRNDebugConfig.get().setIPAddress2(value + "")
                                } else {
                                    CRNDebugConfig.get().setIPAddress2(value)
                                }
                                refreshActivity(activity)
                            }
                        }
                    })
                    .build()
            inputDialog.show()
        }

        /**
         * Shows moduleNames in a list dialog and stores the chosen item's text as the first mode's
         * module. The index is not kept, so the choice is remembered by its text only.
         */
        private fun chooseIPModule(activity: ZTDebugRNActivity, view: View) {
            val listDialog = ListDialog.ListDialogBuilder(activity.context)
                    .setTitle("")
                    .setItems(activity.moduleNames)
                    .setListener(object : ListDialog.ListDialogListener {
                        override fun onItemSelected(which: Int, item: String) {
                            CRNDebugConfig.get().setUseIPModule(item)
                            refreshActivity(activity)
                        }
                    })
                    .build()
            listDialog.show()
        }

        /**
         * Works like chooseIPModule but for the second mode, using the same moduleNames list.
         */
        private fun chooseIPModule2(activity: ZTDebugRNActivity, view: View) {
            val listDialog = ListDialog.ListDialogBuilder(activity.context)
                    .setTitle("")
                    .setItems(activity.moduleNames)
                    .setListener(object : ListDialog.ListDialogListener {
                        override fun onItemSelected(which: Int, item: String) {
                            CRNDebugConfig.get().setUseIPModule2(item)
                            refreshActivity(activity)
                        }
                    })
                    .build()
            listDialog.show()
        }

        /**
         * Public wrapper around refreshViews. The dialog listeners call it after a value is saved.
         */
        fun refreshActivity(activity: ZTDebugRNActivity) {
            activity.refreshViews()
        }
    }
}
