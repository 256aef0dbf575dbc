/*
 * Shows a home-page dialog inviting the user to open a 12306 membership, filled from an
 * Open12306MemberInfo with an icon, title, subtitle and button text. Callers bind data through
 * setInfo or setData, which store the info and an optional listener and then refresh the views. A
 * button tap either goes to the listener or, when there is none, logs an event and opens the
 * info's action URI, and then the dialog is dismissed. Priority and page come from the home dialog
 * types for the display framework, and dismiss and detach are routed through
 * Open12306MemberDialogHooks.
 */
package com.app.train.main.open12306dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.dialog.SupportedPage;
import com.app.base.dialog.manager.model.HomeDialogType;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.BaseCustomDialog;
import com.app.base.widget.ZTTextView;
import com.app.lib.display.core.Displayable;
import com.app.lib.display.model.DisplayExt;
import com.app.main.R;
import com.app.train.main.model.home.Open12306MemberInfo;

public class Open12306MemberDialog extends BaseCustomDialog implements Displayable {

    private ImageView iconView;
    private ZTTextView titleView;
    private ZTTextView contentView;
    private ZTTextView buttonView;
    /**
     * Stays null until setInfo or setData runs; updateViews and the default click path both do
     * nothing while it is null.
     */
    private Open12306MemberInfo memberInfo;
    /**
     * When set, it replaces the default click handling (event plus URI) completely, but the dialog
     * is still dismissed afterwards.
     */
    @Nullable
    private OnButtonClickListener listener;

    public Open12306MemberDialog(@NonNull Context context) {
        super(context);
        // Back press and outside touches do not close the dialog, so it closes through the button
        // or whatever showBottomCloseBtn enables.
        setCancelable(false);
    }

    @Override
    public void initView() {
        mFrame.setBackground(null);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        buttonView = findViewById(R.id.btn_go_open);
        iconView = findViewById(R.id.iv_icon);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClick(view);
                } else {
                    if (memberInfo != null) {
                        UmengEventUtil.addUmentEventWatch("HOME_12306member_popup_click");
                        URIUtil.openURI(getContext(), memberInfo.getButtonActionUrl());
                    }
                }
                // Runs on every branch, including when memberInfo is null and the tap does nothing
                // else.
                dismiss();
            }
        });
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.dialog_open_12306_member;
    }

    /**
     * Uses the view fields assigned in initView, so those views must already be found when this
     * runs.
     */
    private void updateViews() {
        if (memberInfo == null) {
            return;
        }
        ImageLoader.getInstance(getContext()).display(iconView, memberInfo.getIcon());
        titleView.setText(memberInfo.getTitle());
        contentView.setText(memberInfo.getSubtitle());
        buttonView.setText(memberInfo.getButtonText());
    }

    public Open12306MemberDialog setInfo(Open12306MemberInfo info) {
        // Passes a null listener, so a listener set earlier is cleared and the default click
        // behaviour applies again.
        return setData(info, null);
    }

    public Open12306MemberDialog setData(Open12306MemberInfo info, @Nullable OnButtonClickListener listener) {
        this.memberInfo = info;
        this.listener = listener;
        updateViews();
        return this;
    }

    @Override
    public int getPriority() {
        return HomeDialogType.VERIFIED_12306.getPriority();
    }

    @NonNull
    @Override
    public DisplayExt ext() {
        // Ties the dialog to the HOME_TRAIN page by the enum constant's name.
        return new DisplayExt(SupportedPage.HOME_TRAIN.name());
    }

    // Original implementations, invoked by the display hooks after they have run.
    final void original$onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    final void original$onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDetachedFromWindow() {
        // Delegates entirely to the hook, which notifies DisplayManager and then calls
        // original$onDetachedFromWindow, so the superclass method still runs.
        Open12306MemberDialogHooks.hookOnDetachedFromWindow(this);
    }

    /**
     * Same pattern as detach: the hook reports the dismissal first, then calls original$onDismiss
     * for the superclass behaviour.
     */
    public void onDismiss(DialogInterface dialog) {
        Open12306MemberDialogHooks.hookOnDismiss(this, dialog);
    }

    @Override
    public boolean showBottomCloseBtn() {
        return true;
    }

    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }
}
