/*
 * Shows a full-width share dialog with a configurable set of share channels and reports the tapped
 * channel to one of two listener interfaces. Callers set the style, channels, texts, background
 * image and listeners first. onCreate then sets a vertical LinearLayout as content, sizes the
 * window and inflates one of three layouts into it. Channel i of the items array is drawn into the
 * i-th fixed slot of that layout, and a tap on a slot is mapped back through the same index and
 * handed to shareClick. Every method first asks ChangeRegistry for a change under its own index;
 * if one is returned, the method delegates to it and skips its own body.
 */
package com.zt.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zt.base.model.ServerShareInfoModel;
import com.zt.base.uc.ScaleImageView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.ZTTextView;
import com.zt.main.R;

import hotfix.patch.change.ChangeRegistry;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Channel constants are the values stored in items and the switch keys in initShareItem,
     * shareClick and getServerShareItem; a channel's on-screen slot comes from its position in
     * items, not from its value.
     */
    public static final int WEIXING = 0;
    public static final int WEIXING_CIRCLE = 1;
    public static final int QQ = 2;
    public static final int QQZONE = 3;
    public static final int SMS = 4;
    public static final int QR_CODE = 5;
    /**
     * Style values are read only by initView; their numbers are not in row order (three = 1, four
     * = 2, two = 3), and any other value inflates no layout at all.
     */
    public static final int STYLE_THREE_A_ROW = 1;  // 样式3个分享平台一行
    public static final int STYLE_TWO_A_ROW = 3;   // 样式2分享平台一行
    public static final int STYLE_FOUR_A_ROW = 2;   // 样式4分享平台一行

    private OnShareDialogItemClickListener onShareDialogItemClickListener;
    private OnServerShareDialogItemClickListener onServerShareDialogItemClickListener;
    /**
     * By default the first three slots show WeChat, WeChat circle and QQ, so the second row stays
     * hidden.
     */
    private int[] items = {WEIXING, WEIXING_CIRCLE, QQ,};
    /**
     * The three id arrays are parallel: index k names the icon, label and clickable container of
     * slot k, and onClick tests the container ids in the same order, so reordering one array means
     * reordering the others and that chain.
     */
    private int[] ivResIds = {R.id.tv_share_act_wx, R.id.tv_share_act_wxpyq, R.id.tv_share_act_qq,
            R.id.tv_share_act_qqzone, R.id.tv_share_act_msg, R.id.tv_share_act_qr};
    private int[] tvResIds = {R.id.text_act_wx, R.id.text_act_wxpyq, R.id.text_act_qq,
            R.id.text_act_qqzone, R.id.text_act_msg, R.id.text_act_qr};
    private int[] llResIds = {R.id.share_act_wx, R.id.share_act_wxpyq, R.id.share_act_qq,
            R.id.share_act_qqzone, R.id.share_act_msg, R.id.share_act_qr};
    /**
     * Read once during onCreate, so changing it later has no effect on the built views.
     */
    private int style = STYLE_THREE_A_ROW;
    /**
     * 是否需要展示标题两侧图标
     */
    private boolean isNeadTitleSideIcon;
    /**
     * These fields only hold values given before the views exist; once contentView is set, the
     * setters write to the views and leave these fields unchanged.
     */
    private String mTitle;
    private String mShareCount;
    private String mDesc;
    /**
     * Zero means no header image; the init methods hide the ScaleImageView in that case.
     */
    private int backgroundImgRes;
    /**
     * Stays null until one of the init methods runs, and the setters use that null to decide
     * whether to buffer or write through. Because inflate is called with attachToRoot true, the
     * value returned is mViewGroup itself.
     */
    private View contentView;
    /**
     * setServerShareItems can replace this with null, which getServerShareItem checks for.
     */
    private List<ServerShareInfoModel> serverShareItems = new ArrayList<>();

    private ViewGroup mViewGroup;

    /**
     * Only the root container is built here: a vertical, horizontally centred LinearLayout that is
     * full width and wraps its height. The share layout is inflated into it later, in onCreate.
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mViewGroup = linearLayout;
    }

    private ServerShareInfoModel getServerShareItem(int type) {
        // When the registry returns a change for index 20, the type is boxed into an argument
        // array and the result of dispatch is returned in place of the lookup below.
        if (ChangeRegistry.getChange("", 20) != null) {
            return (ServerShareInfoModel) ChangeRegistry.getChange("", 20).dispatch(20, new Object[]{type}, this);
        } else {
            // A type outside the six constants keeps this freshly created string as its channel.
            String channel = new String();
            if (type == ShareDialog.WEIXING) {
                channel = "";
            } else if (type == ShareDialog.WEIXING_CIRCLE) {
                channel = "";
            } else if (type == ShareDialog.QQ) {
                channel = "";
            } else if (type == ShareDialog.QQZONE) {
                channel = "";
            } else if (type == ShareDialog.SMS) {
                channel = "sms";
            } else if (type == ShareDialog.QR_CODE) {
                channel = "";
            }
            // Linear scan where the first entry with a non-empty channel equal to the mapped name
            // wins, so duplicates after it are ignored. Example: type SMS maps to "sms"; for a
            // list [qq, sms#1, sms#2] it returns sms#1. A null list, null entries or no match give
            // null.
            if (serverShareItems != null) {
                for (int i = 0; i < serverShareItems.size(); i++) {
                    if (serverShareItems.get(i) != null && StringUtil.strIsNotEmpty(serverShareItems.get(i).getChannel())
                            && serverShareItems.get(i).getChannel().equals(channel)) {
                        return serverShareItems.get(i);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Order matters: the root must be the content view before initView inflates into it, and the
     * window is sized in between.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ChangeRegistry.getChange("", 3) != null) {
            ChangeRegistry.getChange("", 3).dispatch(3, new Object[]{savedInstanceState}, this);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(mViewGroup);
            setLayoutParams();
            initView();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        if (ChangeRegistry.getChange("", 12) != null) {
            ChangeRegistry.getChange("", 12).dispatch(12, new Object[]{}, this);
        } else {
            // Exactly one builder runs, chosen by style; each one inflates its layout, fills the
            // slots and wires the click listeners.
            if (style == STYLE_THREE_A_ROW) {
                initThreeStyleView();
            } else if (style == STYLE_FOUR_A_ROW) {
                initFourStyleView();
            } else if (style == STYLE_TWO_A_ROW) {
                initViewForStyleTWO();
            }
        }
    }

    /**
     * 样式1
     */
    private void initThreeStyleView() {
        if (ChangeRegistry.getChange("", 15) != null) {
            ChangeRegistry.getChange("", 15).dispatch(15, new Object[]{}, this);
        } else {
            contentView = mInflater.inflate(R.layout.new_share_dialog, mViewGroup, true);
            View llSecondLine = contentView.findViewById(R.id.ll_second);
            // Slots four and up sit on the second row, which is shown only when there are more
            // than three channels; for example, four items show it and three hide it.
            if (items.length > 3) {
                llSecondLine.setVisibility(View.VISIBLE);
            } else {
                llSecondLine.setVisibility(View.GONE);
            }
            TextView titleTv = contentView.findViewById(R.id.content_title_tv);
            TextView descTv = contentView.findViewById(R.id.content_desc_tv);
            AppViewUtil.setTextBold(titleTv);
            // Title and description are rendered as HTML. An empty description is hidden here, but
            // a non-empty one is not made visible, so its visibility then comes from the layout.
            if (StringUtil.strIsNotEmpty(mTitle)) {
                titleTv.setText(Html.fromHtml(mTitle));
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            if (StringUtil.strIsNotEmpty(mDesc)) {
                descTv.setText(Html.fromHtml(mDesc));
            } else {
                descTv.setVisibility(View.GONE);
            }
            TextView tvShareCount = contentView.findViewById(R.id.tv_share_redpacket);
            if (TextUtils.isEmpty(mShareCount)) {
                tvShareCount.setVisibility(View.GONE);
            } else {
                tvShareCount.setText(Html.fromHtml(mShareCount));
                tvShareCount.setVisibility(View.VISIBLE);
            }

            // Slot i is filled with channel items[i], looked up by position in the parallel id
            // arrays.
            for (int i = 0; i < items.length; ++i) {
                TextView tv = (TextView) mViewGroup.findViewById(tvResIds[i]);
                ImageView iv = (ImageView) mViewGroup.findViewById(ivResIds[i]);
                LinearLayout ll = (LinearLayout) mViewGroup.findViewById(llResIds[i]);
                initShareItem(items[i], tv, iv);
                // Only slots below items.length get a click listener, so a tap in onClick never
                // indexes items past its length.
                ll.setOnClickListener(this);
            }

            // 背景图
            final ScaleImageView headerScaleImg = (ScaleImageView) contentView.findViewById(R.id.header_scale_img);
            // The background can also be changed after creation through setBackgroundImg, which
            // applies the same zero-means-hidden rule.
            if (backgroundImgRes == 0) {
                headerScaleImg.setVisibility(View.GONE);
            } else {
                headerScaleImg.setVisibility(View.VISIBLE);
                headerScaleImg.setImageRes(backgroundImgRes);
            }
        }
    }

    /**
     * 样式3
     */
    private void initViewForStyleTWO() {
        // Unlike the other two builders, this one only ever switches views to visible. When the
        // title, description, count or side icons are not set, their visibility is whatever the
        // layout declares.
        if (ChangeRegistry.getChange("", 13) != null) {
            ChangeRegistry.getChange("", 13).dispatch(13, new Object[]{}, this);
        } else {
            contentView = mInflater.inflate(R.layout.share_dialog_style_wo, mViewGroup, true);
            View imgIcon1 = contentView.findViewById(R.id.img_icon_left);
            View imgIcon2 = contentView.findViewById(R.id.img_icon_right);
            if (isNeadTitleSideIcon) {
                imgIcon1.setVisibility(View.VISIBLE);
                imgIcon2.setVisibility(View.VISIBLE);
            }
            TextView titleTv = contentView.findViewById(R.id.content_title_tv);

            if (StringUtil.strIsNotEmpty(mTitle)) {
                titleTv.setText(Html.fromHtml(mTitle));
                titleTv.setVisibility(View.VISIBLE);
            }
            // The description here is set as plain text, not through Html.fromHtml as in the other
            // styles.
            TextView descTv = (ZTTextView) contentView.findViewById(R.id.content_desc_tv);
            if (StringUtil.strIsNotEmpty(mDesc)) {
                descTv.setText(mDesc);
                descTv.setVisibility(View.VISIBLE);
            }

            TextView tvShareCount = contentView.findViewById(R.id.tv_share_redpacket);
            if (StringUtil.strIsNotEmpty(mShareCount)) {
                tvShareCount.setText(Html.fromHtml(mShareCount));
                tvShareCount.setVisibility(View.VISIBLE);
            }

            // Same positional slot binding as the three-per-row style, with no second-row toggle
            // here.
            for (int i = 0; i < items.length; ++i) {
                TextView tv = (TextView) mViewGroup.findViewById(tvResIds[i]);
                ImageView iv = (ImageView) mViewGroup.findViewById(ivResIds[i]);
                LinearLayout ll = (LinearLayout) mViewGroup.findViewById(llResIds[i]);
                initShareItem(items[i], tv, iv);
                ll.setOnClickListener(this);
            }

            View cancelTv = contentView.findViewById(R.id.cancel_btn);
            // 背景图
            final ScaleImageView headerScaleImg = (ScaleImageView) contentView.findViewById(R.id.header_scale_img);
            if (backgroundImgRes == 0) {
                headerScaleImg.setVisibility(View.GONE);
            } else {
                headerScaleImg.setVisibility(View.VISIBLE);
                headerScaleImg.setImageRes(backgroundImgRes);
            }
            // The cancel button is wired in this style and the four-per-row style only; onClick
            // dismisses the dialog for it.
            cancelTv.setOnClickListener(this);
        }
    }

    /**
     * 样式2
     */
    private void initFourStyleView() {
        if (ChangeRegistry.getChange("", 14) != null) {
            ChangeRegistry.getChange("", 14).dispatch(14, new Object[]{}, this);
        } else {
            contentView = mInflater.inflate(R.layout.share_dialog_style_four_share_act, mViewGroup, true);
            View llSecondLine = contentView.findViewById(R.id.ll_second);
            // With four slots per row, the second row appears only for five or more channels; four
            // items keep it hidden.
            if (items.length > 4) {
                llSecondLine.setVisibility(View.VISIBLE);
            } else {
                llSecondLine.setVisibility(View.GONE);
            }
            View imgIconLeft = contentView.findViewById(R.id.img_icon_left);
            View imgIconRight = contentView.findViewById(R.id.img_icon_right);
            // The side icons are shown or hidden explicitly here, so the flag fully decides their
            // visibility in this style.
            if (isNeadTitleSideIcon) {
                imgIconLeft.setVisibility(View.VISIBLE);
                imgIconRight.setVisibility(View.VISIBLE);
            } else {
                imgIconLeft.setVisibility(View.GONE);
                imgIconRight.setVisibility(View.GONE);
            }

            TextView titleTv = contentView.findViewById(R.id.content_title_tv);
            if (StringUtil.strIsNotEmpty(mTitle)) {
                titleTv.setText(Html.fromHtml(mTitle));
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            TextView descTv = contentView.findViewById(R.id.content_desc_tv);
            if (StringUtil.strIsNotEmpty(mDesc)) {
                descTv.setText(Html.fromHtml(mDesc));
            } else {
                descTv.setVisibility(View.GONE);
            }

            TextView tvShareCount = contentView.findViewById(R.id.tv_share_redpacket);
            if (TextUtils.isEmpty(mShareCount)) {
                tvShareCount.setVisibility(View.GONE);
            } else {
                tvShareCount.setText(Html.fromHtml(mShareCount));
                tvShareCount.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < items.length; ++i) {
                TextView tv = (TextView) mViewGroup.findViewById(tvResIds[i]);
                ImageView iv = (ImageView) mViewGroup.findViewById(ivResIds[i]);
                LinearLayout ll = (LinearLayout) mViewGroup.findViewById(llResIds[i]);
                initShareItem(items[i], tv, iv);
                ll.setOnClickListener(this);
            }

            View cancelTv = contentView.findViewById(R.id.cancel_btn);
            // 背景图
            final ScaleImageView headerScaleImg = (ScaleImageView) contentView.findViewById(R.id.header_scale_img);
            if (backgroundImgRes == 0) {
                headerScaleImg.setVisibility(View.GONE);
            } else {
                headerScaleImg.setVisibility(View.VISIBLE);
                headerScaleImg.setImageRes(backgroundImgRes);
            }
            // A cancel tap reaches onClick, which calls dismiss.
            cancelTv.setOnClickListener(this);
        }
    }

    /**
     * The parameter named items is a single channel value; it sets that slot's label and icon
     * drawable. A value outside the six constants leaves the slot's views as the layout inflated
     * them.
     */
    private void initShareItem(int items, TextView tv, ImageView iv) {
        if (ChangeRegistry.getChange("", 16) != null) {
            ChangeRegistry.getChange("", 16).dispatch(16, new Object[]{items, tv, iv}, this);
        } else {
            switch (items) {
                case WEIXING:
                    tv.setText("");
                    iv.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.umeng_socialize_wechat_big));
                    break;
                case WEIXING_CIRCLE:
                    tv.setText("");
                    iv.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.umeng_socialize_pyq_big));
                    break;
                case QQ:
                    tv.setText("");
                    iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.umeng_socialize_qq_big));
                    break;
                case QQZONE:
                    tv.setText("");
                    iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.umeng_socialize_qzone_big));
                    break;
                case SMS:
                    tv.setText("");
                    iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.umeng_socialize_sms));
                    break;
                case QR_CODE:
                    tv.setText("");
                    iv.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.umeng_socialize_rqcode));
                    break;
            }
        }
    }

    /**
     * 设置内容
     */
    public void setTitle(String mTitle) {
        // Before creation the title is stored for the builders; after creation it is written
        // straight into the title view as HTML and forced visible, and mTitle is left unchanged.
        if (ChangeRegistry.getChange("", 7) != null) {
            ChangeRegistry.getChange("", 7).dispatch(7, new Object[]{mTitle}, this);
        } else {
            if (contentView != null) {
                AppViewUtil.setHtmlText(contentView, R.id.content_title_tv, mTitle);
                AppViewUtil.setVisibility(contentView, R.id.content_title_tv, View.VISIBLE);
            } else {
                this.mTitle = mTitle;
            }
        }
    }

    /**
     * 设置分享内容
     */
    public void setmDesc(String mDesc) {
        // After creation this goes through AppViewUtil.setTextIfVisible and, unlike setTitle, does
        // not make the view visible itself.
        if (ChangeRegistry.getChange("", 8) != null) {
            ChangeRegistry.getChange("", 8).dispatch(8, new Object[]{mDesc}, this);
        } else {
            if (contentView != null) {
                AppViewUtil.setTextIfVisible(contentView, R.id.content_desc_tv, mDesc);
            } else {
                this.mDesc = mDesc;
            }
        }
    }

    /**
     * 设置分享渠道点击监听
     */
    public void setShareChannelClickListner(OnShareDialogItemClickListener onShareDialogItemClickListener) {
        if (ChangeRegistry.getChange("", 9) != null) {
            ChangeRegistry.getChange("", 9).dispatch(9, new Object[]{onShareDialogItemClickListener}, this);
        } else {
            // Used only when no server listener is set, because shareClick checks the server
            // listener first.
            this.onShareDialogItemClickListener = onShareDialogItemClickListener;
        }
    }

    /**
     * 设置服务端分享平台点击监听
     */
    public void setServerShareChannelClickListener(OnServerShareDialogItemClickListener onServerShareDialogItemClickListener) {
        if (ChangeRegistry.getChange("", 10) != null) {
            ChangeRegistry.getChange("", 10).dispatch(10, new Object[]{onServerShareDialogItemClickListener}, this);
        } else {
            // Once this is non-null, shareClick routes every channel here and never calls the
            // plain listener.
            this.onServerShareDialogItemClickListener = onServerShareDialogItemClickListener;
        }
    }

    /**
     * 获取分享监听
     */
    public OnShareDialogItemClickListener getOnShareDialogItemClickListener() {
        if (ChangeRegistry.getChange("", 11) != null) {
            return (OnShareDialogItemClickListener) ChangeRegistry.getChange("", 11).dispatch(11, new Object[]{}, this);
        } else {
            return this.onShareDialogItemClickListener;
        }
    }

    /**
     * 设置布局
     */
    private void setLayoutParams() {
        // Called from onCreate after setContentView; when getWindow returns null, the window keeps
        // its default size.
        if (ChangeRegistry.getChange("", 4) != null) {
            ChangeRegistry.getChange("", 4).dispatch(4, new Object[]{}, this);
        } else {
            Window window = getWindow();
            if (null != window) {
                // Zero decor padding together with a MATCH_PARENT width lets the content span the
                // full window width, while the height wraps the content.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * 设置样式
     */
    public void setStyle(int style) {

        // Must be called before the dialog is first shown, since initView reads the style only
        // once, during onCreate.
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).dispatch(1, new Object[]{style}, this);
        } else {
            this.style = style;
        }
    }

    /**
     * 是否需要标题左右图标
     */
    public void isNeedTitleSideIcon(boolean isNead) {
        if (ChangeRegistry.getChange("", 2) != null) {
            // The boolean is boxed as a Byte holding 1 or 0 in the dispatch arguments.
            ChangeRegistry.getChange("", 2).dispatch(2, new Object[]{new Byte(isNead ? (byte) 1 : (byte) 0)}, this);
        } else {
            this.isNeadTitleSideIcon = isNead;
        }
    }

    @Override
    public void onClick(View view) {
        if (ChangeRegistry.getChange("", 17) != null) {
            ChangeRegistry.getChange("", 17).dispatch(17, new Object[]{view}, this);
        } else {
            // The value held is the clicked view's id, compared in turn against the slot container
            // ids.
            int count = view.getId();
            if (count == R.id.share_act_wx) {
                // Container k maps to items[k], the same index used when the slot was filled, so
                // the tap reports the channel shown in that slot.
                shareClick(items[0]);
            } else if (count == R.id.share_act_wxpyq) {
                shareClick(items[1]);
            } else if (count == R.id.share_act_qq) {
                shareClick(items[2]);
            } else if (count == R.id.share_act_qqzone) {
                shareClick(items[3]);
            } else if (count == R.id.share_act_msg) {
                shareClick(items[4]);
            } else if (count == R.id.share_act_qr) {
                shareClick(items[5]);
            } else if (count == R.id.cancel_btn) {
                dismiss();
            }
        }
    }

    /**
     * 设置当前展示的分享渠道
     */
    public void setItems(int[] items) {
        // The builders read this during onCreate and onClick reads it on every tap. Set it before
        // creation so the drawn slots and the tap mapping use the same array.
        if (ChangeRegistry.getChange("", 6) != null) {
            ChangeRegistry.getChange("", 6).dispatch(6, new Object[]{items}, this);
        } else {
            this.items = items;
        }
    }


    /**
     * 设置背景图
     */
    public void setBackgroundImg(int imgRes) {
        if (ChangeRegistry.getChange("", 5) != null) {
            ChangeRegistry.getChange("", 5).dispatch(5, new Object[]{imgRes}, this);
        } else {
            // After creation the header image is updated directly and backgroundImgRes is left as
            // it was; zero hides the image, any other value shows it.
            if (contentView != null) {
                final ScaleImageView headerScaleImg = (ScaleImageView) contentView.findViewById(R.id.header_scale_img);
                if (imgRes == 0) {
                    headerScaleImg.setVisibility(View.GONE);
                } else {
                    headerScaleImg.setVisibility(View.VISIBLE);
                    headerScaleImg.setImageRes(imgRes);
                }
            } else {
                backgroundImgRes = imgRes;
            }
        }
    }

    /**
     * 分享点击，判断是原有的回调，还是服务端下发的
     */
    private void shareClick(int shareChannel) {
        // The server listener takes precedence over the plain one. The matching server model is
        // looked up once, before the switch, even when only the plain listener will be used.
        if (ChangeRegistry.getChange("", 18) != null) {
            ChangeRegistry.getChange("", 18).dispatch(18, new Object[]{shareChannel}, this);
        } else {
            ServerShareInfoModel serverShareInfoModel = getServerShareItem(shareChannel);
            switch (shareChannel) {
                // For WeChat, WeChat circle, QQ and QQ zone, a server listener with no matching
                // model means the tap does nothing at all, and the plain listener is not called as
                // a fallback.
                case WEIXING:
                    if (onServerShareDialogItemClickListener != null) {
                        if (serverShareInfoModel != null) {
                            onServerShareDialogItemClickListener.onWeiXinClick(serverShareInfoModel);
                        }
                    } else {
                        if (onShareDialogItemClickListener != null) {
                            onShareDialogItemClickListener.onWeiXinClick();
                        }
                    }
                    break;
                case WEIXING_CIRCLE:
                    if (onServerShareDialogItemClickListener != null) {
                        if (serverShareInfoModel != null) {
                            onServerShareDialogItemClickListener.onWeiXinCircleClick(serverShareInfoModel);
                        }
                    } else {
                        if (onShareDialogItemClickListener != null) {
                            onShareDialogItemClickListener.onWeiXinCircleClick();
                        }
                    }
                    break;
                case QQ:
                    if (onServerShareDialogItemClickListener != null) {
                        if (serverShareInfoModel != null) {
                            onServerShareDialogItemClickListener.onQQClick(serverShareInfoModel);
                        }
                    } else {
                        if (onShareDialogItemClickListener != null) {
                            onShareDialogItemClickListener.onQQClick();
                        }
                    }
                    break;
                case QQZONE:
                    if (onServerShareDialogItemClickListener != null) {
                        if (serverShareInfoModel != null) {
                            onServerShareDialogItemClickListener.onQQZoneClick(serverShareInfoModel);
                        }
                    } else {
                        if (onShareDialogItemClickListener != null) {
                            onShareDialogItemClickListener.onQQZoneClick();
                        }
                    }
                    break;
                case SMS:
                    // SMS and QR code are passed to the server listener even when no matching
                    // model was found, so these callbacks may receive null.
                    if (onServerShareDialogItemClickListener != null) {
                        onServerShareDialogItemClickListener.onSMSClick(serverShareInfoModel);
                    } else {
                        if (onShareDialogItemClickListener != null) {
                            onShareDialogItemClickListener.onSMSClick();
                        }
                    }
                    break;
                case QR_CODE:
                    if (onServerShareDialogItemClickListener != null) {
                        onServerShareDialogItemClickListener.onQRCodeClick(serverShareInfoModel);
                    } else {
                        if (onShareDialogItemClickListener != null) {
                            onShareDialogItemClickListener.onQRCodeClick();
                        }
                    }
                    break;
                // Values outside the six constants are ignored.
                default:
            }
        }
    }

    /**
     * 设置服务端下发的分享平台
     */
    public void setServerShareItems(List<ServerShareInfoModel> serverShareItems) {
        if (ChangeRegistry.getChange("", 19) != null) {
            ChangeRegistry.getChange("", 19).dispatch(19, new Object[]{serverShareItems}, this);
        } else {
            // The list is stored as given and read on each tap by getServerShareItem; null is
            // accepted.
            this.serverShareItems = serverShareItems;
        }
    }

    /**
     * 设置分享红包数量
     */
    public void setShareCount(String shareCount) {
        if (ChangeRegistry.getChange("", 21) != null) {
            ChangeRegistry.getChange("", 21).dispatch(21, new Object[]{shareCount}, this);
        } else {
            // This follows the same buffer-or-write-through pattern as setTitle: HTML text is
            // written and the view is made visible once the views exist.
            if (contentView != null) {
                AppViewUtil.setHtmlText(contentView, R.id.tv_share_redpacket, shareCount);
                AppViewUtil.setVisibility(contentView, R.id.tv_share_redpacket, View.VISIBLE);
            } else {
                this.mShareCount = shareCount;
            }
        }
    }

    /**
     * Plain callbacks with no arguments, used only while no server listener is set.
     */
    public interface OnShareDialogItemClickListener {
        void onWeiXinClick();

        void onWeiXinCircleClick();

        void onQQClick();

        void onQQZoneClick();

        void onSMSClick();

        void onQRCodeClick();
    }

    /**
     * Callbacks that receive the server model matched to the tapped channel. WeChat, WeChat
     * circle, QQ and QQ zone get a non-null model; SMS and QR code may get null.
     */
    public interface OnServerShareDialogItemClickListener {
        /**
         * 微信
         */
        void onWeiXinClick(ServerShareInfoModel shareInfo);

        /**
         * 朋友圈
         */
        void onWeiXinCircleClick(ServerShareInfoModel shareInfo);

        /**
         * QQ
         */
        void onQQClick(ServerShareInfoModel shareInfo);

        /**
         * QQ空间
         */
        void onQQZoneClick(ServerShareInfoModel shareInfo);

        /**
         * 短信
         */
        void onSMSClick(ServerShareInfoModel shareInfo);

        /**
         * 二维码
         */
        void onQRCodeClick(ServerShareInfoModel shareInfo);
    }

}
