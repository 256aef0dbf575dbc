/*
 * Builds a horizontal bottom tab bar from a list of ZTTabEntity and keeps track of which tab is
 * selected. setData rebuilds all children: it adds one ZTTabItem per entity and, right after the
 * second item, may add one extra non-tab view (an activity tab or a destination tab). Clicks go
 * through TabClickListener into selectItem, which swaps the selected item, posts an event bus
 * message when moving to or from position 0, and then notifies the registered
 * RadioButtonClickListener. Hint and selection calls index mZTTabItemList, so they need setData to
 * have run first.
 */
package com.app.base.widget.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.app.base.config.ZTConfigManager;
import com.app.base.helper.ZTABHelper;
import com.app.base.loacltab.model.HomePageActivityTabData;
import com.app.base.loacltab.model.HomePageDestinationTabData;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.app.base.widget.tab.backtop.ZTBackTopTabItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ZTTabBarView extends LinearLayout {
    /**
     * Each class's public static changeQuickRedirect is passed to every PatchProxy.proxy call in
     * that class. When the proxy result is supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An entity position, not a child-view index. It starts at 0, so the first selectItem of a
     * non-zero tab posts the "leave home" event.
     */
    private int selection = 0;// 被选中的position
    private boolean doActionEveryTime;
    private RadioButtonClickListener radioButtonClickListener;
    private RadioButtonClickSameListener radioButtonClickSameListener;
    private ZTTabItem currTab;
    private List<ZTTabEntity> tabEntities;
    /**
     * This one LayoutParams instance is shared by every tab item added in setData, so changing it
     * later affects all items at once.
     */
    private LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    /**
     * Holds only ZTTabItem children, in entity order. Once an extra view is inserted after index
     * 1, child indices and these positions no longer match.
     */
    private List<ZTTabItem> mZTTabItemList = new ArrayList<>();
    /**
     * Set only when the activity tab is actually added. showHint reads it to lift long hints above
     * their neighbours.
     */
    private boolean localActivityTabShow = false;
    private boolean isHasSelected = false;//为了解决设置数据之前被选中的问题
    private boolean isShowBackTop=false;

    public ZTTabBarView(Context context) {
        this(context, null);
    }

    public ZTTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(124719);
        setOrientation(HORIZONTAL);
        // Children may draw outside their bounds, which the negative top margin of the destination
        // tab and any hints rely on.
        setClipChildren(false);
        setClipToPadding(false);
        AppMethodBeat.o(124719);
    }

    public List<ZTTabEntity> getTabEntities() {
        return tabEntities;
    }

    public interface RadioButtonClickSameListener {
        void itemClick(int position);
    }

    public interface RadioButtonClickListener {
        void itemClick(int position);
    }

    /**
     * 添加本地Tab视图
     */
    private void addLocalTabView(HomePageDestinationTabData localTabData) {
        if (PatchProxy.proxy(new Object[]{localTabData}, this, changeQuickRedirect, false, 13452, new Class[]{HomePageDestinationTabData.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124810);
        // In light style B neither the destination tab nor any hints are shown.
        if (ZTABHelper.isZxLightStyleB()) {
            AppMethodBeat.o(124810);
            return;
        }
        LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        localLayoutParams.weight = 1.0F;
        // A -9 dp top margin makes this view rise above the bar's top edge.
        localLayoutParams.topMargin = (-AppViewUtil.dp2px(9));
        LocalTabView localTabView = new LocalTabView(getContext());
        localTabView.setData(localTabData);
        // If the last child is not a ZTTabItem, the cast fails and the exception is swallowed. The
        // view is then added without shrinking any tag.
        try {
            if (this.getChildCount() > 0) {
                ((ZTTabItem) this.getChildAt(this.getChildCount() - 1)).setTagTextSize(8);//调节tag大小
            }
        } catch (Exception e) {
        }
        this.addView(localTabView, localLayoutParams);

        AppMethodBeat.o(124810);

    }


    private ZTTabItem createRadioButton(ZTTabEntity entity, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Integer(index)}, this, changeQuickRedirect, false, 13454, new Class[]{ZTTabEntity.class, Integer.TYPE}, ZTTabItem.class);
        if (result.isSupported) {
            return (ZTTabItem) result.result;
        }
        AppMethodBeat.i(124865);
        ZTTabItem tabItem = null;
        // Only position 0, and only when the personalized home is enabled, gets a back-to-top
        // item; every other case gets a plain ZTTabItem.
        if (index != 0 || !ZTABHelper.isPersonalizedHome()) {
            tabItem = new ZTTabItem(getContext(), entity, index);


        } else {
            tabItem = new ZTBackTopTabItem(getContext(), entity, index);
        }
        // Each item gets its own listener, which reads the item's position back at click time.
        tabItem.setOnClickListener(new TabClickListener());
        AppMethodBeat.o(124865);
        return tabItem;
    }

    public void dismissHint(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13449, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124755);
        // The position must lie within mZTTabItemList. Before setData the list is empty, so any
        // call throws IndexOutOfBoundsException.
        mZTTabItemList.get(position).dismissHint();
        AppMethodBeat.o(124755);
    }

    public void selectItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13447, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124739);
        // Going from 0 to 2 posts 1 and going from 2 to 0 posts 2. Going from 1 to 3 posts
        // nothing, because neither end is home.
        if (selection == 0 && position != 0){
            //刚从首页回到 bottombar页面
            EventBus.getDefault().post(1, "event_home_back_to_top_bottom_bar_change");
        }
        if (selection != 0 && position == 0){
            //刚切换回到首页
            EventBus.getDefault().post(2, "event_home_back_to_top_bottom_bar_change");
        }
        // The old tab is reset before the new one is selected, so reselecting the same position
        // resets it and then selects it again.
        if (currTab != null) {
            currTab.reset();
        }
        ZTTabItem newCurrentTabItem = mZTTabItemList.get(position);
        newCurrentTabItem.select();
        currTab = newCurrentTabItem;
        selection = position;
        isHasSelected = true;
        AppMethodBeat.o(124739);
    }

    public void setData(List<ZTTabEntity> tabEntities) {
        if (PatchProxy.proxy(new Object[]{tabEntities}, this, changeQuickRedirect, false, 13450, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124765);
        setData(tabEntities, null);
        AppMethodBeat.o(124765);
    }

    public void setTabBarClickListener(RadioButtonClickListener radioButtonClickListener) {
        this.radioButtonClickListener = radioButtonClickListener;
    }

    public void setTabEntities(List<ZTTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
    }

    public void showHint(String showMessage, int position) {
        if (PatchProxy.proxy(new Object[]{showMessage, new Integer(position)}, this, changeQuickRedirect, false, 13448, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124751);
        if (ZTABHelper.isZxLightStyleB()) {
            AppMethodBeat.o(124751);
            return;
        }
        ZTTabItem ztTabItem = mZTTabItemList.get(position);
        ztTabItem.showHint(showMessage);
        // A hint longer than three characters, such as "Sale", gets translationZ 1 while the
        // activity tab is present, which raises it in drawing order over its sibling views. A
        // three-character hint is left as is.
        if (localActivityTabShow && showMessage != null && showMessage.length() > 3) {
            //显示了本地活动tab
            ztTabItem.setTranslationZ(1.0f);
        }
        AppMethodBeat.o(124751);
    }

    public void setData(List<ZTTabEntity> tabEntities, HomePageDestinationTabData localTabData) {
        if (PatchProxy.proxy(new Object[]{tabEntities, localTabData}, this, changeQuickRedirect, false, 13451, new Class[]{List.class, HomePageDestinationTabData.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124786);
        // The item list and the child views are both emptied, so repeated calls rebuild from
        // scratch instead of appending. A null list throws at size().
        mZTTabItemList.clear();
        layoutParams.weight = 1.0F;
        layoutParams.gravity = Gravity.BOTTOM;
        this.tabEntities = tabEntities;
        this.removeAllViews();
        for (int index = 0; index < tabEntities.size(); index++) {
            ZTTabItem zTBottomTab = createRadioButton(tabEntities.get(index), index);
            this.addView(zTBottomTab, layoutParams);
            mZTTabItemList.add(zTBottomTab);
            // The extra view always goes right after the second tab. With four entities the
            // children become tab0, tab1, extra, tab2, tab3.
            if (index == 1) {
                // The configured activity tab takes precedence. The destination data is used only
                // when there is no activity config, its jump URL is empty, or it falls outside its
                // time window.
                HomePageActivityTabData homePageActivityTabData = ZTConfigManager.getConfig("tab_activity_config", HomePageActivityTabData.class, null);
                if (homePageActivityTabData != null && !TextUtils.isEmpty(homePageActivityTabData.getJumpURL())) {
                    if (!this.addLocalTabView(homePageActivityTabData)) {
                        if (localTabData != null)
                            addLocalTabView(localTabData);
                    }
                } else {
                    if (localTabData != null)
                        addLocalTabView(localTabData);
                }
            }
        }
        // Restores the earlier selection on the new items. isHasSelected stays false until the
        // first selectItem, so a fresh bar shows no selection.
        if (isHasSelected && currTab != null){
            //进行 再次显示
            selectItem(selection);
        }
        AppMethodBeat.o(124786);
    }

    private boolean addLocalTabView(HomePageActivityTabData destinationTabData) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{destinationTabData}, this, changeQuickRedirect, false, 13453, new Class[]{HomePageActivityTabData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(124842);
        // Both times use the "yyyy-MM-dd HH:mm:ss" format.
        Date startDate = DateUtil.StrToDate(destinationTabData.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        Date endDate = DateUtil.StrToDate(destinationTabData.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The window is checked only when both dates parse; if either is null, the tab is shown.
        // For a 10:00 to 12:00 window, a call at 13:00 returns false and setData falls back to the
        // destination tab.
        if (startDate != null && endDate != null) {
            if (System.currentTimeMillis() < startDate.getTime() || System.currentTimeMillis() > endDate.getTime()) {
                AppMethodBeat.o(124842);
                return false;
            }
        }
        // The flag is set only after the time check passes, so an expired activity tab leaves it
        // false.
        localActivityTabShow = true;
        LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        localLayoutParams.weight = 1.0F;
        localLayoutParams.gravity = Gravity.BOTTOM;
        ActivityTabView view = new ActivityTabView(getContext());
        view.setData(destinationTabData);

        try {
            if (this.getChildCount() > 0) {
                ((ZTTabItem) this.getChildAt(this.getChildCount() - 1)).setTagTextSize(8);//调节tag大小
            }
        } catch (Exception e) {
        }
        this.addView(view, localLayoutParams);
        AppMethodBeat.o(124842);
        return true;

    }

    public class TabClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TabClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13455, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(200119);
            // The cast assumes this listener is attached only to ZTTabItem views, which is how
            // createRadioButton attaches it.
            int position = ((ZTTabItem) v).getPosition();

            // Tapping the current tab does nothing unless its entity does its action every time.
            // The one exception is the back-top item, which scrolls back to top. In every other
            // case the tab is selected and the listener is told.
            if (!tabEntities.get(position).isDoActionEveryTime() && position == selection) {
                if (position == selection && ((v instanceof ZTBackTopTabItem))){
                    //再次点击首页
                    ((ZTBackTopTabItem) v).onBackTopClick();
                }
            } else {
                selectItem(position);
                if (radioButtonClickListener != null) {
                    radioButtonClickListener.itemClick(position);
                }
            }
            AppMethodBeat.o(200119);
        }
    }

}
