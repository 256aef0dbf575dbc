package ctrip.business.sotp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.foundation.util.LogUtil;

/**
 * Moves a business flow to its next page. The next page is an activity, started with the flow's
 * view data, or a fragment, put in place of the current one in the given activity (or the
 * fragment's activity). When the step waits on a business request (an exchange model), the page
 * is kept under the request's token and opened by getTargetNow.
 */
public class CtripServerManager {
    private static final String EXCHANGE_MODEL_KEY = "CtripBaseExchangeModel";

    private static final Map<String, Target> pendingTargets = new ConcurrentHashMap<>();

    private static class Target {
        final Class<?> toClass;
        final CacheBean bean;

        Target(Class<?> toClass, CacheBean bean) {
            this.toClass = toClass;
            this.bean = bean;
        }
    }

    public static void goNext(Class toClass, CacheBean bean, CtripBussinessExchangeModel model, Fragment fragment, FragmentActivity activity) {
        if (model == null || model.getToken() == null) {
            open(toClass, bean, fragment, activity);
            return;
        }
        pendingTargets.put(model.getToken(), new Target(toClass, bean));
    }

    /**
     * Opens the page kept for the model's request; does nothing when none is kept.
     */
    public static void getTargetNow(CtripBussinessExchangeModel model, Fragment fragment, FragmentActivity activity) {
        if (model == null || model.getToken() == null) {
            return;
        }
        Target target = pendingTargets.remove(model.getToken());
        if (target != null) {
            open(target.toClass, target.bean, fragment, activity);
        }
    }

    private static void open(Class<?> toClass, CacheBean bean, Fragment fragment, FragmentActivity activity) {
        FragmentActivity host = activity != null ? activity : (fragment != null ? fragment.getActivity() : null);
        if (toClass == null || host == null) {
            LogUtil.e("CtripServerManager", "no page or no activity to open it from");
            return;
        }
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setViewData(bean);
        if (Activity.class.isAssignableFrom(toClass)) {
            Intent intent = new Intent(host, toClass);
            intent.putExtra(EXCHANGE_MODEL_KEY, exchangeModel);
            host.startActivity(intent);
        } else if (Fragment.class.isAssignableFrom(toClass)) {
            Bundle arguments = new Bundle();
            arguments.putParcelable(EXCHANGE_MODEL_KEY, exchangeModel);
            Fragment toFragment = Fragment.instantiate(host, toClass.getName(), arguments);
            FragmentManager manager = fragment != null ? fragment.getFragmentManager() : host.getSupportFragmentManager();
            CtripFragmentExchangeController.replaceFragment(manager, toFragment, toClass.getName());
        } else {
            LogUtil.e("CtripServerManager", "not a page: " + toClass.getName());
        }
    }
}
