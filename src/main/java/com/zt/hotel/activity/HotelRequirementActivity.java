/*
 * Edits special requirements for a hotel stay. The intent gives requirement groups and previously
 * selected items, and each group's checkbox flag decides where it goes. Checkbox groups become
 * switch rows built here and tracked in checkedItems, and the other groups go to a list adapter
 * seeded from selectedItems. Tapping a switch toggles its item and shows a shared text field when
 * that item needs a user value. On "完成", the typed text is copied into checked items that need it,
 * and the adapter's selection plus the checked items are returned under "result" with RESULT_OK.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.base.ZTBaseActivity;
import com.app.base.config.ZTConfig;
import com.app.base.uc.IButtonClickListener;
import com.app.base.utils.AppViewUtil;
import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelRequirementAdapter;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;

import java.util.ArrayList;
import java.util.List;

public class HotelRequirementActivity extends ZTBaseActivity {
    /**
     * Fallback tip, shown when the config has no value for tipConfigKey.
     */
    private final String tipText = "我们会将您的偏好转达给酒店，但不保证酒店一定可以满足，若有特别要求，请自行联系酒店";
    private final String tipConfigKey = "hotel_requirement_tip";

    private final List<HotelInputRequirementModel> requirementModels = new ArrayList<>();
    /**
     * Items chosen earlier, as passed in. They restore the switch rows and seed the adapter, and
     * their instances count as restored in syncEditText.
     */
    private final ArrayList<HotelInputRequirementItemModel> selectedItems = new ArrayList<>();
    /**
     * Switch-row items that are currently on.
     */
    private final ArrayList<HotelInputRequirementItemModel> checkedItems = new ArrayList<>();
    private HotelRequirementAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_hotel_requirement);

        readIntent(getIntent());
        setupTitle();
        // Switch rows are restored from selectedItems before setupTipAndList may fill that list
        // with defaults.
        setupCheckLayout();
        setupTipAndList();
    }

    private void readIntent(Intent intent) {
        List<HotelInputRequirementModel> requirementModels = (List<HotelInputRequirementModel>) intent.
                getSerializableExtra("requirement");
        List<HotelInputRequirementItemModel> selectedItems =
                (List<HotelInputRequirementItemModel>) intent.getSerializableExtra("selected");
        if (requirementModels != null) {
            this.requirementModels.addAll(requirementModels);
        }
        if (selectedItems != null) {
            this.selectedItems.addAll(selectedItems);
        }
    }

    private void setupTitle() {
        super.initTitle("特殊要求", "完成").setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View v) {
                submitResult();
            }
        });
    }

    private void setupTipAndList() {
        String tip = ZTConfig.getString(tipConfigKey, tipText);
        AppViewUtil.setText(this, R.id.requirement_tip, tip);

        ListView listView = (ListView) findViewById(R.id.requirement_list);
        List<HotelInputRequirementModel> models = getModelsByType(false);
        adapter = new HotelRequirementAdapter(this, models);
        // When nothing was passed in, the first item of each list group is preselected, so groups
        // [A, B] and [C] give A and C. Each such group needs at least one item, or get(0) throws.
        if (selectedItems.isEmpty()) {
            for (HotelInputRequirementModel model : models) {
                selectedItems.add(model.getSpecialList().get(0));
            }
        }
        adapter.setSelectedItems(selectedItems);
        listView.setAdapter(adapter);
    }

    private void setupCheckLayout() {
        ViewGroup containerView = (ViewGroup) findViewById(R.id.requirement_check_layout);
        checkedItems.clear();
        containerView.removeAllViews();
        List<HotelInputRequirementItemModel> itemModels = getItemsByType(true);
        for (HotelInputRequirementItemModel itemModel : itemModels) {
            View view = createItemView(containerView, itemModel);
            containerView.addView(view);

            // indexOf matches with equals. The caller's instance is kept so that isRestoredItem
            // can later recognise it by identity.
            int selectedIndex = selectedItems.indexOf(itemModel);
            if (selectedIndex >= 0) {
                // Keep the caller's instance so a value it already carries is kept.
                checkedItems.add(selectedItems.get(selectedIndex));
                AppViewUtil.setChecked(view.findViewById(R.id.item_check_switch), true);
            }
        }
    }

    private View createItemView(ViewGroup parent, HotelInputRequirementItemModel model) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_title_switch,
                parent, false);
        view.setBackgroundResource(R.drawable.white_normal_line_down);
        AppViewUtil.setText(view, R.id.item_check_title, model.getContext()).setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 17);
        View checkLayout = view.findViewById(R.id.item_check_switch);
        checkLayout.setOnClickListener(this);
        // The tag lets onClick find the item behind a tapped switch.
        checkLayout.setTag(model);
        return view;
    }

    private List<HotelInputRequirementItemModel> getItemsByType(boolean checkboxType) {
        List<HotelInputRequirementItemModel> result = new ArrayList<HotelInputRequirementItemModel>();
        for (HotelInputRequirementModel model : requirementModels) {
            boolean match = model.isCheckboxType() == checkboxType;
            if (match) {
                result.addAll(model.getSpecialList());
            }
        }
        return result;
    }

    private List<HotelInputRequirementModel> getModelsByType(boolean checkboxType) {
        List<HotelInputRequirementModel> result = new ArrayList<HotelInputRequirementModel>();
        for (HotelInputRequirementModel model : requirementModels) {
            boolean match = model.isCheckboxType() == checkboxType;
            if (match) {
                result.add(model);
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (R.id.item_check_switch == viewId) {
            HotelInputRequirementItemModel model = (HotelInputRequirementItemModel) v.getTag();
            // The tap toggles the item: it is removed if present, otherwise added. Both steps
            // compare with equals.
            boolean removed = checkedItems.remove(model);
            if (!removed) {
                checkedItems.add(model);
            }

            // The edit field is shown only when the tapped item needs a user value and is now on.
            // Any other switch tap hides it.
            boolean showEditText = model != null && model.isNeedUserValue() && checkedItems.contains(model);
            if (showEditText) {
                AppViewUtil.setVisibility(this, R.id.requirement_edit, View.VISIBLE);
            } else {
                AppViewUtil.setVisibility(this, R.id.requirement_edit, View.GONE);
            }
        }

        super.onClick(v);
    }

    private void submitResult() {
        Intent intent = new Intent();

        ArrayList<HotelInputRequirementItemModel> result = new ArrayList<>();
        // Syncing first means each checked item that needs a value either carries the typed text
        // or is dropped before the result is built.
        syncEditText();
        result.addAll(adapter.getSelectedItems());
        // List selections come first in the result, followed by the switch items.
        result.addAll(checkedItems);
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void syncEditText() {
        CharSequence text = AppViewUtil.getText(this, R.id.requirement_edit);
        boolean hasUserInput = !TextUtils.isEmpty(text);
        // The loop walks backwards because items are removed by index inside it.
        for (int i = checkedItems.size() - 1; i >= 0; --i) {
            HotelInputRequirementItemModel model = checkedItems.get(i);
            if (!model.isNeedUserValue()) {
                continue;
            } if (hasUserInput) {
                model.setText(text.toString());
            } else if (!isRestoredItem(model)) {
                checkedItems.remove(i);
            }
        }
    }

    private boolean isRestoredItem(HotelInputRequirementItemModel model) {
        for (HotelInputRequirementItemModel item : selectedItems) {
            // Identity is used rather than equals, so an equal item toggled off and on again (now
            // the tag instance) does not count as restored.
            if (item == model) {
                return true;
            }
        }
        return false;
    }
}
