/*
 * Shows one configuration text, passed in through fragment arguments, as indented JSON. onCreate
 * reads the content and category. fetchData formats the content into a one-item list for setDatas.
 * The category becomes the title, and the toolbar button copies the raw text.
 */
package com.app.debug.business.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.core.util.DebugUtils
import com.app.debug.repo.DebugRepo
import com.app.debug.pretty.ui.DebugBaseFragment
import com.app.debug.pretty.utils.Utils
import com.app.main.R
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ConfigDetailFragment : DebugBaseFragment<AbstractDebugChunk, DebugRepo>() {

    var configContent: String? = null

    var configCategory: String? = null
    override fun fetchData() {
        lifecycleScope.launch {
            // When the content is null or empty, no data is set.
            if (DebugUtils.isNotEmptyText(configContent)) {
                val list: ArrayList<String> = ArrayList()
                // Text starting with "[" is parsed as a JSONArray and anything else as a
                // JSONObject. toString(2) indents by two spaces, so {"a":1} becomes a three-line
                // block. Text that is not valid JSON throws JSONException.
                list.add(
                    if (configContent?.startsWith("[") == true) JSONArray(configContent).toString(2) else JSONObject(
                        configContent
                    ).toString(2)
                )
                setDatas(list)
            }
        }
    }

    override fun initToolbar(inflated: View) {
        super.initToolbar(inflated)
        inflated.findViewById<TextView>(R.id.txtToolRight).apply {
            visibility = View.VISIBLE
            text = "复制"

            setOnClickListener {
                // Copies the unformatted content under the label "config_content". Nothing happens
                // when there is no content.
                configContent?.let {
                    Utils.copy("config_content", it)
                }
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both values are null when the fragment has no arguments bundle.
        configContent = arguments?.getString("configContent")

        configCategory = arguments?.getString("configCategory")

    }

    /**
     * Uses the category passed in, or a fixed default title when there is none.
     */
    override fun setPrettyTitle(): String = configCategory ?: "配置详情"


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
