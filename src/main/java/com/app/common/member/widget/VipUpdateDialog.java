/*
 * Non-cancelable home dialog announcing a VIP level change. The caller passes a NoticeInfoResult
 * to setNoticeInfo, which stores it with its VIP notice entity and fills the views: a grade
 * background, title texts, an optional savings line, one row per right and one equal-width button
 * per VipButtonModel. A button opens its URL, logs its click event and dismisses. getPriority and
 * ext give the display framework a queue priority and the HOME_TRAIN page, and onDismiss and
 * onDetachedFromWindow go through VipUpdateDialogHook so DisplayManager is told of the close
 * before the base class runs.
 */
package com.app.common.member.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.base.config.ZTConstant;
import com.app.base.dialog.SupportedPage;
import com.app.base.dialog.manager.model.HomeDialogType;
import com.app.base.model.NoticeContentModel;
import com.app.base.model.NoticeInfoResult;
import com.app.base.model.VipButtonModel;
import com.app.base.model.VipRightContent;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.BaseCustomDialog;
import com.app.base.widget.ZTTextView;
import com.app.lib.display.model.DisplayExt;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class VipUpdateDialog extends BaseCustomDialog {
    /**
     * Robust redirect read by each PatchProxy.proxy call below; when a patch supports a method,
     * that method returns the patch result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by setNoticeInfo; bindViews reads the button list from here and every other field
     * from noticeContent.
     */
    private NoticeInfoResult noticeInfo;
    private NoticeContentModel noticeContent;
    /**
     * Row that receives the generated buttons and the gaps between them; looked up again on each
     * bindViews.
     */
    private LinearLayout buttonContainer;

    public interface ClickCallback {
        void onClick();
    }

    public VipUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public VipUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.dialog_vip_update;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90863);
        // Back key and outside touches do not close it; a button click or an explicit dismiss ends
        // it.
        setCancelable(false);
        AppMethodBeat.o(90863);
    }

    public VipUpdateDialog setNoticeInfo(NoticeInfoResult noticeInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{noticeInfo}, this, changeQuickRedirect, false, 21130, new Class[]{NoticeInfoResult.class}, VipUpdateDialog.class);
        if (proxy.isSupported) {
            return (VipUpdateDialog) proxy.result;
        }
        AppMethodBeat.i(90866);
        // A null notice keeps any earlier data and views as they are and still returns this for
        // chaining.
        if (noticeInfo == null) {
            AppMethodBeat.o(90866);
            return this;
        }
        this.noticeInfo = noticeInfo;
        this.noticeContent = noticeInfo.getVipNoticeEntity();
        // Binding runs on every non-null call, using the entity just taken from noticeInfo.
        bindViews();
        AppMethodBeat.o(90866);
        return this;
    }

    private void onVipButtonClick(VipButtonModel vipButtonModel, View view) {
        if (PatchProxy.proxy(new Object[]{vipButtonModel, view}, this, changeQuickRedirect, false, 21134, new Class[]{VipButtonModel.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90979);
        // Navigation first, then the optional click event, then dismiss, so every button closes
        // the dialog whatever its type.
        URIUtil.openURI(getContext(), vipButtonModel.getUrl());
        if (!TextUtils.isEmpty(vipButtonModel.getUbtClick())) {
            UmengEventUtil.addUmentEventWatch(vipButtonModel.getUbtClick());
        }
        dismiss();
        AppMethodBeat.o(90979);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90960);
        this.buttonContainer = findViewById(R.id.ll_btn_container);
        ImageView imageView = findViewById(R.id.vip_level_bg);
        // Grades are matched against slots 1 to 4 of ZTConstant.NUM_IN_VIP_GRADE_INT, giving the
        // silver, gold, platinum and black diamond backgrounds; a grade matching none keeps the
        // image from the layout.
        int vipGrade = this.noticeContent.getVipGrade();
        if (vipGrade == ZTConstant.NUM_IN_VIP_GRADE_INT[1]) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_vip_update_silver));
        } else if (vipGrade == ZTConstant.NUM_IN_VIP_GRADE_INT[2]) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_vip_update_gold));
        } else if (vipGrade == ZTConstant.NUM_IN_VIP_GRADE_INT[3]) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_vip_update_platinum));
        } else if (vipGrade == ZTConstant.NUM_IN_VIP_GRADE_INT[4]) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_vip_update_blackdiamond));
        }
        ((TextView) findViewById(R.id.vip_update_title)).setText(this.noticeContent.getTitle());
        ((TextView) findViewById(R.id.vip_update_subtitle)).setText(this.noticeContent.getSubTitle());
        TextView saveTotalMoneyView = (TextView) findViewById(R.id.save_total_money);
        View saveMoneyTitleLayout = findViewById(R.id.save_money_title_ll);
        // Label and amount show or hide together; the amount is parsed with Html.fromHtml, so
        // markup in it renders as styled text.
        if (StringUtil.strIsNotEmpty(this.noticeContent.getSaveMoneyTitle())) {
            saveMoneyTitleLayout.setVisibility(View.VISIBLE);
            saveTotalMoneyView.setVisibility(View.VISIBLE);
            saveTotalMoneyView.setText(Html.fromHtml(this.noticeContent.getSaveMoneyTitle()));
        } else {
            saveMoneyTitleLayout.setVisibility(View.GONE);
            saveTotalMoneyView.setVisibility(View.GONE);
        }
        List<VipRightContent> rights = this.noticeContent.getRights();
        LinearLayout rightsLayout = (LinearLayout) findViewById(R.id.vip_rights_ll);
        // Cleared before filling so a repeat bind does not stack rows from an earlier notice.
        rightsLayout.removeAllViews();
        // A null or empty list hides the whole rights section.
        if (rights != null && rights.size() > 0) {
            rightsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < rights.size(); i++) {
                VipRightContent vipRightContent = rights.get(i);
                // Inflated against the parent but not attached, so the row gets the parent's
                // layout params and is added once, below.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_vip_right, rightsLayout, false);
                ImageLoader.getInstance(getContext()).display((ImageView) itemView.findViewById(R.id.item_icon), vipRightContent.getIcon());
                TextView itemTextView = (TextView) itemView.findViewById(R.id.item_text);
                // An empty desc leaves the item text at its layout default.
                if (StringUtil.strIsNotEmpty(vipRightContent.getDesc())) {
                    itemTextView.setText(Html.fromHtml(vipRightContent.getDesc()));
                }
                TextView saveMoneyView = (TextView) itemView.findViewById(R.id.save_money);
                if (StringUtil.strIsNotEmpty(vipRightContent.getSaveMoney())) {
                    saveMoneyView.setVisibility(View.VISIBLE);
                    saveMoneyView.setText(Html.fromHtml(vipRightContent.getSaveMoney()));
                } else {
                    saveMoneyView.setVisibility(View.GONE);
                }
                rightsLayout.addView(itemView);
            }
        } else {
            rightsLayout.setVisibility(View.GONE);
        }
        List<VipButtonModel> vipButtonList = this.noticeInfo.getVipButtonList();
        // PubFun.isEmpty covers both null and empty; with no buttons the row keeps only what the
        // layout holds.
        if (!PubFun.isEmpty(vipButtonList)) {
            Resources resources = getContext().getResources();
            for (final VipButtonModel vipButtonModel : vipButtonList) {
                ZTTextView buttonView = new ZTTextView.Builder(getContext()).setTextSize(18).setBackgroundCorner("22").build();
                buttonView.setGravity(Gravity.CENTER);
                buttonView.setText(vipButtonModel.getBtnContent());
                // Type 0 gets the stroke background with #D98C21 text; every other type value gets
                // the solid background with white text.
                if (vipButtonModel.getType() == 0) {
                    buttonView.setTextColor(Color.parseColor("#D98C21"));
                    buttonView.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_btn_member_upgrade_stroke));
                } else {
                    buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    buttonView.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_btn_member_upgrade_solid));
                }
                // Zero width with weight 1 splits the row equally: two buttons each take half of
                // the width left over after the 8dp gap, all 44dp high.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, AppViewUtil.dp2px(44));
                layoutParams.weight = 1.0f;
                buttonView.setLayoutParams(layoutParams);
                buttonView.setOnClickListener(view -> onVipButtonClick(vipButtonModel, view));
                // The view event is logged as each button is built in bindViews, not on each show.
                if (!TextUtils.isEmpty(vipButtonModel.getUbtView())) {
                    UmengEventUtil.addUmentEventWatch(vipButtonModel.getUbtView());
                }
                // Separate neighbouring buttons with an 8dp gap.
                if (this.buttonContainer.getChildCount() > 0) {
                    // Using the container's child count, not the loop index, puts a gap before
                    // every button after the first: three buttons give button, gap, button, gap,
                    // button.
                    Space space = new Space(getContext());
                    space.setLayoutParams(new LinearLayout.LayoutParams(AppViewUtil.dp2px(8), 0));
                    this.buttonContainer.addView(space);
                }
                this.buttonContainer.addView(buttonView);
            }
        }
        AppMethodBeat.o(90960);
    }

    @Override
    public int getPriority() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21132, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(90967);
        // The order among home dialogs comes from the HomeDialogType.VIP_UPDATE entry, not from
        // this class.
        int priority = HomeDialogType.VIP_UPDATE.getPriority();
        AppMethodBeat.o(90967);
        return priority;
    }

    @Override
    @NonNull
    public DisplayExt ext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21133, new Class[0], DisplayExt.class);
        if (proxy.isSupported) {
            return (DisplayExt) proxy.result;
        }
        AppMethodBeat.i(90973);
        // Ties the dialog to the HOME_TRAIN supported page by its enum name; a new DisplayExt is
        // built on each call.
        DisplayExt displayExt = new DisplayExt(SupportedPage.HOME_TRAIN.name());
        AppMethodBeat.o(90973);
        return displayExt;
    }

    /**
     * Direct path to the base onDismiss, called by VipUpdateDialogHook after notifying
     * DisplayManager; calling onDismiss from the hook instead would re-enter the hook.
     */
    final void original$onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void onDismiss(DialogInterface dialog) {
        // Each dismiss callback is routed through the hook, which closes the display entry before
        // the base handling.
        VipUpdateDialogHook.hookDismiss(this, dialog);
    }

    /**
     * Base detach path for the hook; the override below cannot be used for this without looping
     * back.
     */
    final void original$onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detach is routed through the hook as well, so a dialog whose window goes away is also
        // reported closed.
        VipUpdateDialogHook.hookDetachedFromWindow(this);
    }
}
