/*
 * Shows a full-width popup whose content is a network image or Lottie animation described by a
 * HotelHomeWindowInfo. onCreate binds the layout, then initView sizes the image from the info's
 * width and height, starts loading, and shows the close button only once loading finishes. A tap
 * on the overlay view dismisses the popup and either refreshes home coupons or opens the jump URL.
 * Both the close and overlay taps log click traces, with an extra trace for one particular window
 * code.
 */
package com.app.hotel.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.base.log.ZTUBTLogUtil;
import com.app.base.utils.AppUtil;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.hotel.helper.HotelCouponViewHelper;
import com.app.hotel.model.HotelHomeWindowInfo;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class HotelExtendDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HotelHomeWindowInfo windowInfo;
    private Context context;
    private LinearLayout frameLayout;
    private View deleteButton;
    /**
     * When 1, an overlay tap never opens the jump URL.
     */
    private int displayMode = 0;


    public HotelExtendDialog(Context context, HotelHomeWindowInfo windowInfo, int displayMode) {
        super(context, R.style.ZTCommenDialog);
        this.context = context;
        this.displayMode = displayMode;
        this.windowInfo = windowInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch covers this method, the patch runs instead and this body returns
        // early.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30210, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(186479);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotel_list_extend);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = DisplayUtil.getDisplayWidthRadio(super.getContext(), 1);
        getWindow().setAttributes(param);
        initView();
        AppMethodBeat.o(186479);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(186484);
        super.onStart();
        AppMethodBeat.o(186484);
    }


    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(186496);
        frameLayout = findViewById(R.id.dialog_frame);
        deleteButton = findViewById(R.id.delete_btn);
        frameLayout.setMinimumWidth(DisplayUtil.getDisplayWidthRadio(getContext(), 1));
        ZtLottieImageView imageView = findViewById(R.id.img_extend);
        int margin = AppUtil.dip2px(context, 12);
        // Type 1 shows the image edge to edge with FIT_CENTER; any other type, or a null info,
        // gets 12 dp side padding and CENTER_INSIDE.
        if (windowInfo != null && windowInfo.getType() == 1) {
            frameLayout.setPadding(0, 0, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            frameLayout.setPadding(margin, 0, margin, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        }

        // Sizing only happens when both dimensions are positive, which also keeps the division
        // below from dividing by zero.
        if (windowInfo != null && windowInfo.getHeight() > 0 && windowInfo.getWidth() > 0) {
            int widthDp = AppUtil.getWindowWidth(context);
            if (windowInfo.getType() != 1) {
                // Subtracts both paddings so the image fits inside the padded frame.
                widthDp = widthDp - 2 * margin;
            }
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The height keeps the info's aspect ratio. For a 1080 px window width, a 36 px
            // margin, type 2 and a 750x600 info, the width is 1008 and the height is 1008 * 600 /
            // 750 = 806.
            params.height = widthDp * windowInfo.getHeight() / windowInfo.getWidth();
            params.width = widthDp;
            imageView.setLayoutParams(params);
        }
        final View viewOver = findViewById(R.id.view_top_click);

        // The close button becomes visible only after the content has loaded, so a failed load
        // never shows it.
        imageView.setOnLoadedListener(new ZtLottieImageView.OnLoadedListener() {
            @Override
            public void onLoaded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30214, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(193787);
                if (deleteButton != null) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                AppMethodBeat.o(193787);
            }
        });
        if (windowInfo != null) {
            String json = windowInfo.getJsonCode();
            // Lottie JSON is preferred; the plain image URL is used only when the JSON is empty.
            imageView.playNetUrl(TextUtils.isEmpty(json) ? windowInfo.getImageUrl() : json);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30215, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(193151);
                // Dismisses before logging the close-click trace.
                dismiss();
                Map<String, String> clickMap = new HashMap<>();
                clickMap.put("bizKey", "hotel_home_window_click");
                clickMap.put("tabType", "mainland");
                clickMap.put("showType", "picture");
                clickMap.put("windowType", "activity");
                clickMap.put("clickType", "close");
                ZTUBTLogUtil.logTrace("hotel_home_click", clickMap);
                if (windowInfo != null && "xunjiawindow".equals(windowInfo.getWindowCode())) {
                    Map<String, String> argsMap = new HashMap<>();
                    argsMap.put("bizKey", "hotel_list_bargain_pop_clickx");
                    ZTUBTLogUtil.logTrace("hotel_list_click", argsMap);
                }
                AppMethodBeat.o(193151);
            }
        });
        // The overlay view on top of the image takes the main tap, not the image itself.
        viewOver.setOnClickListener(view -> handleClick(view));
        AppMethodBeat.o(186496);
    }

    private void handleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30213, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(186502);
        dismiss();
        // Action "receive" refreshes home coupons, and only when the context is an Activity.
        // Otherwise a non-empty jump URL opens unless displayMode is 1.
        if (windowInfo != null && !TextUtils.isEmpty(windowInfo.getAction()) && "receive".equals(windowInfo.getAction())) {
            if (context instanceof Activity)
                HotelCouponViewHelper.refreshHomeCoupons(context, true);
        } else if (!TextUtils.isEmpty(windowInfo.getJumpUrl()) && displayMode != 1)
            URIUtil.openURI(context, windowInfo.getJumpUrl());
        // The extra trace runs after either branch, whatever the tap led to.
        if (windowInfo != null && "xunjiawindow".equals(windowInfo.getWindowCode())) {
            Map<String, String> argsMap = new HashMap<>();
            argsMap.put("bizKey", "hotel_list_bargain_pop_click");
            ZTUBTLogUtil.logTrace("hotel_list_click", argsMap);
        }
        AppMethodBeat.o(186502);
    }
}
