/*
 * Shows a full-width coupon dialog in one of two forms. If the package carries activity configs,
 * it shows the first config's image as a banner. Otherwise it shows a head image, a sized button
 * and up to three user-right rows. The constructor stores the package, its position and the
 * callback, and onCreate binds the views before updateView renders, because updateView reads those
 * views. updatePackage swaps in a new package for the same position and renders again. Taps on the
 * bottom button go to the callback or open a URI and then dismiss the dialog; the close icon
 * dismisses it and calls onClose.
 */
package com.app.hotel.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.model.coupon.CouponTipPackage;
import com.app.base.model.hotel.HotelActivityConfigModel;
import com.app.base.model.hotel.HotelUserRightModel;
import com.app.base.uc.IcoView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.hotel.util.CouponPackageCallback;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class CouponTipDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slot this dialog was opened for; updatePackage accepts a new package only when its position
     * equals this value.
     */
    private int position;
    private Context context;
    private CouponTipPackage couponTipPackage;
    private CouponPackageCallback listener;
    private LinearLayout couponListLayout;
    private LinearLayout bottomButtonLayout;
    private ZTTextView buttonTextView;
    private IcoView deleteButton;
    private ImageView topBgImage;
    private LinearLayout dialogFrame;
    private int sourceType;
    private LayoutInflater layoutInflater;


    /**
     * Convenience form that makes the dialog cancelable by back press or outside tap.
     */
    public CouponTipDialog(Context context, @Nullable CouponTipPackage couponTipPackage, int position, int sourceType, CouponPackageCallback listener) {
        this(context, couponTipPackage, position, sourceType, listener, true);
    }

    public CouponTipDialog(Context context, @Nullable CouponTipPackage couponTipPackage, int position, int sourceType, CouponPackageCallback listener, boolean cancelable) {
        super(context, R.style.DefaultDialogStyle);
        AppMethodBeat.i(175345);
        this.context = context;
        this.couponTipPackage = couponTipPackage;
        this.listener = listener;
        this.position = position;
        this.sourceType = sourceType;
        layoutInflater = LayoutInflater.from(context);
        // With false, the dialog can only close through the close icon or the bottom button
        // handlers, which call dismiss themselves.
        setCancelable(cancelable);
        AppMethodBeat.o(175345);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch is installed for this method, PatchProxy runs the patch and reports
        // it as supported, so this body returns early; every method and listener here starts with
        // the same guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30197, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o mark method entry and exit for Matrix tracing and
        // must stay paired on every exit path.
        AppMethodBeat.i(175351);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_coupon_row_dialog);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // The window width comes from DisplayUtil with ratio 1, so the padding set later on
        // dialogFrame decides the side gaps.
        param.width = DisplayUtil.getDisplayWidthRadio(super.getContext(), 1);
        getWindow().setAttributes(param);
        couponListLayout = findViewById(R.id.layout_coupon_list_content);
        bottomButtonLayout = findViewById(R.id.lay_bottom_button);
        buttonTextView = findViewById(R.id.tv_btn);
        deleteButton = findViewById(R.id.delete_btn);
        topBgImage = findViewById(R.id.iv_coupon_top_bg);
        dialogFrame = findViewById(R.id.dialog_frame);
        updateView();
        AppMethodBeat.o(175351);
    }


    public void updatePackage(CouponTipPackage couponTipPackage, int position) {
        if (PatchProxy.proxy(new Object[]{couponTipPackage, new Integer(position)}, this, changeQuickRedirect, false, 30198, new Class[]{CouponTipPackage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175357);
        // A package for any other position is ignored, so a late reply for a different slot cannot
        // overwrite what this dialog shows.
        if (position == this.position) {
            if (context != null) {
                this.couponTipPackage = couponTipPackage;
                updateView();
            }
        }
        AppMethodBeat.o(175357);
    }


    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175367);
        // With a null package nothing is filled in, but the close icon below is still wired so the
        // dialog can be closed.
        if (couponTipPackage != null) {
            List<HotelActivityConfigModel> configModels = couponTipPackage.getActivityConfigs();
            if (!PubFun.isEmpty(configModels)) {
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // banner image carries the content.
                buttonTextView.setVisibility(View.INVISIBLE);
                dialogFrame.setPadding(AppUtil.dip2px(context, 37), 0, AppUtil.dip2px(context, 37), 0);
                // Only the first config is used; any further configs in the list are ignored.
                final HotelActivityConfigModel config = configModels.get(0);
                loadImage(config.getImg(), false);
                bottomButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30203, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(185002);
                        // Type 1 defers to the package's button type, and type 2 opens the
                        // config's own URL when it is non-empty. Any other type just dismisses.
                        if (config.getType() == 1) {
                            // Button type 1 hands the package to the callback and type 3 opens the
                            // package jump URL; other values do nothing before dismissing.
                            if (couponTipPackage.getButtonType() == 1) {
                                listener.onButtonClick(couponTipPackage);
                            } else if (couponTipPackage.getButtonType() == 3) {
                                URIUtil.openURI(context, couponTipPackage.getJumpUrl());
                            }
                        } else if (config.getType() == 2) {
                            if (!TextUtils.isEmpty(config.getUrl())) {
                                URIUtil.openURI(context, config.getUrl());
                            }
                        }
                        CouponTipDialog.this.dismiss();
                        AppMethodBeat.o(185002);
                    }
                });
            } else {
                buttonTextView.setVisibility(View.VISIBLE);
                buttonTextView.setText(couponTipPackage.getButtonText());
                // Multiplying before dividing keeps integer precision: 75/375 alone would be 0.
                // For a 1080 px window width, 75 * 1080 / 375 = 216 px.
                int buttonHeight = 75 * AppUtil.getWindowWidth(context) / 375;//以375的宽比例为标准看设计图
                buttonTextView.setHeight(buttonHeight);
                dialogFrame.setPadding(AppUtil.dip2px(context, 33), 0, AppUtil.dip2px(context, 33), 0);
                // The built-in default background is used as a placeholder only when there is no
                // head image URL.
                if (TextUtils.isEmpty(couponTipPackage.getHeadImage())) {
                    loadImage(couponTipPackage.getHeadImage(), true);
                } else {
                    loadImage(couponTipPackage.getHeadImage(), false);
                }
                // User-right rows are filled only in this branch; the activity banner branch
                // leaves the list layout as inflated.
                fillUserRights();
                bottomButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30204, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(174444);
                        if (couponTipPackage.getButtonType() == 1) {
                            listener.onButtonClick(couponTipPackage);
                        } else if (couponTipPackage.getButtonType() == 3) {
                            URIUtil.openURI(context, couponTipPackage.getJumpUrl());
                        }
                        CouponTipDialog.this.dismiss();
                        AppMethodBeat.o(174444);
                    }
                });
            }
        }

        // Wired outside the package check, so closing works even when no package was given.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30205, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(187288);
                // Dismisses first, so the callback sees the dialog already closed.
                CouponTipDialog.this.dismiss();
                listener.onClose();
                AppMethodBeat.o(187288);
            }
        });
        AppMethodBeat.o(175367);
    }


    /**
     * Loads url into the top background image; isLoadDefault picks the default placeholder, and 0
     * means no placeholder.
     */
    private void loadImage(String url, boolean isLoadDefault) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(isLoadDefault ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30200, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175371);
        ImageLoader.getInstance(getContext()).display(topBgImage, url, isLoadDefault ? R.drawable.bg_hotel_coupon_dialog_default : 0, new ImageLoader.CustomBitmapLoadCallBack() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                if (PatchProxy.proxy(new Object[]{imageUri, view, loadedBitmap}, this, changeQuickRedirect, false, 30206, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(191340);
                // Wraps the bitmap with the dialog's Resources so it is scaled for the screen
                // density, then shows it with an animation.
                AppViewUtil.setDrawableWithAnimation(view, new BitmapDrawable(CouponTipDialog.this.getContext().getResources(), loadedBitmap), true);
                AppMethodBeat.o(191340);
            }
        });
        AppMethodBeat.o(175371);
    }

    /**
     * 填充指定位置的一条权益
     */
    private void fillRow(String dec, String price, String priceUnit, String tip, int index) {
        if (PatchProxy.proxy(new Object[]{dec, price, priceUnit, tip, new Integer(index)}, this, changeQuickRedirect, false, 30202, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175388);
        // An index past the inflated children is silently skipped, so the layout must hold at
        // least as many row views as callers fill.
        if (index < couponListLayout.getChildCount()) {
            View view = couponListLayout.getChildAt(index);
            // Made visible again because fillUserRights may have set this slot to GONE on an
            // earlier render.
            view.setVisibility(View.VISIBLE);
            TextView tvDec = view.findViewById(R.id.txt_tag);
            ZTTextView tvPrice = view.findViewById(R.id.txt_price);
            ZTTextView tvPriceUnit = view.findViewById(R.id.txt_price_unit);
            TextView tvTip = view.findViewById(R.id.txt_desc);
            if (!TextUtils.isEmpty(dec)) {
                tvDec.setVisibility(View.VISIBLE);
                tvDec.setText(dec);
            } else {
                // INVISIBLE keeps the tag's space so rows with and without a tag stay aligned.
                tvDec.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(price)) {
                tvPrice.setText(price);
                tvPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                tvPrice.setText("");
                tvPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
            tvPriceUnit.setText(priceUnit);
            tvTip.setText(tip);
        }
        AppMethodBeat.o(175388);
    }

    /**
     * 根据固定的模板来填充用户权益
     */
    private void fillUserRights() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175379);
        // An empty or null list leaves the rows exactly as they were, including any state set by
        // an earlier render.
        if (!PubFun.isEmpty(couponTipPackage.getUserRightsList())) {
            int count = couponTipPackage.getUserRightsList() == null ? 0 : couponTipPackage.getUserRightsList().size();
            // At most three rows are shown: a list of 5 rights gives count 3.
            count = Math.min(3, count);
            // Three rows need the narrower side padding (9 and 17 dp); one or two rows use 36 and
            // 41 dp.
            if (count == 3) {
                couponListLayout.setPadding(AppUtil.dip2px(context, 9), 0, AppUtil.dip2px(context, 17), AppUtil.dip2px(context, 10));
            } else {
                couponListLayout.setPadding(AppUtil.dip2px(context, 36), 0, AppUtil.dip2px(context, 41), AppUtil.dip2px(context, 10));
            }
            // Walks all three fixed slots so unused ones are hidden; this reads children 0 to 2,
            // so the layout must have three rows.
            for (int index = 0; index < 3; index++) {
                if (index < count) {
                    HotelUserRightModel userRightModel = couponTipPackage.getUserRightsList().get(index);
                    // With a unit, the title is the price and the unit follows it. Without one,
                    // the title moves into the unit slot and the price stays empty, which fillRow
                    // shows at the larger size.
                    if (!TextUtils.isEmpty(userRightModel.getUnit())) {
                        fillRow(userRightModel.getDescribe(), userRightModel.getTitle(), userRightModel.getUnit(), userRightModel.getSubTitle(), index);
                    } else {
                        fillRow(userRightModel.getDescribe(), "", userRightModel.getTitle(), userRightModel.getSubTitle(), index);
                    }
                } else {
                    couponListLayout.getChildAt(index).setVisibility(View.GONE);
                }
            }
        }
        AppMethodBeat.o(175379);
    }


}
