/*
 * Shows a full-width dialog for a hotel coupon package held in a CouponTipPackage. onCreate binds
 * the views and calls refreshContent, which picks one of two layouts. If the package has activity
 * configs, only the first config's top image is shown, and tapping it acts according to that
 * config's type. Otherwise the coupon list, the user rights, the colored button area and the
 * button are filled. The confirm button either calls listener.onReceiveCoupon (button type 1) or
 * opens the jump URL (type 3), then dismisses. setPackage swaps in a new package only for a
 * matching position and re-renders. Every non-constructor method first lets a Robust patch take
 * over through PatchProxy.
 */
package com.app.hotel.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.model.coupon.CouponPackageModel;
import com.app.base.model.coupon.CouponTipPackage;
import com.app.base.model.hotel.HotelActivityConfigModel;
import com.app.base.model.hotel.HotelUserRightModel;
import com.app.base.uc.IcoView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BackgroundDrawableUtils;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.TextViewSpanUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.hotel.util.CouponPackageCallback;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 酒店优惠券包领取弹窗
 */
public class CouponReceiveDialog extends Dialog {
    /**
     * Robust patch hook: each PatchProxy.proxy call checks it, and when an installed patch reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, as the constructors accept; refreshContent then skips all content and wires
     * only the close button.
     */
    private CouponTipPackage couponTipPackage;
    /**
     * Used without a null check by the close, receive and activity taps.
     */
    private CouponPackageCallback listener;

    //Views
    private LinearLayout couponListContent;//可用券List
    private LinearLayout importantRightList;
    private LinearLayout dialogFrame;
    private ZTTextView confirmButton;//按钮
    private View listOpacityBg;//列表大于2张时的渐变层
    private IcoView closeButton;//关闭按钮
    private ViewGroup listContent;//可用券列表、按钮容器
    private ImageView topBgImage;
    private View topClickView;
    private LinearLayout bottomButtonLayout;//按钮背景容器

    /**
     * mode and position together drive the item filter in fillChildItems; position also gates
     * setPackage.
     */
    private int mode;
    private int position;

    public CouponReceiveDialog(Context context, @Nullable CouponTipPackage popModel, int position, int mode,
                               CouponPackageCallback listener) {
        // Delegates with canceledOnTouchOutside set to true.
        this(context, popModel, position, mode, listener, true);
    }

    public CouponReceiveDialog(Context context, @Nullable CouponTipPackage popModel, int position, int mode,
                               CouponPackageCallback listener, boolean canceledOnTouchOutside) {
        super(context, 2131951893);
        AppMethodBeat.i(190000);
        this.context = context;
        this.couponTipPackage = popModel;
        this.listener = listener;
        this.position = position;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        // The flag goes to setCancelable, which governs back-key cancel; Dialog only closes on an
        // outside touch while cancelable, so false blocks both.
        setCancelable(canceledOnTouchOutside);
        AppMethodBeat.o(190000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30183, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190007);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_coupon_receive_dialog);

