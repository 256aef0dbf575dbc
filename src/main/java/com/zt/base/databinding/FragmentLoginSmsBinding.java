/*
 * Connects the fragment_login_sms layout to typed view fields. inflate builds the view tree from
 * the layout resource and passes its root to bind, which finds the content frame and the header by
 * id and wraps both together with the root. Each public method first asks ChangeRegistry.getChange
 * for an entry under its own index, 1 to 4, and when one comes back it returns that entry's
 * dispatch result instead of running the code below it.
 */
package com.zt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zt.base.R;
import com.app.base.login.view.LoginHeaderView;

import patch.runtime.change.ChangeRegistry;

public final class FragmentLoginSmsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flLoginContent;
    @NonNull
    public final LoginHeaderView loginHeader;

    /**
     * Private, so instances come only from bind, which passes a found, non-null view for every
     * field.
     */
    private FragmentLoginSmsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLoginContent, @NonNull LoginHeaderView loginHeader) {
        this.rootView = rootView;
        this.flLoginContent = flLoginContent;
        this.loginHeader = loginHeader;
    }

    @NonNull
    public static FragmentLoginSmsBinding bind(@NonNull View view) {
        if (ChangeRegistry.getChange("", 4) != null) {
            return (FragmentLoginSmsBinding) ChangeRegistry.getChange("", 4).dispatch(4, new Object[]{view}, null);
        }
        // Tracks the id of the view being looked up, for the error message below
        int missingId = R.id.fl_login_content;
        FrameLayout flLoginContent = (FrameLayout) view.findViewById(R.id.fl_login_content);
        if (flLoginContent != null) {
            missingId = R.id.login_header;
            LoginHeaderView loginHeader = (LoginHeaderView) view.findViewById(R.id.login_header);
            if (loginHeader != null) {
                // The root is cast without a check, so a layout whose root is not a
                // ConstraintLayout fails here with ClassCastException.
                return new FragmentLoginSmsBinding((ConstraintLayout) view, flLoginContent, loginHeader);
            }
        }
        // Reached when either lookup returns null; for example, if the frame is found but the
        // header is not, missingId holds R.id.login_header and that id's resource name forms the
        // message.
        throw new NullPointerException("".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FragmentLoginSmsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ChangeRegistry.getChange("", 2) != null ? (FragmentLoginSmsBinding) ChangeRegistry.getChange("", 2).dispatch(2, new Object[]{layoutInflater}, null) : inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return ChangeRegistry.getChange("", 1) != null ? (ConstraintLayout) ChangeRegistry.getChange("", 1).dispatch(1, new Object[0], this) : this.rootView;
    }

    @NonNull
    public static FragmentLoginSmsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        if (ChangeRegistry.getChange("", 3) != null) {
            return (FragmentLoginSmsBinding) ChangeRegistry.getChange("", 3).dispatch(3, new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null);
        }
        // False keeps the inflater from attaching, so the parent only supplies layout params;
        // attaching happens below, which means a true flag with a null parent throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_login_sms, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
