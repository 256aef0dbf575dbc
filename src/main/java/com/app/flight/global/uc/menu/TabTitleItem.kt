/*
 * Wraps a mutable title string so CustomTabLayout can ask a tab for its text.
 */
package com.app.flight.global.uc.menu

import com.app.flight.common.widget.CustomTabLayout

class TabTitleItem(var titleitem: String) : CustomTabLayout.TabTitleProvider{

    override fun getTitle(): String {
        return titleitem
    }

}
