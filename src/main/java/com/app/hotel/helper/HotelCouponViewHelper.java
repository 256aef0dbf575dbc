/*
 * Binds cached hotel coupon data from the HotelCouponManager singleton to screen views and decides
 * which popup, if any, to show. bindCouponTipAndWindow is the main entry: it binds the top coupon
 * banner, then shows either a floating window (a URL or a HotelExtendDialog) or an
 * activity-package dialog through showCouponPackageDialog. bindCouponTag, dismissTip and
 * bindHomeBenefits fill the smaller home widgets from the same manager. Coupon claims go through
 * receiveCoupons, which sends the user to login when nobody is signed in. Otherwise it sets
 * refreshDialogPending so the next bindCouponTipAndWindow pushes the fresh package into the dialog
 * still on screen. The static fields hold this shared state, and the track methods log exposure
 * and click events.
 */
package com.app.hotel.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.core.api.ApiCallback;
import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.location.location.LocationPermissionHandlerImpl;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.coupon.CouponPackageModel;
import com.app.base.model.coupon.CouponTip;
import com.app.base.model.coupon.CouponTipBanner;
import com.app.base.model.coupon.CouponTipPackage;
import com.app.base.uc.ToastView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.FlowLayout;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.hotel.coupon.CouponReceiveDialog;
import com.app.hotel.coupon.CouponTipDialog;
import com.app.hotel.coupon.HotelExtendDialog;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.model.HotelHomeBenefitModel;
import com.app.hotel.model.HotelHomeBenefitsDetailInfo;
import com.app.hotel.model.HotelHomeRightModel;
import com.app.hotel.model.HotelHomeWindowInfo;
import com.app.hotel.model.HotelImportantRightDetailBaseModel;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.util.CouponPackageCallback;
import com.app.main.R;
import com.google.android.material.appbar.AppBarLayout;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.login.manager.LoginManager;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Description : 酒店优惠券banner、浮窗及弹窗的展示逻辑
 */
public class HotelCouponViewHelper {

    /**
     * Last floating window built by bindCouponTipAndWindow. isDialogShowing checks it there so the
     * package dialog is not stacked on a window that is still open. It is static, so the
     * reference, and the Context it was built with, is kept until the next window replaces it.
     */
    public static HotelExtendDialog windowDialog;

    /**
     * Last package dialog from showCouponPackageDialog, either a CouponTipDialog or a
     * CouponReceiveDialog. bindCouponTipAndWindow updates it in place after a claim instead of
     * opening a new one.
     */
    private static Dialog currentDialog;
    /**
     * fromPage value that maps to the "list" page source in tracking. It is also the only value
     * for which isLoginRequired can demand a logged-in user.
     */
    public static final int MODE_LIST = 1;
    /**
     * fromPage value for which bindCouponBanner appends the banner description to its content.
     */
    public static final int MODE_WITH_DESC = 2;

    /**
     * fromPage value that still binds the banner but stops bindCouponTipAndWindow before any
     * window or dialog.
     */
    public static final int SOURCE_SKIP_POPUP = 3;

    /**
     * These action strings are case labels in the switch of bindCouponBanner, so they must stay
     * compile-time constants.
     */
    public static final String ACTION_JUMP_H5 = "jumpH5";
    public static final String ACTION_RECEIVE_COUPON = "receiveCoupon";  // 领取优惠券
    public static final String ACTION_CHECK_COUPON = "checkCoupon";  // 查看优惠券
    public static final String ACTION_UNDERSTAND_MEMBER = "understandMember"; // 了解会员
    public static final String ACTION_SCREEN_TRAIN_AND_FLIGHT = "screenTrainAndFlight";// 火车、机票75折筛选切换

    /**
     * Flipped on each banner click whose action is ACTION_SCREEN_TRAIN_AND_FLIGHT. Its new value
     * picks the tracked click label.
     */
    public static boolean screenFlightDiscount;//是否筛选75折
    private View hostView;

    /**
     * Set only by receiveCoupons when needRefresh is true and a user is logged in. The next
     * bindCouponTipAndWindow reads it and clears it.
     */
    private static boolean refreshDialogPending;//领券后需刷新正在展示的弹窗内容

    /**
     * Written by refreshHomeCoupons: true when it ran without a logged-in user, false once a query
     * was sent.
     */
    public static boolean loginRequired = false;//刷新优惠券时是否未登录

    /**
     * Called by the banner click handler after its own action has run. It receives the CouponTip
     * that was read when the banner was bound.
     */
    public interface CouponBannerClickListener {
        void onCouponBannerClick(CouponTip tip);
    }

    /**
     * 展示banner并检查浮窗和弹窗
     */
    public static void showCouponTipAndWindow(Context context, View rootView, int businessType, int fromPage) {
        // Passes needCheckWindow as true and no click listener, so a non-null rootView gets the
        // full banner binding.
        bindCouponTipAndWindow(context, rootView, true, businessType, fromPage, null);
    }

