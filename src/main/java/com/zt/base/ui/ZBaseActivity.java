/*
 * Base activity that builds a page's layout and calls its subclass setup hooks. onCreate either
 * places the subclass layout inside a title-bar layout through a ViewStub or uses it as the whole
 * content view. It then calls initView, setView, initParams with the launching intent, and
 * initData, in that order. Each non-abstract method first asks ChangeRegistry for a handler under
 * its own number; if one exists, the method passes its arguments and this activity to dispatch
 * instead of running its own body.
 */
package com.zt.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.zt.base.ZTBaseActivity;
import com.zt.base.uc.UITitleBarView;
import com.zt.main.R;

import hotfix.runtime.patch.ChangeRegistry;

/**
 * 公共部分实现
 */
public abstract class ZBaseActivity extends ZTBaseActivity {

    //头部标题
    protected UITitleBarView mTitleBarView;
    //页面部分实现
    protected ViewStub mContentViewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 存在补丁时交由补丁处理
        if (ChangeRegistry.get("", 1) != null) {
            // Returning here skips super.onCreate as well, so a registered handler takes over the
            // whole creation.
            ChangeRegistry.get("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // When a subclass returns false, mTitleBarView and mContentViewStub stay null.
        if (hasTitleBar()) {
            //具备标题布局
            setContentView(R.layout.activity_zt_base_title);
            mTitleBarView = (UITitleBarView) findViewById(R.id.viewTitleBar);
            mContentViewStub = (ViewStub) findViewById(R.id.viewStubContent);
            // The layout must be set before inflate, and a ViewStub can be inflated only once.
            mContentViewStub.setLayoutResource(provideLayoutId());
            mContentViewStub.inflate();
        } else {
            setContentView(provideLayoutId());
        }

        // Views are looked up before setView configures them, and intent parameters are read
        // before initData loads data.
        initView();
        setView();

        initParams(this.getIntent());

        initData();
    }

    protected void setTitle(String title) {

        if (ChangeRegistry.get("", 3) != null) {
            ChangeRegistry.get("", 3).dispatch(3, new Object[]{title}, this);
            return;
        }

        // Without a title bar this method does nothing.
        if (mTitleBarView != null) {
            mTitleBarView.setTitleText(title);
            mTitleBarView.setTitleTextSize(18);
            mTitleBarView.setTitleBold();
            LayoutInflater layoutInflater = (LayoutInflater) mTitleBarView.getContext().getSystemService("");
            View leftView = layoutInflater.inflate(R.layout.view_zt_base_title_left_action, null);

            //设置标题栏颜色
            int titleBarColor = getResources().getColor(R.color.common_color_actionbar_bg);
            // The same color is reused for the status bar, so the two match.
            mTitleBarView.setTitleBackgroundByColor(titleBarColor);

            //设置标题栏字体颜色
            mTitleBarView.setTitleTextColor("");
            mTitleBarView.setRightTextColor("");

            //设置标题栏返回箭头
            ImageView imageView = (ImageView) leftView.findViewById(R.id.imgBackLeftIcon);
            imageView.setImageResource(R.drawable.btn_back_left_white);

            //设置状态栏颜色
            setStatusBarColor(titleBarColor, 0);

            mTitleBarView.setLeftView(leftView, leftView.findViewById(R.id.viewLeftAction));

        }
    }

    /**
     * 是否存在标题
     */
    protected boolean hasTitleBar() {
        if (ChangeRegistry.get("", 4) != null) {
            // The handler's return value is cast to Boolean and becomes the answer.
            return (Boolean) ChangeRegistry.get("", 4).dispatch(4, new Object[0], this);
        }
        return true;
    }


    /**
     * 初始化参数
     */
    protected void initParams(Intent intent) {
        // Apart from dispatch the body is empty, so subclasses override it to read the intent.
        if (ChangeRegistry.get("", 2) != null) {
            ChangeRegistry.get("", 2).dispatch(2, new Object[]{intent}, this);
        }
    }

    /**
     * 提供布局ID
     */
    @LayoutRes
    protected abstract int provideLayoutId();

    /**
     * 获取控件实例
     */
    protected abstract void initView();

    /**
     * 设置试图
     */
    protected void setView() {
        // As with initParams, subclasses override this hook to configure views.
        if (ChangeRegistry.get("", 5) != null) {
            ChangeRegistry.get("", 5).dispatch(5, new Object[0], this);
        }
    }

    /**
     * 获取数据
     */
    protected abstract void initData();

}
