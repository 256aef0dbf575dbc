/*
 * Connects the fragment_login_sms_code layout to seven typed child views plus its ConstraintLayout
 * root. inflate turns the layout resource into views and hands the root to bind, which looks the
 * children up one by one and builds the instance only when all seven are present. Each public
 * method first checks ChangeRegistry.getChange under its own index and, when an entry exists,
 * returns that entry's dispatch result in place of the local code.
 */
package com.zt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zt.base.R;
import com.app.base.widget.ZTTextView;

import patch.runtime.change.ChangeRegistry;

public final class FragmentLoginSmsCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etBackHint;
    @NonNull
    public final LinearLayout llCodeContent;
    @NonNull
    public final LinearLayout loginTypeVoiceLayout;
    @NonNull
    public final ZTTextView tvBtnVoice;
    @NonNull
    public final TextView tvCodeHint;
    @NonNull
    public final TextView tvCodeResend;
    @NonNull
    public final ZTTextView txtTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private FragmentLoginSmsCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etBackHint, @NonNull LinearLayout llCodeContent, @NonNull LinearLayout loginTypeVoiceLayout, @NonNull ZTTextView tvBtnVoice, @NonNull TextView tvCodeHint, @NonNull TextView tvCodeResend, @NonNull ZTTextView txtTitle) {
        this.rootView = rootView;
        this.etBackHint = etBackHint;
        this.llCodeContent = llCodeContent;
        this.loginTypeVoiceLayout = loginTypeVoiceLayout;
        this.tvBtnVoice = tvBtnVoice;
        this.tvCodeHint = tvCodeHint;
        this.tvCodeResend = tvCodeResend;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static FragmentLoginSmsCodeBinding bind(@NonNull View view) {
        // Index 4 belongs to bind; the view is forwarded as the only argument with a null target,
        // since the method is static.
        if (ChangeRegistry.getChange("", 4) != null) {
            return (FragmentLoginSmsCodeBinding) ChangeRegistry.getChange("", 4).dispatch(4, new Object[]{view}, null);
        }
        // Tracks the id of the view being looked up, for the error message below
        int missingId = R.id.et_back_hint;
        // Lookups run in field order and stop at the first null; before each query the id about to
        // be looked up is stored, so the throw below can name it.
        EditText etBackHint = (EditText) view.findViewById(R.id.et_back_hint);
        if (etBackHint != null) {
            missingId = R.id.ll_code_content;
            LinearLayout llCodeContent = (LinearLayout) view.findViewById(R.id.ll_code_content);
            if (llCodeContent != null) {
                missingId = R.id.login_type_voice_layout;
                LinearLayout loginTypeVoiceLayout = (LinearLayout) view.findViewById(R.id.login_type_voice_layout);
                if (loginTypeVoiceLayout != null) {
                    missingId = R.id.tv_btn_voice;
                    ZTTextView tvBtnVoice = (ZTTextView) view.findViewById(R.id.tv_btn_voice);
                    if (tvBtnVoice != null) {
                        missingId = R.id.tv_code_hint;
                        TextView tvCodeHint = (TextView) view.findViewById(R.id.tv_code_hint);
                        if (tvCodeHint != null) {
                            missingId = R.id.tv_code_resend;
                            TextView tvCodeResend = (TextView) view.findViewById(R.id.tv_code_resend);
                            if (tvCodeResend != null) {
                                missingId = R.id.txt_title;
                                ZTTextView txtTitle = (ZTTextView) view.findViewById(R.id.txt_title);
                                if (txtTitle != null) {
                                    // The unchecked cast requires the passed view to be a
                                    // ConstraintLayout; any other type throws ClassCastException
                                    // here.
                                    return new FragmentLoginSmsCodeBinding((ConstraintLayout) view, etBackHint, llCodeContent, loginTypeVoiceLayout, tvBtnVoice, tvCodeHint, tvCodeResend, txtTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if et_back_hint and ll_code_content resolve but login_type_voice_layout does
        // not, missingId was last set to R.id.login_type_voice_layout, so that resource name
        // becomes the message and the later ids are never queried.
        throw new NullPointerException("".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FragmentLoginSmsCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ChangeRegistry.getChange("", 2) != null ? (FragmentLoginSmsCodeBinding) ChangeRegistry.getChange("", 2).dispatch(2, new Object[]{layoutInflater}, null) : inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, which is the inflated layout root when the instance came
        // from inflate.
        return ChangeRegistry.getChange("", 1) != null ? (ConstraintLayout) ChangeRegistry.getChange("", 1).dispatch(1, new Object[0], this) : this.rootView;
    }

    @NonNull
    public static FragmentLoginSmsCodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        if (ChangeRegistry.getChange("", 3) != null) {
            // The boolean is packed as a Byte, 1 for true and 0 for false, before being handed to
            // dispatch.
            return (FragmentLoginSmsCodeBinding) ChangeRegistry.getChange("", 3).dispatch(3, new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_login_sms_code, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true, otherwise addView is
            // called on null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
