/*
 * Shows a non-cancelable dialog of up to four HTML lines taken from keys L1 to L4 of a JSON string
 * given to setDetainData. onCreate binds the texts once, so setDetainData must run before the
 * dialog is first shown. onCreate also caps the frame at 0.8 of display width and full display
 * height. Confirm and cancel each call the optional listener before dismissing.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.base.widget.RestrictSizeLinearLayout;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 机票保险放弃弹窗
 */

public class FlightInsuDetainDialog extends Dialog {

    /**
     * Filled from JSON keys L1, L2, L3 and L4 respectively.
     */
    private TextView titleView1, titleView2, titleView3, titleView4;
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setDetainData runs, and is then parsed through JsonTools.getBean.
     */
    private JSONObject detainJson;
    /**
     * Optional; when it is null, either button just closes the dialog.
     */
    private OnButtonClickListener listener;

    public FlightInsuDetainDialog(Context context) {
        super(context, 2131951893);
        AppMethodBeat.i(25793);
        this.context = context;
        // The back key cannot close it, so only the two buttons can.
        setCancelable(false);
        AppMethodBeat.o(25793);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26001, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(25828);
        titleView1 = (TextView) this.findViewById(R.id.txt_insu_detain_title1);
        titleView2 = (TextView) this.findViewById(R.id.txt_insu_detain_title2);
        titleView3 = (TextView) this.findViewById(R.id.txt_insu_detain_title3);
        titleView4 = (TextView) this.findViewById(R.id.txt_insu_detain_title4);
        // Without data the four views keep whatever their layout defines.
        if (StringUtil.strIsNotEmpty(detainJson)) {
            bindTexts();
        }
        AppMethodBeat.o(25828);
    }

    private void bindTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26002, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(25844);
        AppViewUtil.setHtmlText(titleView1, detainJson.getString("L1"));
        AppViewUtil.setHtmlText(titleView2, detainJson.getString("L2"));
        AppViewUtil.setHtmlText(titleView3, detainJson.getString("L3"));
        AppViewUtil.setHtmlText(titleView4, detainJson.getString("L4"));
        // For example, {"L1":"a","L4":""} shows the first line and hides the fourth, since the
        // empty L4 fails strIsNotEmpty.
        titleView4.setVisibility(StringUtil.strIsNotEmpty(detainJson.getString("L4")) ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(25844);
    }

    /**
     * 设置刷新数据
     *
     * @param data
     */
    public void setDetainData(String data) {
        // When a redirect supports this call, PatchProxy runs it instead and the body returns
        // early.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 26003, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(25852);
        // Only stores the parsed object; after the first show the views are not refreshed, because
        // they are bound in onCreate.
        detainJson = JsonTools.getBean(data, JSONObject.class);
        AppMethodBeat.o(25852);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26000, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(25816);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flight_insu_detain_dialog);

        //初始化控件
        initViews();
        RestrictSizeLinearLayout dialogLayout = (RestrictSizeLinearLayout) findViewById(R.id.dialog_frame);
        // RestrictSizeLinearLayout receives these as maximums, so the frame may be smaller but
        // never wider than 0.8 of display width.
        int width = DisplayUtil.getDisplayWidthRadio(this.getContext(), 0.8f);
        int height = DisplayUtil.getDisplayHeightRadio(this.getContext(), 1f);
        dialogLayout.setMaxWidth(width);
        dialogLayout.setMaxHeight(height);
        this.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26004, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(22276);

                // The listener runs before dismiss, so it sees the dialog still showing.
                if (listener != null) {
                    listener.onConfirmClick();
                }
                dismiss();
                AppMethodBeat.o(22276);
            }
        });

        this.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26005, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(75833);


                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
                AppMethodBeat.o(75833);
            }
        });
        AppMethodBeat.o(25816);
    }

    /**
     * Read at click time, so it may be set any time before a button is pressed.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按钮点击事件监听
     */
    public interface OnButtonClickListener {
        /**
         * Called after the cancel button is pressed, just before the dialog closes.
         */
        void onCancelClick();

        /**
         * Called after the confirm button is pressed, just before the dialog closes.
         */
        void onConfirmClick();
    }
}
