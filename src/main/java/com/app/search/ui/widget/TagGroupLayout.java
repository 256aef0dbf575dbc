/*
 * Builds one inflated tag view per entry of an ITag list inside a wrapping flexbox. setShowTagIcon
 * must be called before setTagData, because the icon flag is read only while the views are built.
 * The click listener is read at tap time, so it may be set before or after the data. Each
 * setTagData call replaces all earlier tags.
 */
package com.app.search.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.search.ITag;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.main.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Tags in wrapping rows, each showing its text and, when icons are on, its icon. A tap on a tag is
 * handed to the click listener.
 */
public class TagGroupLayout extends FlexboxLayout {

    public interface OnTagClickListener<T extends ITag> {
        void onTagClick(T tag);
    }

    public interface OnStringTagClickListener {
        void onStringTagClick(String tagText);
    }

    /**
     * Off by default, so icons stay hidden unless a caller turns them on.
     */
    private boolean showTagIcon;
    private OnTagClickListener tagClickListener;

    public TagGroupLayout(Context context) {
        this(context, null);
    }

    public TagGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Wrapping lets tags flow onto new rows instead of squeezing into one line. The
        // one-argument constructor delegates here, so both paths wrap.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setShowTagIcon(boolean showTagIcon) {
        this.showTagIcon = showTagIcon;
    }

    public <T extends ITag> void setTagClickListener(OnTagClickListener<T> listener) {
        this.tagClickListener = listener;
    }

    public <T extends ITag> void setTagData(List<T> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (T tag : tags) {
            // Entries with null or empty text are skipped, so a tag never shows as a blank chip.
            if (TextUtils.isEmpty(tag.getTagText())) {
                continue;
            }
            View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_icon_label_tag_b, this, false);
            ImageView icon = tagView.findViewById(R.id.iv_tag_icon);
            TextView label = tagView.findViewById(R.id.tv_tag_label);
            if (showTagIcon && !TextUtils.isEmpty(tag.getTagIcon())) {
                icon.setVisibility(VISIBLE);
                ImageLoader.getInstance(getContext()).display(icon, tag.getTagIcon());
            } else {
                icon.setVisibility(GONE);
            }
            label.setText(tag.getTagText());
            tagView.setOnClickListener(v -> {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(tag);
                }
            });
            // Right and bottom margins of 8dp space the tags apart within a row and between rows.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, AppViewUtil.dp2px(8), AppViewUtil.dp2px(8));
            addView(tagView, lp);
        }
    }
}
