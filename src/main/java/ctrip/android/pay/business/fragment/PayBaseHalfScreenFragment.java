package ctrip.android.pay.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.pay.business.fragment.view.IPayUIInit;
import ctrip.android.pay.business.fragment.view.PayHalfScreenView;
import ctrip.base.component.CtripBaseFragment;

/**
 * Base of the pay half-screen pages: builds the root (title, content, optional bottom button)
 * around the page's content view, sizes it, and closes or steps back on the title icons.
 * Order: onCreate runs initData and initPresenter; onCreateView runs initParams, initContentView
 * and initView.
 */
public abstract class PayBaseHalfScreenFragment extends CtripBaseFragment {
    public static final String UI_TYPE_FULL_PAGE = "FULL_PAGE";

    protected PayHalfScreenView mRootView;
    /** The container the page sits in; input pages move its top margin. */
    protected View mParentView;
    protected boolean mIsHaveBottom = true;
    protected RelativeLayout.LayoutParams mBottomLayoutParams;
    protected boolean mWindowIsNeedWhiteColor = false;
    protected ResetParentViewCallBack resetParentViewCallBack;
    protected int windowHeight = 0;
    protected boolean isInputView = false;
    protected String uiType = "";

    public interface ResetParentViewCallBack {
        void resetParentView();
    }

    public abstract View initContentView();

    public IPayUIInit getPayUIInit() {
        return null;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initPresenter() {
    }

    public void initParams() {
    }

    public void initView() {
    }

    /** Height of the page; 0 lets the content decide. */
    public int getContentHeight() {
        return 0;
    }

    public int getContentTopMargin() {
        return 0;
    }

    /** Tallest the page may grow; 0 means no cap. */
    public int getPayMaxHalfScreenViewHeight() {
        return 0;
    }

    /** Tag under which the page is added; blank uses the tag name. */
    public String customTag() {
        return "";
    }

    public View getPayRootView() {
        return mRootView;
    }

    public boolean isMIsHaveBottom() {
        return mIsHaveBottom;
    }

    public void setMIsHaveBottom(boolean haveBottom) {
        mIsHaveBottom = haveBottom;
    }

    public boolean isFullPage() {
        return UI_TYPE_FULL_PAGE.equals(uiType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initParams();
        mRootView = new PayHalfScreenView(inflater.getContext());
        mRootView.setContentView(initContentView());
        if (mIsHaveBottom) {
            mRootView.showBottom(mBottomLayoutParams);
        } else {
            mRootView.hideBottom();
        }
        mRootView.getTitleView().setCloseSvgClickListener(v -> clickCloseIcon());
        mRootView.getTitleView().setBackSvgClickListener(v -> clickKeyBack());
        if (isFullPage()) {
            mRootView.getTitleView().setCloseSvgVisibility(View.GONE);
            mRootView.getTitleView().setBackSvgShow(View.VISIBLE);
        }
        IPayUIInit uiInit = getPayUIInit();
        if (uiInit != null) {
            uiInit.initRootView(mRootView);
        }
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view.getParent() instanceof View) {
            mParentView = (View) view.getParent();
        }
        int height = isFullPage() ? ViewGroup.LayoutParams.MATCH_PARENT : getContentHeight();
        int max = getPayMaxHalfScreenViewHeight();
        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (max > 0 && height > max) {
            height = max;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = android.view.Gravity.BOTTOM;
        view.setLayoutParams(params);
    }

    /** The close icon ends the whole half screen. */
    public void clickCloseIcon() {
        FragmentManager manager = getFragmentManager();
        Fragment home = PayHalfFragmentUtil.INSTANCE.getHalfHomeFragment(manager);
        if (home instanceof PayHomeHalfScreenFragment) {
            ((PayHomeHalfScreenFragment) home).removeFragment();
        } else if (manager != null) {
            CtripFragmentExchangeController.removeFragment(manager, this);
        }
    }

    /** Back steps to the page below; the last page closes the half screen. */
    public void clickKeyBack() {
        FragmentManager manager = getFragmentManager();
        if (PayHalfFragmentUtil.INSTANCE.getHalfHomeFragment(manager) != null) {
            PayHalfFragmentUtil.INSTANCE.removeFragment(manager, this);
        } else if (manager != null) {
            CtripFragmentExchangeController.removeFragment(manager, this);
        }
    }
}
