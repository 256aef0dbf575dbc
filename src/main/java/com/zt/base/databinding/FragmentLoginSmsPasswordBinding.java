/*
 * Connects the fragment_login_sms_password layout to twelve typed child views and its
 * NestedScrollView root. inflate creates the tree from the layout resource and passes the root to
 * bind, which queries each child id in turn and builds the instance only when all twelve are
 * found; otherwise it throws with the name of the first absent id. Each public method first asks
 * ChangeRegistry.getChange for an entry under its own index (1 for getRoot, 2 and 3 for the
 * inflate overloads, 4 for bind) and returns that entry's dispatch result when one exists.
 */
package com.zt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zt.base.R;
import com.zt.base.login.view.LoginHeaderView;
import com.zt.base.widget.CheckableImageView;
import com.zt.base.widget.ClearEditorText;
import com.zt.base.widget.ZTTextView;

import patch.runtime.change.ChangeRegistry;

public final class FragmentLoginSmsPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout agreeProtocolLayout;
    @NonNull
    public final ZTTextView btnLogin;
    @NonNull
    public final CheckableImageView checkAgreeProtocol;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ClearEditorText etPhoneNumber;
    @NonNull
    public final TextView loginCodeProtocol;
    @NonNull
    public final LoginHeaderView loginHeader;
    @NonNull
    public final LinearLayout loginThirdContainerLl;
    @NonNull
    public final ConstraintLayout otherLoginWay;
    /**
     * Held privately and exposed through getRoot, unlike the public child fields; it is the same
     * view object that was passed to bind.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final Space topSpace;
    @NonNull
    public final TextView tvProtocolPrefix;
    @NonNull
    public final ZTTextView txtTitle;

    /**
     * Takes the root first and the children in the same order bind looks them up; only bind calls
     * it, so every field is set to a found view.
     */
    private FragmentLoginSmsPasswordBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout agreeProtocolLayout, @NonNull ZTTextView btnLogin, @NonNull CheckableImageView checkAgreeProtocol, @NonNull EditText etPassword, @NonNull ClearEditorText etPhoneNumber, @NonNull TextView loginCodeProtocol, @NonNull LoginHeaderView loginHeader, @NonNull LinearLayout loginThirdContainerLl, @NonNull ConstraintLayout otherLoginWay, @NonNull Space topSpace, @NonNull TextView tvProtocolPrefix, @NonNull ZTTextView txtTitle) {
        this.rootView = rootView;
        this.agreeProtocolLayout = agreeProtocolLayout;
        this.btnLogin = btnLogin;
        this.checkAgreeProtocol = checkAgreeProtocol;
        this.etPassword = etPassword;
        this.etPhoneNumber = etPhoneNumber;
        this.loginCodeProtocol = loginCodeProtocol;
        this.loginHeader = loginHeader;
        this.loginThirdContainerLl = loginThirdContainerLl;
        this.otherLoginWay = otherLoginWay;
        this.topSpace = topSpace;
        this.tvProtocolPrefix = tvProtocolPrefix;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static FragmentLoginSmsPasswordBinding bind(@NonNull View view) {
        // When an entry exists under index 4, it receives the view with a null target and its
        // result replaces the whole lookup.
        if (ChangeRegistry.getChange("", 4) != null) {
            return (FragmentLoginSmsPasswordBinding) ChangeRegistry.getChange("", 4).dispatch(4, new Object[]{view}, null);
        }
        // Tracks the id of the view being looked up, for the error message below
        int missingId = R.id.agree_protocol_layout;
        // The chain queries the twelve ids in field order; a null at any step skips the rest and
        // falls through to the throw.
        LinearLayout agreeProtocolLayout = (LinearLayout) view.findViewById(R.id.agree_protocol_layout);
        if (agreeProtocolLayout != null) {
            missingId = R.id.btn_login;
            ZTTextView btnLogin = (ZTTextView) view.findViewById(R.id.btn_login);
            if (btnLogin != null) {
                missingId = R.id.check_agree_protocol;
                CheckableImageView checkAgreeProtocol = (CheckableImageView) view.findViewById(R.id.check_agree_protocol);
                if (checkAgreeProtocol != null) {
                    missingId = R.id.et_password;
                    EditText etPassword = (EditText) view.findViewById(R.id.et_password);
                    if (etPassword != null) {
                        missingId = R.id.et_phone_number;
                        // The found view is also cast to ClearEditorText, so a view of another
                        // class under et_phone_number raises ClassCastException rather than the
                        // NullPointerException below.
                        ClearEditorText etPhoneNumber = (ClearEditorText) view.findViewById(R.id.et_phone_number);
                        if (etPhoneNumber != null) {
                            missingId = R.id.login_code_protocol;
                            TextView loginCodeProtocol = (TextView) view.findViewById(R.id.login_code_protocol);
                            if (loginCodeProtocol != null) {
                                missingId = R.id.login_header;
                                LoginHeaderView loginHeader = (LoginHeaderView) view.findViewById(R.id.login_header);
                                if (loginHeader != null) {
                                    missingId = R.id.login_third_container_ll;
                                    LinearLayout loginThirdContainerLl = (LinearLayout) view.findViewById(R.id.login_third_container_ll);
                                    if (loginThirdContainerLl != null) {
                                        missingId = R.id.other_login_way;
                                        ConstraintLayout otherLoginWay = (ConstraintLayout) view.findViewById(R.id.other_login_way);
                                        if (otherLoginWay != null) {
                                            missingId = R.id.top_space;
                                            // A missing top_space aborts binding just as a missing
                                            // input field would.
                                            Space topSpace = (Space) view.findViewById(R.id.top_space);
                                            if (topSpace != null) {
                                                missingId = R.id.tv_protocol_prefix;
                                                TextView tvProtocolPrefix = (TextView) view.findViewById(R.id.tv_protocol_prefix);
                                                if (tvProtocolPrefix != null) {
                                                    missingId = R.id.txt_title;
                                                    ZTTextView txtTitle = (ZTTextView) view.findViewById(R.id.txt_title);
                                                    if (txtTitle != null) {
                                                        // Casting the passed view to NestedScrollView means
                                                        // bind accepts only a view of that type as the root.
                                                        return new FragmentLoginSmsPasswordBinding((NestedScrollView) view, agreeProtocolLayout, btnLogin, checkAgreeProtocol, etPassword, etPhoneNumber, loginCodeProtocol, loginHeader, loginThirdContainerLl, otherLoginWay, topSpace, tvProtocolPrefix, txtTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every id up to login_header present and login_third_container_ll absent,
        // missingId holds R.id.login_third_container_ll, and getResourceName supplies its full
        // resource name for the message.
        throw new NullPointerException("".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FragmentLoginSmsPasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and no attach, the root gets no layout params from any container;
        // callers that need them use the three-argument overload.
        return ChangeRegistry.getChange("", 2) != null ? (FragmentLoginSmsPasswordBinding) ChangeRegistry.getChange("", 2).dispatch(2, new Object[]{layoutInflater}, null) : inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the root captured by bind; an entry under index 1 is instead dispatched with
        // this as its target and an empty argument array.
        return ChangeRegistry.getChange("", 1) != null ? (NestedScrollView) ChangeRegistry.getChange("", 1).dispatch(1, new Object[0], this) : this.rootView;
    }

    @NonNull
    public static FragmentLoginSmsPasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        if (ChangeRegistry.getChange("", 3) != null) {
            // The flag reaches dispatch as a Byte, 1 for true and 0 for false.
            return (FragmentLoginSmsPasswordBinding) ChangeRegistry.getChange("", 3).dispatch(3, new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
        }
        // False is passed so the inflater never attaches by itself; viewGroup still lets it build
        // layout params for the root.
        View inflate = layoutInflater.inflate(R.layout.fragment_login_sms_password, viewGroup, false);
        // Because attaching happens after inflation, a true flag with a null viewGroup throws
        // NullPointerException on addView, so that pairing must not be used.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws with the root already added to
        // viewGroup.
        return bind(inflate);
    }
}
