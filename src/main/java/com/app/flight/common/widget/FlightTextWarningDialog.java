/*
 * Shows a non-cancelable warning with an optional title and HTML content, closed through its own
 * close button. The constructors only store the texts and an optional height. onCreate sets the
 * layout and the window width, then binds the texts, applies the height, attaches the close
 * listener and sets the window animation last.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;

public class FlightTextWarningDialog extends Dialog {
    /**
     * Content area height in dp; 0, as the three-argument constructor leaves it, keeps the height
     * given by the layout.
     */
    private int heightDp;

    public FlightTextWarningDialog(@NonNull Context context, String title, String content) {
        super(context, 2131951893);
        this.title = title;
        this.content = content;
    }

    public FlightTextWarningDialog(@NonNull Context context, String title, String content, int height) {
        super(context, 2131951893);
        this.title = title;
        this.content = content;
        this.heightDp = height;
    }

    private View rootView;
    private String title;
    private String content;

    private void applyWindowAnimation() {
        getWindow().setWindowAnimations(2131954063);
    }

    private void bindContent() {
        // An empty title hides the title view, while the content is always rendered as HTML.
        AppViewUtil.setVisibility(rootView, R.id.flight_waring_text_title, StringUtil.strIsEmpty(title) ? View.GONE : View.VISIBLE);
        AppViewUtil.setText(rootView, R.id.flight_waring_text_title, title);
        AppViewUtil.setHtmlText(rootView, R.id.flight_waring_text_content, content);
        // For a positive height the value goes through AppUtil.dip2px before it becomes the
        // content layout's height.
        if (heightDp > 0) {
            View content = AppViewUtil.findViewById(rootView, R.id.flight_waring_content_layout);
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            layoutParams.height = AppUtil.dip2px(getContext(), heightDp);
            content.setLayoutParams(layoutParams);
        }
        AppViewUtil.setClickListener(rootView, R.id.flight_waring_dialog_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flight_text_waring_dialog);
        rootView = findViewById(R.id.flight_waring_text_root);
        getWindow().getAttributes().width = DisplayUtil.getDisplayWidthRadio(getContext(), 0.95f);
        // With cancel disabled, neither the back key nor an outside tap closes the dialog, so the
        // close button wired in bindContent is the way out.
        setCancelable(false);
        bindContent();
        applyWindowAnimation();
    }
}
