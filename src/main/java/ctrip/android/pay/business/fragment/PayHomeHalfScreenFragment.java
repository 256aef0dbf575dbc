/*
 * Covers the screen with a layer that is dimmed unless setShowBackground(false) is called before
 * the view is built. The layer holds a bottom-aligned container in which the half-screen pages
 * stack. The page given to newInstance is added into that container after the home's view exists.
 * removeAllFragment clears the pages and keeps the cover. removeFragment removes both in one
 * transaction and then runs the callback set through setMCallBack. Pages are recognised by the
 * container id they were added under.
 */
package ctrip.android.pay.business.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.main.R;

import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogHandleEvent;

/**
 * The pay half-screen home: a dimmed cover with the container (pay_halfscreen_content_fl) the
 * half-screen pages stack in. Removing it removes every page and calls the close callback.
 */
public class PayHomeHalfScreenFragment extends CtripServiceFragment {
    /**
     * This is a plain field, so a home that the system recreates starts with null and adds no
     * first page.
     */
    private PayBaseHalfScreenFragment mFirstFragment;
    private CtripDialogHandleEvent mCallBack;
    private boolean mShowBackground = true;

    public static PayHomeHalfScreenFragment newInstance(PayBaseHalfScreenFragment fragment) {
        PayHomeHalfScreenFragment home = new PayHomeHalfScreenFragment();
        home.mFirstFragment = fragment;
        return home;
    }

    public void setMCallBack(CtripDialogHandleEvent callBack) {
        mCallBack = callBack;
    }

    public void setShowBackground(boolean showBackground) {
        mShowBackground = showBackground;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(mShowBackground ? Color.parseColor("#99000000") : Color.TRANSPARENT);
        // Being clickable, the cover takes touches on the dimmed area, so they do not reach the
        // page below.
        root.setClickable(true);
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.pay_halfscreen_content_fl);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mFirstFragment != null) {
            PayBaseHalfScreenFragment first = mFirstFragment;
            // Cleared before posting, so a second onViewCreated does not add the first page again.
            mFirstFragment = null;
            // Posting delays the add until the home's own view setup has finished.
            view.post(() -> PayHalfFragmentUtil.INSTANCE.go2NextFragment(getFragmentManager(), first,
                    R.id.pay_halfscreen_content_fl, null));
        }
    }

    /** Removes the pages in the container, keeping the home. */
    public void removeAllFragment() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            // Matches by container id, so any fragment in this manager that sits in
            // pay_halfscreen_content_fl counts as a page.
            if (fragment != this && fragment.getId() == R.id.pay_halfscreen_content_fl) {
                transaction.remove(fragment);
            }
        }
        // Allowing state loss lets the pages be cleared even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    /** Removes the pages and the home, then reports the close. */
    public void removeFragment() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : manager.getFragments()) {
                if (fragment == this || fragment.getId() == R.id.pay_halfscreen_content_fl) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        // The callback runs even when no manager was found and nothing was removed.
        if (mCallBack != null) {
            mCallBack.callBack();
        }
    }
}
