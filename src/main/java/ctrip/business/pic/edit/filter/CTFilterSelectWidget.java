package ctrip.business.pic.edit.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.pic.edit.imagesedit.ICTMultipleImagesEdit;
import ctrip.business.pic.edit.imagesedit.model.CTImageFilterModel;

/**
 * 滤镜面板：强度条、滤镜分类条和滤镜列表。选滤镜或松开强度条时通知选择，点空白处或"完成"关闭。
 * 第一项"原图"不加滤镜
 */
public class CTFilterSelectWidget extends FrameLayout {

    /** 滤镜：分类、滤镜引擎中的样式名、显示名 */
    private static final String[][] FILTERS = {
            {null, "", "原图"},
            {"人像", "natural", "自然"},
            {"人像", "fresh", "清新"},
            {"人像", "warm", "暖阳"},
            {"风景", "nature", "风光"},
            {"风景", "sky", "晴空"},
            {"美食", "food", "美味"},
            {"美食", "sweet", "甜点"},
    };
    private static final float DEFAULT_STRENGTH = 0.8f;

    public interface FilterSelectWidgetListener {
        void onFilterSelectChanged(CTFilterSelectedModel model);

        void onFilterSelectClose();
    }

    private final ICTMultipleImagesEdit multipleImagesEdit;
    private FilterSelectWidgetListener listener;
    private final CTFilterTabLayout tabLayout;
    private final HorizontalScrollView filterScroll;
    private final LinearLayout filterList;
    private final SeekBar strengthBar;
    private String selectedName = "";

    public CTFilterSelectWidget(Context context, ICTMultipleImagesEdit multipleImagesEdit) {
        super(context);
        this.multipleImagesEdit = multipleImagesEdit;
        LayoutInflater.from(context).inflate(R.layout.ct_image_edit_filter_select_widget, this, true);
        tabLayout = findViewById(R.id.filter_select_tab_layout);
        filterScroll = findViewById(R.id.filter_select_scroll);
        filterList = findViewById(R.id.filter_select_list);
        strengthBar = findViewById(R.id.filter_select_strength);
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFilterSelectClose();
                }
            }
        };
        findViewById(R.id.filter_select_blank).setOnClickListener(close);
        findViewById(R.id.filter_select_close).setOnClickListener(close);
        initFilters();
    }

    private void initFilters() {
        List<String> categories = new ArrayList<>();
        for (final String[] filter : FILTERS) {
            if (filter[0] != null && !categories.contains(filter[0])) {
                categories.add(filter[0]);
            }
            TextView item = new TextView(getContext());
            item.setText(filter[2]);
            item.setTag(filter[1]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(30, 0, 30, 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(filter[1]);
                    tabLayout.updateSelectTab(filter[0]);
                    notifyChanged();
                }
            });
            filterList.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        tabLayout.setTabItems(categories, null, null);
        tabLayout.setOnFilterTabClickListener(new CTFilterTabLayout.OnFilterTabClickListener() {
            @Override
            public void onSelected(String key) {
                // 滚到该分类的第一个滤镜
                for (int i = 0; i < FILTERS.length; i++) {
                    if (key != null && key.equals(FILTERS[i][0])) {
                        filterScroll.smoothScrollTo(filterList.getChildAt(i).getLeft(), 0);
                        return;
                    }
                }
            }
        });
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                notifyChanged();
            }
        });
        select("");
    }

    private void select(String name) {
        selectedName = name == null ? "" : name;
        for (int i = 0; i < filterList.getChildCount(); i++) {
            TextView item = (TextView) filterList.getChildAt(i);
            item.setTextColor(getResources().getColor(selectedName.equals(item.getTag())
                    ? R.color.ct_poc_title_pager_text_color_check : R.color.ct_poc_title_pager_text_color_normal));
        }
        // 原图没有强度
        strengthBar.setVisibility(TextUtils.isEmpty(selectedName) ? INVISIBLE : VISIBLE);
    }

    private void notifyChanged() {
        multipleImagesEdit.hasEditAction();
        if (listener != null) {
            listener.onFilterSelectChanged(new CTFilterSelectedModel(selectedName, strengthBar.getProgress() / 100f));
        }
    }

    /**
     * 显示图片当前的滤镜，没有滤镜时为原图
     */
    public void setCurrentFilter(CTImageFilterModel filter) {
        boolean empty = filter == null || filter.emptyFilterState();
        select(empty ? "" : filter.getFilterName());
        strengthBar.setProgress(Math.round((empty ? DEFAULT_STRENGTH : filter.getStrength()) * 100));
        String category = null;
        for (String[] item : FILTERS) {
            if (item[1].equals(selectedName)) {
                category = item[0];
            }
        }
        tabLayout.updateSelectTab(category);
    }

    public void setFilterSelectWidgetListener(FilterSelectWidgetListener listener) {
        this.listener = listener;
    }
}
