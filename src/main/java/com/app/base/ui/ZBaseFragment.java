/*
 * Base fragment that inflates the subclass layout each time its view is created, then runs
 * initView, setView and initData on it before returning the root to the framework. The root view
 * and host activity are kept in fields. Subclasses look up views through findViewById, which
 * searches only this fragment's root.
 */
package com.app.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 基类Fragment
 */
public abstract class ZBaseFragment extends BaseFragment {

    /**
     * Robust热修复重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View mRootView;
    protected Activity mActivity;

    /**
     * Final, so subclasses cannot reorder the hooks; they customize through getLayoutId and the
     * hooks. A Robust patch that handles this method supplies the returned view instead.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 10771,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // mActivity is set only here, so it stays null until a view has been created.
        mActivity=getActivity();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView=inflater.inflate(getLayoutId(), container, false);
        initView();
        setView();
        initData();
        return mRootView;
    }

    /**
     * 获得布局Id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化View，如findViewById()操作，请在此方法执行
     */
    public abstract void initView();

    /**
     * 设置View，比如设置适配器等操作，请在此方法执行
     */
    public void setView() {
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 查式控件
     * @param id
     * @param <T>
     */
    public final <T extends View> T findViewById(@IdRes int id){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false,
                10772, new Class[]{int.class}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Needs onCreateView to have run first; before that mRootView is null and this call throws
        // NullPointerException.
        return mRootView.findViewById(id);
    }

}
