/*
 * Shows a debug list of AbtModel entries through an AbTestBinder, and adds a toolbar button that
 * opens a dialog for entering a key, a description and a letter from A to Z. The binder is
 * registered with the type pool when the fragment is constructed. Its listener is set to the
 * fragment's data provider in onCreate. On submit, the dialog builds an AbtModel from the two text
 * fields and the selected tab. It passes the model to the data provider only when every field is
 * non-empty.
 */
package com.app.debug.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.debug.business.fragment.binder.AbTestBinder
import com.app.debug.business.interact.AbtModel
import com.app.debug.business.interact.AbtView
import com.app.debug.common.util.DebugUtil
import com.app.main.R
import com.google.android.material.tabs.TabLayout
import ctrip.foundation.util.StringUtil

class DebugAbTestFragment : DebugCommonFragment<AbtModel, AbtView>() {
    /**
     * Registered in init, but its listener is only assigned in onCreate.
     */
    private var mSearchBinder = AbTestBinder()

    init {
        // Done at construction, so the type pool already maps AbtModel items to this binder when
        // the list first binds.
        typePool.register(AbtModel::class.java, mSearchBinder, DebugUtil.DefaultLinker)
    }

    override fun initToolbar(inflated: View) {
        super.initToolbar(inflated)
        inflated.findViewById<TextView>(R.id.txtToolRight)?.apply {
            text = "新建"
            setOnClickListener(AddButtonClickListener(inflated, this@DebugAbTestFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the binder gets whatever provider the base class holds at
        // that point.
        mSearchBinder.listener = mDataProvider
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The toolbar view is kept only for its context, which builds the dialog and inflates its
     * layout.
     */
    private class AddButtonClickListener(private val inflated: View, private val fragment: DebugAbTestFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            val builder = AlertDialog.Builder(inflated.context)
                    .setTitle("新建配置")
            // Inflated with no parent because setView on the builder supplies the dialog's
            // container.
            val dialogView = LayoutInflater.from(inflated.context).inflate(R.layout.item_debug_abtest_add, null)
            dialogView.apply {
                findViewById<TextView>(R.id.txtAbDesc).setText("描述:")
                findViewById<TextView>(R.id.txtAbName).setText("key:")
                val edtDesc = findViewById<EditText>(R.id.edtDesc)
                val edtName = findViewById<EditText>(R.id.edtName)
                val tabLayout = findViewById<TabLayout>(R.id.txtAbTab).apply {
                    // Adds 26 tabs at positions 0 to 25, in the same order the submit listener
                    // maps back to letters.
                    for (i in 'A'.code..'Z'.code) {
                        val tab = newTab()
                        tab.text = i.toChar().toString()
                        addTab(tab)
                    }
                }
                val btnSubmit = findViewById<View>(R.id.btnSubmit)
                btnSubmit.setOnClickListener(SubmitClickListener(edtName, edtDesc, tabLayout, fragment))
            }
            // Each click builds a fresh dialog, so the fields and tabs start empty every time.
            builder.setView(dialogView).create().show()
        }

        private class SubmitClickListener(private val edtName: EditText, private val edtDesc: EditText, private val tabLayout: TabLayout, private val fragment: DebugAbTestFragment) : View.OnClickListener {
            override fun onClick(view: View) {
                // The selected tab position maps to a letter starting at 'A'
                val value = AbtModel(edtName.text.toString(), edtDesc.text.toString(), (('A') + tabLayout.selectedTabPosition).toString())
                // For example, tab position 2 gives "C", and the model goes to the provider only
                // if key and description are also filled in.
                if (StringUtil.isNotEmpty(value.desc) && StringUtil.isNotEmpty(value.name) && StringUtil.isNotEmpty(value.value)) {
                    if ((value.value?.length ?: 0) == 1) fragment.mDataProvider?.removeAbt(value)
                    else DebugUtil.showToast("参数违法")
                } else {
                    // The dialog is not dismissed here, so the user can correct the fields and
                    // submit again.
                    DebugUtil.showToast("参数违法")
                }
            }
        }
    }
}
