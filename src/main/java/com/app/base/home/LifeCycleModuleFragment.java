package com.app.base.home;

import androidx.annotation.Nullable;

import com.app.base.home.module.ModuleManager;
import com.app.base.home.module.ModuleManagerCenter;

/**
 * A home page built of modules: its {@link ModuleManagerCenter} follows the page's show, hide and
 * destroy. Subclasses load and place their modules in {@link #preOnPageFirstShow()}.
 */
public abstract class LifeCycleModuleFragment extends HomeModuleFragment {

    private ModuleManagerCenter moduleManagerCenter;

    public LifeCycleModuleFragment() {
        super(0);
    }

    public ModuleManagerCenter getModuleManagerCenter() {
        if (moduleManagerCenter == null) {
            moduleManagerCenter = new ModuleManagerCenter(requireContext(), this, this);
        }
        return moduleManagerCenter;
    }

    @Nullable
    public ModuleManager<?, ?> getModule(String key) {
        return getModuleManagerCenter().getModuleManger(key);
    }

    /**
     * Runs once per view, just before the modules get their first show.
     */
    public void preOnPageFirstShow() {
    }

    @Override
    public void onPageFirstShow() {
        super.onPageFirstShow();
        preOnPageFirstShow();
        getModuleManagerCenter().onPageFirstShow();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        getModuleManagerCenter().onPageShow();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        getModuleManagerCenter().onPageHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (moduleManagerCenter != null) {
            moduleManagerCenter.onPageDestroy();
            moduleManagerCenter = null;
        }
    }
}
