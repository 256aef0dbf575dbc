/*
 * Shows a full-width dialog that cannot be cancelled, with a bold HTML title, one row per entry of
 * a string map and one button. A button press goes to an OnButtonClickListener and does not
 * dismiss the dialog. Unlike the other setters, setContents rebuilds the view tree at once:
 * initView clears the container and inflates the layout again. onCreate runs initView once more on
 * the first show, so title and button text set before showing appear whether they came before or
 * after setContents. After the first show, a new title or button text appears only on the next
 * setContents call.
 */
package com.zt.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zt.base.R;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;

import hotfix.patch.redirect.ChangeRegistry;

import java.util.HashMap;
import java.util.Map;

public class CommonTaskSetSuccessDialog extends Dialog implements View.OnClickListener {
    private LayoutInflater mInflater;
    private ViewGroup mViewGroup;
    private String titleStr;
    /**
     * Each key fills a row's ticket time and its value that row's expiry; a null or empty map
     * hides the row container.
     */
    private HashMap<String,String> contents;
    private String buttonText;
    /**
     * Typed with CommonSetSuccessDialog's listener interface, so callers pass that type.
     */
    private CommonSetSuccessDialog.OnButtonClickListener onButtonClickListener;

    public CommonTaskSetSuccessDialog(@NonNull Context context){
        super(context, R.style.costomDialog);
        mInflater = LayoutInflater.from(context);
        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mViewGroup = linearLayout;
        // Neither back nor an outside touch closes the dialog; the button listener or a dismiss
        // call must.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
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
        if (ChangeRegistry.getInterface("", 7) != null) {
            ChangeRegistry.getInterface("", 7).accessDispatch(7, new Object[0], this);
            return;
        }
        // Clearing first keeps a single copy of the layout when initView runs twice, once from
        // setContents and again in onCreate.
        mViewGroup.removeAllViews();
        View rootView = mInflater.inflate(R.layout.dialog_common_task_set_success, mViewGroup, true);
        TextView title = (TextView) rootView.findViewById(R.id.tv_un_setting_title);
        AppViewUtil.setTextBold(title);
        if (StringUtil.strIsNotEmpty(titleStr)){
            title.setVisibility(View.VISIBLE);
            CharSequence msg = Html.fromHtml(titleStr);
            title.setText(msg);
        }else{
            title.setVisibility(View.GONE);
        }

        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
        // Example: a map with two entries shows the container with two rows; an empty map hides
        // it.
        if (contents != null && !contents.isEmpty()){
            container.setVisibility(View.VISIBLE);
            rendContent(container);
        }else{
            container.setVisibility(View.GONE);
        }

        TextView btnStatus = (TextView) rootView.findViewById(R.id.btnStatus);
        // The button is hidden when its text is null or empty, leaving no way to trigger the
        // listener.
        if(StringUtil.strIsNotEmpty(buttonText)){
            btnStatus.setVisibility(View.VISIBLE);
            btnStatus.setText(buttonText);
        }else{
            btnStatus.setVisibility(View.GONE);
        }
        btnStatus.setOnClickListener(this);
    }

    private void rendContent(LinearLayout container){
        if (ChangeRegistry.getInterface("", 8) != null) {
            ChangeRegistry.getInterface("", 8).accessDispatch(8, new Object[]{container}, this);
            return;
        }
        // Drops rows from an earlier call so entries are not listed twice.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // HashMap iteration order is unspecified, so rows need not follow the order entries were
        // put in.
        for(Map.Entry<String, String> entry : contents.entrySet()){
            // Inflated with attachToRoot false so the row takes the container's layout params,
            // then added explicitly.
            View itemView = inflater.inflate(R.layout.item_free_ticket, container, false);
            TextView ticketTime = (TextView) itemView.findViewById(R.id.tv_ticket_time);
            ticketTime.setText(entry.getKey());
            TextView ticketExpireTime = (TextView) itemView.findViewById(R.id.tv_expire_time);
            ticketExpireTime.setText(entry.getValue());
            container.addView(itemView);
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        if (ChangeRegistry.getInterface("", 1) != null) {
            ChangeRegistry.getInterface("", 1).accessDispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // Installs the container that setContents may already have filled, then rebuilds it
        // through initView.
        setContentView(mViewGroup);
        setLayoutParams();
        initView();
    }

    public void setTitle(String titleStr) {
        if (ChangeRegistry.getInterface("", 4) != null) {
            ChangeRegistry.getInterface("", 4).accessDispatch(4, new Object[]{titleStr}, this);
            return;
        }
        this.titleStr = titleStr;
    }

    public void setContents(HashMap<String,String> contents) {
        if (ChangeRegistry.getInterface("", 3) != null) {
            ChangeRegistry.getInterface("", 3).accessDispatch(3, new Object[]{contents}, this);
            return;
        }
        this.contents = contents;
        // Rebuilds at once; before the first show this fills only the container, which onCreate
        // installs later.
        initView();
    }

    public void setButtonText(String buttonText) {
        if (ChangeRegistry.getInterface("", 5) != null) {
            ChangeRegistry.getInterface("", 5).accessDispatch(5, new Object[]{buttonText}, this);
            return;
        }
        this.buttonText = buttonText;
    }

    public void setOnButtonClickListener(CommonSetSuccessDialog.OnButtonClickListener onButtonClickListener) {
        if (ChangeRegistry.getInterface("", 6) != null) {
            ChangeRegistry.getInterface("", 6).accessDispatch(6, new Object[]{onButtonClickListener}, this);
            return;
        }
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onClick(View view){
        if (ChangeRegistry.getInterface("", 9) != null) {
            ChangeRegistry.getInterface("", 9).accessDispatch(9, new Object[]{view}, this);
            return;
        }
        // Only btnStatus gets this listener; with no listener registered the press does nothing.
        if (view.getId() == R.id.btnStatus) {
            if(onButtonClickListener !=null){
                onButtonClickListener.onButtonClick();
            }
        }
    }

    public interface OnButtonClickListener{
        void onButtonClick();
    }

}
