/*
 * Static holders for two app-supplied interfaces: one for page and trace logging, one for constant
 * codes and moves between pages. init sets both at once, and both getters return null until it has
 * run.
 */
package ctrip.android.basebusiness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.business.sotp.CtripBussinessExchangeModel;

/**
 * What the UI layer needs from the app: logging, constants and moving between pages of a
 * business flow.
 */
public class BaseUIConfig {
    /**
     * These fields are static, so every caller in the process shares the same two configs, and
     * init must run before any getter is used.
     */
    private static BaseUILogConfig logConfig;
    private static BaseUIBusinessConfig businessConfig;

    public interface BaseUILogConfig {
        int createPageviewIdentify();

        void logCode(String logCode);

        void logPage(String pageId, Map<String, Object> argsMap);

        /**
         * Same as the form above, but also carries headers with the page record.
         */
        void logPage(String pageId, Map<String, Object> argsMap, Map<String, String> headers);

        void logTrace(String key, Map<String, Object> entity);

        /**
         * Unlike the map form above, this trace takes a single value plus string extras.
         */
        void logTrace(String key, Object value, Map<String, String> extInfo);
    }

    public interface BaseUIBusinessConfig {
        Map<String, Integer> getConstantCode();

        void goNext(Class toActivity, CacheBean bean, CtripBussinessExchangeModel model, Fragment fragment, FragmentActivity activity);

        void getTargetNow(CtripBussinessExchangeModel model, Fragment fragment, FragmentActivity activity);
    }

    public static void init(BaseUILogConfig log, BaseUIBusinessConfig business) {
        // Calling init again replaces both configs, and passing null for either one clears it.
        logConfig = log;
        businessConfig = business;
    }

    public static BaseUILogConfig getLogConfig() {
        return logConfig;
    }

    public static BaseUIBusinessConfig getBusinessConfig() {
        return businessConfig;
    }
}
