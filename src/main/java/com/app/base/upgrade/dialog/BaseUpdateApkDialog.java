/*
 * Builds the app-upgrade dialog. Subclasses choose the layout, and callers set text, version,
 * image, flags and listeners. create() then inflates the layout, binds it into an
 * UpdateApkV2Dialog and wires the two buttons. Back presses and outside touches cannot close the
 * dialog, so only its buttons end it, and the cancel button is hidden for forced updates. Confirm
 * either installs an already-downloaded APK by file name or hands off to the caller's listener.
 * Showing a non-forced prompt and pressing cancel both store the current time under
 * last_apk_notify_time.
 */
package com.app.base.upgrade.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.uc.CustomRoundParams;
import com.app.base.uc.CustomerDialog;
import com.app.base.uc.UpdateApkV2Dialog;
import com.app.base.utils.DensityUtils;
import com.app.base.utils.ImageLoader;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.appupgrade.AppUpgradeManagerV2;
import ctrip.business.imageloader.DisplayImageOptions;

/**
 * Serves only as the holder for the nested Builder.
 */
public class BaseUpdateApkDialog {
    /**
     * Abstract so each variant supplies its layout through layoutId(). create() uses the views
     * version_tv, content_text, upgrade_cancel, upgrade_confirm and upgrade_pic from that layout
     * without null checks, so the layout must contain them.
     */
    public static abstract class Builder {

        /**
         * Robust热修复重定向
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Applied only when txtTitle has been set, since create() does not look up a title view
         * itself.
         */
        protected String title = "发现新版本，邀你升级";
        protected String okString = "立即升级";
        protected String content = "";
        protected String version = "";
        protected String imageUrl;
        /**
         * Must be set before getLayout or create. They use it to inflate, to read string resources
         * and to convert dp sizes.
         */
        protected Context context = null;
        protected View layout = null;
        /**
         * Null until create() or setDialog() runs; show, hide and setdismiss call methods on it
         * directly.
         */
        protected CustomerDialog dialog = null;
        protected TextView txtTitle;
        protected TextView txtUpdateContent;
        protected TextView txtUpdateVersion;
        protected ImageView mUpdatePic;
        protected TextView btnOk;
        protected ImageView btnCancel;
        /**
         * When true, create() hides the cancel button and skips writing the notify time.
         */
        protected boolean forceUpdate;
        protected boolean cancelable = true;
        /**
         * When true, the button shows the install label, and confirm installs apkFileName instead
         * of calling onOkListener.
         */
        protected boolean isApkDownload;
        protected String apkFileName;

        protected View.OnClickListener onOkListener;
        protected View.OnClickListener onCancenlListener;

        /**
         * @return 布局Id
         */
        public abstract int layoutId();

        /**
         * 设置点击确定监听
         *
         * @param onOkListener
         */
        public void setOnOkListener(View.OnClickListener onOkListener) {
            this.onOkListener = onOkListener;
        }

        /**
         * 设置点击取消监听
         *
         * @param onOkListener
         */
        public void setOnCancenlListener(View.OnClickListener onOkListener) {
            this.onCancenlListener = onOkListener;
        }

        /**
         * 设置内容
         *
         * @param content
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setOkString(String okString) {
            this.okString = okString;
        }

        /**
         * 设置Ok按钮TExt
         *
         * @param okString
         */
        public void setOKText(String okString) {
            this.okString = okString;
        }

        /**
         * 设置是否能取消
         *
         * @param cancelable
         */
        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        /**
         * 设置取消按钮控件
         *
         * @param btnCancel
         */
        public void setBtnCancel(ImageView btnCancel) {
            // create() reassigns btnCancel from the inflated layout, so a view set here lasts only
            // until create() runs; the same holds for the other view setters except setTxtTitle.
            this.btnCancel = btnCancel;
        }

        public void setLayout(View layout) {
            this.layout = layout;
        }

