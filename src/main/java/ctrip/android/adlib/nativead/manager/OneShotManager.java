/*
 * Holds one process-wide piece of OneShot ad linkage state and answers capability checks from it.
 * setLinkModel stores a MaterialMetaModel. getOneShotVersion, isSupportOneShot, the share checks
 * and checkIfClearWhenShare all read that model, while onlyClearAnimationInfo and clearOneShotInfo
 * strip it in part or in whole. Separately, show and close flip a visibility flag and notify the
 * registered OneShotStateListener instances. Listener methods are marked for the UI thread and the
 * list has no locking, so registration and notification are expected to happen there.
 */
package ctrip.android.adlib.nativead.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.OneShotInfoModel;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdLogUtil;

import java.util.ArrayList;
import java.util.List;

public class OneShotManager {
    private static final String TAG = "OneShotManager";


    private OneShotManager() {}
    /**
     * The holder idiom builds the instance when InstanceHolder is first initialized, which is the
     * first call here. JVM class initialization makes that creation happen once.
     */
    public static OneShotManager getInstance(){
        return OneShotManager.InstanceHolder.instance;
    }
    public static class InstanceHolder {
        private static final OneShotManager instance = new OneShotManager();

        private InstanceHolder() {}
    }


    /**
     * 是否当前展示OneShot
     */
    private boolean oneShotIsShow = false;

    /**
     * splash 是否展示中
     */
    public boolean splashViewIsShow() {
        // Reports the splash manager's flag only when ADContextHolder.isSplashShowHome is set;
        // otherwise it returns false whatever the splash state.
        return ADContextHolder.isSplashShowHome ? SDKSplashAdManagerV2.splashViewIsShow : false;
    }


    /**
     * Created on the first add and never reset, so both null and empty mean there are no
     * listeners.
     */
    private List<OneShotStateListener> observers;
    @UiThread
    public void addOneShotStateListener(@NonNull OneShotStateListener listener){
        if (observers == null) {
            observers = new ArrayList<>();
        }
        try {
            // There is no duplicate check, so adding the same listener twice makes it notified
            // twice per show or close.
            observers.add(listener);
            AdLogUtil.d(TAG, "addOneShotStateListener  "+hashCode() );
        } catch (Exception e) {
        }
    }

    @UiThread
    public void removeOneShotStateListener(@NonNull OneShotStateListener listener){
        if (observers == null || observers.isEmpty()) {
            return;
        }
        try {
            // List.remove drops only the first matching entry, so a listener added twice needs two
            // removals.
            observers.remove(listener);
            AdLogUtil.d(TAG, "removeOneShotStateListener  "+hashCode());
        } catch (Exception e) {
        }
    }

    @UiThread
    public void show(){
        // The flag is set before notifying, so listeners that call isOneShotIsShow see the new
        // state.
        oneShotIsShow = true;
        if (observers != null && !observers.isEmpty()) {
            // Each listener runs in its own try over a copy of the list. An exception from one
            // listener, or a change to the list during iteration, does not skip the ones after it.
            for (OneShotStateListener observer : new ArrayList<>(observers)) {
                try {
                    observer.onShow();
                } catch (Exception e) {
                }
            }

        }
    }


    @UiThread
    public void close(){
        // Cleared before notifying, mirroring show. The same copy-and-try pattern keeps one
        // failing listener from blocking the rest.
        oneShotIsShow = false;
        if (observers != null && !observers.isEmpty()) {
            for (OneShotStateListener observer : new ArrayList<>(observers)) {
                try {
                    observer.onClose();
                } catch (Exception e) {
                }
            }

        }
    }



    /**
     * 页面跳转信息
     */
    private MaterialMetaModel linkModel;


    // 唯一oneshot 主页面广告
    // 表明是oneshot广告
    // 有oneshot内容
    // 有首页主页面广告这个位置
    private boolean _isSupportOneShot(){
        // All three must hold: a stored model, marked as linkage, with OneShot info present. The
        // info model then makes the final decision.
        if (linkModel == null
                || !linkModel.isLinkage
                || linkModel.oneShotInfoModel == null
        ) {
            return false;
        }

        return linkModel.oneShotInfoModel.checkIsSupportOneShot();
    }




