/*
 * Reports user edits made in a menu view: an entry toggled, or an hour range changed.
 */
package com.app.flight.global.uc.dialog2

import android.view.View
import com.app.flight.global.uc.menu.TabMenu

interface ViewActionListener {
    fun onEntryToggled(view: View, entry: TabMenu.MenuEntry, position: Boolean)

    fun onRangeChanged(view: View, entry: TabMenu.HourRangeEntry, start: Int, end: Int)

}
