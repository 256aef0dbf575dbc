/*
 * Shows a centered, full-width confirmation dialog with an optional bold HTML title, a plain-text
 * detail line, an icon, an HTML description and one button. The setters only store values.
 * onCreate runs on the first show, sets the window size and inflates the layout once, so values
 * set after that show are not reflected. Each text view is hidden when its string is null or
 * empty. A button press only forwards to the registered OnButtonClickListener and does not dismiss
 * the dialog. Closing is left to the listener or to back and outside touches, which stay allowed
 * unless setCancelable(false) is called.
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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zt.base.R;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.base.widget.ZTTextView;

import hotfix.patch.redirect.ChangeRegistry;

public class CommonSetSuccessDialog extends Dialog implements View.OnClickListener {
    private LayoutInflater mInflater;
    private ViewGroup mViewGroup;
    private String titleStr;
    @DrawableRes
    private  int iconRes = -1;
    private String iconPath;
    private boolean cancelable = true;
    private String mDetail;
    private String mDesc;
    private String buttonText;
    /**
     * 0 keeps the layout's text size; other values go to setTextSize, which reads them as sp.
     */
    private float detailTxtSize;
    /**
     * -1 keeps the layout's gravity; any other value is applied as Gravity flags, e.g.
     * Gravity.CENTER.
     */
    private int detailTxtGravity = -1;

    private CommonSetSuccessDialog.OnButtonClickListener onButtonClickListener;

    public CommonSetSuccessDialog(@NonNull Context context){
        super(context, R.style.costomDialog);
        mInflater = LayoutInflater.from(context);
        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mViewGroup = linearLayout;
    }

    private void setLayoutParams(){
        // If ChangeRegistry supplies an interface for this index, the call goes to its
        // accessDispatch and the body is skipped; most methods here share this check.
        if (ChangeRegistry.getInterface("", 2) != null) {
            ChangeRegistry.getInterface("", 2).accessDispatch(2, new Object[0], this);
            return;
        }
        Window window = this.getWindow();
        if (window != null){
            //去掉两边必填的margin
            View decorView = window.getDecorView();
            decorView.setPadding(0,0,0,0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full screen width and content height, centered, so the inflated layout sets the
            // visible size.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void initView(){
        if (ChangeRegistry.getInterface("", 13) != null) {
            ChangeRegistry.getInterface("", 13).accessDispatch(13, new Object[0], this);
            return;
        }
        // With attachToRoot true the returned view is the constructor's container, so the lookups
        // below search it.
        View rootView = mInflater.inflate(R.layout.dialog_common_set_success, mViewGroup, true);
        TextView title = (TextView) rootView.findViewById(R.id.tv_un_setting_title);
        if (StringUtil.strIsNotEmpty(titleStr)){
            title.setVisibility(View.VISIBLE);
            CharSequence msg = Html.fromHtml(titleStr);
            title.setText(msg);
            // Bold is applied only when the title is shown.
            AppViewUtil.setTextBold(title);
        }else{
            title.setVisibility(View.GONE);
        }

        // The cast requires the layout's tv_detail to be a ZTTextView; any other view type throws
        // ClassCastException here.
        TextView tv_detail = (ZTTextView) rootView.findViewById(R.id.tv_detail);
        if (StringUtil.strIsNotEmpty(mDetail)){
            tv_detail.setVisibility(View.VISIBLE);
            // Set as-is, unlike title and description, so HTML tags in the detail show as literal
            // text.
            CharSequence msg = mDetail;
            tv_detail.setText(msg);

            // Size and gravity overrides apply only when the detail is shown.
            if(detailTxtSize != 0){
                tv_detail.setTextSize(detailTxtSize);
            }
            if(detailTxtGravity != -1){
                tv_detail.setGravity(detailTxtGravity);
            }
        }else{
            tv_detail.setVisibility(View.GONE);
        }

        // When neither icon source is set, the layout's own image stays.
        if (iconRes != -1){
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_un_setting_success);
            imageView.setImageResource(iconRes);
        }else if (!TextUtils.isEmpty(iconPath)){
            // Loads the image from the path into the same ImageView through AppViewUtil.
            AppViewUtil.displayImage(rootView, R.id.iv_un_setting_success,iconPath);
        }
        TextView desc = (TextView) rootView.findViewById(R.id.tv_un_setting_desc);
        if (StringUtil.strIsNotEmpty(mDesc)) {
            desc.setVisibility(View.VISIBLE);
            CharSequence msg = Html.fromHtml(mDesc);
            desc.setText(msg);
        }else{
            desc.setVisibility(View.GONE);
        }

        TextView btnStatus = (TextView) rootView.findViewById(R.id.btnStatus);
        if(StringUtil.strIsNotEmpty(buttonText)){
            btnStatus.setVisibility(View.VISIBLE);
            btnStatus.setText(buttonText);
        }else{
            btnStatus.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // clicks.
        btnStatus.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        if (ChangeRegistry.getInterface("", 1) != null) {
            ChangeRegistry.getInterface("", 1).accessDispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // Content first, then window size, then the views are filled from the stored fields.
        setContentView(mViewGroup);
        setLayoutParams();
        initView();
    }

    public void setTitle(String titleStr) {
        if (ChangeRegistry.getInterface("", 8) != null) {
            ChangeRegistry.getInterface("", 8).accessDispatch(8, new Object[]{titleStr}, this);
            return;
        }
        this.titleStr = titleStr;
    }

    public  void setTitleIcon(@DrawableRes int iconRes) {
        if (ChangeRegistry.getInterface("", 6) != null) {
            ChangeRegistry.getInterface("", 6).accessDispatch(6, new Object[]{new Integer(iconRes)}, this);
            return;
        }
        // Setting one icon overload does not clear the other; a stored id other than -1 always
        // takes precedence in initView.
        this.iconRes = iconRes;
    }

    public void setTitleIcon(String iconPath) {
        if (ChangeRegistry.getInterface("", 7) != null) {
            ChangeRegistry.getInterface("", 7).accessDispatch(7, new Object[]{iconPath}, this);
            return;
        }
        this.iconPath = iconPath;
    }

    @Override
    public void setCancelable(boolean flag) {
        if (ChangeRegistry.getInterface("", 3) != null) {
            ChangeRegistry.getInterface("", 3).accessDispatch(3, new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Besides the field, Dialog also gets the flag, and that flag decides whether back presses
        // close it.
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    public void setDetail(String desc) {
        if (ChangeRegistry.getInterface("", 4) != null) {
            ChangeRegistry.getInterface("", 4).accessDispatch(4, new Object[]{desc}, this);
            return;
        }
        // Fills the detail line, not the description, despite the parameter name.
        this.mDetail = desc;
    }

    public void setDesc(String desc) {
        if (ChangeRegistry.getInterface("", 5) != null) {
            ChangeRegistry.getInterface("", 5).accessDispatch(5, new Object[]{desc}, this);
            return;
        }
        this.mDesc = desc;
    }


    public void setButtonText(String buttonText) {
        if (ChangeRegistry.getInterface("", 9) != null) {
            ChangeRegistry.getInterface("", 9).accessDispatch(9, new Object[]{buttonText}, this);
            return;
        }
        this.buttonText = buttonText;
    }

    public void setOnButtonClickListener(CommonSetSuccessDialog.OnButtonClickListener onButtonClickListener) {
        if (ChangeRegistry.getInterface("", 10) != null) {
            ChangeRegistry.getInterface("", 10).accessDispatch(10, new Object[]{onButtonClickListener}, this);
            return;
        }
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setDetailTxtSize(float sizeF){
        if (ChangeRegistry.getInterface("", 11) != null) {
            ChangeRegistry.getInterface("", 11).accessDispatch(11, new Object[]{new Float(sizeF)}, this);
            return;
        }
        // Must be called before the first show to take effect, like the other setters.
        detailTxtSize = sizeF;
    }

    public void setDetailTxtGravity(int gravity){
        if (ChangeRegistry.getInterface("", 12) != null) {
            ChangeRegistry.getInterface("", 12).accessDispatch(12, new Object[]{new Integer(gravity)}, this);
            return;
        }
        detailTxtGravity = gravity;
    }

    @Override
    public void onClick(View view){
        if (ChangeRegistry.getInterface("", 14) != null) {
            ChangeRegistry.getInterface("", 14).accessDispatch(14, new Object[]{view}, this);
            return;
        }
        // Only btnStatus gets this listener in initView; with no listener registered the press
        // does nothing.
        int id = view.getId();
        if (id == R.id.fl_un_dialog_parent) {
            dismiss();
        } else if (id == R.id.btnStatus) {
            if(onButtonClickListener !=null){
                onButtonClickListener.onButtonClick();
            }
        }
    }

    public interface OnButtonClickListener{
        void onButtonClick();
    }
}