        // Widens the window to the full display width (ratio 1.0f) after setContentView has
        // created the dialog's window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil.getDisplayWidthRadio(super.getContext(), 1.0f);
        getWindow().setAttributes(lp);
        couponListContent = findViewById(R.id.layout_coupon_list_content);
        importantRightList = findViewById(R.id.layout_important_right_list);
        bottomButtonLayout = findViewById(R.id.lay_bottom_button);
        confirmButton = findViewById(R.id.tv_get);
        listOpacityBg = findViewById(R.id.iv_list_opacity_bg);
        closeButton = findViewById(R.id.delete_btn);
        listContent = findViewById(R.id.list_content);
        topBgImage = findViewById(R.id.iv_coupon_top_bg);
        topClickView = findViewById(R.id.view_top_click);
        dialogFrame = findViewById(R.id.dialog_frame);
        // refreshContent dereferences every view bound above, so it must come after these lookups.
        refreshContent();
        AppMethodBeat.o(190007);
    }

    private void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190020);
        // Clears both lists first, so a second render from setPackage does not append duplicate
        // rows.
        couponListContent.removeAllViews();
        importantRightList.removeAllViews();
        if (couponTipPackage != null) {
            List<HotelActivityConfigModel> activityConfigList = couponTipPackage.getActivityConfigs();
            // Activity mode: the list and the bottom button area are hidden, and only the first
            // config in the list is used.
            if (!PubFun.isEmpty(activityConfigList)) {
                listContent.setVisibility(View.GONE);
                bottomButtonLayout.setVisibility(View.GONE);
                dialogFrame.setPadding(AppUtil.dip2px(context, 37), 0,
                        AppUtil.dip2px(context, 37), 0);
                HotelActivityConfigModel activityConfigModel = activityConfigList.get(0);
                // Passes false, so no placeholder is shown while the activity image loads.
                loadTopImage(activityConfigModel.getImg(), false);
                // Type 1 makes the top area behave like the confirm button, and type 2 opens the
                // config's own URL. For any other type no listener is set on topClickView in this
                // call.
                if (activityConfigModel.getType() == 1) {
                    topClickView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30192, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(186153);
                            // Button type 1 hands the package to the listener and type 3 opens the
                            // jump URL; any other value just dismisses.
                            if (couponTipPackage.getButtonType() == 1) {
                                listener.onReceiveCoupon(couponTipPackage);
                            } else if (couponTipPackage.getButtonType() == 3) {
                                URIUtil.openURI(context, couponTipPackage.getJumpUrl());
                            }
                            dismiss();
                            AppMethodBeat.o(186153);
                        }
                    });
                } else if (activityConfigModel.getType() == 2) {
                    topClickView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30193, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(173724);
                            // An empty URL skips navigation, but the dialog still dismisses.
                            if (!TextUtils.isEmpty(activityConfigModel.getUrl())) {
                                URIUtil.openURI(context, activityConfigModel.getUrl());
                            }
                            dismiss();
                            AppMethodBeat.o(173724);
                        }
                    });
                }
            } else {
                listContent.setVisibility(View.VISIBLE);
                bottomButtonLayout.setVisibility(View.VISIBLE);
                dialogFrame.setPadding(AppUtil.dip2px(context, 37), 0,
                        AppUtil.dip2px(context, 37), 0);
                // List mode passes true, so the bundled top background shows until the head image
                // arrives.
                loadTopImage(couponTipPackage.getHeadImage(), true);
                applyBackgroundColor();
                setupButton();
                fillChildItems();

            }

            // Runs in both modes: a non-empty button image replaces the button background, with
            // the oval gradient drawable as the fallback resource.
            if (!TextUtils.isEmpty(couponTipPackage.getButtonImg())) {
                AppViewUtil.displayImage(confirmButton, couponTipPackage.getButtonImg(), R.drawable.bg_gradient_coupon_button_21dp_oval);
            }
            confirmButton.setText(couponTipPackage.getButtonText());
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30194, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(187190);
                    // Same rule as the top-area tap: type 1 receives the coupon, type 3 opens the
                    // jump URL, and any other type only closes.
                    if (couponTipPackage.getButtonType() == 1) {
                        listener.onReceiveCoupon(couponTipPackage);
                    } else if (couponTipPackage.getButtonType() == 3) {
                        URIUtil.openURI(context, couponTipPackage.getJumpUrl());
                    }
                    dismiss();
                    AppMethodBeat.o(187190);
                }
            });
        }
        // Wired even when the package is null; the dialog is dismissed before listener.onClose
        // runs.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30195, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(179337);
                dismiss();
                listener.onClose();
                AppMethodBeat.o(179337);
            }
        });
        AppMethodBeat.o(190020);
    }

    private void addCouponItem(CouponPackageModel couponPackageModel) {
        if (PatchProxy.proxy(new Object[]{couponPackageModel}, this, changeQuickRedirect, false, 30191, new Class[]{CouponPackageModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190048);
        // Inflated against couponListContent for its layout params but not attached; the row is
        // added only at the end, so a null model leaves nothing in the list.
        View view = inflater.inflate(R.layout.layout_hotel_coupon_receive_dialog_coupon_item, couponListContent, false);
        TextView tvTopRight = (ZTTextView) view.findViewById(R.id.btn_coupon_list_item_right_top);
        TextView tvBottomRight = (ZTTextView) view.findViewById(R.id.btn_coupon_list_item_right_bottom);
        TextView tvDesc = (ZTTextView) view.findViewById(R.id.txt_coupon_list_item_desc);
        ImageView ivTag = view.findViewById(R.id.iv_coupon_list_item_tag);
        if (couponPackageModel != null) {
            // The left title goes through handleNumberInPriceInfo, which restyles the digits in
            // the text before it is shown.
            AppViewUtil.setText(view, R.id.btn_coupon_list_item_left,
                    TextViewSpanUtil.handleNumberInPriceInfo(couponPackageModel.getLeftTitle(), 24));
            tvTopRight.setText(couponPackageModel.getTopTitle());
            //底部标题非必填
            if (!TextUtils.isEmpty(couponPackageModel.getBottomTitle())) {
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText(couponPackageModel.getBottomTitle());
            } else {
                tvBottomRight.setVisibility(View.GONE);
            }

            // An empty description hides its line instead of leaving a blank gap.
            if (!TextUtils.isEmpty(couponPackageModel.getDesc())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(couponPackageModel.getDesc());
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            // The right-up icon text value is handed to the image loader as the tag's image
            // source; an empty value hides the tag.
            if (!TextUtils.isEmpty(couponPackageModel.getRightUpIconText())) {
                ivTag.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(ivTag, couponPackageModel.getRightUpIconText(), 0);
            } else {
                ivTag.setVisibility(View.GONE);
            }
            couponListContent.addView(view);
        }
        AppMethodBeat.o(190048);
    }

    private void addRightItem(HotelUserRightModel userRightModel) {
        if (PatchProxy.proxy(new Object[]{userRightModel}, this, changeQuickRedirect, false, 30190, new Class[]{HotelUserRightModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190044);
        View itemView = inflater.inflate(R.layout.layout_hotel_coupon_receive_dialog_important_right_item, importantRightList, false);
        ImageView rightIconIma = itemView.findViewById(R.id.right_iv_icon);
        TextView rightTitleTv = itemView.findViewById(R.id.right_tv_title);
        TextView rightPriceTv = itemView.findViewById(R.id.txt_right_price);
        TextView rightDescribeTv = itemView.findViewById(R.id.right_tv_describe);
        // With a unit, the row shows title and unit joined as price text, for example title "50"
        // and unit "元" give "50元". Without a unit, the icon image is shown instead.
        if (!TextUtils.isEmpty(userRightModel.getUnit())) {
            rightIconIma.setVisibility(View.GONE);
            rightPriceTv.setVisibility(View.VISIBLE);
            AppViewUtil.setText(itemView, R.id.txt_right_price,
                    TextViewSpanUtil.handleNumberInPriceInfo(userRightModel.getTitle() + userRightModel.getUnit(),
                            24));
        } else {
            rightIconIma.setVisibility(View.VISIBLE);
            rightPriceTv.setVisibility(View.GONE);
            ImageLoader.getInstance().display(rightIconIma, userRightModel.getImage());
        }
        // Subtitle and description are parsed as HTML; when either is empty, its TextView keeps
        // whatever text the layout gives it.
        if (!TextUtils.isEmpty(userRightModel.getSubTitle())) {
            rightTitleTv.setText(Html.fromHtml(userRightModel.getSubTitle()));
        }
        if (!TextUtils.isEmpty(userRightModel.getDescribe())) {
            rightDescribeTv.setText(Html.fromHtml(userRightModel.getDescribe()));
        }
        importantRightList.addView(itemView);
        AppMethodBeat.o(190044);
    }

    private void setupButton() {
        String bgColorStr;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190032);
        // A 20dp radius is applied to the last two of the four corner values; the first two stay
        // square.
        float radius = AppViewUtil.getDipDimenById(getContext(), 20);
        if (!TextUtils.isEmpty(couponTipPackage.getContentColor())) {
            // -1 marks a failed parse; Color.parseColor throws on a malformed string, and that
            // exception is swallowed. Opaque white also parses to -1 (0xFFFFFFFF), so "#FFFFFF"
            // takes the fallback branch, which is the same white.
            int bgColor = -1;
            try {
                bgColor = Color.parseColor(couponTipPackage.getContentColor());
            } catch (Exception ignored) {
            }
            if (bgColor != -1) {
                bgColorStr = couponTipPackage.getContentColor();
            } else {
                bgColorStr = "#FFFFFF";
            }
        } else {
            bgColorStr = "#FFFFFF";
        }
        // The chosen color string and corner radii become the background drawable of the bottom
        // button container.
        bottomButtonLayout.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable(bgColorStr, 0, 0,
                radius, radius));
        AppViewUtil.setTextBold(confirmButton);
        // setupButton sets the button text itself, and refreshContent sets the same text again
        // afterwards.
        confirmButton.setText(couponTipPackage.getButtonText());
        AppMethodBeat.o(190032);
    }

    private void loadTopImage(String url, boolean defaultImage) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(defaultImage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30186, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190025);
        // The placeholder resource is the bundled top background when defaultImage is true, and 0
        // (none) otherwise.
        ImageLoader.getInstance(getContext()).display(topBgImage, url, defaultImage ? R.drawable.bg_hotel_coupon_list_receive_top : 0, new ImageLoader.CustomBitmapLoadCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 30196, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(177985);
                // Wraps the loaded bitmap with the dialog's resources and sets it on the view
                // through AppViewUtil's animated setter.
                Drawable drawable = new BitmapDrawable(CouponReceiveDialog.this.getContext().getResources(), loadedImage);
                AppViewUtil.setDrawableWithAnimation(view, drawable, true);
                AppMethodBeat.o(177985);
            }
        });
        AppMethodBeat.o(190025);
    }

    private void applyBackgroundColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190035);
        if (!TextUtils.isEmpty(couponTipPackage.getContentColor())) {
            // Same -1 sentinel as setupButton; because opaque white also parses to -1, a white
            // content color leaves listContent's layout background unchanged.
            int bgColor = -1;
            try {
                bgColor = Color.parseColor(couponTipPackage.getContentColor());
            } catch (Exception ignored) {
            }
            if (bgColor != -1) {
                listContent.setBackgroundColor(bgColor);
            }
        }
        AppMethodBeat.o(190035);
    }


    private void fillChildItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190037);
        if (!PubFun.isEmpty(couponTipPackage.getChildCouponPackageItemList())) {
            // The fade layer depends on the unfiltered count. For example, three items of which
            // only one passes the filter below still show the layer.
            if (couponTipPackage.getChildCouponPackageItemList().size() > 2) {
                listOpacityBg.setVisibility(View.VISIBLE);
            } else {
                listOpacityBg.setVisibility(View.GONE);
            }
            for (CouponPackageModel couponPackageModel : couponTipPackage.getChildCouponPackageItemList()) {
                // At position 300 in mode 1, only items whose type is 300 are shown; in every
                // other case all items are added.
                if (position == 300 && mode == 1 && couponPackageModel.getType() != 300) {
                    continue;
                }
                addCouponItem(couponPackageModel);

            }
        }
        // User rights are rendered after the coupons, into their own list, and are not filtered.
        if (!PubFun.isEmpty(couponTipPackage.getUserImportantRightsList())) {
            for (HotelUserRightModel rightModel : couponTipPackage.getUserImportantRightsList()) {
                addRightItem(rightModel);
            }
        }
        AppMethodBeat.o(190037);
    }

    public void setPackage(CouponTipPackage tipPackage, int position) {
        if (PatchProxy.proxy(new Object[]{tipPackage, new Integer(position)}, this, changeQuickRedirect, false, 30184, new Class[]{CouponTipPackage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(190012);
        // A package for another position is ignored; for example, a dialog built for position 300
        // drops a package sent for 200.
        if (position != this.position) {
            AppMethodBeat.o(190012);
            return;
        }
        if (context == null) {
            AppMethodBeat.o(190012);
            return;
        }
        // Needs onCreate to have bound the views, because refreshContent uses them directly.
        this.couponTipPackage = tipPackage;
        refreshContent();
        AppMethodBeat.o(190012);
    }
}
