package ctrip.android.imkit.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import ctrip.android.imbridge.CTIMHelperHolder;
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

    /**
     * Page code for the page-view log; empty logs nothing.
     */
    protected String generatePageCode() {
        return "";
    }

    /**
     * Extra fields of the page-view log; none by default.
     */
    protected Map<String, Object> generatePageInfo() {
        return null;
    }

    /**
     * Handles the back key; true when the page used it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Shows fragment over this page in the same container; back returns here.
     */
    protected void addFragment(Fragment fragment) {
        if (fragment == null || getActivity() == null || getView() == null || !(getView().getParent() instanceof ViewGroup)) {
            return;
        }
        int containerId = ((ViewGroup) getView().getParent()).getId();
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Closes this page: pops it when it was added over another, otherwise finishes its activity.
     */
    protected void dismissSelf() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * Opens the detail page of user uid, met in chat chatId (type "chat" or "groupchat").
     */
    protected void gotoPersonDetailPage(int bizType, String uid, String chatId, String type) {
        CTIMHelperHolder.getUserHelper().gotoPersonDetail(getContext(), bizType, uid, null, type);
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
            UBTLogUtil.logPageView(pageCode, generatePageInfo());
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
