/*
 * Collects diagnostic key/value pairs about the signed-in user, the app build, manifest meta-data
 * and device identifiers, shows them as rows, and copies a row's key and value to the clipboard
 * when it is tapped. initContentView sets the layout, then initView wires the title and close
 * buttons, then initData fills two lists through addItem, shows the list in insertion order and
 * sorts the other by key. Both lists hold the same KeyValueModel objects, and the title's right
 * button flips sortedMode to redraw from one list or the other. Each method first asks
 * ASMUtils.getInterface for its own index; when that returns non-null, the call and its arguments
 * go to accessFunc and the local body is skipped.
 */
package com.zt.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.app.base.BaseApplication;
import com.app.base.ZTBaseActivity;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.miit.ZTOaidHelper;
import com.zt.base.model.KeyValueModel;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.ToastView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DeviceUtil;
import com.app.base.utils.PubFun;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.common.util.DeviceInfoUtil;
import ctrip.foundation.config.AppInfoConfig;

import hotfix.patch.dispatch.ASMUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Debug：应用信息调试
 */

@Route(path = "/debug/appInfo")
public class DebugAppInfoActivity extends ZTBaseActivity {
    /**
     * Parent of the rows that showItems builds. It is only set in initView, so initView must run
     * before any showItems call.
     */
    private LinearLayout infoContainer;
    /**
     * Rows in the order addItem received them. This is the list shown first and whenever
     * sortedMode is false.
     */
    private List<KeyValueModel> infoItems = new ArrayList<>();
    /**
     * Holds the same item objects as infoItems. It is sorted by key once, at the end of initData,
     * and shown while sortedMode is true.
     */
    private List<KeyValueModel> sortedInfoItems = new ArrayList<>();
    /**
     * Flipped by the title's right button. False means insertion order and true means key order.
     */
    private boolean sortedMode = false;

    @Override
    public void initContentView() {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        }

