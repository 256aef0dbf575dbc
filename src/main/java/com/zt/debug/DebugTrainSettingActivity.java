/*
 * Backs a debug settings screen registered under the route path /debug/train. onCreate sets the
 * layout and then runs initTitle, initView and bindView in that order; bindView calls
 * setDebugChecked on switch fields that only initView assigns. Most switches write a flag to a
 * static ZTConfig field, to ZTSharePrefs, or to both, and several then call
 * JsFactory.initEnvironment. Two input dialogs share one positive-button handler, which uses
 * selectedId from the last view click to decide whether the text becomes the default engine or the
 * force-bind value. Each method declared here, and most listener lambdas, first asks
 * PatchDispatcher for a patch under its own index; when one is returned, the call goes to it with
 * booleans packed as a Byte of 1 or 0, and the local body is skipped.
 */
package com.zt.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jsc.BaseService;
import com.app.jsc.JsFactory;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.config.ZTConstant;
import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.router.ZTRouter;
import com.app.base.uc.ToastView;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.JSONObjectBuilder;
import com.app.base.utils.PubFun;
import com.app.debug.abt.AbtValueProvider;
import com.app.debug.DebugAbtValue;
import com.app.debug.widget.DebugSwitchWrapper;

import ctrip.android.basebusiness.db.CTStorage;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Fields such as popupView, abtListView, abtAdapter and dialogView, and helpers such as
 * buildInputDialog, showToastMessage and initTitle(String), are not declared in this class and
 * come from its superclass chain; onClick(View) and onKeyBack call through to the superclass
 * versions.
 */
@Route(path = "/debug/train")
public class DebugTrainSettingActivity extends BaseDebugActivity {

    /**
     * Preference key for the default engine. bindView reads it through ZTConfig.getString, and
     * saveDefaultEngine writes or removes it through ZTSharePrefs.
     */
    private final String defaultEngineKey = "default_engine";

    /**
     * Id of the last clicked view. onClick(View) sets it before showInputDialog opens a dialog,
     * and onClick(DialogInterface, int) reads it to decide which save method receives the entered
     * text.
     */
    private int selectedId;

    /**
     * Switch wrappers stay null until initView assigns them with findViewById, so bindView and
     * resetBothEngineQuery must only run after initView.
     */
    private DebugSwitchWrapper useHttpsSwitch;
    private DebugSwitchWrapper transferSeparatePaySwitch;
    private DebugSwitchWrapper useBaoleiSwitch;
    private DebugSwitchWrapper zlForceToDGSwitch;
    private DebugSwitchWrapper zlForceNotEnoughSwitch;
    private DebugSwitchWrapper clearCacheSwitch;
    private DebugSwitchWrapper keepScreenOnSwitch;
    private DebugSwitchWrapper loginNotBind12306Switch;
    private DebugSwitchWrapper homeUseRnModuleSwitch;
    private DebugSwitchWrapper bothEngineQuerySwitch;
    /**
     * bindView gives no starting state to the two insurance switches or to clearCacheSwitch, and
     * their listeners act only on a change to checked.
     */
    private DebugSwitchWrapper zlInsuranceStateSwitch;
    private DebugSwitchWrapper dgInsuranceStateSwitch;

    /**
     * bindView sets no starting state for this switch either, so it opens in the state the view is
     * inflated with.
     */
    private DebugSwitchWrapper alwaysShowCandidateDialogSwitch;
    private DebugSwitchWrapper force12306MemberInvalidateSwitch;
    private DebugSwitchWrapper alwaysShowCandidateSwitch;
    private DebugSwitchWrapper forceCandidateSwitch;
    private DebugSwitchWrapper partShowCandidateSwitch;

    //jsc 调试开关
    private DebugSwitchWrapper forceT6DetailErrorSwitch;
    private DebugSwitchWrapper monitorListOrderNumberSwitch;

