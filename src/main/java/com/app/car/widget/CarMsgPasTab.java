/*
 * Provides a two-tab header, inflated from car_tab_in_container, with a background that slides
 * under the selected label. A click on either label makes it bold and the other grey, slides
 * mAnimatedView to that tab's offset, reports the index 0 or 1 to the TabCallback if one is set,
 * and stores it in mCurrentIndex. A click on the tab that is already selected does nothing.
 * selectTab follows the same path by simulating a click, and setTabs sets the two label texts.
 * Each method returns early when PatchProxy reports isSupported.
 */
package com.app.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.base.widget.ZTTextView;
import com.app.car.utils.DisplayUtil2;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CarMsgPasTab extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    //提车，送车 顶部TabItem
    private TextView mFirstTv;
    private TextView mSecondTv;
    private View mRootView;
    private TabCallback mICallback;
    private ZTTextView mAnimatedView;
    private Context mContext;

    public CarMsgPasTab(Context context) {
        super(context);
        AppMethodBeat.i(164715);
        mContext = context;
        init();
        AppMethodBeat.o(164715);
    }

    public CarMsgPasTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(164718);
        mContext = context;
        init();
        AppMethodBeat.o(164718);
    }

    public CarMsgPasTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(164721);
        mContext = context;
        init();
        AppMethodBeat.o(164721);
    }

    /**
     * Starts at 0, so the first tab counts as selected and a first click on it is ignored, even
     * though no styling has been applied by this class yet.
     */
    private int mCurrentIndex = 0;

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164726);
        // Inflating with this view as root attaches the layout to it, so the returned mRootView is
        // this view and the lookups below search its children.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.car_tab_in_container, this);
        mFirstTv = mRootView.findViewById(R.id.car_pick_text);
        mSecondTv = mRootView.findViewById(R.id.car_send_text);
        mAnimatedView = mRootView.findViewById(R.id.animated_bg);
        bindEvents();
        AppMethodBeat.o(164726);
    }

    private void bindEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164731);
        mFirstTv.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18887, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(161499);
                // Returning on the current index stops repeated clicks from animating again or
                // calling the callback again.
                if (mCurrentIndex == 0) {
                    AppMethodBeat.o(161499);
                    return;
                }
                changeText(mFirstTv, mSecondTv);
                animatedTo(0);

                // The callback is optional. Without one, the tab still changes its look and its
                // index.
                if (mICallback != null) {
                    mICallback.onTabSelected(0);
                }
                // The index is stored last, after restyling, the slide and the callback.
                mCurrentIndex = 0;
                AppMethodBeat.o(161499);
            }
        });
        mSecondTv.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18888, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(160544);
                if (mCurrentIndex == 1) {
                    AppMethodBeat.o(160544);
                    return;
                }

                animatedTo(1);
                changeText(mSecondTv, mFirstTv);

                if (mICallback != null) {
                    mICallback.onTabSelected(1);
                }
                mCurrentIndex = 1;
                AppMethodBeat.o(160544);
            }
        });
        AppMethodBeat.o(164731);
    }

    /**
     * The first argument gets the selected style, bold with #333333, and the second gets the
     * unselected style, normal with #666666.
     */
    private void changeText(TextView fromView, TextView toView) {
        if (PatchProxy.proxy(new Object[]{fromView, toView}, this, changeQuickRedirect, false, 18882, new Class[]{TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164743);
        fromView.setTypeface(null, Typeface.BOLD);
        fromView.setTextColor(Color.parseColor("#333333"));
        toView.setTypeface(null, Typeface.NORMAL);
        toView.setTextColor(Color.parseColor("#666666"));
        AppMethodBeat.o(164743);
    }

    private void animatedTo(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 18884, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164751);
        // The offset is i times 84 dp. Tab 0 gives dip2px of 0, and tab 1 gives dip2px of 84 minus
        // 0.2 px.
        float animatedWidth = DisplayUtil2.dip2px(mContext, i * 84);
        if (i == 1) {
            animatedWidth -= 0.2f;
        }

        // translationX is relative to the laid-out position, so tab 0's offset of 0 brings the
        // background back to its own spot from any earlier offset, using the default animation
        // duration.
        mAnimatedView.animate()
                .translationX(animatedWidth)
                .start();
        AppMethodBeat.o(164751);
    }


    public void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18881, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164735);
        // Here 1 means the first tab and 2 the second, unlike the 0 and 1 passed to onTabSelected.
        // Any other value does nothing. performClick goes through the click listeners, so the same
        // no-change check and callback apply.
        if (index == 1) {
            mFirstTv.performClick();
        } else if (index == 2) {
            mSecondTv.performClick();
        }
        AppMethodBeat.o(164735);
    }

    /**
     * Passing null removes the callback, and clicks then only restyle the labels and slide the
     * background.
     */
    public void setCallback(TabCallback ICallback) {
        mICallback = ICallback;
    }

    public void setTabs(String firstTab, String secondTab) {
        if (PatchProxy.proxy(new Object[]{firstTab, secondTab}, this, changeQuickRedirect, false, 18883, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164746);
        mFirstTv.setText(firstTab);
        mSecondTv.setText(secondTab);
        AppMethodBeat.o(164746);
    }

    /**
     * Receives 0 for the first tab and 1 for the second, and only when the selection actually
     * changes.
     */
    public interface TabCallback {
        void onTabSelected(int index);
    }
}
