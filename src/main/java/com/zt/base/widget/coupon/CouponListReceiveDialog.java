/*
 * Shows a translucent dialog that lists the coupons of one coupon package and offers a close
 * button and an action button. The views are only looked up after onCreate sets the layout, so
 * every binding step runs from bindView inside onCreate. The package may be null: the layout then
 * keeps its default colors, header image and button text, and no coupon rows are added. Both
 * buttons dismiss the dialog first and then report through the OnCloseListener given at
 * construction.
 */
package com.zt.base.widget.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.model.coupon.CouponPackageModel;
import com.app.base.model.coupon.CouponTipPackage;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BackgroundDrawableUtils;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.TextViewSpanUtil;
import com.zt.main.R;

public class CouponListReceiveDialog extends Dialog {

    private Context context;
    private CouponTipPackage couponTipPackage;
    private OnCloseListener listener;

    /**
     * Shorthand for the full constructor with the dialog cancelable by back press and outside
     * touch.
     */
    public CouponListReceiveDialog(Context context, @Nullable CouponTipPackage couponTipPackage, OnCloseListener listener) {
        this(context, couponTipPackage, listener, true);
    }

    /**
     * cancelAble is applied immediately, so the dialog's cancel behavior is fixed before it is
     * shown.
     */
    public CouponListReceiveDialog(Context context, @Nullable CouponTipPackage couponTipPackage, OnCloseListener listener, boolean cancelAble) {
        super(context, R.style.AlertTranslucentDialog);
        this.context = context;
        this.couponTipPackage = couponTipPackage;
        this.listener = listener;
        this.setCancelable(cancelAble);
    }

    /**
     * Runs the background step first, then the button step, which also fills the coupon rows, then
     * the package-dependent text and header image.
     */
    private void bindView() {
        setCouponListBgColor();
        setBottomBtnCorner();
        if (couponTipPackage != null) {
            AppViewUtil.setTextBold((TextView) findViewById(R.id.tvInviteFriendForUnlock));
            ((TextView) findViewById(R.id.tvInviteFriendForUnlock)).setText(couponTipPackage.getButtonText());
            setCouponTopBg();
        }
        // The dialog dismisses before the callback runs, so the listener sees an already-closed
        // dialog on either button.
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });


        findViewById(R.id.tvInviteFriendForUnlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onShare();
            }
        });

    }

    /**
     * Inflates one row per coupon with attachToRoot false and then adds it explicitly. Rows are
     * appended after whatever the container already holds, in list order.
     */
    private void generateCouponItem(CouponPackageModel model) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup container = (ViewGroup) findViewById(R.id.llCouponListContainer);
        View v = inflater.inflate(R.layout.layout_coupon_item_simple, container, false);
        // The left title goes through the price helper with 24 as its size argument before being
        // bolded.
        AppViewUtil.setText(v, R.id.tvCoupon, TextViewSpanUtil.handleNumberInPriceInfo(model.getLeftTitle(), 24));
        AppViewUtil.setTextBold(v, R.id.tvCoupon);
        AppViewUtil.setText(v, R.id.tvUsingLimit,model.getTopTitle());
        AppViewUtil.setTextBold(v,R.id.tvUsingLimit);
        AppViewUtil.setText(v, R.id.tvDate, model.getBottomTitle());
        container.addView(v);
    }

    /**
     * Builds the background of the button area from the package's content color and appends the
     * coupon rows. A blank or unparseable color leaves bgColor as the empty string, which is
     * passed to the drawable helper unchanged.
     */
    private void setBottomBtnCorner() {
        //自定义按钮颜色.
        ViewGroup containerView = (ViewGroup) findViewById(R.id.llButtonContainer);
        String bgColor = "";
        if (couponTipPackage != null && !TextUtils.isEmpty(couponTipPackage.getContentColor())) {

            //底部背景色
            int bgColorInt = -1;
            // Color.parseColor throws on malformed strings. The exception is swallowed so
            // bgColorInt stays at -1, and the raw string is then not used.
            try {
                bgColorInt = Color.parseColor(couponTipPackage.getContentColor());
            } catch (Exception e) {
            }
            if (bgColorInt != -1) {
                bgColor = couponTipPackage.getContentColor();
            }
        }

        //按钮圆角.
        float radius = AppViewUtil.getDipDimenById(getContext(), 4);
        // The radius is 4dp converted to pixels. It is used for two of the four corner arguments,
        // and the other two are 0.
        containerView.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable(bgColor, 0, 0, radius, radius));


        if(couponTipPackage != null && !PubFun.isEmpty(couponTipPackage.getChildCouponPackageItemList())){
            for(CouponPackageModel couponPackageModel : couponTipPackage.getChildCouponPackageItemList()) {
                generateCouponItem(couponPackageModel);
            }
        }
    }

    /**
     * Paints the list area with the same content color; when parsing fails, the layout's own
     * background is left in place.
     */
    private void setCouponListBgColor() {
        if (couponTipPackage != null && !TextUtils.isEmpty(couponTipPackage.getContentColor())) {

            ViewGroup containerView = (ViewGroup) findViewById(R.id.llCouponListBg);
            int bgColor = -1;
            try {
                bgColor = Color.parseColor(couponTipPackage.getContentColor());
            } catch (Exception e) {
            }
            if (bgColor != -1) {
                containerView.setBackgroundColor(bgColor);
            }
        }
    }

    /**
     * Only called when couponTipPackage is non-null. The bundled drawable is shown until the
     * remote head image loads, and it is then swapped in with an animation.
     */
    private void setCouponTopBg() {
        ImageView couponTopBg = (ImageView) findViewById(R.id.ivCouponTop);
        ImageLoader.getInstance(getContext()).display(couponTopBg, couponTipPackage.getHeadImage(), R.drawable.bg_coupon_list_receive_top, new ImageLoader.CustomBitmapLoadCallBack() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                AppViewUtil.setDrawableWithAnimation((ImageView) view, new BitmapDrawable(getContext().getResources(), loadedImage), true);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_list_receive);
        bindView();
    }

    public interface OnCloseListener {
        void onClose();

        void onShare();
    }
}