    /**
     * 展示banner的同时，如果配置了浮窗，则显示浮窗，
     * 否则展示活动包弹窗
     */
    public static void bindCouponTipAndWindow(Context context, View rootView, boolean needCheckWindow, int businessType, int fromPage, CouponBannerClickListener bannerClickListener) {

        // Takes the first window whose windowType equals businessType. Later entries of the same
        // type are ignored.
        CouponTip couponTip = HotelCouponManager.getInstance().getCouponTip(businessType);
        HotelHomeWindowInfo windowInfo = null;
        List<HotelHomeWindowInfo> windowInfoList = HotelCouponManager.getInstance().getHomeWindowInfos();
        if (windowInfoList != null && !windowInfoList.isEmpty()) {
            for (HotelHomeWindowInfo info : windowInfoList) {
                if (info.getWindowType() == businessType) {
                    windowInfo = info;
                    break;
                }
            }
        }

        // Without a tip the banner is hidden and nothing else runs, even if a matching window was
        // found.
        if (couponTip == null) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            return;
        }


        // With needCheckWindow false the banner is hidden, but the window and dialog checks below
        // still run.
        if (rootView != null) { //顶部banner
            if (needCheckWindow) {
                bindCouponBanner(context, rootView, businessType, fromPage, bannerClickListener);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }


        // While the location permission guide dialog is up, no window or package dialog is added
        // on top of it. The banner has already been bound at this point.
        if (LocationPermissionHandlerImpl.getInstance().isLocationPermissionGuideDialogShowing()) {
            return;
        }

        //来源为SOURCE_SKIP_POPUP时不展示浮窗和弹窗
        if (SOURCE_SKIP_POPUP == fromPage) {
            return;
        }

        // May be null. It is used both to refresh the showing dialog and as the content of a new
        // package dialog.
        CouponTipPackage pack = couponTip.getCouponPackage();


        // Refreshes only when a dialog is still on screen and a claim has set the flag. Each
        // dialog class has its own update method; any other Dialog type is left as it is.
        if (null != currentDialog && currentDialog.isShowing() && refreshDialogPending) {
            if (currentDialog instanceof CouponReceiveDialog) {
                ((CouponReceiveDialog) currentDialog).setPackage(pack, businessType);
            } else if (currentDialog instanceof CouponTipDialog) {
                ((CouponTipDialog) currentDialog).updatePackage(pack, businessType);
            }

        }
        // Cleared unconditionally, so a flag from an earlier claim can never apply to a dialog
        // opened later.
        refreshDialogPending = false;


        //是否展示浮窗
        if (windowInfo != null && HotelCouponManager.getInstance().shouldShowInfoWindow(windowInfo)) {
            // A missing or finishing Activity gets neither the window nor its tracking. The
            // manager is also not told, so the window stays eligible for a later bind.
            if (context == null ||
                    (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }

            //如果是跳转链接，则直接打开
            if (!TextUtils.isEmpty(windowInfo.getWebUrl())) {
                URIUtil.openURI(context, windowInfo.getWebUrl());
            } else {
                windowDialog = new HotelExtendDialog(context, windowInfo, fromPage);
                windowDialog.show();
            }

            // Exposure is logged as "activity"/"picture" with the window code, whether the window
            // opened as a URL or as a dialog.
            trackWindowShow(businessType, "activity",
                    "picture",
                    fromPage, windowInfo.getWindowCode());
            // Reported to the manager only after the URL was opened or the dialog was shown.
            HotelCouponManager.getInstance().disableWindow(windowInfo);
        } else {
            //否则展示活动包弹窗
            if (isDialogShowing(windowDialog)) {//浮窗正在展示时不展示弹窗
                return;

            }
            //若信息包为空，或者弹窗本次触发已展示过，则不展示
            if (null == pack) {
                return;
            }
            // The manager's gate for this business type and package. showCouponPackageDialog
            // reports the showing back through markCouponDialogShown.
            if (!HotelCouponManager.getInstance().shouldShowCouponDialog(businessType, pack)) {
                return;

            }
            // Packages of type 2 never auto-open here, and neither does any package on a MODE_LIST
            // page without a user. Example: fromPage 1 with no logged-in user makes
            // isLoginRequired true, so no dialog opens.
            if (pack.getType() != 2 && !isLoginRequired(fromPage)) {
                showCouponPackageDialog(context, businessType, pack, fromPage);
            }
        }
    }

    /**
     * 展示活动包弹窗
     */
    public static void showCouponPackageDialog(Context context, final int businessType, CouponTipPackage pack, final int fromPage) {
        // Nothing to show when the package is null or has neither child coupons nor important
        // rights.
        if (pack == null
                || (PubFun.isEmpty(pack.getChildCouponPackageItemList())
                && PubFun.isEmpty(pack.getUserImportantRightsList()))) {
            return;
        }
        // Row-or-column type 1 is rendered by CouponTipDialog below. That layout needs
        // userRightsList, so an empty list shows nothing.
        if (pack.getRowOrColumnType() == 1
                && PubFun.isEmpty(pack.getUserRightsList())) {
            return;
        }

        // For business type 300 on a MODE_LIST page, the package must hold a child of type 300 or
        // some important rights. Example: children of types 100 and 200 with no important rights
        // returns here.
        if (businessType == 300 && fromPage == 1
                && !hasHourRoomPackage(pack.getChildCouponPackageItemList())
                && PubFun.isEmpty(pack.getUserImportantRightsList())) {
            return;
        }

        // Recorded before the dialog is built, so dialogs opened from a banner click are also
        // reported to the manager.
        HotelCouponManager.getInstance().markCouponDialogShown(businessType, pack);

        // "picture" when activity configs exist, else "pieces". The same value goes to the
        // exposure log and to both click logs.
        final String showType = pack.getActivityConfigs() != null && !pack.getActivityConfigs().isEmpty() ? "picture" : "pieces";

        trackWindowShow(businessType, "offset"
                , showType, fromPage, pack.getTitle());

        // Claims run only from the dialog's onReceive callback. The dialog itself does not call
        // receiveCoupons.
        CouponPackageCallback callback = new CouponPackageCallback() {
            @Override
            public void onReceive(CouponTipPackage pack) {
                if (pack != null && !PubFun.isEmpty(pack.getChildCouponPackageItemList())) {
                    List<CouponPackageModel> list = pack.getChildCouponPackageItemList();
                    List<String> promotionKeys = new ArrayList<>();
                    String scene = "";
                    // Collects the promotion key of each child whose action matches
                    // ACTION_RECEIVE_COUPON, ignoring case. scene keeps being replaced until it
                    // becomes non-empty. Example: children (receive, scene "", k1), (jumpH5),
                    // (receive, scene "s2", k2) give keys [k1, k2] and scene "s2".
                    for (CouponPackageModel child : list) {
                        if (ACTION_RECEIVE_COUPON.equalsIgnoreCase(child.getAction())) {
                            promotionKeys.add(child.getPromotionKey());
                            if (TextUtils.isEmpty(scene)) {
                                scene = child.getScene();
                            }
                        }
                    }
                    // needRefresh is true, so a logged-in claim sets refreshDialogPending. The
                    // call is made even when no child matched and the key list is empty.
                    receiveCoupons(context, promotionKeys, scene, businessType, true);
                    trackWindowClick(businessType, "offset", showType, "accept", fromPage, pack.getTitle());

                }

            }

            @Override
            public void onClose() {
                // Logs the close with the title of the package passed to showCouponPackageDialog.
                trackWindowClick(businessType, "offset", showType, "close", fromPage, pack.getTitle());

            }
        };

        // Type 1 uses CouponTipDialog and every other type uses CouponReceiveDialog. The new
        // dialog replaces the earlier reference in currentDialog.
        if (pack.getRowOrColumnType() == 1) {
            currentDialog = new CouponTipDialog(context, pack, businessType, fromPage, callback);
        } else {
            currentDialog = new CouponReceiveDialog(context, pack, businessType, fromPage, callback);
        }
        currentDialog.show();

    }


    /**
     * 浮窗/活动包弹窗点击日志埋点
     *
     * @param windowType 弹窗类型
     * @param showType   展示类型
     * @param clickIdea  点击类型
     */
    public static void trackWindowClick(int type, String windowType, String showType, String clickIdea, int fromPage, String targetId) {
        // Tab label: 1000 becomes "oversea", 301 becomes "hourroom", and every other value, 300
        // included, becomes "mainland".
        String typeStr = "";
        if (type == 1000) {
            typeStr = "oversea";
        } else if (type == 301) {
            typeStr = "hourroom";
        } else {
            typeStr = "mainland";
        }

        // Only MODE_LIST becomes "list". MODE_WITH_DESC, SOURCE_SKIP_POPUP and any other value are
        // logged as "home".
        String pageId = fromPage == MODE_LIST ? "list" : "home";
        HashMap<String, Object> map = new HashMap<>();
        // The "hotel_home_click" trace is shared with banner clicks, so bizKey is what separates
        // window clicks from them.
        map.put("bizKey", "hotel_home_window_click");
        map.put("tabType", typeStr);
        map.put("showType", showType);
        map.put("windowType", windowType);
        map.put("clickType", clickIdea);
        map.put("pageSource", pageId);
        map.put("windowCode", targetId);
        ZTUBTLogUtil.logTrace("hotel_home_click", map);
    }


    /**
     * 浮窗/活动包弹窗曝光日志埋点
     *
     * @param windowType 弹窗类型
     * @param showType   展示类型
     */
    public static void trackWindowShow(int type, String windowType, String showType, int fromPage, String targetId) {
        // Same tab and page mapping as trackWindowClick. This event has no clickType entry.
        String typeStr = "";
        if (type == 1000) {
            typeStr = "oversea";
        } else if (type == 301) {
            typeStr = "hourroom";
        } else {
            typeStr = "mainland";
        }

        String pageId = fromPage == MODE_LIST ? "list" : "home";
        HashMap<String, Object> map = new HashMap<>();
        map.put("bizKey", "hotel_home_window_show");
        map.put("tabType", typeStr);
        map.put("showType", showType);
        map.put("windowType", windowType);
        map.put("pageSource", pageId);
        map.put("windowCode", targetId);
        ZTUBTLogUtil.logTrace("hotel_home_show", map);
    }


    /**
     * 展示优惠券tag
     */
    public static void bindCouponTag(TextView textView, int businessType) {

        // A null view is ignored, with no manager lookup.
        if (textView == null) return;

        // The tag is shown only when the tip exists, its tag text is non-empty and the manager
        // allows it. dismissTip later reports the displayed text through markWindowShown.
        CouponTip couponTip = HotelCouponManager.getInstance().getCouponTip(businessType);
        if (couponTip != null
                && !TextUtils.isEmpty(couponTip.getTag())
                && HotelCouponManager.getInstance().shouldShowHomeWindow(businessType, couponTip.getTag())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(couponTip.getTag());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * True at the first child of type 300. A null or empty list gives false.
     */
    private static boolean hasHourRoomPackage(List<CouponPackageModel> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (CouponPackageModel model : list) {
            if (300 == model.getType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 新客Banner
     */
    public static void bindHomeBenefits(final Context context, final View homeBenefitView, final View homeRightsView, final int benefitsType) {
        // If any input is null, the method returns without touching either view.
        if (homeBenefitView == null || context == null || homeRightsView == null) {
            return;
        }

        // For type 301 both cards are hidden and nothing is looked up.
        if (benefitsType == 301) {
            homeBenefitView.setVisibility(View.GONE);
            homeRightsView.setVisibility(View.GONE);
            return;
        }

        // Uses the first benefit model whose benefitsType matches. Later matches are ignored.
        List<HotelHomeBenefitModel> homeBenefitsList = HotelCouponManager.getInstance().getHomeBenefits();
        HotelHomeBenefitModel homeBenefitModel = null;
        if (homeBenefitsList != null && !homeBenefitsList.isEmpty()) {
            for (HotelHomeBenefitModel model : homeBenefitsList) {
                if (model.getBenefitsType() == benefitsType) {
                    homeBenefitModel = model;
                    break;
                }
            }

        }
        final HotelHomeRightModel hotelHomeRightModel = HotelCouponManager.getInstance().getHomeRights();

        // The benefit card wins when a matching model has a picture URL. Otherwise the rights card
        // shows when HotelConfig.hasLoadedFlagM is set, the rights title is non-empty and the type
        // is not 1000. In every other case both cards are hidden.
        if (null != homeBenefitModel && !TextUtils.isEmpty(homeBenefitModel.getPictureUrl())) {
            ZTUBTLogUtil.logTrace("hotel_home_xinke");

            // Final copy so the click listeners below can capture the chosen model.
            final HotelHomeBenefitModel benefitCopy = homeBenefitModel;
            homeBenefitView.setVisibility(View.VISIBLE);
            homeRightsView.setVisibility(View.GONE);

            // The throwaway ImageView only serves to get the bitmap. On completion it becomes the
            // background of the whole benefit card.
            ImageLoader.getInstance(context).display(new ImageView(context), homeBenefitModel.getPictureUrl(), 0, new ImageLoader.CustomBitmapLoadCallBack() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    homeBenefitView.setBackground(new BitmapDrawable(loadedImage));
                }
            });

            View action = homeBenefitView.findViewById(R.id.btn_receive);

            // Status 2 shows the receive button. Any other status uses INVISIBLE, which keeps the
            // button's space in the layout.
            if (benefitCopy.getStatus() == 2) {
                action.setVisibility(View.VISIBLE);
            } else {
                action.setVisibility(View.INVISIBLE);
            }

            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ACTION_RECEIVE_COUPON reacts to the click. With an empty scene the
                    // claim is skipped, but refreshHomeCoupons still runs. Because it gets
                    // needRefresh false, it posts no events or toast and mainly updates
                    // loginRequired.
                    if (ACTION_RECEIVE_COUPON.equals(benefitCopy.getAction())) {
                        if (!TextUtils.isEmpty(benefitCopy.getScene())) {
                            receiveCoupons(context, benefitCopy.getPromotionKeyList(), benefitCopy.getScene(), 300, true);
                        }
                        refreshHomeCoupons(context, false);
                        ZTUBTLogUtil.logTrace("hotel_home_xinkelingqu");
                    }
                }
            });

            TextView subTitle = (TextView) homeBenefitView.findViewById(R.id.txt_benefit_des);

            ImageView tag = (ImageView) homeBenefitView.findViewById(R.id.iv_benefit_title);
            // The model's title is loaded as an image URL into the title ImageView.
            ImageLoader.getInstance().display(tag, benefitCopy.getTitle());

            ImageView tagDetail = (ImageView) homeBenefitView.findViewById(R.id.iv_benefit_icon);
            if (!TextUtils.isEmpty(benefitCopy.getIcon())) {
                tagDetail.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(tagDetail, benefitCopy.getIcon());
            } else {
                tagDetail.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(benefitCopy.getDesc())) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(benefitCopy.getDesc());
            } else {
                subTitle.setVisibility(View.GONE);
            }


            // The title image opens the detail URL only when one is set. Its log entry is written
            // only in that case.
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(benefitCopy.getDetailUrl())) {
                        URIUtil.openURI(context, benefitCopy.getDetailUrl());
                        ZTUBTLogUtil.logTrace("hotel_home_xinkemore");
                    }
                }
            });

            // The rows are existing children of this layout, reused across binds. A child must
            // exist for each index below count, and only those rows are updated; the others keep
            // their current visibility.
            LinearLayout ruleLayout = (LinearLayout) homeBenefitView.findViewById(R.id.lay_benefit_content);
            if (benefitCopy.getHomeBenefitsDetailInfo() != null && benefitCopy.getHomeBenefitsDetailInfo().size() > 0) {

                // Example: 5 detail entries fill 3 rows; 2 entries fill 2.
                int count = Math.min(3, benefitCopy.getHomeBenefitsDetailInfo().size());//最多只显示3个权益

                for (int i = 0; i < count; i++) {


                    final HotelHomeBenefitsDetailInfo homeBenefitsDetail = benefitCopy.getHomeBenefitsDetailInfo().get(i);

                    View childView = ruleLayout.getChildAt(i);
                    childView.setVisibility(View.VISIBLE);

                    TextView txtTag = (TextView) childView.findViewById(R.id.txt_tag);
                    ZtLottieImageView imgTag = (ZtLottieImageView) childView.findViewById(R.id.img_tag);

                    TextView txtPriceSign = (TextView) childView.findViewById(R.id.txt_price_sign);
                    TextView txtPrice = (TextView) childView.findViewById(R.id.txt_price);
                    TextView txtPriceUnit = (TextView) childView.findViewById(R.id.txt_price_unit);
                    TextView txtDesc = (TextView) childView.findViewById(R.id.txt_desc);


                    //设置颜色
                    if (benefitCopy.getType() == 6) {
                        txtPriceSign.setTextColor(context.getResources().getColor(2131100356));
                        txtPrice.setTextColor(context.getResources().getColor(2131100356));
                        txtPriceUnit.setTextColor(context.getResources().getColor(2131100356));
                    } else {
                        int color = context.getResources().getColor(2131100367);
                        txtPriceSign.setTextColor(color);
                        txtPrice.setTextColor(color);
                        txtPriceUnit.setTextColor(color);
                    }

                    // A non-empty rule shows the tag. Without one, both the tag and its animation
                    // are hidden.
                    if (!TextUtils.isEmpty(homeBenefitsDetail.getRule())) {
                        txtTag.setVisibility(View.VISIBLE);
                        txtTag.setText(homeBenefitsDetail.getRule());

                        // The row is reused, so a click target from an earlier bind is cleared first.
                        txtTag.setOnClickListener(null);
                        int upgradeFlag = homeBenefitsDetail.getUpgradeFlag();
                        // Upgrade flag 1 gets the gradient background, an optional animation and
                        // an optional click to the upgrade URL. Any other flag gets a plain color
                        // and no background.
                        if (upgradeFlag == 1) {
                            txtTag.setTextColor(context.getResources().getColor(2131101231));
                            txtTag.setBackgroundResource(R.drawable.bg_gradient_coupon_item_5dp_oval);

                            if (!TextUtils.isEmpty(homeBenefitsDetail.getAnimationUrl())) {
                                imgTag.setVisibility(View.VISIBLE);
                                imgTag.playNetUrl(homeBenefitsDetail.getAnimationUrl());
                            } else {
                                imgTag.setVisibility(View.GONE);
                            }


                            if (!TextUtils.isEmpty(homeBenefitsDetail.getUpgradeUrl())) {
                                txtTag.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        URIUtil.openURI(context, homeBenefitsDetail.getUpgradeUrl());
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("PageId", "10320661167");
                                        ZTUBTLogUtil.logTrace("CouponExpand", map);

                                    }
                                });
                            }

                        } else {
                            // Background 0 removes a gradient left by an earlier bind of this
                            // reused row.
                            txtTag.setTextColor(context.getResources().getColor(2131100363));
                            txtTag.setBackgroundResource(0);

                            imgTag.setVisibility(View.GONE);
                        }
                    } else {
                        txtTag.setVisibility(View.GONE);
                        imgTag.setVisibility(View.GONE);
                    }


                    //设置价格的单位
                    if ("元".equals(homeBenefitsDetail.getUnit())) {
                        txtPriceSign.setVisibility(View.VISIBLE);
                        txtPriceUnit.setVisibility(View.GONE);
                    } else {
                        txtPriceSign.setVisibility(View.GONE);
                        txtPriceUnit.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(homeBenefitsDetail.getUnit())) {
                            txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                            txtPrice.setPadding(0, 0, 0, 0);
                        } else {
                            txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            txtPrice.setPadding(0, 0, 0, AppUtil.dip2px(context, 3));
                        }
                        txtPriceUnit.setText(homeBenefitsDetail.getUnit());
                    }


                    // The number and description are set for every filled row, whichever branches
                    // ran above.
                    txtPrice.setText(homeBenefitsDetail.getNumber());
                    txtDesc.setText(homeBenefitsDetail.getDesc());
                }
            }

        } else if (HotelConfig.hasLoadedFlagM && hotelHomeRightModel != null && !TextUtils.isEmpty(hotelHomeRightModel.getTitle()) && benefitsType != 1000) {

            // Rights card branch: the benefit card is hidden so only one of the two cards shows.
            homeBenefitView.setVisibility(View.GONE);
            homeRightsView.setVisibility(View.VISIBLE);

            // The exposure log uses the title name text, while the header image is loaded from the
            // title URL.
            HashMap<String, Object> ubtmap = new HashMap<>();
            ubtmap.put("Content", hotelHomeRightModel.getTitleName());
            ZTUBTLogUtil.logTrace("HtlHome_Banner_exposure", ubtmap);

            ImageView appicon = (ImageView) homeRightsView.findViewById(R.id.iv_right_icon);
            ImageLoader.getInstance().display(appicon, hotelHomeRightModel.getIcon());
            ImageView title = (ImageView) homeRightsView.findViewById(R.id.iv_right_title);
            ImageLoader.getInstance().display(title, hotelHomeRightModel.getTitle());

            // The chips are cleared before adding, so rebinding does not duplicate them. With an
            // empty rights list the FlowLayout is left as it was.
            if (hotelHomeRightModel.getRightsList() != null && hotelHomeRightModel.getRightsList().size() > 0) {

                int color = context.getResources().getColor(2131100367);
                FlowLayout points = (FlowLayout) homeRightsView.findViewById(R.id.flex_right);
                points.setVisibility(View.VISIBLE);
                points.removeAllViews();
                for (String txt : hotelHomeRightModel.getRightsList()) {
                    // Each right becomes a chip with a 6dip right margin, 8dip by 2dip padding and
                    // 11dip text.
                    ZTTextView zttxt = new ZTTextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DeviceUtil.getPixelFromDip(6);
                    zttxt.setLayoutParams(params);
                    zttxt.setPadding(DeviceUtil.getPixelFromDip(8), DeviceUtil.getPixelFromDip(2), DeviceUtil.getPixelFromDip(8), DeviceUtil.getPixelFromDip(2));
                    zttxt.setText(txt);
                    zttxt.setGravity(Gravity.CENTER);
                    zttxt.setTextColor(color);
                    zttxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    zttxt.setBackgroundResource(R.drawable.bg_white_stroke_hotelred_3_oval);
                    points.addView(zttxt);
                }
            }

            // Closing hides the card and clears HotelConfig.hasLoadedFlagM. Later binds then skip
            // this branch until the flag is true again.
            homeRightsView.findViewById(R.id.icon_right_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeRightsView.setVisibility(View.GONE);
                    HotelConfig.hasLoadedFlagM = false;
                    HashMap<String, Object> ubtmap = new HashMap<>();
                    ubtmap.put("Content", hotelHomeRightModel.getTitleName());
                    ZTUBTLogUtil.logTrace("HtlHome_Banner_close_click", ubtmap);
                }
            });
        } else {
            homeRightsView.setVisibility(View.GONE);
            homeBenefitView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定优惠券banner
     */
    public static void bindCouponBanner(final Context context, final View rootView, final int businessType, final int fromPage, final CouponBannerClickListener couponBannerClickListener) {
        // The tip is read again from the manager. A null tip or context returns without hiding
        // rootView, unlike a missing or rejected banner.
        CouponTip couponTip = HotelCouponManager.getInstance().getCouponTip(businessType);

        if (couponTip == null || context == null) {
            return;
        }
        final CouponTipBanner banner = couponTip.getBanner();

        // The banner content is the key the manager checks here. The close handler reports the
        // same key through markBannerClosed.
        if (banner == null || !HotelCouponManager.getInstance().shouldShowBanner(businessType, banner.getContent())) {
            rootView.setVisibility(View.GONE);
            return;
        }

        View title = rootView;
        TextView txtContent = (TextView) title.findViewById(R.id.txt_title_coupon);
        ViewGroup lytTags = (FlowLayout) title.findViewById(R.id.lay_coupon_tag);
        TextView txtBtn = (TextView) title.findViewById(R.id.txt_coupon_button);
        ImageView icon = (ImageView) title.findViewById(R.id.img_title_coupon);

        // The transparent drawable is passed as the placeholder while the icon loads.
        ImageLoader.getInstance(context).display(icon, banner.getIcon(), R.drawable.bg_transparent);

        String btn = banner.getRightTitle();
        String content;
        //特征化逻辑,同时展示banner.desc和banner.content
        if (MODE_WITH_DESC == fromPage) {
            content = banner.getContent();
            if (!TextUtils.isEmpty(banner.getDesc())) {
                content += " " + banner.getDesc();
            }

        } else {
            content = banner.getContent();
        }

        if (!TextUtils.isEmpty(content)) {
            txtContent.setText(Html.fromHtml(content));
        }
        if (!TextUtils.isEmpty(btn)) {
            txtBtn.setVisibility(View.VISIBLE);
            txtBtn.setText(btn);
        } else {
            txtBtn.setVisibility(View.GONE);
        }

        // Closing hides the banner and, inside an AppBarLayout, sets its scroll flags to 0 so the
        // hidden view no longer takes part in app-bar scrolling.
        title.findViewById(R.id.ico_title_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootView.setVisibility(View.GONE);
                        if (rootView.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
                            ((AppBarLayout.LayoutParams) rootView.getLayoutParams()).setScrollFlags(0);
                        }
                        HotelCouponManager.getInstance().markBannerClosed(businessType, banner.getContent());

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("bizKey", "hotel_home_yellowbar_click");
                        map.put("clickType", "关闭");
                        ZTUBTLogUtil.logTrace("hotel_home_click", map);

                    }
                });


        // Tags are rebuilt from scratch on each bind so repeated binds do not stack them.
        lytTags.removeAllViews();

        if (!PubFun.isEmpty(banner.getTagList())) {
            lytTags.setVisibility(View.VISIBLE);

            // One LayoutParams object is shared by every tag, so all tags get the same left
            // margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int size = banner.getTagList().size();


            int horizontalPd = context.getResources().getDimensionPixelSize(2131166522);
            int marginLeft = context.getResources().getDimensionPixelSize(2131166564);


            for (int i = 0; i < size; i++) {
                String s = banner.getTagList().get(i);
                // Null tag entries are skipped. Each remaining entry becomes a single-line, 9dip
                // TextView.
                if (s == null) continue;
                TextView txt = new TextView(context);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                txt.setPadding(horizontalPd, 0, horizontalPd, 1);
                txt.setBackgroundResource(R.drawable.bg_hotel_coupon_banner_tag);
                txt.setTextColor(context.getResources().getColor(2131100367));
                txt.setText(s);
                txt.setMaxLines(1);
                lp.setMargins(marginLeft, 0, 0, 0);
                txt.setLayoutParams(lp);
                lytTags.addView(txt);
            }
        } else {
            lytTags.setVisibility(View.GONE);
        }

        // The banner stays hidden on a MODE_LIST page without a user, although its views and
        // listeners are still bound.
        rootView.setVisibility(isLoginRequired(fromPage) ? View.GONE : View.VISIBLE);

        // The exposure label is "火机75折" for the screening action and "优惠券" for every other action.
        String showType = ACTION_SCREEN_TRAIN_AND_FLIGHT.equals(banner.getAction()) ? "火机75折" : "优惠券";

        HashMap<String, Object> map = new HashMap<>();
        map.put("bizKey", "hotel_home_yellowbar_show");
        map.put("showType", showType);
        ZTUBTLogUtil.logTrace("hotel_home_show", map);

        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String clickType = "";
                com.alibaba.fastjson.JSONObject jsonExtend = null;

                // Only business type 1000 gets a JSON extension object with choiceType 1. Only the
                // coupon-list route below uses it.
                if (businessType == 1000) {
                    // 海外类型需要传choiceType
                    jsonExtend = new com.alibaba.fastjson.JSONObject();
                    jsonExtend.put("choiceType", 1);

                }

                // A null action becomes "", which falls to the default case.
                switch (banner.getAction() == null ? "" : banner.getAction()) {
                    case ACTION_RECEIVE_COUPON:
                        clickType = "优惠券";
                        // Goes straight to showCouponPackageDialog. This skips the manager gate
                        // and the type and login checks of bindCouponTipAndWindow, but the
                        // dialog's own content checks still apply.
                        showCouponPackageDialog(context, businessType, couponTip.getCouponPackage(), fromPage);
                        break;
                    case ACTION_CHECK_COUPON:
                        clickType = "优惠券";
                        CRNUtil.switchCRNPage(context,
                                "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=CouponList",
                                jsonExtend);
                        break;
                    case ACTION_JUMP_H5:
                        clickType = "优惠券";
                        AppUtil.runAction(context, banner.getJumpUrl());
                        break;
                    case ACTION_UNDERSTAND_MEMBER:
                        clickType = "优惠券";
                        CRNUtil.switchCRNPage(context, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=HotelMemberCenter", null);
                        break;
                    case ACTION_SCREEN_TRAIN_AND_FLIGHT:
                        // Each click toggles the shared flag. Example: false becomes true, and the
                        // click is logged as "筛选75折".
                        screenFlightDiscount = !screenFlightDiscount;
                        clickType = screenFlightDiscount ? "筛选75折" : "取消75折";

                        break;
                    default:
                        clickType = "优惠券";

                        break;
                }


                // The listener is called after the action, whatever that action was.
                if (couponBannerClickListener != null) {
                    couponBannerClickListener.onCouponBannerClick(couponTip);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("bizKey", "hotel_home_yellowbar_click");
                map.put("clickType", clickType);
                ZTUBTLogUtil.logTrace("hotel_home_click", map);

            }
        });
    }


    /**
     * 领取优惠券
     */
    public static void receiveCoupons(Context context, List<String> promotionKey, String scene, int type, boolean needRefresh) {
        // Without a user, the login screen opens and the scene and keys are stored in the manager
        // as pending. refreshDialogPending is not set on this path.
        if (LoginManager.safeGetUserModel() == null) {
            BaseActivityHelper.switchToLoginTyActivity(context, 819);
            HotelCouponManager.getInstance().setPending(scene, promotionKey);
        } else {
            // A logged-in user claims through the manager, which is given the success toast text.
            HotelCouponManager.getInstance()
                    .receiveCoupons(scene, promotionKey, null, "优惠券已领取成功~");
            if (needRefresh) {
                refreshDialogPending = true;
            }
        }
    }

    /**
     * 优惠券领取成功后，刷新首页的优惠券信息
     */
    public static void refreshHomeCoupons(Context context, final boolean needRefresh) {
        // With a user, loginRequired is cleared before the query is sent. Without one, it is set
        // to true and no request is made.
        if (LoginManager.safeGetUserModel() != null) {
            loginRequired = false;
            // A new service is created for each call.
            HotelApiService apiService = new HotelApiService(null);
            apiService.queryImportantRightDetail(new ApiCallback<HotelImportantRightDetailBaseModel>() {
                @Override
                public void onSuccess(@NonNull HotelImportantRightDetailBaseModel response) {
                    // Only a refresh requested by the caller broadcasts the bus event and the two
                    // update messages and shows the toast.
                    if (needRefresh) {
                        EventBus.getDefault().post(3, "event_hotel_coupon_receive_success");
                        CtripEventCenter.getInstance().sendMessage("UPDATE_HOTEL_QUERY_RESULT_LIST", new JSONObject());//更新结果页
                        CtripEventCenter.getInstance().sendMessage("UPDATE_HOTEL_QUERY_GET_COUPON", new JSONObject());//更新查询页
                        ToastView.showToast("领取成功", context);
                    }
                }

                @Override
                public void onError(int code, @Nullable String msg) {

                }
            });
        } else {
            loginRequired = true;
        }
    }

    /**
     * 判断浮窗是否正在展示
     */
    private static boolean isDialogShowing(Dialog windowDialog) {
        // A null dialog counts as not showing.
        if (windowDialog != null) {
            return windowDialog.isShowing();
        } else {
            return false;
        }
    }

    public static boolean isLoginRequired(int supportId) {
        // True only for MODE_LIST with no user. Example: MODE_WITH_DESC without a user gives
        // false.
        return MODE_LIST == supportId && LoginManager.safeGetUserModel() == null;
    }

    /**
     * 隐藏tag，并将其标记为已展示
     */
    public static void dismissTip(TextView textView, int supportType) {
        // Only a visible tag is hidden and reported with its current text. Calling again on a
        // hidden tag does nothing, so the text is reported once per showing.
        if (textView != null && textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.GONE);
            HotelCouponManager.getInstance().markWindowShown(supportType, textView.getText().toString());
        }
    }


}
