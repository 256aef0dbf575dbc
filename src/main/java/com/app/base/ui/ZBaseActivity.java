/*
 * Base activity that builds the screen from a layout the subclass supplies, then runs the subclass
 * hooks in a fixed order: initView, setView, initParams with the launch intent, then initData.
 * With a title bar, the subclass layout is inflated into a ViewStub inside a shared frame that
 * holds the bar, so the bar sits above it. Without one, the layout becomes the whole content view.
 * setTitle styles that bar with a red background, white text and a white back button.
 * hasNetworkMsg gives subclasses a network check that warns the user with a toast.
 */
package com.app.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.app.base.ZTBaseActivity;
import com.app.base.uc.ToastView;
import com.app.base.uc.UITitleBarView;
import com.app.base.utils.AppUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 抽象依懒的基类
 */
public abstract class ZBaseActivity extends ZTBaseActivity {

    /**
     * Robust热修复重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标题栏控件
     */
    protected UITitleBarView mTitleBarView;
    /**
     * 内容Stub
     */
    protected ViewStub mContentViewStub;

    /**
     * 是否提供默认标题栏，由子类实现
     */
    public boolean hasTitleBar() {
        // Subclasses override this to return false when their layout should fill the window
        // without the shared bar; onCreate reads it once.
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a Robust patch handles this method, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10768,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // With a title bar, mTitleBarView and mContentViewStub are filled; without one both stay
        // null, which is why setTitle checks for null.
        if(hasTitleBar()){
            setContentView(R.layout.activity_zt_base);
            mTitleBarView=findViewById(R.id.title_bar_view);
            mContentViewStub = findViewById(R.id.content_view_stub);
            // The stub needs its layout resource before inflate(); inflating then replaces the
            // stub in the hierarchy with the subclass layout.
            mContentViewStub.setLayoutResource(provideLayoutId());
            mContentViewStub.inflate();
        }else{
            setContentView(provideLayoutId());
        }
        // Hooks run only after the content is in place, so findViewById in initView sees the
        // subclass views. initParams comes after the views exist and before initData, so data
        // loading can use the intent's values.
        initView();
        setView();
        initParams(getIntent());
        initData();
    }



    public void setTitle(String title){
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10769,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Does nothing when hasTitleBar() returned false, since no bar was looked up.
        if(mTitleBarView!=null){
            mTitleBarView.setTitleText(title);
            mTitleBarView.setTitleTextSize(18);
            mTitleBarView.setTitleBold();
            // The back button comes from its own layout. Its icon is switched to the white arrow,
            // and it is handed to the bar together with its flayBackLayout child.
            View backImg= ((LayoutInflater) mTitleBarView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_title_back, null);
            int color = getResources().getColor(R.color.red_flag);
            mTitleBarView.setTitleBackgroundByColor(color);
            mTitleBarView.setTitleTextColor("#FFFFFF");
            mTitleBarView.setRightTextColor("#FFFFFF");
            ImageView leftimg = backImg.findViewById(R.id.iv);
            leftimg.setImageResource(R.drawable.btn_back_left_white);
            // The status bar gets the same color as the title background, so the two show as one
            // band.
            setStatusBarColor(color,0);
            mTitleBarView.setLeftView(backImg,backImg.findViewById(R.id.flayBackLayout));
        }
    }

    /**
     * 获得View
     */
    @LayoutRes
    public abstract int provideLayoutId();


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
     * 初始化参数
     * @param  intent 启动参数
     */
    public void initParams(Intent intent){}


    /**
     * 初始化数据
     */
    public abstract void initData();

    /** True when the device is online; otherwise says so in a toast and returns false. */
    public boolean hasNetworkMsg() {
        boolean available = AppUtil.isNetworkAvailable(this);
        if (!available) {
            ToastView.showToast("网络不可用，请检查网络设置");
        }
        return available;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean argument is passed to the patch proxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                10770, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Passes the focus change to AppMethodBeat after the framework has handled it.
        AppMethodBeat.at(this,hasFocus);
    }
}
