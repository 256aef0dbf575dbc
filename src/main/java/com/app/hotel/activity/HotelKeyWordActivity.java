/*
 * Builds its layout in code from four intent extras: the query model to hand back, the current
 * keyword to prefill, a hint keyword and the list of keyword groups. A search row pairs an
 * EditText with a confirm button, and both go through finishWithTypedKeyWord. Below it, a scroll
 * view lists each non-empty group as a title followed by tappable lines. Every exit path ends in
 * finishWithKeyWord, which returns RESULT_OK with the keyword node and the unchanged query model.
 */
package com.app.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.base.ZTBaseActivity;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.model.HotelKeyWordGroup;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.util.FilterUtils;

import java.util.List;

/**
 * The keyword page of a hotel query: the user types a keyword (the suggested one as hint) or
 * picks one of the offered groups. The chosen keyword goes back as "hotelKeyWordModel" with the
 * query as "queryModel"; an empty keyword goes back as none.
 */
public class HotelKeyWordActivity extends ZTBaseActivity {

    private HotelQueryModel queryModel;
    private EditText keyWordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept only so it can be returned unchanged in the result, giving the caller its query
        // back with the keyword.
        queryModel = (HotelQueryModel) getIntent().getSerializableExtra("queryModel");
        FilterNode current = (FilterNode) getIntent().getSerializableExtra("hotelKeyWordModel");
        final FilterNode hint = (FilterNode) getIntent().getSerializableExtra("hintKeyWord");
        @SuppressWarnings("unchecked")
        List<HotelKeyWordGroup> groups = (List<HotelKeyWordGroup>) getIntent().getSerializableExtra("keyWords");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout searchRow = new LinearLayout(this);
        searchRow.setOrientation(LinearLayout.HORIZONTAL);
        keyWordEdit = new EditText(this);
        keyWordEdit.setSingleLine();
        keyWordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Without a hint node, a fixed placeholder shows. That placeholder is never returned as a
        // keyword, because the empty-input fallback is the hint node, not the hint text.
        keyWordEdit.setHint(hint != null ? hint.getDisplayName() : "关键字/位置/品牌/酒店名");
        if (current != null) {
            keyWordEdit.setText(current.getDisplayName());
        }
        // Any editor action, not only the search action, confirms the typed text; returning true
        // consumes the event.
        keyWordEdit.setOnEditorActionListener((v, actionId, event) -> {
            finishWithTypedKeyWord(hint);
            return true;
        });
        // Zero width with weight 1 lets the edit field take all the space the button leaves.
        searchRow.addView(keyWordEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(this);
        searchButton.setText("确定");
        searchButton.setOnClickListener(v -> finishWithTypedKeyWord(hint));
        searchRow.addView(searchButton);
        root.addView(searchRow);

        LinearLayout groupsLayout = new LinearLayout(this);
        groupsLayout.setOrientation(LinearLayout.VERTICAL);
        if (groups != null) {
            for (HotelKeyWordGroup group : groups) {
                addGroup(groupsLayout, group);
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(groupsLayout);
        // Zero height with weight 1 makes the scroll view fill the space below the search row.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void addGroup(LinearLayout groupsLayout, HotelKeyWordGroup group) {
        // Null groups and groups with no items are skipped, so no title ever shows without lines
        // under it.
        if (group == null || group.getItems() == null || group.getItems().isEmpty()) {
            return;
        }
        TextView title = new TextView(this);
        title.setText(group.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        title.setPadding(0, dp(12), 0, dp(6));
        groupsLayout.addView(title);
        for (final HotelCommonFilterItem item : group.getItems()) {
            TextView line = new TextView(this);
            // An item without data shows an empty line but still returns its built node when
            // tapped.
            line.setText(item.data != null ? item.data.title : "");
            line.setPadding(0, dp(6), 0, dp(6));
            line.setOnClickListener(v -> finishWithKeyWord(FilterUtils.buildFilterNode(item)));
            groupsLayout.addView(line);
        }
    }

    /** The typed text, or the hint's keyword when nothing is typed. */
    private void finishWithTypedKeyWord(FilterNode hint) {
        String text = keyWordEdit.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and falls back to the
        // hint, which may itself be null.
        if (!TextUtils.isEmpty(text)) {
            finishWithKeyWord(FilterUtils.createKeyWordNode(text));
        } else {
            finishWithKeyWord(hint);
        }
    }

    private void finishWithKeyWord(FilterNode keyWord) {
        Intent data = new Intent();
        data.putExtra("hotelKeyWordModel", keyWord);
        data.putExtra("queryModel", queryModel);
        setResult(RESULT_OK, data);
        finish();
    }

    private int dp(int value) {
        // The int cast rounds down, e.g. 12dp at density 2.625 is 31.5 and gives 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
