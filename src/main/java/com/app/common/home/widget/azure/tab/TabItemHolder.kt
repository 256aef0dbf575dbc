/*
 * Holds the name and tag text views of one tab: initViews looks them up from the base constructor,
 * then bindData fills them for each bind.
 */
package com.app.common.home.widget.azure.tab

import android.view.View
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class TabItemHolder(view: View) : TabBaseHolder(view) {
    private lateinit var tabName: ZTTextView
    private lateinit var tabTag: ZTTextView//标签
    /**
     * Runs inside the base-class constructor, before this class's own initializers, so these
     * fields must stay lateinit.
     */
    override fun initViews() {
        AppMethodBeat.i(133971)
        tabName = rootView.findViewById(R.id.tabName)
        tabTag = rootView.findViewById(R.id.tabTag)
        AppMethodBeat.o(133971)
    }

    fun bindData(data: TabItem, bold: Boolean) {
        AppMethodBeat.i(133996)
        tabName.isFitBold = bold
        tabName.text = data.tabName
        // A null or empty tag hides the tag view entirely, with GONE taking no space.
        if (StringUtil.strIsNotEmpty(data.tabTag)) {
            tabTag.visibility = View.VISIBLE
            tabTag.text = data.tabTag
        } else {
            tabTag.visibility = View.GONE
        }
        AppMethodBeat.o(133996)
    }
}
