package ctrip.android.imkit.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Base of the chat kit's pages: logs the page view under its page code and restores its status
 * bar each time it comes to the front, and shows a blocking loading dialog on request.
 */
public class BaseFragment extends Fragment {
    private Dialog loadingDialog;

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    public FragmentActivity getActivity_2() {
        return getActivity();
    }

    /**
     * Page code for the page-view log; empty logs nothing.
     */
    protected String generatePageCode() {
        return "";
    }

    /**
     * Sets the status bar for this page; nothing by default.
     */
    protected void resumeStatusBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageCode = generatePageCode();
        if (pageCode != null && !pageCode.isEmpty()) {
            UBTLogUtil.logPageView(pageCode, null);
        }
        resumeStatusBar();
    }

    /**
     * Shows (once) or hides the loading dialog; nothing happens while the page is detached.
     */
    protected void refreshLoadingDialog(boolean show) {
        if (show) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new Dialog(getActivity());
                loadingDialog.setCancelable(false);
                loadingDialog.setContentView(new ProgressBar(getActivity()),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        refreshLoadingDialog(false);
        super.onDestroyView();
    }
}
