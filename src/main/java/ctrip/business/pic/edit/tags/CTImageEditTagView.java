/*
 * Provides a label drawn over the edited image: a line of text with a dot on either the left or
 * the right side, as the bound model says. setData binds the model and the image frame rectangle.
 * After that, touch events go to the move helper together with both, and every such event is
 * reported to the listener's onTouchMove. onClickSelf opens the action popup above the text and
 * points its arrow at the tap. Any open popup is closed when this view leaves the window.
 */
package ctrip.business.pic.edit.tags;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

public class CTImageEditTagView extends FrameLayout {
    private View leftCircleView;
    private ViewGroup textContainer;
    private TextView textView;
    private View rightCircleView;
    private RectF rectF;

    private CTImageEditLableMoveHelper mMoveHelper;
    private CTAddTagModel mAddTagModel;

    private CTImageEditTagPopupWindow mPopupWindow;
    private View rootView;
    private CTImageEditTagPopupWindow.EditTagPopupWindowListener mListener;
    public int circleradius;

    public CTImageEditTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CTImageEditTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CTImageEditTagView(Context context) {
        super(context);
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_image_edit_tag, this, true);
        textView = (TextView) rootView.findViewById(R.id.text);
        textContainer = (ViewGroup) rootView.findViewById(R.id.text_container);
        leftCircleView = rootView.findViewById(R.id.left_circle);
        rightCircleView = rootView.findViewById(R.id.right_circle);
        mMoveHelper = new CTImageEditLableMoveHelper(this);
        // Half of the 24dp dimension in pixels; for example, 72px gives a radius of 36. The helper
        // uses this radius to convert between the dot centre and the tag's edge.
        circleradius =  (int) (getResources().getDimensionPixelOffset(R.dimen.dp_24) / 2.0f);
    }

    public void setData(CTAddTagModel model, RectF rectF) {
        this.mAddTagModel = model;
        this.rectF = rectF;
        textView.setText(model.getITag());
        setShowRightOrLeft(model.isRight());
    }

    public void setShowRightOrLeft(boolean isRight) {
        if (isRight) {
            leftCircleView.setVisibility(GONE);
            rightCircleView.setVisibility(VISIBLE);
        } else {
            leftCircleView.setVisibility(VISIBLE);
            rightCircleView.setVisibility(GONE);
        }
    }


    public int getCircleViewWidth() {
        // Before the first layout, both dots have width 0, so this returns 0.
        if (leftCircleView.getWidth() == 0) {
            return rightCircleView.getWidth();
        }
        // 只有一侧的圆可见，隐藏的一侧宽度为 0
        return leftCircleView.getWidth();
    }

    public CTAddTagModel getCtAddTagModel() {
        return mAddTagModel;
    }

    /**
     * Returns 0 until laid out. The helper subtracts this width when it shrinks the text to fit
     * the frame.
     */
    public int getLeftImageWidth() {
        return findViewById(R.id.iv_tag_image).getWidth();
    }

    /**
     * A fixed width that the helper sets so the whole tag fits inside the image frame; the text
     * then lays out within that width.
     */
    public void setTextViewWidth(int width) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);
    }

    /**
     * When the parent has a pending layout request, measures it to exactly its current size and
     * lays it out again at its current position shifted by its padding. Otherwise nothing is done.
     */
    private void parentLayout(View view) {
        ViewParent parent = view.getParent();
        if (parent == null || !(parent instanceof View) || !((View) parent).isLayoutRequested()) {
            return;
        }
        View parentView = (View) parent;
        int width = parentView.getWidth();
        int height = parentView.getHeight();

        width = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        if (width > 0 && height > 0) {
            parentView.measure(width, height);
            parentView.layout(parentView.getPaddingLeft() + parentView.getLeft(),
                    parentView.getPaddingTop() + parentView.getTop(),
                    parentView.getWidth() + parentView.getPaddingLeft() + parentView.getLeft(),
                    parentView.getHeight() + parentView.getPaddingTop() + parentView.getTop());
        } else {
            LogUtil.d("parent_wh=0");
        }
    }

    public void onClickSelf(float touchX) {
        // A tap while the popup is showing is ignored, so at most one popup is open per tag.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            //do nothing
        } else {
            // A new popup is built on each open and takes the listener current at that moment. A
            // listener set later reaches only popups opened after it.
            mPopupWindow = new CTImageEditTagPopupWindow(this.getContext());
            mPopupWindow.setEditTagPopupWindowListener(mListener);
            // showAsDropDown places the popup below textContainer. Subtracting the container's
            // height moves it up to the container's top, and 43dp more lifts it above. Example:
            // height 40px and 43dp = 129px give an offset of -169.
            mPopupWindow.showAsDropDown(textContainer, 0, -textContainer.getHeight() - DeviceUtil.getPixelFromDip(43.0f));

            //定位三角箭头
            int[] loc = new int[2];
            // touchX is relative to this view, so the view's screen x is added to match the
            // absolute x that the popup expects.
            this.getLocationOnScreen(loc);
            mPopupWindow.setTriangleViewPosition(loc[0] + touchX);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the popup when the view is removed, so the popup does not outlive its tag.
        dismissPopupWindow();
    }

    public void setEditTagPopupWindowListener(CTImageEditTagPopupWindow.EditTagPopupWindowListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach the move helper only after setData. The listener hears every event, not
        // only moves. Because the non-short-circuit | is used, super.onTouchEvent always runs, and
        // the event counts as handled if either side handles it.
        boolean r = false;
        if (mAddTagModel != null && rectF != null) {
            r = mMoveHelper.onTouch(event, mAddTagModel, rectF);
            if (null != mListener) {
                mListener.onTouchMove();
            }
        }
        return r | super.onTouchEvent(event);
    }

    /**
     * Does nothing when no popup was ever opened or the popup is already closed.
     */
    public void dismissPopupWindow(){
        if (this.mPopupWindow != null){
            if(this.mPopupWindow.isShowing()){
                this.mPopupWindow.dismiss();
            }
        }
    }
}
