/*
 * Turns a tab into a "back to top" button using a second icon view that plays a bundled animation.
 * While attached, it listens on EventBus and remembers the last BackTopStatus for each top-tab
 * type in tabStatus. topBarChange selects which entry applies. setBackTopView records new statuses
 * and animates only when they concern the current top tab. bottomBarChange reacts to the bottom
 * bar expanding (2) or collapsing (1). A click posts the current top-tab type back on the bus.
 */
package com.app.base.widget.tab.backtop;

import android.content.Context;
import android.view.View;

import com.app.base.utils.AppViewUtil;
import com.app.base.widget.tab.ZTTabEntity;
import com.app.base.widget.tab.ZTTabItem;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class ZTBackTopTabItem extends ZTTabItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String BACK_TOP_JSON_URL = "lottie/home_bottom_back_top.json";
    private ZTTabEntity entity = null;
    private ZtLottieImageView ivTabIconBackTop = null;
    /**
     * Starts at 0, and topBarChange ignores a value equal to the current one, so a first event
     * carrying 0 changes nothing.
     */
    private int currentTopTab = 0;
    public static final String TAG = "ZTBackTopTabItem";

    /**
     * A top tab with no entry is treated the same as SHOW_NORMAL.
     */
    private Map<Integer, BackTopStatus> tabStatus = new HashMap<>();

    public ZTBackTopTabItem(Context context) {
        super(context);
        AppMethodBeat.i(206834);
        AppMethodBeat.o(206834);
    }

    /**
     * The super constructor already called the overridden getLayout(), so rootView holds the
     * back-top layout when tab_img_back_top is looked up here.
     */
    public ZTBackTopTabItem(Context context, ZTTabEntity tabInfo, int position) {
        super(context, tabInfo, position);
        AppMethodBeat.i(206835);
        this.entity = tabInfo;
        ivTabIconBackTop = rootView.findViewById(R.id.tab_img_back_top);
        AppViewUtil.setParentNotClip(ivTabIconBackTop);
        ivTabIconBackTop.setAnimation(BACK_TOP_JSON_URL);
        AppMethodBeat.o(206835);
    }

    @Subcriber(tag = "event_home_back_to_top_bottom_bar_change")
    private void bottomBarChange(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13474, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206839);
        // Entity is null after the one-argument constructor; every event is ignored in that case.
        if (entity == null) {
            AppMethodBeat.o(206839);
            return;
        }

        // On expand, the back-top icon reappears only if the current top tab's recorded status is
        // something other than normal. Types other than 1 and 2 change nothing.
        if (type == 2) {
            //展开状态
            BackTopStatus status = tabStatus.get(currentTopTab);
            //如果不是普通显示状态，在底部切换状态时依然显示回顶部
            if (status != null && status != BackTopStatus.SHOW_NORMAL) {
                ivTabIconBackTop.setVisibility(View.VISIBLE);
                getIvTabIcon().setVisibility(View.INVISIBLE);
                getTvTabName().setText("回顶部");
            } else {
                ivTabIconBackTop.setVisibility(View.INVISIBLE);
                getIvTabIcon().setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            //收起，恢复普通模式
            ivTabIconBackTop.setVisibility(View.INVISIBLE);
            // The normal icon is rewound to frame 0 and paused before it is shown again.
            getIvTabIcon().setProgress(0f);
            getIvTabIcon().pauseAnimation();
            getIvTabIcon().setVisibility(View.VISIBLE);
        }

        AppMethodBeat.o(206839);
    }

    /**
     * 按照顶部tab切换状态显示
     */
    @Subcriber(tag = "event_home_back_to_top_top_bar_change")
    private void topBarChange(int topTabType) {
        if (PatchProxy.proxy(new Object[]{new Integer(topTabType)}, this, changeQuickRedirect, false, 13475, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206840);
        if (currentTopTab == topTabType) {
            AppMethodBeat.o(206840);
            return;
        }
        currentTopTab = topTabType;
        BackTopStatus status = tabStatus.get(currentTopTab);
        // Both branches show the back-top view and hide the normal icon. They differ in frame and
        // title: frame 1 with "回顶部" for back-top, frame 0 with the entity title for normal.
        // Neither branch plays the animation.
        if (status != null && status != BackTopStatus.SHOW_NORMAL) {
            //显示回顶部状态
            ivTabIconBackTop.setVisibility(View.VISIBLE);
            ivTabIconBackTop.setProgress(1f);
            ivTabIconBackTop.pauseAnimation();
            getIvTabIcon().setVisibility(View.INVISIBLE);
            getTvTabName().setText("回顶部");
        } else {
            //显示普通状态
            ivTabIconBackTop.setVisibility(View.VISIBLE);
            ivTabIconBackTop.setProgress(0f);
            ivTabIconBackTop.pauseAnimation();
            getIvTabIcon().setVisibility(View.INVISIBLE);
            getTvTabName().setText(entity.getTxtStr());
        }
        AppMethodBeat.o(206840);
    }

    @Subcriber(tag = "event_home_back_to_top_table_bar_status")
    private void setBackTopView(BackTopEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13476, new Class[]{BackTopEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206841);
        int tabType = event.getTopTabType();
        BackTopStatus status = event.getStatus();
        // A repeated status for a top tab is dropped, so it cannot restart a running animation.
        if (tabStatus.get(tabType) == status) {
            AppMethodBeat.o(206841);
            return;
        }

        tabStatus.put(tabType, status);
        // Statuses for other top tabs are only stored, and take effect when topBarChange switches
        // to them. Statuses other than these two are stored without changing the view.
        if (currentTopTab == tabType) {
            if (status == BackTopStatus.SHOW_BACK_TOP) {
                ivTabIconBackTop.cancelAnimation();
                ivTabIconBackTop.setSpeed(1);
                ivTabIconBackTop.setProgress(0f);//从头播放
                ivTabIconBackTop.setVisibility(View.VISIBLE);
                getIvTabIcon().setVisibility(View.INVISIBLE);
                ivTabIconBackTop.playAnimation();
                getTvTabName().setText("回顶部");
            } else if (status == BackTopStatus.SHOW_NORMAL) {
                ivTabIconBackTop.cancelAnimation();
                ivTabIconBackTop.setProgress(0f);//从头播放
                ivTabIconBackTop.setVisibility(View.VISIBLE);
                // The speed is set to -1 before playing, so this animation runs backwards, unlike
                // the forward run for SHOW_BACK_TOP.
                ivTabIconBackTop.setSpeed(-1);
                ivTabIconBackTop.playAnimation();
                getTvTabName().setText(entity.getTxtStr());
            }
        }
        AppMethodBeat.o(206841);
    }

    public void onBackTopClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206836);
        // Posts the current top-tab type under a tag separate from the three this item listens to.
        EventBus.getDefault().post(currentTopTab, "event_train_home_back_to_top");
        AppMethodBeat.o(206836);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206837);
        super.onAttachedToWindow();
        // Registration is tied to attach and unregistration to detach, so the subscribers above
        // receive events only while the view is on screen.
        EventBus.getDefault().register(this);
        AppMethodBeat.o(206837);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206838);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(206838);
    }

    @Override
    public int getLayout() {
        return R.layout.item_home_tab_back_top;
    }
}
