/*
 * Shows a row of tappable filter chips, one TextView per item, inside the container inflated from
 * the layout, and tracks which chips are selected. setFilterData replaces both the item list and
 * the selected list, then rebuilds every chip from them. Each chip carries its model as its tag,
 * so a click can find the model, toggle it in selectedItems, recolor the chip and pass the whole
 * selected list to the registered listener.
 */
package com.zt.hotel.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部筛选项View
 */
public class HotelTopFilterBarView extends FrameLayout implements View.OnClickListener{

    /**
     * Items shown as chips, in display order; only changed by setFilterData.
     */
    private final List<HotelFilterItemModel> filterItems = new ArrayList<>();
    /**
     * Currently selected items; membership is tested with contains, so it relies on
     * HotelFilterItemModel's equals.
     */
    private final List<HotelFilterItemModel> selectedItems = new ArrayList<>();

    /**
     * Text color for an unselected chip, read once from the theme's main_color attribute.
     */
    private int mainColor;
    private int whiteColor;
    /**
     * Chip padding in pixels, resolved once from dimension resources and reused for every chip.
     */
    final int paddingHorizontal;
    final int paddingVertical;


    public HotelTopFilterBarView(Context context) {
        this(context, null);
    }


    public HotelTopFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hotel_top_filter, this);
        paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.px_10);
        paddingVertical = getResources().getDimensionPixelSize(R.dimen.px_6);


        mainColor = ThemeUtil.getAttrsColor(getContext(), R.attr.main_color);
        whiteColor = getResources().getColor(R.color.white);
    }

    public void setFilterData(List<HotelFilterItemModel> filterBarItems, List<HotelFilterItemModel> selectedFilterItems) {
        // Copies the caller's items into the internal lists, so a null argument simply leaves that
        // list empty.
        selectedItems.clear();
        if (selectedFilterItems != null) {
            selectedItems.addAll(selectedFilterItems);
        }

        filterItems.clear();
        if (filterBarItems != null) {
            filterItems.addAll(filterBarItems);
        }

        refreshViews();
    }

    private void refreshViews() {
        // Every old chip is removed before the current items are added, so repeated calls never
        // duplicate chips.
        ViewGroup container = (ViewGroup) findViewById(R.id.top_filter_layout);
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = getResources().getDimensionPixelSize(R.dimen.px_50);
        params.setMargins(0,0,getResources().getDimensionPixelSize(R.dimen.px_10),0);

        container.removeAllViews();
        for (HotelFilterItemModel filterData : filterItems) {

            View filterItemView = createFilterView(filterData);
            container.addView(filterItemView, params);
        }
    }

    private View createFilterView(HotelFilterItemModel itemModel) {
        TextView itemView = new TextView(getContext());
        // Size is in dp, so it does not follow the user's font-scale setting the way sp would.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        itemView.setText(itemModel.getName());
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        itemView.setSingleLine(true);
        itemView.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.btn_light_maincolor));
        // The tag is what onClick reads back to find the model behind the chip.
        itemView.setTag(itemModel);
        // Selection state drives both the background selector and the white or main-color text
        // chosen below.
        itemView.setSelected(isItemSelected(itemModel));
        if(itemView.isSelected()) {
            itemView.setTextColor(whiteColor);
        } else {
            itemView.setTextColor(mainColor);
        }
        itemView.setOnClickListener(this);
        return itemView;
    }


    private boolean isItemSelected(HotelFilterItemModel itemModel) {
        return selectedItems.contains(itemModel);
    }

    public interface OnTopFilterListener {
        void onFilterChanged(List<HotelFilterItemModel> filterItems);
    }

    private OnTopFilterListener onTopFilterListener;
    public void setOnTopFilterListener(OnTopFilterListener onTopFilterListener) {
        this.onTopFilterListener = onTopFilterListener;
    }

    public OnTopFilterListener getOnTopFilterListener() {
        return onTopFilterListener;
    }

    @Override
    public void onClick(View v) {
        HotelFilterItemModel model = (HotelFilterItemModel) v.getTag();
        if(model != null) {
            TextView textView = (TextView) v;
            // remove returns true only if the model was already selected, so one call both tests
            // and deselects; if it returns false the model is added, which turns a tap into a
            // toggle.
            boolean selected = selectedItems.remove(model);
            if(!selected) {
                // 原来未选中、添加
                selectedItems.add(model);
            }

            textView.setSelected(isItemSelected(model));
            if(textView.isSelected()) {
                textView.setTextColor(whiteColor);
            }else{
                textView.setTextColor(mainColor);
            }
            if(getOnTopFilterListener() != null) {
                // Passes selectedItems itself, so the listener sees the same list that later taps
                // go on changing.
                getOnTopFilterListener().onFilterChanged(selectedItems);
            }
        }
    }
}