    /**
     * bindView reads these two through ZTConfig.getBoolean, and initView writes them with
     * ZTSharePrefs.putBoolean under the same key names.
     */
    private DebugSwitchWrapper newVipSwitch, needUpdateV1Switch;
    private DebugSwitchWrapper seckillTestSwitch;

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on this activity's window only, so the flag does not
     * outlast the window. bindView sets the switch to unchecked on each create.
     */
    private void setKeepScreenOn(CompoundButton button, boolean var){
        if (PatchDispatcher.getPatch("", 38) != null) {
            PatchDispatcher.getPatch("", 38).dispatch(38, new Object[]{button, new Byte(var ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (var) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Long-press handler for the both-engine switch. It removes the both_engine_query preference,
     * derives the switch's checked state again from ZTConfig, and re-inits the JS environment.
     * Returning true marks the long click as consumed, so Android does not also deliver a click
     * for the same press.
     */
    private boolean resetBothEngineQuery(View view){
        if (PatchDispatcher.getPatch("", 19) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 19).dispatch(19, new Object[]{view}, this);
        }

        ZTSharePrefs.getInstance().remove("both_engine_query");
        showToastMessage("set default");

        bothEngineQuerySwitch.setDebugChecked("".equals(ZTConfig.getString("both_engine_query", "")), false);
        JsFactory.initEnvironment();
        return true;
    }

    /**
     * Only a change to checked does anything. It opens a selection dialog seeded with the current
     * zl_insurance_checked_state_list value, and only a true answer from that dialog overwrites
     * the stored list. Unchecking has no effect, and the switch state itself is not stored.
     */
    private void handleZlInsuranceCheck(CompoundButton button, boolean var){
        if (PatchDispatcher.getPatch("", 17) != null) {
            PatchDispatcher.getPatch("", 17).dispatch(17, new Object[]{button, new Byte(var ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (var) {
            BaseBusinessUtil.selectDialog(this, value -> {
                if (PatchDispatcher.getPatch("", 18) != null) {
                    PatchDispatcher.getPatch("", 18).dispatch(18, new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, null);
                    return;
                }
                if (value) {
                    ZTSharePrefs.getInstance().commitData("zl_insurance_checked_state_list", "");
                }
            }, "", ZTSharePrefs.getInstance().getString("zl_insurance_checked_state_list"), "", "");
        }
    }

    /**
     * Same flow as the ZL handler, but it uses the separate dg_insurance_checked_state_list key,
     * so the two lists never affect each other.
     */
    private void handleDgInsuranceCheck(CompoundButton button, boolean var){
        if (PatchDispatcher.getPatch("", 15) != null) {
            PatchDispatcher.getPatch("", 15).dispatch(15, new Object[]{button, new Byte(var ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (var) {
            BaseBusinessUtil.selectDialog(this, value -> {
                if (PatchDispatcher.getPatch("", 16) != null) {
                    PatchDispatcher.getPatch("", 16).dispatch(16, new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, null);
                    return;
                }
                if (value) {
                    ZTSharePrefs.getInstance().commitData("dg_insurance_checked_state_list", "");
                }
            }, "", ZTSharePrefs.getInstance().getString("dg_insurance_checked_state_list"), "", "");
        }
    }

    /**
     * Copies stored values into the views built by initView, which is why it must run after
     * initView. It reads a mix of ZTConfig getters, static ZTConfig fields and ZTSharePrefs
     * entries.
     */
    private void bindView() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[0], this);
            return;
        }
        AppViewUtil.setText(this, 2131363326, ZTConfig.getString(defaultEngineKey));
        keepScreenOnSwitch.setDebugChecked(false);
        useBaoleiSwitch.setDebugChecked(ZTConfig.getBoolean(ZTConstant.TRAIN_USE_BAOLEI, false), false);
        // When TRAIN_USE_HTTPS has no stored value, the default is the inverse of
        // ZTConfig.isDebug. A debug build starts unchecked and a non-debug build starts checked.
        useHttpsSwitch.setDebugChecked(ZTConfig.getBoolean(ZTConstant.TRAIN_USE_HTTPS, !ZTConfig.isDebug), false);

        // This read passes a train_config group argument, while the seckill listener writes
        // is_open_seckill_test directly with ZTSharePrefs.putBoolean.
        boolean seckillTest = ZTConfig.getBoolean("train_config", "is_open_seckill_test", false);
        seckillTestSwitch.setDebugChecked(seckillTest, false);

        boolean newVip = ZTConfig.getBoolean("is_new_vip", false);
        newVipSwitch.setDebugChecked(newVip, false);

        boolean isNeedUpdateV1 = ZTConfig.getBoolean("is_need_update_v1", false);
        needUpdateV1Switch.setDebugChecked(isNeedUpdateV1, false);
        boolean isChecked = "".equals(ZTConfig.getString("both_engine_query", ""));
        bothEngineQuerySwitch.setDebugChecked(isChecked, false);
        //use transfer - separate pay
        transferSeparatePaySwitch.setDebugChecked(ZTConfig.transferSeparatePay);

        loginNotBind12306Switch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("LOGIN_NOT_BIND_12306", false));
        homeUseRnModuleSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("home_use_rn_module", false));

        // These switches mirror static ZTConfig fields that their listeners assign. Nothing in
        // this class stores them, so they show whatever the fields hold in the current process.
        zlForceToDGSwitch.setDebugChecked(ZTConfig.zlForceToDG);
        zlForceNotEnoughSwitch.setDebugChecked(ZTConfig.zlForceNotEnough);

        alwaysShowCandidateSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("is_always_show_candidate", false));
        forceCandidateSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("force_candidate_value", false));
        force12306MemberInvalidateSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("force_12306_member_invalidate", false));
        boolean isPartShow = ZTSharePrefs.getInstance().getBoolean("is_part_show_candidate", false);
        partShowCandidateSwitch.setDebugChecked(isPartShow);

        //debug jsc
        forceT6DetailErrorSwitch.setDebugChecked(ZTConfig.forceT6OrderDetailError);
        monitorListOrderNumberSwitch.setDebugChecked(ZTConfig.monitorListShowOrderNumber);

    }

    /**
     * Registers this activity as the click listener for the buttons handled in onClick(View) and
     * prefills the fake order-number field. It then looks up each switch and attaches its
     * listener, and builds the AB-test popup.
     */
    private void initView() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
            return;
        }
        AppViewUtil.setClickListener(this, 2131370647, this);
        AppViewUtil.setClickListener(this, 2131363325, this);
        AppViewUtil.setClickListener(this, 2131363385, this);

        AppViewUtil.setClickListener(this, 2131363339, this);
        AppViewUtil.setClickListener(this, 2131363317, this);

        AppViewUtil.setClickListener(this, 2131363348, this);
        AppViewUtil.setClickListener(this, 2131370154, this);

        AppViewUtil.setClickListener(this, 2131363386, this);

        EditText forceCandidateName = (EditText)findViewById(2131370797);

        // Prefilled from the key that the save branch of onClick(View) writes, so the last saved
        // text reappears when the screen is reopened.
        forceCandidateName.setText(ZTSharePrefs.getInstance().getString("fake_houbu_success_order_no", ""));

        keepScreenOnSwitch = (DebugSwitchWrapper) findViewById(2131363369);
        // This lambda has no patch check of its own; setKeepScreenOn performs it.
        keepScreenOnSwitch.setOnDebugCheckChangeListener((CompoundButton button, boolean isChecked) -> {
            setKeepScreenOn(button, isChecked);
        });


        // Assigns only the static field; unlike the switch below, it does not re-init the JS
        // environment.
        monitorListOrderNumberSwitch = (DebugSwitchWrapper) findViewById(2131366896);
        monitorListOrderNumberSwitch.setOnDebugCheckChangeListener((button, isChecked) ->{
            if (PatchDispatcher.getPatch("", 37) != null) {
                PatchDispatcher.getPatch("", 37).dispatch(37, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.monitorListShowOrderNumber = isChecked;
        });

        // The static flag is assigned before JsFactory.initEnvironment is called, so the new value
        // is in place when it runs.
        forceT6DetailErrorSwitch = (DebugSwitchWrapper) findViewById(2131363382);
        forceT6DetailErrorSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 36) != null) {
                PatchDispatcher.getPatch("", 36).dispatch(36, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.forceT6OrderDetailError = isChecked;
            JsFactory.initEnvironment();
        });

        //login not bind 12306
        loginNotBind12306Switch = (DebugSwitchWrapper) findViewById(2131363366);
        // Writes the flag to both the static field and the LOGIN_NOT_BIND_12306 preference.
        // bindView restores the switch from the preference copy, so the checked state is back on
        // the next create.
        loginNotBind12306Switch.setOnDebugCheckChangeListener((CompoundButton button, boolean loginNotBind12306) -> {
            if (PatchDispatcher.getPatch("", 35) != null) {
                PatchDispatcher.getPatch("", 35).dispatch(35, new Object[]{button, new Byte(loginNotBind12306 ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.loginNotBind12306 = loginNotBind12306;
            ZTSharePrefs.getInstance().putBoolean("LOGIN_NOT_BIND_12306", loginNotBind12306);
            JsFactory.initEnvironment();
        });

        homeUseRnModuleSwitch = (DebugSwitchWrapper) findViewById(2131363362);
        // Uses the same dual write as the 12306 switch: the static field for the current process,
        // and home_use_rn_module in prefs for bindView to read.
        homeUseRnModuleSwitch.setOnDebugCheckChangeListener((button, alwaysUseRNHomeModule) ->{
            if (PatchDispatcher.getPatch("", 34) != null) {
                PatchDispatcher.getPatch("", 34).dispatch(34, new Object[]{button, new Byte(alwaysUseRNHomeModule ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.alwaysUseRNHomeModule = alwaysUseRNHomeModule;
            ZTSharePrefs.getInstance().putBoolean("home_use_rn_module", alwaysUseRNHomeModule);
        });


        //force ZL to DG
        zlForceToDGSwitch = (DebugSwitchWrapper) findViewById(2131363381);
        // Static field only, followed by a JS environment re-init. bindView shows the field's
        // current value, not a stored one.
        zlForceToDGSwitch.setOnDebugCheckChangeListener((CompoundButton button, boolean zlForceToDG) ->{
            if (PatchDispatcher.getPatch("", 33) != null) {
                PatchDispatcher.getPatch("", 33).dispatch(33, new Object[]{button, new Byte(zlForceToDG ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.zlForceToDG = zlForceToDG;
            JsFactory.initEnvironment();
        });

        //force ZL not enough
        zlForceNotEnoughSwitch = (DebugSwitchWrapper) findViewById(2131363380);
        zlForceNotEnoughSwitch.setOnDebugCheckChangeListener((button, zlForceNotEnough) ->{
            if (PatchDispatcher.getPatch("", 32) != null) {
                PatchDispatcher.getPatch("", 32).dispatch(32, new Object[]{button, new Byte(zlForceNotEnough ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.zlForceNotEnough = zlForceNotEnough;
            JsFactory.initEnvironment();
        });

//use transfer - separate pay
        transferSeparatePaySwitch = (DebugSwitchWrapper) findViewById(2131363371);
        transferSeparatePaySwitch.setOnDebugCheckChangeListener((button, transferSeparatePay) ->{
            if (PatchDispatcher.getPatch("", 31) != null) {
                PatchDispatcher.getPatch("", 31).dispatch(31, new Object[]{button, new Byte(transferSeparatePay ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.transferSeparatePay = transferSeparatePay;
        });
// use https or http
        useHttpsSwitch = (DebugSwitchWrapper) findViewById(2131363377);
        // Writes with commitData, while the Baolei switch below writes with putBoolean. bindView
        // reads both keys back through ZTConfig.getBoolean.
        useHttpsSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 30) != null) {
                PatchDispatcher.getPatch("", 30).dispatch(30, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().commitData(ZTConstant.TRAIN_USE_HTTPS, isChecked);
        });
// use Baolei
        useBaoleiSwitch = (DebugSwitchWrapper) findViewById(2131363375);
        useBaoleiSwitch.setOnDebugCheckChangeListener((button, isChecked) ->{
            if (PatchDispatcher.getPatch("", 29) != null) {
                PatchDispatcher.getPatch("", 29).dispatch(29, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean(ZTConstant.TRAIN_USE_BAOLEI, isChecked);
            JsFactory.initEnvironment();
        });

        newVipSwitch = (DebugSwitchWrapper) findViewById(2131363365);
        newVipSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 28) != null) {
                PatchDispatcher.getPatch("", 28).dispatch(28, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("is_new_vip", isChecked);
        });

        needUpdateV1Switch = (DebugSwitchWrapper) findViewById(2131363363);
        needUpdateV1Switch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 27) != null) {
                PatchDispatcher.getPatch("", 27).dispatch(27, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("is_need_update_v1", isChecked);
        });

// seckill test switch
        seckillTestSwitch = (DebugSwitchWrapper) findViewById(2131363367);
        seckillTestSwitch.setOnDebugCheckChangeListener((button, isChecked) ->{
            if (PatchDispatcher.getPatch("", 26) != null) {
                PatchDispatcher.getPatch("", 26).dispatch(26, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("is_open_seckill_test", isChecked);
        });

//在预约和候补订单中，显示候补信息
        alwaysShowCandidateSwitch = (DebugSwitchWrapper) findViewById(2131363303);
        // Prefs only. bindView reads is_always_show_candidate back with a false default, so an
        // unset key shows as unchecked.
        alwaysShowCandidateSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 25) != null) {
                PatchDispatcher.getPatch("", 25).dispatch(25, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("is_always_show_candidate", isChecked);
        });

        //force candidate
        forceCandidateSwitch = (DebugSwitchWrapper) findViewById(2131363302);
        // Stores force_candidate_value and then re-inits the JS environment. The partial-show
        // switch below stores its value without a re-init.
        forceCandidateSwitch.setOnDebugCheckChangeListener((button, isChecked) ->{
            if (PatchDispatcher.getPatch("", 24) != null) {
                PatchDispatcher.getPatch("", 24).dispatch(24, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("force_candidate_value", isChecked);
            JsFactory.initEnvironment();
        });


        //partially show candidate
        partShowCandidateSwitch = (DebugSwitchWrapper) findViewById(2131363315);
        partShowCandidateSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 23) != null) {
                PatchDispatcher.getPatch("", 23).dispatch(23, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("is_part_show_candidate", isChecked);
        });




        //force 12306 member invalidate
        force12306MemberInvalidateSwitch = (DebugSwitchWrapper) findViewById(2131363311);
        force12306MemberInvalidateSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 22) != null) {
                PatchDispatcher.getPatch("", 22).dispatch(22, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("force_12306_member_invalidate", isChecked);
            JsFactory.initEnvironment();
        });


        //always show the candidate dialog
        alwaysShowCandidateDialogSwitch = (DebugSwitchWrapper) findViewById(2131363376);
        // Sets the static flag and overwrites order_detail_candidate_dialog_has_shown on both
        // check and uncheck, so the stored value is replaced whichever way the switch moves.
        alwaysShowCandidateDialogSwitch.setOnDebugCheckChangeListener((button, alwaysShowCandidateDialog) -> {
            if (PatchDispatcher.getPatch("", 21) != null) {
                PatchDispatcher.getPatch("", 21).dispatch(21, new Object[]{button, new Byte(alwaysShowCandidateDialog ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.alwaysShowCandidateDialog = alwaysShowCandidateDialog;
            ZTSharePrefs.getInstance().putString("order_detail_candidate_dialog_has_shown", "");
        });

        // Shows the stored force-bind value with a default of 0 when the key is unset. After
        // saveForceBindValue removes the key, the label is blank for the rest of that visit but
        // reads 0 on the next create.
        AppViewUtil.setText(this, 2131363312,String.valueOf(ZTSharePrefs.getInstance().getInt("force_bind_value", 0).intValue()));

        // both engine query
        bothEngineQuerySwitch = (DebugSwitchWrapper) findViewById(2131363356);
        // Each change commits both_engine_query and re-inits the JS environment. The long press
        // wired just below removes the key instead of writing it.
        bothEngineQuerySwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 20) != null) {
                PatchDispatcher.getPatch("", 20).dispatch(20, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            if (isChecked) {
                ZTSharePrefs.getInstance().commitData("both_engine_query", "");
            } else {
                ZTSharePrefs.getInstance().commitData("both_engine_query", "");
            }
            JsFactory.initEnvironment();
        });
        bothEngineQuerySwitch.setOnLongClickListener((View view) -> resetBothEngineQuery(view));

        zlInsuranceStateSwitch = (DebugSwitchWrapper) findViewById(2131363360);
        // Unlike most switches here, this listener and the DG one below delegate to a helper that
        // does the patch check itself.
        zlInsuranceStateSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            handleZlInsuranceCheck(button, isChecked);
        });

        dgInsuranceStateSwitch = (DebugSwitchWrapper) findViewById(2131363358);
        dgInsuranceStateSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            handleDgInsuranceCheck(button, isChecked);
        });

        AppViewUtil.setClickListener(this, 2131364025, this);
        // Builds the AB-test popup: the content is inflated without a parent, one button inside it
        // is wired to this activity's onClick, abtListView is bound to abtAdapter, and the popup
        // is kept in popupView for onClick and onKeyBack to toggle.
        final UIBottomPopupView bottomPopupView = (UIBottomPopupView) findViewById(2131368083);
        this.popupView = bottomPopupView;
        View popupContentView = getLayoutInflater().inflate(2131560534, null);
        AppViewUtil.setClickListener(popupContentView, 2131371098,this);
        abtListView = (ListView) popupContentView.findViewById(2131366300);
        abtListView.setAdapter(abtAdapter);
        bottomPopupView.setContentView(popupContentView);

        AppViewUtil.setClickListener(this, 2131368603, this);

        // toggle showing all engines
        DebugSwitchWrapper showAllEnginesSwitch = (DebugSwitchWrapper) findViewById(2131369204);
        // Prefs-backed and bound right here rather than in bindView, because this switch is a
        // local variable with no field.
        showAllEnginesSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("SHOW_X_ENGINES", false));
        showAllEnginesSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 14) != null) {
                PatchDispatcher.getPatch("", 14).dispatch(14, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().putBoolean("SHOW_X_ENGINES", isChecked);
        });

        //clear the zttrain storage cache
        clearCacheSwitch = (DebugSwitchWrapper) findViewById(2131363359);
        // Acts only on a change to checked and does not uncheck the switch afterwards. The key
        // lookup is asynchronous, so the removal and the toast happen when the callback runs, not
        // on the tap itself.
        clearCacheSwitch.setOnDebugCheckChangeListener((button, isChecked) -> {
            if (PatchDispatcher.getPatch("", 12) != null) {
                PatchDispatcher.getPatch("", 12).dispatch(12, new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            if (isChecked) {
                CTStorage.getInstance().getAllKeysAsync("zttrain", keysMap -> {
                    if (PatchDispatcher.getPatch("", 13) != null) {
                        PatchDispatcher.getPatch("", 13).dispatch(13, new Object[]{keysMap}, null);
                        return;
                    }
                    // Copies the key set of the zttrain entry into a list for multiRemove and
                    // joins the names for the toast. If the domain has no keys, the removal is
                    // skipped.
                    List<String> keysList = new ArrayList<>(20);
                    Map keyMap = keysMap.get("zttrain");
                    StringBuilder builder = new StringBuilder();
                    for (String keyString : (Set<String>) keyMap.keySet()) {
                        keysList.add(keyString);
                        builder.append(keyString).append("");
                    }
                    // For example, with stored keys a and b the list becomes [a, b], both are
                    // removed in one multiRemove call, and the toast then shows the joined names.
                    if (!PubFun.isEmpty(keysList)) {
                        CTStorage.getInstance().multiRemove(keysList, "zttrain");
                        ToastView.showToast("\u5df2\u6e05\u7a7a\u7f13\u5b58\uff1a" + builder.toString());
                    } else {
                        ToastView.showToast("");
                    }
                });
            }
        });
    }

    /**
     * Sets the title through the inherited initTitle(String) and registers the view that
     * onClick(View) treats as the finish button.
     */
    protected void initTitle() {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[0], this);
            return;
        }
        initTitle("");
        AppViewUtil.setClickListener(this, 2131364025, this);
    }

    /**
     * Empty or null input removes the key and shows REMOVED. Accepted input is upper-cased and
     * committed. Anything else shows the toast Failed and returns before the label or the JS
     * environment is touched, so only the first two paths reach initEnvironment.
     */
    protected void saveDefaultEngine(String engineName) {
        if (PatchDispatcher.getPatch("", 9) != null) {
            PatchDispatcher.getPatch("", 9).dispatch(9, new Object[]{engineName}, this);
            return;
        }
        String engName;
        if (TextUtils.isEmpty(engineName)) {
            ZTSharePrefs.getInstance().remove(defaultEngineKey);
            engName = "REMOVED";
        } else if ("".equalsIgnoreCase(engineName) || "".equalsIgnoreCase(engineName)) {
            // A fixed locale keeps the upper-casing independent of the device's locale rules.
            engName = engineName.toUpperCase(Locale.CHINA);
            ZTSharePrefs.getInstance().commitData(defaultEngineKey, engName);
        } else {
            showToastMessage("Failed");
            return;
        }
        AppViewUtil.setText(this, 2131363326, engName);
        JsFactory.initEnvironment();
    }

    /**
     * Worked cases: empty input removes force_bind_value and blanks the label; 12 is parsed,
     * committed as the int 12, and shown as 12.
     */
    protected void saveForceBindValue(String forceBindValue) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{forceBindValue}, this);
            return;
        }
        if(TextUtils.isEmpty(forceBindValue)){
            ZTSharePrefs.getInstance().remove("force_bind_value");
            AppViewUtil.setText(this, 2131363312,"");
        }else {
            try {
                int bindValue = Integer.parseInt(forceBindValue);
                ZTSharePrefs.getInstance().commitData("force_bind_value", bindValue);
                AppViewUtil.setText(this, 2131363312,String.valueOf(bindValue));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ZTSharePrefs.getInstance().commitData("force_bind_value",0);
                AppViewUtil.setText(this, 2131363312,"");
            }
        }
    }

    /**
     * Builds and shows a fresh input dialog for the two ids that onClick(View) forwards. Any other
     * id falls through the switch without showing anything.
     */
    protected void showInputDialog(int id) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{new Integer(id)}, this);
            return;
        }
        switch (id) {
            case 2131363325:{
                buildInputDialog("", "", "").show();
                break;
            }


            case 2131363339:{
                buildInputDialog("", "", "").show();
                break;
            }

        }
    }


    /**
     * Only the positive button saves. The text in et_debug_input inside dialogView goes to
     * saveDefaultEngine or saveForceBindValue, chosen by selectedId. Any button then cancels the
     * dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5).dispatch(5, new Object[]{dialog, new Integer(which)}, this);
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String trim = AppViewUtil.getText(dialogView, R.id.et_debug_input).toString();
            if (selectedId == 2131363325) {
                saveDefaultEngine(trim);
            }else if(selectedId == 2131363339){
                saveForceBindValue(trim);
            }
        }
        dialog.cancel();
    }

    /**
     * super.onCreate runs first, and setContentView must run before initView, because initView
     * finds every view with findViewById on this content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131558477);
        initTitle();
        initView();
        bindView();
    }

    /**
     * Back first closes an open AB-test popup and consumes the event by returning true. Only when
     * popupView is null or hidden does the base class handle the key.
     */
    @Override
    public boolean onKeyBack(int vtype, KeyEvent keyEvent){
        if (PatchDispatcher.getPatch("", 11) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 11).dispatch(11, new Object[]{new Integer(vtype), keyEvent}, this);
        }
        if (this.popupView != null && this.popupView.isShow()) {
            this.popupView.hiden();
            return true;
        }
        return super.onKeyBack(vtype,keyEvent);
    }

    /**
     * Builds one new list with primary values first and secondary values after them. addAll keeps
     * any value that appears in both sources.
     */
    @Override
    protected List<DebugAbtValue> getAbtValues(){
        if (PatchDispatcher.getPatch("", 10) != null) {
            return (List<DebugAbtValue>) PatchDispatcher.getPatch("", 10).dispatch(10, new Object[0], this);
        }
        List<DebugAbtValue> abtValues = new ArrayList<>();
        abtValues.addAll(AbtValueProvider.getPrimaryAbtValues());
        abtValues.addAll(AbtValueProvider.getSecondaryAbtValues());
        return abtValues;
    }

    /**
     * Runs the base handler first, then records the id in selectedId before branching, so a later
     * dialog callback can tell which input was requested. Ids not matched below get only the base
     * handling.
     */
    @Override
    public void onClick(View v) {
        if (PatchDispatcher.getPatch("", 7) != null) {
            PatchDispatcher.getPatch("", 7).dispatch(7, new Object[]{v}, this);
            return;
        }
        super.onClick(v);

        selectedId = v.getId();
        if (selectedId == 2131363325
                || selectedId == 2131363339) {
            showInputDialog(selectedId);
        } else if(selectedId==2131363385){
            ZTRouter.with(this)
                    .target("/train/debug_ui")
                    .start();
        } else if (selectedId == 2131363317) {
            // Toggles the popup built in initView; popupView is assigned there, so this branch
            // depends on initView having run.
            if(popupView.isShow()){
                popupView.hiden();
            }else {
                popupView.show();
            }
        } else if (v.getId() == 2131364025) {
            DebugTrainSettingActivity.super.finish();
        } else if (selectedId == 2131368603) {
            ZTRouter.with(this)
                    .target("/train/debug_robticket")
                    .start();
        } else if(selectedId==2131363386){
            ZTRouter.with(this)
                    .target("/base/debug_zolozface")
                    .start();
        } else if(selectedId==2131370647) {
            EditText et=(EditText) this.findViewById(2131363635);
            // The typed order number is sent as is, in a JSON object with a single orderNumber
            // field, through the ticketCancelBackCash call of BaseService.
            JSONObject jsonObject = JSONObjectBuilder.get().add("orderNumber",et.getText().toString()).build();
            BaseService.getInstance().get("ticketCancelBackCash", jsonObject, new ZTCallbackBase<Object>() {
                @Override
                public void onError(TZError error) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{error}, this);
                        return;
                    }
                    // Errors are handled entirely by ZTCallbackBase; this callback adds no toast
                    // of its own.
                    super.onError(error);
                }

                @Override
                public void onSuccess(Object object) {
                    if (PatchDispatcher.getPatch("", 2) != null) {
                        PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{object}, this);
                        return;
                    }
                    // The base success handling runs before the success toast is shown.
                    super.onSuccess(object);
                    ToastView.showToast("success");
                }
            });
        } else if(selectedId==2131363348){
            // Opens the RobTicket CRN module at the DebuggerPage initial page, passing null as the
            // third argument.
            CRNUtil.switchCRNPage(this,"/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=DebuggerPage",null);
        }else if(selectedId==2131370154) {
            // Saves the text typed into the fake order-number field under the key that initView
            // prefills from, then re-inits the JS environment before showing the toast.
            EditText forceCandidateName = (EditText) this.findViewById(2131370797);

            String name = forceCandidateName.getText().toString();
            ZTSharePrefs.getInstance().putString("fake_houbu_success_order_no", name);
            JsFactory.initEnvironment();
            ToastView.showToast("");
        }
    }
}
