// Stand-in for React Native (CRN fork): bridge CatalystInstance; no JS engine runs here. It holds the native modules and view managers registered for an instance and hands a page's call to a module method by name.
package com.facebook.react.bridge;

import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.crn.instance.CRNInstanceInfo;

public class CatalystInstance {
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();

    /** Registers the modules under their names; a name already taken is replaced only by a module that may override it. */
    public void registerModules(Collection<? extends NativeModule> list) {
        for (NativeModule module : list) {
            if (!modules.containsKey(module.getName()) || module.canOverrideExistingModule()) {
                modules.put(module.getName(), module);
            }
        }
    }

    public void registerViewManagers(Collection<? extends ViewManager> list) {
        for (ViewManager manager : list) {
            viewManagers.put(manager.getName(), manager);
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : modules.values()) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    public ViewManager getViewManager(String name) {
        return viewManagers.get(name);
    }

    /**
     * A page's call of the module's @ReactMethod method of that name with the arguments, as the
     * bridge hands it over; the method's result (synchronous methods), else null.
     */
    public Object callFunction(String moduleName, String methodName, Object... args) {
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length
                    && isReactMethod(module.getClass(), method)) {
                try {
                    return method.invoke(module, args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(moduleName + "." + methodName, e.getTargetException());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException(moduleName + " has no method " + methodName);
    }

    /** Tells every module the instance is gone. */
    public void destroy() {
        for (NativeModule module : modules.values()) {
            module.onCatalystInstanceDestroy();
        }
        modules.clear();
        viewManagers.clear();
    }

    /** Whether the method, or the one it overrides (as in a module's generated spec), is a @ReactMethod. */
    private static boolean isReactMethod(Class<?> type, Method method) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                if (c.getDeclaredMethod(method.getName(), method.getParameterTypes()).isAnnotationPresent(ReactMethod.class)) {
                    return true;
                }
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    public boolean isCombineBundleMode() {
        return false;
    }

    public String getCreateViewRecordString() {
        return "";
    }

    public String getUpdateViewRecordString() {
        return "";
    }

    public String getRecordHierarchyTagsToViews() {
        return "";
    }

    private final CRNInstanceInfo crnInstanceInfo = new CRNInstanceInfo();

    public CRNInstanceInfo getCRNInstanceInfo() {
        return crnInstanceInfo;
    }
}
