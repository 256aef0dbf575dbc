/*
 * Shows one tab cell by inflating either a default or a caller-given layout and drawing a
 * TabItemModel into it: the title, an optional subtitle label, the visibility of the right
 * separator, and the selected state. The held model is the only state. setSelect and setLabel
 * change fields on it and then call updateViews to redraw. With no model the cell hides itself.
 */
package com.zt.flight.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.zt.main.R;

import e.g.a.a;

public class FlightHomeTabItemView extends FrameLayout {

    private TabItemModel entity;
    // 实际布局layout文件
    private int defaultLayoutRes = R.layout.view_tab_item_right_line;

    public FlightHomeTabItemView(@NonNull Context context) {
        super(context);
    }

    public FlightHomeTabItemView(@NonNull Context context, TabItemModel tabItemData) {
        super(context);
        this.entity = tabItemData;
        LayoutInflater.from(context).inflate(defaultLayoutRes, this);
        updateViews();
    }

    public FlightHomeTabItemView(@NonNull Context context, TabItemModel tabItemData, int layoutRes) {
        super(context);
        this.entity = tabItemData;
        // A layout id that is not positive falls back to the default; for example 0 gives
        // view_tab_item_right_line.
        this.defaultLayoutRes = layoutRes > 0 ? layoutRes : R.layout.view_tab_item_right_line;
        LayoutInflater.from(context).inflate(defaultLayoutRes, this);
        updateViews();
    }

    private void updateViews() {
        if (a.a("", 4) != null) {
            a.a("", 4).b(4, new Object[]{}, this);
            return;
        }
        // The context-only constructor leaves entity null and inflates nothing, so a later
        // setSelect or setLabel on such a view ends here and hides it.
        if (null == entity) {
            setVisibility(GONE);
            return;
        }

        AppViewUtil.setText(this, R.id.tv_tab_title, entity.title);
        AppViewUtil.setText(this, R.id.tv_tab_label, entity.subtitle);

        // The label is hidden whenever the subtitle is empty, so setLabel with an empty string
        // removes it.
        AppViewUtil.setVisibility(this, R.id.tv_tab_label, StringUtil.strIsEmpty(entity.subtitle) ? GONE : VISIBLE);
        // The model's int goes straight to the separator as a View visibility constant; an unset
        // field is 0, which is View.VISIBLE.
        AppViewUtil.setVisibility(this, R.id.view_tab_separator_right, entity.visibility);

        AppViewUtil.setSelected(this, R.id.tv_tab_title, entity.selected);
        AppViewUtil.setSelected(this, R.id.view_tab_separator_right, entity.selected);
    }

    /**
     * Creates an empty model on demand so callers never get null; once created, the next
     * updateViews draws that model instead of hiding the view.
     */
    public TabItemModel getEntity() {
        if (a.a("", 1) != null) {
            return (TabItemModel) a.a("", 1).b(1, new Object[]{}, this);
        }

        if (null == entity) {
            entity = new TabItemModel();
        }

        return entity;
    }

    public void setSelect(boolean select) {
        if (a.a("", 2) != null) {
            a.a("", 2).b(2, new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        if (null != entity) {
            entity.selected = select;
        }
        updateViews();
    }

    public void setLabel(String label) {
        if (a.a("", 3) != null) {
            a.a("", 3).b(3, new Object[]{label}, this);
            return;
        }

        if (null != entity) {
            entity.subtitle = label;
        }
        updateViews();
    }

    public static class TabItemModel {

        /**
         * Stored by the full constructor and never read inside this class.
         */
        public int position;

        //tab标题
        public String title;

        //tab副标题
        public String subtitle;

        //是否被选中
        public boolean selected;

        /**
         * Visibility constant applied to the right separator view.
         */
        public int visibility;

        public TabItemModel() {
        }

        public TabItemModel(String title, String subTitle, int visibility, int index, boolean select) {
            this.selected = select;
            this.title = title;
            this.subtitle = subTitle;
            this.visibility = visibility;
            this.position = index;
        }

    }

}
