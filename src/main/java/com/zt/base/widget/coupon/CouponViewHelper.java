/*
 * Decides whether to show a coupon banner and a coupon-package dialog for a given coupon type,
 * using the CouponTip that CouponManager holds for that type. showTabCouponTip is the entry point
 * that does both. showCouponBanner fills and wires a caller-supplied layout. Banner clicks
 * dispatch on the banner's action string, and one action opens the package dialog through
 * showCouponDialog. CouponManager is consulted before showing anything and is told when the banner
 * is closed or the package is shown.
 */
package com.zt.base.widget.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.app.base.BaseApplication;
import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.model.coupon.CouponTip;
import com.app.base.model.coupon.CouponTipBanner;
import com.app.base.model.coupon.CouponTipPackage;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.UmengEventUtil;
import com.app.base.widget.coupon.CouponManager;
import com.zt.main.R;

import ctrip.android.login.manager.LoginManager;

public class CouponViewHelper {

    /**
     * 展示礼券图标以及提示文案.
     */
    public static void showCouponBanner(final Context context,
                                        final View couponTipLayout,
                                        final int couponType,
                                        final OnCouponBannerClickListener listener) {

        // A missing tip returns without touching the layout, so its current visibility stays as it
        // was.
        final CouponTip couponTip = CouponManager.getInstance().getCouponTip(couponType);
        if (couponTip == null) {
            return;
        }

        final CouponTipBanner couponBanner = couponTip.getBanner();
        // The manager can veto the banner for this type and content. One example is a banner with
        // this content that was closed earlier through the close button below.
        if (couponBanner == null || !CouponManager.getInstance().showCouponBannerAble(couponType, couponBanner.getContent())) {
            couponTipLayout.setVisibility(View.GONE);
            return;
        }

        // Banners of type 1 record an event both when shown and again after each click.
        if(couponBanner.getType() == 1){
            UmengEventUtil.addUmentEventWatch(context, "");
        }

        //礼券 title
        TextView couponTxv = (TextView) couponTipLayout.findViewById(R.id.tv_coupon_info);
        //礼券 icon
        ImageView couponIco = (ImageView) couponTipLayout.findViewById(R.id.iv_coupon);
        ImageLoader.getInstance(context).display(couponIco, couponBanner.getIcon(), R.drawable.bg_transparent);
        couponTxv.setText(couponBanner.getContent());
        couponTipLayout.setVisibility(View.VISIBLE);
        couponTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, so it runs before any navigation or dialog the
                // action starts.
                if (listener != null) {
                    listener.onCouponBannerClick(couponTip);
                }
                switch (couponBanner.getAction()) {
                    // Only this action also hides the banner after running the jump URL. Plain
                    // "url" and any unrecognized action run the URL but keep the banner visible.
                    case "urlClickClose":
                        AppUtil.runAction(context, couponBanner.getJumpUrl());
                        couponTipLayout.setVisibility(View.GONE);
                        break;
                    case "couponList":
                        BaseActivityHelper.ShowCouponListByType(context, couponTip.getCouponType());
                        break;
                    case "HotelVipCard":
                        CRNUtil.switchCRNPage(context,
                                "",
                                null);
                        UmengEventUtil.addUmentEventWatch(context, "");
                        break;
                    case "coupon":
                        // Opens the package dialog for this banner's type. That dialog re-reads
                        // the tip and returns silently if the package has no items.
                        showCouponDialog(context, (couponType));
                        break;
                    case "ShowMessage":
                        break;
                    case "url":
                    default:
                        AppUtil.runAction(context, couponBanner.getJumpUrl());
                        break;
                }

                if(couponBanner.getType() == 1){
                    UmengEventUtil.addUmentEventWatch(context, "");
                }
            }
        });

        // The close icon and the right-side text are mutually exclusive: an empty right title
        // shows the close icon, otherwise the text replaces it.
        if (TextUtils.isEmpty(couponBanner.getRightTitle())) {
            AppViewUtil.setVisibility(couponTipLayout, R.id.ll_newcf_txt, View.GONE);
            AppViewUtil.setVisibility(couponTipLayout, R.id.iv_close, View.VISIBLE);
            couponTipLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponTipLayout.setVisibility(View.GONE);

                    // When the banner sits in an AppBarLayout, its scroll flags are cleared along
                    // with hiding it.
                    if (couponTipLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
                        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) couponTipLayout.getLayoutParams();
                        params.setScrollFlags(0);
                    }
                    // Reports the closed type and content to the manager, which
                    // showCouponBannerAble consults for later banners.
                    CouponManager.getInstance().notifyCouponBannerColsed(couponType, couponBanner.getContent());
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        } else {
            AppViewUtil.setText(couponTipLayout, R.id.tv_newcf_txt, couponBanner.getRightTitle());
            AppViewUtil.setVisibility(couponTipLayout, R.id.ll_newcf_txt, View.VISIBLE);
            AppViewUtil.setVisibility(couponTipLayout, R.id.iv_close, View.GONE);
        }
    }


    /**
     * 展示券包弹框.
     */
    public static void showCouponDialog(final Context context, final int couponType) {
        final CouponTip couponTip = CouponManager.getInstance().getCouponTip(couponType);
        if (couponTip == null) {
            return;
        }
        final CouponTipPackage couponPackage = couponTip.getCouponPackage();
        // A package with no coupon items never produces a dialog, even when called directly from a
        // banner action.
        if (couponPackage == null || PubFun.isEmpty(couponPackage.getChildCouponPackageItemList())) {
            return;
        }

        // The manager is notified before the dialog is built, so the package counts as shown even
        // if the user never taps anything.
        CouponManager.getInstance().notifyCouponPackageShow(couponType, couponPackage);
        // Passing false makes the dialog non-cancelable, so only its two buttons close it.
        new CouponListReceiveDialog(context, couponPackage, new CouponListReceiveDialog.OnCloseListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onShare() {
                // For package type 1 the action button only dismisses the dialog, with nothing
                // else run.
                if (couponPackage.getType() == 1) {
                    return;
                }
                // A logged-out user is sent to the package's jump URL. A logged-in user instead
                // triggers the manager's couponNotify for this type with arguments 8 and 1.
                if (LoginManager.safeGetUserModel() == null) {
                    AppUtil.runAction(context, couponPackage.getJumpUrl());
                    if(couponType == 300) {
                        UmengEventUtil.addUmentEventWatch(BaseApplication.getContext(), "");
                    }
                } else {
                    CouponManager.getInstance().couponNotify(couponType, 8, 1);
                }
                // For type 300, a logged-out tap records an event here and again inside the branch
                // above, so twice; a logged-in tap records it once.
                if(couponType == 300) {
                    UmengEventUtil.addUmentEventWatch(BaseApplication.getContext(), "");
                }
            }
        }, false).show();
    }

    /**
     * Same as the four-argument form with no click listener.
     */
    public static void showTabCouponTip(Context context,
                                        final View couponTipLayout,
                                        final int couponType) {
        showTabCouponTip(context, couponTipLayout, couponType, null);
    }

    /**
     * 展示usercoupon的全局小贴士.
     */
    public static void showTabCouponTip(Context context,
                                        final View couponTipLayout,
                                        final int couponType,
                                        final OnCouponBannerClickListener listener) {
        final CouponTip couponTip = CouponManager.getInstance().getCouponTip(couponType);
        // With no tip for this type, a supplied layout is hidden and no dialog is considered.
        if (couponTip == null) {
            //默认不展示礼券入口.
            if (couponTipLayout != null) {
                couponTipLayout.setVisibility(View.GONE);
            }
            return;
        }
        // A null layout skips only the banner; the package dialog can still open.
        if (couponTipLayout != null) {
            showCouponBanner(context, couponTipLayout, couponType, listener);
        }

        //展示券包
        CouponTipPackage couponPackage = couponTip.getCouponPackage();
        // The dialog opens automatically only when the manager allows this package and its type is
        // not 2.
        if (couponPackage != null && CouponManager.getInstance().showCouponPackageAble(couponType, couponPackage)
                && couponPackage.getType() != 2) {
            showCouponDialog(context, couponType);
        }
    }

    public interface OnCouponBannerClickListener {
        void onCouponBannerClick(CouponTip couponTip);

        void onClose();
    }
}
