package ctrip.business.pic.album.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * Base of the album's pages: the page builds its view in initView; the base lays a loading view
 * over it and passes back presses to onBack.
 */
public abstract class AlbumBaseFragment extends Fragment {
    private FrameLayout rootLayout;
    private View processView;

    public abstract View initView(View inflateView, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = new FrameLayout(inflater.getContext());
        View content = initView(rootLayout, container, savedInstanceState);
        if (content != null && content != rootLayout && content.getParent() == null) {
            rootLayout.addView(content, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return rootLayout;
    }

    public LayoutInflater layoutInflater() {
        return getLayoutInflater();
    }

    /**
     * Shows the loading view over the page. A cancelable one closes on a tap and tells the
     * listener; one that blocks touch keeps taps from the page below.
     */
    public void showProcessView(boolean cancelable, String tag, boolean blockTouch, boolean showProgress, boolean dimBackground,
                                String tips, final View.OnClickListener cancelListener) {
        if (rootLayout == null || getActivity() == null) {
            return;
        }
        removeProcessView();
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setTag(tag);
        if (dimBackground) {
            box.setBackgroundColor(Color.parseColor("#66000000"));
        }
        if (showProgress) {
            box.addView(new ProgressBar(getActivity()));
        }
        if (!TextUtils.isEmpty(tips)) {
            TextView text = new TextView(getActivity());
            text.setText(tips);
            text.setTextColor(dimBackground ? Color.WHITE : Color.DKGRAY);
            box.addView(text);
        }
        box.setClickable(blockTouch);
        if (cancelable) {
            box.setOnClickListener(v -> {
                removeProcessView();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            });
        }
        processView = box;
        rootLayout.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeProcessView() {
        if (rootLayout != null && processView != null) {
            rootLayout.removeView(processView);
        }
        processView = null;
    }

    public void finishCurrentActivity() {
        Activity activity = getActivity();
        if (activity instanceof CtripBaseActivity) {
            ((CtripBaseActivity) activity).finishCurrentActivity();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Called on a back press; true when the page has handled it.
     */
    public boolean onBack() {
        return false;
    }
}
