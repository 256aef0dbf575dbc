/*
 * Defers a fragment's data loading until it is visible. onCreateView builds the view once through
 * onCreateFragmentView and keeps it for reuse, and loadData calls onLoadData only while the
 * visible flag is set. With needLayzLoad false, the default, every onCreateView marks the fragment
 * visible and loads. With it true, loading waits in onVisible until the view exists, a visible
 * hint or an unhide has arrived, and no load has yet run through onVisible.
 */
package com.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LazyLoadFragment extends BaseFragment{
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View mContentView;//整个Fragment的View
    private boolean isVisible = false;// Fragment 对用户是否可见
    private boolean isPrepared;//Fragment 的 View 是否加载完成
    /**
     * Cleared by the first load through onVisible, so later hints or unhides do not load again
     * through that path.
     */
    private boolean isFirstLoad = true;// 记录首次加载

    public abstract View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                              @Nullable Bundle savedInstanceState);

    public abstract void onLoadData();//获取数据，加载数据

    public void loadData(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 515, new Class[0], void.class).isSupported) {
            return;
        }
        if (isVisible) {
            onLoadData();
        }
    }

    public boolean needLayzLoad() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 514, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The view is built once; on later calls the kept view is detached from its old parent so
        // it can be returned and attached again.
        if (mContentView == null) {
            mContentView = onCreateFragmentView(inflater, container, savedInstanceState);
            isPrepared = true;
        } else {
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
        }
        // Example with needLayzLoad true: setUserVisibleHint(true) before the view exists sets the
        // flag, but onVisible stops at isPrepared. Here isPrepared is true, so onVisible loads
        // once and clears isFirstLoad.
        if (needLayzLoad()) {
            onVisible();
        } else {
            // Without lazy loading, data loads on each onCreateView, including reuse of the kept
            // view, and isFirstLoad is not consulted.
            isVisible = true;
            loadData();
        }
        return mContentView;
    }

    //通过 hide/show 切换 fragment 时回调
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 517, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {//fragment 显示
            isVisible = true;
            onVisible();
        }
    }

    public void onVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 518, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isPrepared || !isVisible || !isFirstLoad) {
            return;
        }
        isFirstLoad = false;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 516, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        }
    }
}