        /**
         * 设置布局
         *
         * @param layoutRes 布局ID
         */
        public View getLayout(int layoutRes) {
            // If a Robust patch handles this method, its view is returned and the inflation below
            // is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this,
                    changeQuickRedirect, false, 10848, new Class[]{int.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Inflates with no parent, so the root's layout_ attributes are not applied. The
            // result also replaces the layout field.
            this.layout = LayoutInflater.from(context).inflate(layoutRes, null);
            return layout;
        }

        /**
         * 设置布局
         *
         * @param layoutRes 布局ID
         */
        public View getLayout(int layoutRes, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes), viewGroup}, this,
                    changeQuickRedirect, false, 10849, new Class[]{int.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // With a non-null viewGroup, inflate attaches the views to it and returns viewGroup
            // itself, so layout then holds the parent rather than the inflated root.
            this.layout = LayoutInflater.from(context).inflate(layoutRes, viewGroup);
            return layout;
        }

        /**
         * 设置标题
         *
         * @param title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 设置标题Txt
         *
         * @param txtTitle
         */
        public void setTxtTitle(TextView txtTitle) {
            this.txtTitle = txtTitle;
        }

        /**
         * 设置图片Url
         *
         * @param imageUrl
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * 设置图片控件
         *
         * @param txtTitle
         */
        public void setmUpdatePic(ImageView txtTitle) {
            this.mUpdatePic = txtTitle;
        }

        /**
         * 设置 更新内容Txt控件
         *
         * @param txtUpdateContent
         */
        public void setTxtUpdateContent(TextView txtUpdateContent) {
            this.txtUpdateContent = txtUpdateContent;
        }

        /**
         * 设置 更新版本Txt控件
         *
         * @param txtUpdateVersion
         */
        public void setTxtUpdateVersion(TextView txtUpdateVersion) {
            this.txtUpdateVersion = txtUpdateVersion;
        }

        /**
         * 设置版本号
         *
         * @param version
         */
        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * 设置Ok按钮Txt控件
         *
         * @param btnOk
         */
        public void setBtnOk(TextView btnOk) {
            this.btnOk = btnOk;
        }