        // The order is required: the layout must exist before initView's findViewById, and
        // initView must set infoContainer before initData reaches showItems.
        setContentView(R.layout.activity_debug_app_info);
        initView();
        initData();
    }

    private void addItem(String key, String value) {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{key, value}, this);
        } else {
            KeyValueModel item;

            item = new KeyValueModel(key, value);
            // The item goes into both lists so that the sorted view has exactly the same entries.
            // A repeated key is not merged and gives two rows.
            infoItems.add(item);
            sortedInfoItems.add(item);
        }
    }

    private void onCloseClicked(View v) {
        if (ASMUtils.getInterface("", 11) != null) {
            ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{v}, this);
        } else {
            finish();
        }
    }

    private void copyItem(String key, String value, View v) {
        ClipboardManager cmb;

        if (ASMUtils.getInterface("", 10) != null) {
            ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{key, value, v}, this);
        } else {
            // If the clipboard service comes back null, nothing is copied and no toast is shown.
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // The key becomes the clip label and the value becomes the copied text.
                cmb.setPrimaryClip(ClipData.newPlainText(key, value));
                ToastView.showToast("数据复制成功");
            }
        }
    }

    private void showItems(List<KeyValueModel> items) {
        if (ASMUtils.getInterface("", 9) != null) {
            ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{items}, this);
        } else if (PubFun.isEmpty(items)) {
            return;
        } else {
            // Old rows are cleared first so that toggling between the lists replaces the rows
            // instead of appending a second copy.
            infoContainer.removeAllViews();

            for (KeyValueModel m : items) {
                String key, value;
                View item;
                TextView keyText, valueText;

                key = m.getKey();
                value = m.getValue();
                // The parent is passed with attachToRoot false so the row gets layout params from
                // infoContainer. The row is then added explicitly below.
                item = LayoutInflater.from(this).inflate(R.layout.layout_info_item, infoContainer, false);
                keyText = item.findViewById(R.id.key_text);
                valueText = item.findViewById(R.id.value_text);

                keyText.setText(key);
                valueText.setText(value);
                // The key and value are captured for each row, so a tap copies that row's own pair
                // and not the last one built.
                item.setOnClickListener(v -> copyItem(key, value, v));
                infoContainer.addView(item);
            }
        }
    }

    private void addAppInfo() {
        if (ASMUtils.getInterface("", 7) != null) {
            ASMUtils.getInterface("", 7).accessFunc(7, new Object[0], this);
        } else {
            // Each value is stored exactly as returned, because addItem does no checking or
            // formatting.
            addItem("clientId", ClientID.getClientID());
            addItem("Version Name", AppInfoConfig.getAppVersionName());
            addItem("Version Code", String.valueOf(AppUtil.getVersionCode(context)));
            addItem("internalVersion", AppInfoConfig.getAppInnerVersionCode());
            addItem("UBT APPID", Config.UBT_APPID);
            addItem("systemCode", AppInfoConfig.getSystemCode());
            // This is the files directory of the Application held by the CRN context config.
            addItem("sandboxPath", CRNConfig.getContextConfig().getApplication().getFilesDir().getAbsolutePath());
            addItem("webappPath", PackageUtil.webappWorkDir.getAbsolutePath());
            addItem("partner", Config.PARTNER);
            addItem("channel", Config.UMENG_CHANNEL);
            addItem("scriptVersion", String.valueOf(ZTConfig.scriptVersion));
            addItem("deviceId", DeviceUtil.getDeviceId(BaseApplication.getContext()));
            addItem("clientInfo", AppUtil.getMediaClientDesc(BaseApplication.getContext()));
            addItem("appVersion", AppUtil.getVersionName(BaseApplication.getContext()));
            addItem("", UBTMobileAgent.getInstance().getVid());
            addItem("deviceUUID", ZTConfig.getDeviceUUID());
            addItem("device_androidID", DeviceInfoUtil.getAndroidID());
            addItem("device_IMEI", DeviceInfoUtil.getIMEI());
            addItem("device_IMSI", DeviceInfoUtil.getIMSI());
            addItem("JS Version", ZTConfig.LOCAL_SCRIPT_VERSION_VALUE);
            addItem("Umeng Push Token", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
        }
    }

    private void addMetaDataItems() {
        ApplicationInfo info;
        Bundle metaData;
        String value;

        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[0], this);
        } else {
            try {
                // GET_META_DATA makes the returned ApplicationInfo carry the manifest meta-data
                // Bundle.
                info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                metaData = info.metaData;

                // Every meta-data entry becomes one row. Its text is whatever the value's toString
                // gives, and the rows follow the Bundle's key-set order.
                for (String key : metaData.keySet()) {
                    value = metaData.get(key).toString();
                    addItem(key, value);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is only logged. The meta-data rows are left out, and initData
                // still goes on to the identifier rows and the display.
                e.printStackTrace();
            }
        }
    }

    private void addUserItems() {
        LoginUserInfoViewModel mode;

        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[0], this);
        } else {
            mode = LoginManager.safeGetUserModel();

            // With no user model, the user rows are skipped and the other sections are still
            // added.
            if (mode == null) {
                return;
            }

            addItem("UserId", mode.userID);
            addItem("User Bind Phone", mode.bindedMobilePhone);
            addItem("User Auth", mode.authentication);
        }
    }

    private void addIdentifierItems() {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[0], this);
        } else {
            addItem("oaid", ZTOaidHelper.sOaid);
            addItem("", "");
            addItem("android id", DeviceUtil.getDeviceId(this));
            addItem("user agent", DeviceUtil.getUserAgent(this));
        }
    }

    private void initData() {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        } else {
            // This call order fixes the unsorted row order: user rows, then app info, then
            // meta-data, then identifiers.
            addUserItems();
            addAppInfo();
            addMetaDataItems();
            addIdentifierItems();
            // The rows are shown before the sort. Sorting sortedInfoItems only reorders that list,
            // so infoItems keeps its insertion order.
            showItems(infoItems);
            Collections.sort(sortedInfoItems, this.keyComparator);
        }
    }

    /**
     * Sorts by key without regard to case. For example, "UserId" and "channel" become "userid" and
     * "channel", so channel sorts first. A null item compares equal to anything, but a non-null
     * item must have a non-null key.
     */
    private Comparator<KeyValueModel> keyComparator = (o1, o2) -> {
        if (ASMUtils.getInterface("", 12) != null) {
            return (int) ASMUtils.getInterface("", 12)
                    .accessFunc(12, new Object[]{o1, o2}, null);
        } else if (o1 == null || o2 == null) {
            return 0;
        } else {
            return o1.getKey().toLowerCase().compareTo(o2.getKey().toLowerCase());
        }
    };

    private void initView() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], this);
        } else {
            infoContainer = findViewById(R.id.info_container);
            initTitle("", "").setButtonClickListener(new IButtonClickListener() {
                @Override
                public void right(View rightButton) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{rightButton}, this);
                    } else {
                        // The first tap sets sortedMode to true and shows the sorted list. The
                        // next tap goes back to insertion order.
                        sortedMode = !sortedMode;
                        showItems(sortedMode ? sortedInfoItems : infoItems);
                    }
                }
            });

            // The close button ends the activity through onCloseClicked.
            AppViewUtil.setClickListener(this, R.id.close_btn, this::onCloseClicked);
        }
    }
}
