/*
 * Drives a filter dialog pinned to the bottom of the window. It holds a column of menu groups, a
 * list of the chosen group's entries, a flow of removable tags for picked entries, and two
 * optional checkboxes. Picks and unpicks land first in a pending per-group selection map, which
 * also drives the tags and the menu dots. The confirm button or reset copies that map into the
 * committed map, and rebuildTempItems copies it back the other way. filterItems passes a list
 * through every group's filter with that group's selection, then through the primary and secondary
 * filters with the checkbox states. Builder.applyTo must run first: it binds the views through
 * show() before any setter touches them, and it calls refresh last, once the menu set is in place.
 */
package com.app.flight.global.uc.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.widget.FlowLayout
import com.app.flight.common.widget.CustomTabLayout
import com.app.flight.global.uc.filter.ListFilter
import com.app.flight.global.uc.dialog2.DialogListener
import com.app.flight.global.uc.dialog2.ViewActionListener
import com.app.flight.global.uc.menu.SparseListMap
import com.app.flight.global.uc.menu.TabMenu
import com.app.flight.global.uc.menu.TabMenu.HourRangeEntry
import com.app.flight.global.uc.menu.TabMenu.MenuEntry
import com.app.flight.global.uc.menu.TabMenu.MenuGroup
import com.app.flight.global.uc.filter.binder.ItemBinder
import com.app.flight.global.uc.filter.binder.TimeRangeBinder
import com.app.flight.global.uc.itemdecoration.FilterDividerItemDecoration
import com.app.main.R
import com.google.android.material.tabs.TabLayout
import ctrip.foundation.util.DeviceUtil
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 筛选对话框视图类，用于管理筛选对话框的UI组件和交互逻辑
 */
