/*
 * Shows a native ad as a full-screen, centered dialog with a close button on the right. The
 * constructor inflates the layout and wires the close button. insertDialog then takes an
 * AdNativeLayout, reads the creative of its first banner, installs click handlers and adds the
 * layout to the centered container, returning the dialog for the caller to show. Close,
 * outside-tap and banner-click paths report an event through the LayoutInitCallBack, and the two
 * close paths also send a "close" tracking link for the page. dismiss and destroy release the held
 * AdNativeLayout by calling its onDestroy and dropping the reference.
 */
package ctrip.android.adlib.nativead.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.listener.OnBannerClickListener;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.util.ADMonitorManager;
import ctrip.android.adlib.util.AdDeviceInfoUtil;

public class AdNativeInsertDialog extends Dialog {

    private LayoutInitCallBack callBack;
    private String pageId;
    private AdNativeLayout adNativeLayout; //insertLayout
    /**
     * Creative of the first banner, set in insertDialog; every click handler reads its linkUrl and
     * metricLogs, so events are reported only once it is set.
     */
    private MaterialMetaModel adDetailModel; // current model
    private RelativeLayout root;
    private RelativeLayout layout;
    private ImageView closeBtn;

    public AdNativeInsertDialog(Context context, LayoutInitCallBack callBack, String pageId) {
        super(context, 2131952065);
        AppMethodBeat.i(45171);
        this.callBack = callBack;
        this.pageId = pageId;
        // init runs inside the constructor, so root, layout and closeBtn already exist when
        // insertDialog is called.
        init();
        AppMethodBeat.o(45171);
    }

    public void destroy() {
        AppMethodBeat.i(45241);
        // When the dialog is showing, the dismiss override below releases the layout; otherwise
        // the layout is released here and the model reference is dropped as well.
        if (isShowing()) {
            dismiss();
        } else {
            if (adNativeLayout != null) {
                adNativeLayout.onDestroy();
                adNativeLayout = null;
            }
            if (adDetailModel != null) {
                adDetailModel = null;
            }
        }
        AppMethodBeat.o(45241);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(45177);
        // onDestroy is guarded so a failure inside the ad layout cannot stop the dialog from
        // closing. Nulling the field means a later destroy or dismiss does not call onDestroy a
        // second time.
        try {
            if (adNativeLayout != null) {
                adNativeLayout.onDestroy();
                adNativeLayout = null;
            }
        } catch (Exception e) {
        }
        super.dismiss();
        AppMethodBeat.o(45177);
    }

    /**
     * Computes the extra right margin for the close button from the ad's screen ratio in percent.
     * A window wider than 0.7 (width/height) forces the ratio to 0.5, which gives 0. Above 0.86
     * the ratio is clamped to 1 and mapped to 0.07 - (1 - ratio) / 2 of the window width. For
     * example, screenRadio 90 on a 1080x2340 window gives 0.9, then 0.02, then 21 px; screenRadio
     * 100 gives 0.07, which is 75 px.
     */
    private int getCloseMarginRight(double screenRadio) {
        AppMethodBeat.i(45227);
        int marginRight = 0;
        double radio = screenRadio / 100;
        float r = (float) AdDeviceInfoUtil.getWindowWidth() / AdDeviceInfoUtil.getWindowHeight();
        if (r > 0.7f) {
            radio = 0.5;
        }
        if (radio > 0.86) {
            radio = radio > 1 ? 1 : radio;
            radio = 0.07 - (1 - radio) / 2;
            marginRight = (int) (AdDeviceInfoUtil.getWindowWidth() * radio);
        }
        AppMethodBeat.o(45227);
        return marginRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(45188);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(45188);
    }

    private void init() {
        AppMethodBeat.i(45186);
        // root fills the dialog window (see setContentView below), so taps outside the ad reach
        // root's listener when insertDialog enables click-out.
        root = (RelativeLayout) View.inflate(getContext(), R.layout.ad_sdk_insert_dialog_layout, null);
        closeBtn = (ImageView) root.findViewById(R.id.sdk_dis_ad_close);
        layout = (RelativeLayout) root.findViewById(R.id.sdk_insert_ad_layout);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(45111);
                // The close button reports event code 4 with the metric log stored under "102840",
                // closes the dialog, then sends the "close" tracking link for pageId.
                if (callBack != null) {
                    if (adDetailModel != null && adDetailModel != null) {
                        callBack.onEvent(adDetailModel.linkUrl, 4, adDetailModel.metricLogs.get("102840"));
                    }
                }
                if (isShowing()) {
                    dismiss();
                }
                ADMonitorManager.getInstance().trackingLink(adDetailModel, pageId, "close");
                AppMethodBeat.o(45111);
            }
        });

        getWindow().setGravity(Gravity.CENTER);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppMethodBeat.o(45186);
    }

    /**
     * adNativeLayout must be non-null, because it is dereferenced before the later null check.
     * Only banner index 0 supplies the model and the margin. If that banner is null, no model is
     * set, the close button keeps its margins and the ad layout is not added.
     */
    public Dialog insertDialog(AdNativeLayout adNativeLayout, boolean canClickOut, int insetlayoutWidth, int insetlayoutHeight) {
        AppMethodBeat.i(45215);
        this.adNativeLayout = adNativeLayout;
        int marginRight = 0;
        BannerAdDetailModel bannerAdModel = adNativeLayout.getBannerAdModel(0);
        if (bannerAdModel != null) {
            this.adDetailModel = bannerAdModel.creativeMaterial;
            marginRight = getCloseMarginRight(bannerAdModel.screenRadio);
        }
        adNativeLayout.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(View view, int index, Object adModel, boolean isCorrect) {
                AppMethodBeat.i(45138);
                if (callBack != null) {
                    // A banner click reports event code 2 only when isCorrect is true, but it
                    // always closes the dialog.
                    if (adDetailModel != null && isCorrect) {
                        callBack.onEvent(adDetailModel.linkUrl, 2, adDetailModel.metricLogs.get("102840"));
                    }
                }
                if (isShowing()) {
                    dismiss();
                }
                AppMethodBeat.o(45138);
            }
        });
        if (canClickOut) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(45162);
                    // dismiss clears only adNativeLayout, so adDetailModel is still set for the
                    // event and tracking calls that follow.
                    if (isShowing()) {
                        dismiss();
                    }

                    if (callBack != null && adDetailModel != null) {
                        callBack.onEvent(adDetailModel.linkUrl, 4, adDetailModel.metricLogs.get("102840"));
                    }
                    ADMonitorManager.getInstance().trackingLink(adDetailModel, pageId, "close");
                    AppMethodBeat.o(45162);
                }
            });
        }
        if (adNativeLayout != null && this.adDetailModel != null) {
            if (closeBtn != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeBtn.getLayoutParams();
                // The total right margin is the creative's insertRightMargin plus the screen-ratio
                // margin from getCloseMarginRight.
                lp.rightMargin = this.adDetailModel.insertRightMargin + marginRight;
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                closeBtn.setLayoutParams(lp);
            }
            // The ad is centered in the container at the caller's pixel size.
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(insetlayoutWidth, insetlayoutHeight);
            rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.layout.addView(adNativeLayout, rParams);
        }
        AppMethodBeat.o(45215);
        return this;
    }
}
