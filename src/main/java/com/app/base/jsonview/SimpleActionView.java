package com.app.base.jsonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.base.BaseFragment;
import com.app.main.R;

/**
 * A JSON view of one action row (a title that opens something): its title (jv_title), a description
 * on the right (HTML), a badge and a line under it. A page listening to it hears a tap as onZTViewClick.
 */
public class SimpleActionView extends BaseView {

    private TextView titleView;
    private TextView descView;
    private TextView badgeView;
    private View lineView;

    public SimpleActionView(Context context) {
        super(context);
        init(context, null);
    }

    public SimpleActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_simple_action_view, this, true);
        titleView = findViewById(R.id.jv_action_title);
        descView = findViewById(R.id.jv_action_desc);
        badgeView = findViewById(R.id.jv_action_badge);
        lineView = findViewById(R.id.jv_action_line);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseView);
        titleView.setText(a.getString(R.styleable.BaseView_jv_title));
        a.recycle();
    }

    /** The page hears taps on this row as onZTViewClick. */
    public void setClickListener(final BaseFragment fragment) {
        setOnClickListener(v -> fragment.onZTViewClick(SimpleActionView.this));
    }

    /** The description on the right, as HTML; empty hides it. */
    public void setTitleDesc(String desc) {
        descView.setText(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc));
    }

    public void setIsShowLine(boolean show) {
        lineView.setVisibility(show ? VISIBLE : GONE);
    }

    /** The row's badge text (e.g. unread feedback); empty hides the badge. */
    public void setTag(String tag) {
        super.setTag(tag);
        badgeView.setText(tag);
        badgeView.setVisibility(TextUtils.isEmpty(tag) ? GONE : VISIBLE);
    }
}