        /**
         * 关闭对话框
         */
        public void setdismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10853, new Class[0],
                    void.class).isSupported) {
                return;
            }
            // Requires dialog to be non-null, from create() or setDialog().
            dialog.dismiss();
        }

        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10854, new Class[0],
                    void.class).isSupported) {
                return;
            }
            dialog.show();
        }

        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10855, new Class[0],
                    void.class).isSupported) {
                return;
            }
            dialog.hide();
        }

        /**
         * 取消
         *
         * @param view
         */
        private void onCancelClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10857,
                    new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            // Closes first, then records the cancel time under the same key create() writes for
            // non-forced prompts, and only then notifies the caller.
            dialog.dismiss();
            SharedPreferencesHelper.setLong("last_apk_notify_time", System.currentTimeMillis());
            if (onCancenlListener != null)
                onCancenlListener.onClick(view);
        }

        /**
         * 确认
         *
         * @param view
         */
        public void onBtnOkClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10856,
                    new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            // The dialog closes before either branch runs, whatever the button leads to.
            setdismiss();
            // Once the APK is downloaded, onOkListener is not called at all. Installation uses
            // apkFileName, so that must be set along with the flag.
            if (isApkDownload) {//如果apk已经下载完isApkDownload就为true
                AppUpgradeManagerV2.installApk(apkFileName);
            } else {
                if (onOkListener != null)
                    onOkListener.onClick(view);
            }
        }

        public CustomerDialog create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10850,
                    new Class[0], CustomerDialog.class);
            if (result.isSupported) {
                return (CustomerDialog) result.result;
            }

            // layoutId() picks the subclass layout, and getLayout also stores it in the layout
            // field.
            layout = getLayout(layoutId());
            dialog = new UpdateApkV2Dialog(context, R.style.UpdateApkDialog);
            txtUpdateVersion = layout.findViewById(R.id.version_tv);//版本号
            txtUpdateContent = layout.findViewById(R.id.content_text);//版本更新描述
            btnCancel = layout.findViewById(R.id.upgrade_cancel);//取消按钮
            btnOk = layout.findViewById(R.id.upgrade_confirm);//立即升级
            mUpdatePic = layout.findViewById(R.id.upgrade_pic);//更新图片
            if (txtTitle != null) {
                txtTitle.setText(title);
            }
            // The version is formatted into the app_main_update_ver string resource, e.g. version
            // "8.1" is substituted into that template.
            txtUpdateVersion.setText(context.getString(R.string.app_main_update_ver, version));
            // Content such as "1. fixes<br/>2. speed" contains "/>" and is parsed with
            // Html.fromHtml; plain "Bug fixes" is shown as is.
            txtUpdateContent.setText(isHtml(content) ? Html.fromHtml(content) : content);
            // Long release notes scroll inside the text view instead of stretching the dialog.
            txtUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance()); // 支持滚动
            // The picture is loaded only for a non-empty URL; otherwise mUpdatePic keeps whatever
            // the layout gives it.
            if (!TextUtils.isEmpty(imageUrl)) {
                DisplayImageOptions defaultDisplayImageOptions = buildDisplayOptions();
                ImageLoader.getInstance().displayImage(imageUrl, mUpdatePic, defaultDisplayImageOptions);
            }

            // Method references bind to this builder, so clicks go through onCancelClick and
            // onBtnOkClick with their dismiss and bookkeeping steps.
            btnCancel.setOnClickListener(this::onCancelClick);
            btnOk.setOnClickListener(this::onBtnOkClick);
            // Both outside touches and the back key are disabled, so the buttons are the only way
            // out; with forceUpdate only confirm remains.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            btnCancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);//如果是强制更新就不展示取消按钮
            // The label comes from a string resource picked by isApkDownloa: install when the file
            // is ready, download otherwise.
            btnOk.setText(isApkDownload ? R.string.apk_upgrade_install : R.string.apk_upgrade_download);
            // Forced prompts are not recorded here, and their cancel button is hidden, so they
            // never write the notify time.
            if (!forceUpdate) {//非强制更新时记录提示时间
                SharedPreferencesHelper.setLong("last_apk_notify_time",
                        System.currentTimeMillis());//进入提示，取消提示，记录当前时间，下次不提示
            }
            return dialog;
        }

        /**
         * 设置为强制更新
         *
         * @param forceUpdate
         */
        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        /**
         * 设置Apk是否已下载
         *
         * @param isApkDownload
         */
        public void setApkDownload(boolean isApkDownload) {
            this.isApkDownload = isApkDownload;
        }

        /**
         * 设置Apk 文件名称
         *
         * @param apkFileName
         */
        public void setApkFileName(String apkFileName) {
            this.apkFileName = apkFileName;
        }

        /**
         * 设置上下文对象
         *
         * @param context
         */
        public void setContext(Context context) {
            this.context = context;
        }

        /**
         * 判断内容是否包含Html结束标签
         *
         * @param content
         * @return
         */
        private boolean isHtml(String content) {
            // If a Robust patch handles this check, its boolean is returned instead.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false,
                    10852, new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Looks for a closing "</" or self-closing "/>": "a<b>bold</b>" matches, while "a<b>"
            // alone does not.
            return (content.contains("</") || content.contains("/>"));
        }

        public DisplayImageOptions buildDisplayOptions() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10851,
                    new Class[0], DisplayImageOptions.class);
            if (result.isSupported) {
                return (DisplayImageOptions) result.result;
            }
            // Caches in memory and on disk, turns tap-to-retry off, and passes CustomRoundParams
            // 13dp converted to pixels for the current screen.
            return new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .setRoundParams(new CustomRoundParams(DensityUtils.dp2px(context, 13), 0f, 0xFFFFFF))
                    .setTapToRetryEnabled(false)
                    .build();

        }

        /**
         * Lets a caller supply a dialog for show, hide and setdismiss without create(); a later
         * create() replaces it.
         */
        public void setDialog(CustomerDialog dialog) {
            this.dialog = dialog;
        }

        public CustomerDialog getDialog() {
            return this.dialog;
        }

    }
}