class FilterDialogView(
    val context: Context,
    val dialog: BaseDialog,
    val window: Window?
) {
    /**
     * Every view below is lateinit and assigned only in bindViews, so any method that touches one
     * needs show() to have run first.
     */
    private lateinit var confirmText: TextView
    private lateinit var rootView: View
    private lateinit var leftButton: TextView
    private lateinit var titleText: TextView
    private lateinit var tabLayout: CustomTabLayout
    private lateinit var closeIcon: AppCompatImageView
    private lateinit var scrollView: NestedScrollView
    private lateinit var tagContainer: FlowLayout
    private lateinit var leftMenuCheckBox: CheckBox
    private lateinit var leftMenuText: TextView
    private lateinit var leftMenuLayout: LinearLayout
    private lateinit var rightMenuCheckBox: CheckBox
    private lateinit var rightMenuText: TextView
    private lateinit var rightMenuLayout: LinearLayout
    private lateinit var menuLayout: LinearLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Receives every outward event; setListener and setFilterListener both write this same field.
     */
    private var listener: DialogListener? = null
    private var tabMode: Boolean = false
    /**
     * Index of the tab picked last in the tab layout; it is passed to onPositionChanged and
     * onItemViewClicked.
     */
    private var selectedTabIndex: Int = 0
    /**
     * Menu chosen last through selectMenu; restoreSelection reopens it.
     */
    private var selectedMenuIndex: Int = 0

    /**
     * Replaced by setMenuSet. Its group order defines the indices used as keys in both selection
     * maps and the order of the views in menuLayout.
     */
    private var menuSet = TabMenu() //菜单集合
    private val items = Items() //菜单项列表
    /**
     * Committed selection per group index: written by commitItems, and read by filterItems with
     * considerAll true and by getSelectedItemsMap.
     */
    private val addedItems = SparseListMap<MenuEntry>() //已选项集合
    /**
     * Pending selection per group index: every pick and unpick changes it, and it drives the tags
     * and menu dots until commitItems copies it over.
     */
    private val tempAddedItems = SparseListMap<MenuEntry>() //临时已选项集合
    /**
     * Wraps items directly, so the list is redrawn by mutating items and then calling a notify
     * method.
     */
    private val adapter = MultiTypeAdapter(items)

    private lateinit var itemsLayout: ConstraintLayout //菜单项布局

    companion object{
        const val NO_LIMIT = "不限制" //不限制文本
    }

    /**
     * Reads the live checkbox; filterItems hands this value to the primary filter.
     */
    val isLeftMenuChecked: Boolean
        get() = leftMenuCheckBox.isChecked
    val isRightMenuChecked: Boolean
        get() = rightMenuCheckBox.isChecked

    /**
     * 是否有选中 左菜单：leftMenuCheckBox 或 右菜单：rightMenuCheckBox 或 其他：tagContainer
     * @return Boolean 是否有选中
     */
    fun hasSelection(): Boolean {
        return tagContainer.childCount > 0 || // tagContainer 有选中
                leftMenuCheckBox.isChecked || // 左菜单 有选中
                rightMenuCheckBox.isChecked  // 右菜单 有选中
    }

    /**
     * 获取选中数量 = 左菜单:leftMenuCheckBox + 右菜单:rightMenuCheckBox + 子菜单:tagContainer
     * @return Int 选中数量
     */
    fun getSelectedCount(): Int {
        // Example: two tags plus a checked left box give 3. selectItem makes no tag for a default
        // entry, so only non-default picks add to the tag count.
        val tagSelectedCount = tagContainer.childCount //tagContainer 选中数量
        val leftMenuSelectedCount = if (leftMenuCheckBox.isChecked) 1 else 0 //左菜单 选中数量
        val rightMenuSelectedCount = if (rightMenuCheckBox.isChecked) 1 else 0 //右菜单 选中数量
        return tagSelectedCount + leftMenuSelectedCount + rightMenuSelectedCount
    }

    fun getListener(): DialogListener? = listener

    fun isTabMode(): Boolean = tabMode

    fun getSelectedTab(): Int = selectedTabIndex

    /**
     * 通知监听器当前选中的 Tab 位置
     */
    fun notifyTabPositionChanged() {
        listener?.onPositionChanged(dialog, selectedTabIndex)
    }

    /**
     * Brings the list, the menu dots and the buttons in line with the entries' current states.
     */
    fun notifySelectionChanged() {
        adapter.notifyDataSetChanged()
        updateMenuState()
    }

    fun setConfirmEnabled(enabled: Boolean){
        confirmText.isEnabled = enabled
    }

    fun setConfirmText(text: String){
        confirmText.text = text
    }

    /**
     * Only stores the menu; nothing is redrawn until refresh runs.
     */
    fun setMenuSet(menu: TabMenu) {
        menuSet = menu
    }

    fun setLeftMenuChecked(checked: Boolean) {
        leftMenuCheckBox.isChecked = checked
    }

    fun setLeftMenuText(text: String?) {
        // Null or empty text hides the whole left row, checkbox included.
        if (text.isNullOrEmpty()) {
            leftMenuLayout.visibility = View.GONE
        } else {
            leftMenuLayout.visibility = View.VISIBLE
            leftMenuText.text = text
        }
    }

    fun setLeftButtonText(text: String) {
        leftButton.text = text
    }

    fun setSelectedTab(index: Int) {
        selectedTabIndex = index
    }

    fun setListener(listener: DialogListener?) {
        this.listener = listener
    }

    fun setTabMode(isTabMode: Boolean) {
        tabMode = isTabMode
    }

    fun setFilterListener(listener: DialogListener?) {
        this.listener = listener
    }

    fun setCloseIconRes(@DrawableRes resId: Int) {
        closeIcon.setImageResource(resId)
    }

    fun setRightMenuChecked(checked: Boolean) {
        rightMenuCheckBox.isChecked = checked
    }

    fun setRightMenuText(text: String?) {
        if (text.isNullOrEmpty()) {
            rightMenuLayout.visibility = View.GONE
        } else {
            rightMenuLayout.visibility = View.VISIBLE
            rightMenuText.text = text
        }
    }

    /**
     * 设置 Tab 模式
     * @param tabMode Boolean
     * @param tabItems List<CustomTabLayout.TabTitleProvider>? 列表项
     */
    fun setTabs(tabMode: Boolean, tabItems: List<CustomTabLayout.TabTitleProvider>?) {
        // The tab layout and the plain title exclude each other: exactly one of them is shown.
        this.tabMode = tabMode
        tabLayout.visibility = if (tabMode) View.VISIBLE else View.GONE
        titleText.visibility = if (tabMode) View.GONE else View.VISIBLE

        if (tabMode) {
            // Tab mode needs items, so a null list fails here. The Builder passes null when its
            // setTabs was given null.
            if (tabItems == null) {
                throw IllegalArgumentException("tab item cannot be null")
            }

            tabLayout.setItems(tabItems, R.layout.item_data_filter_tab_layout)
            // Each tab view is inflated from the given layout, and only its title text is filled
            // in.
            tabLayout.setItemGenerateInterface(object : CustomTabLayout.ItemGenerateInterface {
                override fun generate(entry: CustomTabLayout.TabTitleProvider, layoutId: Int): View {
                    val view = LayoutInflater.from(context).inflate(layoutId, null)
                    val tv = AppViewUtil.findViewById(view, R.id.tab_item_txt) as TextView
                    tv.text = entry.title
                    return view
                }
            })
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) { // 选中Tab
                    // The index is stored before the listener is told, so callbacks that read
                    // selectedTabIndex see the new tab.
                    setSelectedTab(tab.position)
                    listener?.onItemSelected(dialog, tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) { // 未选中Tab
                }

                override fun onTabReselected(tab: TabLayout.Tab) { // 重新选中Tab
                }
            })
        }
    }

    /**
     * 设置标题
     * @param text String 标题
     */
    fun setTitle(text: String) {
        titleText.text = text
    }

    /**
     * 重置菜单项和已选项
     */
    fun reset() {
        // Both maps and all tags are cleared before the entries are touched, so no tag is left
        // behind for an entry that is about to be unpicked.
        addedItems.clearAll()
        tempAddedItems.clearAll()
        tagContainer.removeAllViews()
        leftMenuCheckBox.isChecked = false
        rightMenuCheckBox.isChecked = false
        // Hour ranges go back to their reset range and are unpicked. Every other entry takes its
        // default flag, so defaults are picked again and all others drop. Example: a group where a
        // non-default entry was picked ends with only its default picked.
        for(i in 0 until menuSet.groups.size) {
            val group = menuSet.groups[i]
            val items = group.items
            items.forEach { entry ->
                if (entry is HourRangeEntry) {
                    entry.resetRange()
                    entry.isSelected = false
                } else {
                    entry.isSelected = entry.isChecked
                }
            }
        }
        updateMenuState() //更新菜单状态
        adapter.notifyDataSetChanged() //通知适配器数据发生变化
        // Runs last, so the committed map is rebuilt from the pending map that was just cleared.
        commitItems() //提交已选项
    }

    /**
     * 将临时已选项提交为已选项
     */
    private fun commitItems(){
        // Rebuilds the committed map group by group from the pending one; this runs on confirm and
        // from reset.
        addedItems.clearAll()
        for (i in 0 until menuSet.groups.size) {
            addedItems.add(i, tempAddedItems.get(i))
        }
    }

    private fun rebuildMenus() {
        // Menu views are added in group order, so child i of menuLayout belongs to group i.
        // updateMenuState and selectMenu depend on that.
        menuLayout.removeAllViews()
        menuSet.groups.forEachIndexed { index, group ->
            val itemView = createMenuView(group) //创建菜单视图
            itemView.findViewById<TextView>(R.id.tv_title).isSelected = menuSet.selectedIndex == index //设置选中状态
            itemView.setOnClickListener { selectMenu(index, group) } //设置菜单点击事件
            menuLayout.addView(itemView) //添加菜单视图到菜单组
        }
        // Needs at least one group and a selectedIndex within range; it also loads that group's
        // entries into the list.
        selectMenu(menuSet.selectedIndex, menuSet.groups[menuSet.selectedIndex]) //选中指定菜单
    }

    fun refresh() {
        rebuildMenus() //重新构建菜单
    }

    /**
     * 过滤输入项
     * @param inputItems 输入项
     * @param considerAll true 使用已提交的选中项，false 使用临时选中项
     * @return 过滤后的项
     */
    fun <T> filterItems(inputItems: List<T>?, considerAll: Boolean): List<T> {
        // Null input gives a new empty list; empty input is returned as the same instance.
        if (inputItems == null) {
            return ArrayList()
        }
        if (inputItems.isEmpty()) {
            return inputItems
        }
        var filteredItems: List<T> = inputItems
        // The filters chain: each group's filter works on what the previous one left and takes
        // that group's selection as its arguments.
        for ((index, group) in menuSet.groups.withIndex()) {
            val filterArgs = if (considerAll) {
                // Looked up by group index, matching how the selection maps are written.
                addedItems.get(index)
            } else {
                tempAddedItems.get(index)
            }
            filteredItems = ListFilter.filter(filteredItems, group.filter, filterArgs)
        }
        // The checkbox filters run last. Each gets a one-element list holding its checkbox state,
        // even when the box is unchecked.
        menuSet.primaryFilter?.let {
            filteredItems = ListFilter.filter(filteredItems, it, arrayListOf(isLeftMenuChecked))
        }
        menuSet.secondaryFilter?.let {
            filteredItems = ListFilter.filter(filteredItems, it, arrayListOf(isRightMenuChecked))
        }
        return filteredItems
    }

    private fun selectMenu(index: Int, group: MenuGroup) {
        // Reads selectedIndex before it changes, so the old menu loses its highlight; the order of
        // these lines matters.
        menuLayout.getChildAt(menuSet.selectedIndex).isSelected = false
        menuSet.selectedIndex = index
        val menuView = menuLayout.getChildAt(menuSet.selectedIndex)
        menuView.isSelected = true
        // The list switches to the new group's entries before the listener receives the menu view.
        loadMenuItems(menuSet.selectedIndex, menuSet.groups[menuSet.selectedIndex]) //加载指定菜单项
        listener?.onViewBound(dialog, menuView, group.groupId)
        // Saved for restoreSelection.
        selectedMenuIndex = index
    }

    private fun createMenuView(group: MenuGroup): View {
        // Inflated without a parent, so the 44 dp layout params set below size the row.
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_flight_airline_filter_menu, null);

        val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
        if (!TextUtils.isEmpty(group.iconUrl)) {
            ImageLoader.getInstance(context).display(iconView,group.iconUrl);
            iconView.visibility = View.VISIBLE;
        } else {
            iconView.visibility = View.GONE;
        }
        val textView = itemView.findViewById<TextView>(R.id.tv_title)
        textView.text = group.title;
        // Initial dot state comes from the group; updateMenuState later overrides it from the
        // pending selection.
        itemView.findViewById<View>(R.id.timeFilterPoint).visibility =
            if (!group.hasExtraItems()) View.INVISIBLE else View.VISIBLE;
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, AppUtil.dip2px(context, 44.0))
        itemView.setLayoutParams(layoutParams);
        return itemView;
    }

    private fun loadMenuItems(position: Int, group: MenuGroup) {
        // The old rows are dropped and notified first; the new rows are then reported as one range
        // inserted at 0.
        items.clear()
        adapter.notifyDataSetChanged()
        items.addAll(group.items)
        adapter.notifyItemRangeInserted(0, items.size)
    }

    fun deselectItem(item: MenuEntry) {
        // Uses the group's own instance equal to item, falling back to item itself, so the flags
        // change on the object the list shows.
        val entry: MenuEntry = menuSet.getGroupItems(item.parentId).find { it == item } ?: item
        // Tags are found by the entry's hashCode, which is the same key selectItem and refreshTags
        // set.
        tagContainer.removeView(tagContainer.findViewWithTag(entry.hashCode()))
        entry.isSelected = false
        if (entry is HourRangeEntry) {
            entry.resetRange()
        }
        // rank is used as the adapter position, so it has to match the entry's place in the list.
        adapter.notifyItemChanged(entry.rank)
        tempAddedItems.remove(entry.parentId, entry)

        // 同组内已无其他选中项时，恢复默认项的选中状态
        var defaultItem: MenuEntry? = null
        // Counts the non-default entries still picked at the same sortOrder; entry was already
        // unpicked above and does not count.
        var otherSelectedCount = 0
        for (cItem in menuSet.getGroupItems(entry.parentId)) {
            if (cItem.sortOrder == entry.sortOrder && cItem.isChecked) {
                defaultItem = cItem
            }
            if (!cItem.isChecked && cItem.isSelected && cItem.sortOrder == entry.sortOrder) {
                otherSelectedCount++
            }
        }

        // Example: a default plus A and B picked at one sortOrder. Removing A leaves a count of 1,
        // so the default stays off. Removing B next leaves 0, so the default is picked again.
        if (otherSelectedCount <= 0) {
            defaultItem?.apply {
                isSelected = true
                adapter.notifyItemChanged(rank)
            }
        }
        updateMenuState()
    }

    fun selectItem(item: MenuEntry) {
        // A default entry gets no tag and is not stored in the pending map. Picking it clears
        // every non-default entry that shares its sortOrder.
        if (item.isChecked) {
            // 选中默认项时，取消同组其他选中项
            item.isSelected = true
            adapter.notifyItemChanged(item.rank)
            val others = menuSet.getGroupItems(item.parentId).filter {
                it.sortOrder == item.sortOrder && !it.isChecked
            }
            // Each cleared entry also loses its tag and its place in the pending map.
            others.forEach { other ->
                tagContainer.removeView(tagContainer.findViewWithTag(other.hashCode()))
                other.isSelected = false
                tempAddedItems.remove(other.parentId, other)
                adapter.notifyItemChanged(other.rank)
            }
            leftButton.isEnabled = hasSelection()
            updateMenuState()
            return
        }

        val tagView: TextView
        // Only the first pick of an entry makes a tag and appends the entry to the pending map.
        // Repeated calls, such as each range change, only rewrite the existing tag text.
        if (tagContainer.findViewWithTag<View>(item.hashCode()) == null) {
            tagView = createTagView(context)
            tagView.tag = item.hashCode()
            tagContainer.addView(tagView)
            scrollToTags()
            tagView.setOnClickListener {
                deselectItem(item)
            }
            tempAddedItems.append(item.parentId, item)
        } else {
            tagView = tagContainer.findViewWithTag<TextView>(item.hashCode())
        }

        // A non-default pick unpicks the picked default at the same sortOrder. Hour ranges skip
        // this and show their range instead: 6 and 18 give 6:00-18:00 followed by extra.
        if (item !is HourRangeEntry) {
            tagView.text = item.tip + item.extra
            // 选中非默认项时，取消同组默认项的选中状态
            val checkedItem = menuSet.getGroupItems(item.parentId).find {
                it.isChecked && it.isSelected && it.sortOrder == item.sortOrder
            }
            checkedItem?.apply {
                isSelected = false
                adapter.notifyItemChanged(rank)
            }
            adapter.notifyItemChanged(item.rank)
        } else {
            tagView.text = "${item.startHour}:00-${item.endHour}:00" + item.extra
        }
        leftButton.isEnabled = hasSelection()
        updateMenuState()
    }

    private fun createTagView(context: Context): TextView {
        val tagView = TextView(context)
        // The close icon gets fixed pixel bounds because setCompoundDrawables uses the bounds
        // exactly as given.
        tagView.background = ContextCompat.getDrawable(context, R.drawable.flight_bg_four_round_corner_color_dark_8)
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_close_circle_gray_solid)
        drawable?.setBounds(10, 0, 42, 32)
        tagView.setTextColor(ContextCompat.getColor(context, R.color.white))
        tagView.setCompoundDrawables(null, null, drawable, null)
        tagView.setCompoundDrawablePadding(10)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(8, 8, 8, 8)
        tagView.layoutParams = layoutParams
        return tagView
    }

    /**
     * 更新菜单状态
     */
    private fun updateMenuState() {
        // Child i is taken to be group i, as rebuildMenus lays them out. The dot shows only when
        // pending list i has entries, and a null list counts as empty.
        for (i in 0 until menuLayout.childCount) {
            val selectedItems = tempAddedItems.get(i)
            val isSelectedEmpty = selectedItems?.size ?: 0 == 0

            val timeFilterPoint = menuLayout.getChildAt(i).findViewById<View>(R.id.timeFilterPoint)
            timeFilterPoint.visibility = if (isSelectedEmpty) View.INVISIBLE else View.VISIBLE
        }
        leftButton.isEnabled = hasSelection()
        // Every menu state change is also reported to the listener with the current tab.
        listener?.onPositionChanged(dialog, selectedTabIndex)
    }

    /**
     * 滚动到标签
     */
    private fun scrollToTags() {
        // Posted so the tag container has been laid out with the new tag before its height is
        // read. Example: tags 300 px high in a 200 px scroll view scroll to 100; tags that fit
        // scroll to 0.
        scrollView.post {
            val scrollHeight = tagContainer.height
            var scrollY = scrollHeight - scrollView.height
            if (scrollY < 0) {
                scrollY = 0
            }
            scrollView.smoothScrollTo(0, scrollY)
        }
    }

    /**
     * 重新构建临时项
     */
    fun rebuildTempItems() {
        // Copies the committed selection into the pending map and drops entries no longer in their
        // group. Each copy is a new list, not the committed list object.
        tempAddedItems.clearAll()
        for (i in 0 until menuSet.groups.size) {
            val group = menuSet.groups[i]
            val selectedEntries = addedItems.get(i)?.filter { entry ->
                group.items.contains(entry)
            }
            tempAddedItems.add(i, selectedEntries?.let { arrayListOf(*it.toTypedArray()) })
        }
        // The tags and dots then follow the restored pending map. Entry flags are not touched
        // here; syncItemStates handles those.
        refreshTags()
        updateMenuState()
    }

    /**
     * 刷新标签
     */
    private fun refreshTags() {
        // Rebuilds the tags in menu order from the pending map, with the same hashCode key and
        // texts that selectItem uses.
        tagContainer.removeAllViews()
        for (index in 0 until menuLayout.childCount) {
            val selectedItems = tempAddedItems.get(index) ?: continue
            for (item in selectedItems) {
                val tagView = createTagView(context)
                tagView.tag = item.hashCode()
                tagContainer.addView(tagView)
                scrollToTags()
                tagView.setOnClickListener {
                    deselectItem(item)
                }
                if (item is HourRangeEntry) {
                    tagView.text = "${item.startHour}:00-${item.endHour}:00" + item.extra
                } else {
                    tagView.text = item.tip + item.extra
                }
            }
        }
    }

    /**
     * 将临时已选项同步到菜单项的选中状态
     */
    private fun syncItemStates() {
        // Pushes the pending map onto the entries' own flags, matching stored entries to group
        // entries by their fields rather than by identity.
        for ((index, group) in menuSet.groups.withIndex()) {
            val selectedItems = tempAddedItems.get(index) ?: continue
            for (selectedItem in selectedItems) {
                if (selectedItem is HourRangeEntry) {
                    // Hour ranges match on tip and label and take the stored start and end hours;
                    // their selected flag is left as is.
                    val timeRangeItem = group.items.find { itree ->
                        itree.tip == selectedItem.tip && itree.label == selectedItem.label && itree is HourRangeEntry
                    }
                    timeRangeItem?.let {
                        (it as HourRangeEntry).startHour = selectedItem.startHour
                        it.endHour = selectedItem.endHour
                    }
                } else {
                    var selectedItemInGroup: MenuEntry? = null
                    // Walks the group in order, unpicking defaults at the same sortOrder. It stops
                    // at the first entry with the same tip and sortOrder, and that entry is then
                    // picked.
                    for (item in group.items) {
                        if (item.sortOrder == selectedItem.sortOrder && item.isChecked) {
                            item.isSelected = false
                        }
                        if (item.tip == selectedItem.tip && item.sortOrder == selectedItem.sortOrder) {
                            selectedItemInGroup = item
                            break
                        }
                    }
                    selectedItemInGroup?.isSelected = true
                }
            }
        }
    }


    /**
     * 恢复选中项
     */
    fun restoreSelection() {
        // Flags are set first; selectMenu then reloads the list so the rows show them.
        syncItemStates()
        selectMenu(selectedMenuIndex, menuSet.groups[selectedMenuIndex])
    }


    /**
     * 获取已选项Map
     * @return 已选项Map hashMap
     */
    fun getSelectedItemsMap(): HashMap<String, Set<String>> {
        // Reads the committed map only. Groups without a stored list are left out, and the key
        // falls back to "title" when a group has no title.
        val hashMap = hashMapOf<String, Set<String>>()
        for ((index, group) in menuSet.groups.withIndex()) {
            val menuItems = addedItems.get(index) ?: continue
            val set = hashSetOf<String>()
            val list = arrayListOf<String>()
            for (item in menuItems) {
                val data: String
                if (item is HourRangeEntry) {
                    val hourRangeEntry = item as HourRangeEntry //时间范围项
                    // Example: a range of 8 to 20 becomes 8:00-20:00 followed by extra. The set
                    // drops duplicate strings.
                    data = "${hourRangeEntry.startHour}:00-${hourRangeEntry.endHour}:00" + hourRangeEntry.extra
                } else {
                    data = item.tip ?: "" //返回null时，则默认为空字符串
                }
                list.add(data)
            }
            set.addAll(list)
            hashMap[group.title ?: "title"] = set
        }
        return hashMap
    }

    // 列表项勾选与时间范围变化的回调
    private val itemListener=object :ViewActionListener{
        // List rows report toggles here; the flag is set before selectItem or deselectItem runs.
        override fun onEntryToggled(view: View, entry: MenuEntry, isChecked: Boolean) {
            entry.isSelected = isChecked
            if (entry.isSelected) {
                selectItem(entry)
            } else {
                deselectItem(entry)
            }
        }

        override fun onRangeChanged(view: View, entry: HourRangeEntry, startHour: Int, endHour: Int) {
            entry.startHour = startHour
            entry.endHour = endHour

            // A range of 0 to 24 spans the whole day and counts as no pick, so the tag and the
            // pending entry are removed. Any narrower range, such as 6 to 24, is a pick.
            if (entry.startHour == 0 && entry.endHour == 24) {
                entry.isSelected = false
                deselectItem(entry)
            } else {
                entry.isSelected = true
                selectItem(entry)
            }
        }
    }


    //构建一个 自定义视图 Dialog
    class Builder(val context: Context) {
        /**
         * Holds the options until applyTo. view must be set before applyTo because it becomes the
         * dialog content.
         */
        lateinit var view: View
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var title = ""
        var leftButtonText = ""
        var tabMode = false
        var leftMenuTitle: String? = null
        var rightMenuTitle: String? = null
        /**
         * Starts empty rather than null, so tab mode without a setTabs call shows no tabs instead
         * of failing.
         */
        var tabs: List<CustomTabLayout.TabTitleProvider>? = emptyList()
        var listener: DialogListener? = null
        var confirmText = ""
        var iconRes = 0
        var menuSet: TabMenu? = null

        // The setters BaseDialog.Builder calls; JVM names apart from the properties' own setters.
        @JvmName("withView")
        fun setView(value: View) { view = value }
        @JvmName("withTitle")
        fun setTitle(value: String) { title = value }
        @JvmName("withLeftButtonText")
        fun setLeftButtonText(value: String) { leftButtonText = value }
        @JvmName("withLeftMenuTitle")
        fun setLeftMenuTitle(value: String?) { leftMenuTitle = value }
        @JvmName("withRightMenuTitle")
        fun setRightMenuTitle(value: String?) { rightMenuTitle = value }
        @JvmName("withIconRes")
        fun setIconRes(value: Int) { iconRes = value }
        @JvmName("withConfirmText")
        fun setConfirmText(value: String) { confirmText = value }
        @JvmName("withTabMode")
        fun setTabMode(value: Boolean) { tabMode = value }
        @JvmName("withTabs")
        fun setTabs(value: List<CustomTabLayout.TabTitleProvider?>?) { tabs = value?.filterNotNull() }
        @JvmName("withListener")
        fun setListener(value: DialogListener?) { listener = value }
        @JvmName("withMenuSet")
        fun setMenuSet(value: TabMenu?) { menuSet = value }

        fun applyTo(view: FilterDialogView) {
            val menuSet = menuSet
            // A missing menu set fails here, before anything is shown.
            checkNotNull(menuSet)
            view.rootView = this.view
            // show binds the views, so it must come before any setter below. refresh comes last,
            // after setMenuSet, because it builds the menus from that set.
            view.show()
            view.setTitle(title)
            view.setLeftButtonText(leftButtonText)
            // A value of 0 or less keeps the layout's own close icon.
            if (iconRes > 0) {
                view.setCloseIconRes(iconRes)
            }
            view.setConfirmText(confirmText)
            view.setLeftMenuText(leftMenuTitle)
            view.setRightMenuText(rightMenuTitle)
            view.setTabs(tabMode, tabs)
            view.setFilterListener(listener)
            view.setMenuSet(menuSet)
            view.refresh()
        }
    }

    fun show(){
        // rootView must be set first. The window is pinned to the bottom at full width, and its
        // height wraps the content.
        dialog.setContentView(rootView)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialogWindowAnim_filter)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes?.gravity = Gravity.BOTTOM
        }
        bindViews()
    }

    // 绑定视图与监听
    private fun bindViews(){
        rootView.apply {
            leftButton = findViewById<TextView>(R.id.tv_btn_left)
            titleText = findViewById<TextView>(R.id.tv_title)
            tabLayout = findViewById<CustomTabLayout>(R.id.tabLayout)
            closeIcon = findViewById<AppCompatImageView>(R.id.iv_close)
            scrollView = findViewById<NestedScrollView>(R.id.scrollView)
            tagContainer = findViewById<FlowLayout>(R.id.tag_container)
            leftMenuCheckBox = findViewById<CheckBox>(R.id.cb_left_menu)
            leftMenuText = findViewById<TextView>(R.id.tv_left_menu)
            leftMenuLayout = findViewById<LinearLayout>(R.id.ll_left_menu)
            rightMenuCheckBox = findViewById<CheckBox>(R.id.cb_right_menu)
            rightMenuText = findViewById<TextView>(R.id.tv_right_menu)
            rightMenuLayout = findViewById<LinearLayout>(R.id.ll_right_menu)
            menuLayout = findViewById<LinearLayout>(R.id.ll_menu)
            recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            confirmText = findViewById<TextView>(R.id.tv_confirm)
            itemsLayout = findViewById<ConstraintLayout>(R.id.cl_items)

            // Tapping the area above the sheet dismisses the dialog.
            findViewById<View>(R.id.view_filter_top).setOnClickListener{
                dialog.dismiss()
            }
            // 设置菜单项布局的高度
            val height = (DeviceUtil.getScreenHeight() * 0.9) - AppUtil.dip2px(this@FilterDialogView.context, 300.0)
            // Example: a 2000 px screen at 3x density gives 1800 - 900 = 900 px for the list area.
            itemsLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height.toInt()
            )

            // Plain entries and hour ranges get separate binders, and both send their events to
            // itemListener.
            adapter.register(MenuEntry::class.java, ItemBinder(itemListener))
            adapter.register(HourRangeEntry::class.java, TimeRangeBinder(itemListener))

            recyclerView.adapter = adapter
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.layoutManager = LinearLayoutManager(this@FilterDialogView.context)

            val dividerItemDecoration = FilterDividerItemDecoration(recyclerView.context,
                RecyclerView.VERTICAL, object : FilterDividerItemDecoration.Callback {
                    // Dividers are drawn for every menu except the one at index 1.
                    override fun shouldDrawDivider(): Boolean =  menuSet.selectedIndex != 1
                })

            val drawable = this@FilterDialogView.context.resources.getDrawable(R.drawable.divider_horz_ee)
            dividerItemDecoration.setDrawable(drawable)
            recyclerView.addItemDecoration(dividerItemDecoration)

            // Tapping a row clicks its box, which fires the checked listener below.
            leftMenuLayout.setOnClickListener{ leftMenuCheckBox.performClick() }
            rightMenuLayout.setOnClickListener{ rightMenuCheckBox.performClick() }

            // Reports 0 for the left box and 1 for the right box in onStateChanged.
            leftMenuCheckBox.setOnCheckedChangeListener{view, state ->
                listener?.onPositionChanged(dialog, selectedTabIndex)
                listener?.onStateChanged(dialog, 0, state)
                leftButton.isEnabled = hasSelection()
            }
            rightMenuCheckBox.setOnCheckedChangeListener{view, state ->
                listener?.onPositionChanged(dialog, selectedTabIndex)
                listener?.onStateChanged(dialog, 1, state)
                leftButton.isEnabled = hasSelection()
            }

            // The left button and the close icon reach the listener through onViewCreated and
            // onViewAttached.
            leftButton.setOnClickListener{ view ->
                listener?.onViewCreated(dialog, view)
            }
            closeIcon.setOnClickListener{ view ->
                listener?.onViewAttached(dialog, view)
            }
            // Commits first, so filterItems with considerAll true already sees the new picks when
            // the listener runs.
            confirmText.setOnClickListener{ view ->
                commitItems()
                listener?.onItemViewClicked(dialog, selectedTabIndex, view)
            }
        }
    }
}
