/*
 * Shows a bottom-anchored dialog that lists explanation entries, each as a bold-sized title and,
 * when present, a smaller content text below it. Callers set the items and title before the dialog
 * is first shown, because onCreate reads them once to build the views. setTitle also works after
 * creation by updating the header directly. Tapping the root layout or the close icon dismisses
 * the dialog through the shared onClick.
 */
package com.app.hotel.coupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.PubFun;
import com.app.base.widget.RestrictSizeLinearLayout;
import com.app.base.widget.ZTTextView;
import com.app.hotel.model.ExplainItem;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class ExplainDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView closeButton;
    private List<ExplainItem> explainItems;
    private LinearLayout container;
    private ZTTextView titleText;
    private String title;

    public ExplainDialog(Context context) {
        super(context, R.style.DefaultDialogStyle);
    }

    /**
     * Items are read only in onCreate, so setting them after the dialog has been created does not
     * rebuild the list.
     */
    public void setExplainItems(List<ExplainItem> explainItems) {
        this.explainItems = explainItems;
    }

    /**
     * Stores the title for onCreate and, once the header view exists, updates it right away.
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 30208, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190145);
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
        AppMethodBeat.o(190145);
    }


    @Override
    public void onClick(View v) {
        // When a Robust patch covers this method, the patch runs instead and this body returns
        // early.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30209, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190150);
        // Shared by the root layout and the close icon, so a tap on either closes the dialog.
        dismiss();
        AppMethodBeat.o(190150);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30207, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190139);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotel_random_coupon_explain);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Bottom gravity plus the bottom animation style makes the dialog slide up from the
        // screen's lower edge.
        param.gravity = Gravity.BOTTOM;
        param.width = DisplayUtil.getDisplayWidthRadio(super.getContext(), 1);
        getWindow().setAttributes(param);
        getWindow().setWindowAnimations(R.style.DialogBottomAnim);
        RestrictSizeLinearLayout rl = findViewById(R.id.hotel_subsidy_description_dialog_layout);
        rl.setOnClickListener(this);
        // The layout height is kept between half and two thirds of the display height, whatever
        // the number of entries.
        rl.setMaxHeight(DisplayUtil.getDisplayHeightRadio(super.getContext(), 0.66f));
        rl.setMinimumHeight(DisplayUtil.getDisplayHeightRadio(super.getContext(), 0.5f));
        closeButton = findViewById(R.id.iv_close);
        container = findViewById(R.id.lay_container);
        titleText = findViewById(R.id.tv_dialog_title);
        closeButton.setOnClickListener(this);
        // Shows the stored title, which is null if setTitle was never called.
        titleText.setText(title);
        if (!PubFun.isEmpty(explainItems)) {
            // Clears the children inflated from the layout before adding one view per entry.
            container.removeAllViews();
            for (ExplainItem item : explainItems) {
                // This local shadows the titleText field, which still points at the dialog header.
                ZTTextView titleText = new ZTTextView(getContext());
                titleText.setText(item.getTitle());
                titleText.setTextColor(AppViewUtil.getColorById( R.color.color_3A3A3A));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleText.setPadding(0, AppUtil.dip2px(getContext(), 16), 0, AppUtil.dip2px(getContext(), 4));
                container.addView(titleText);
                // Entries with empty content get only the title view, with no blank line below it.
                if (!TextUtils.isEmpty(item.getContent())) {
                    ZTTextView contentText = new ZTTextView(getContext());
                    contentText.setText(item.getContent());
                    contentText.setTextColor(AppViewUtil.getColorById( R.color.color_939BA2));
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    container.addView(contentText);
                }

            }
        }
        AppMethodBeat.o(190139);
    }
}