    private boolean _isSupportShareToBanner() {

        //1:无缝流体 2:流体卡片 3:九宫格
        int oneshotVer = getOneShotVersion();
        // getOneShotVersion yields 0 when the model, its linkage flag or its info is missing.
        // Passing this check with version 1 or 2 therefore guarantees linkModel and its info are
        // non-null for the dereference below.
        if (oneshotVer != 1  && oneshotVer != 2) {
            return false;
        }

        boolean share = linkModel.oneShotInfoModel.checkShareInfoIsValid();

        return share;
    }



    /**
     * set data
     *
     * @param model
     */
    public void setLinkModel(@NonNull MaterialMetaModel model) {
        this.linkModel = model;
        AdLogUtil.d("OneShotManager", "init oneShot model, oneShotViersion = " + model.specialEffect);

    }

    /**
     * 是否支持oneShot
     */
    public boolean isSupportOneShot() {
        boolean support = _isSupportOneShot();
        AdLogUtil.d("OneShotManager", "isSupportOneShot = "+ support);
        return support;
    }


    /**
     * V2 支持分享给九一卡片
     */
    public boolean isSupportShareTo919() {
        int oneshotVer = getOneShotVersion();
        // Only version 3 qualifies. As in the banner check, any non-zero version implies linkModel
        // and its info are present.
        if (oneshotVer != 3) {
            return false;
        }
        return linkModel.oneShotInfoModel.checkShareInfoIsValid();
    }


    /**
     * 检测当前广告是否能绑定分享到首页
     */
    public boolean isSupportShareToBanner() {

        boolean result = _isSupportShareToBanner();
        AdLogUtil.d(TAG, "check isSupportShareToBanner = "+ result);
        return result;
    }

    public interface OneShotStateListener{
        void onShow();
        void onClose();
    }


    /**
     * 分享时是否清除全部oneshot信息
     * V2 且有动画信息时不清除
     */
    public boolean checkIfClearWhenShare(){
        int version = getOneShotVersion();
        // Returns false only for version 2 with animation info present. For example, version 2
        // with getAnimation() non-null gives false, while version 2 without it, or versions 0, 1
        // and 3, give true.
        if (version == 2) {
            //1:无缝流体 2:流体卡片 3:九宫格
            if (linkModel != null && linkModel.oneShotInfoModel != null && linkModel.oneShotInfoModel.getAnimation() != null) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 清除 oneshot动画信息
     * 特定场景需要立即清除动画 如 点击分享
     */
    public void onlyClearAnimationInfo(){
        // Nulls only the animation-related fields. linkModel and its linkage flag stay, so the
        // version and support checks keep answering from it.
        if (linkModel != null && linkModel.oneShotInfoModel != null) {
            AdLogUtil.d("OneShotManager", "onlyClearAnimationInfo");
            linkModel.oneShotInfoModel.setLinkageV2(null);
            linkModel.oneShotInfoModel.setLastFrameSnapshot(null);
        }
    }



    /**
     * 清除 oneshot 信息
     * 一次性使用 立即清除
     */
    public void clearOneShotInfo() {
        if (linkModel != null) {
            AdLogUtil.d("OneShotManager", "clearOneShotInfo");
            // The flag is reset on the model object itself before the reference is dropped, so a
            // caller still holding it from getLinkModel sees it as not linkage.
            linkModel.isLinkage =  false;
            linkModel = null;
        }
    }

    @Nullable
    public MaterialMetaModel getLinkModel() {
        return linkModel;
    }

    public boolean isOneShotIsShow() {
        return oneShotIsShow;
    }


    /*
     * 1:无缝流体 2:流体卡片 3:九宫格
     * */
    public int getOneShotVersion(){
        // A return of 0 means no usable OneShot data; otherwise this is the info model's own
        // version code.
        if (linkModel == null || !linkModel.isLinkage || linkModel.oneShotInfoModel == null) {
            return 0;
        }

        return linkModel.oneShotInfoModel.getOneShotVer();
    }



}
