/*
 * Reads the grabticket_pop_config entry from ZTConfigManager as a RobSuccessDialogConfig. From it,
 * one method reports whether the current time lies between the config's start and end times. The
 * other chooses between two description formats. getPopDialogDesc calls isWithinPopPeriod, so one
 * description lookup reads the config twice.
 */
package app.rob.dialog;

import com.app.base.config.ZTConfigManager;
import com.app.base.utils.DateUtil;
import com.app.train.rob.model.RobSuccessDialogConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RobSuccessDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否在弹窗周期内
     */
    public static boolean isWithinPopPeriod() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37986, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(29932);
        // A missing config is treated as not in the period, so callers get false.
        RobSuccessDialogConfig robSuccessDialogConfig = ZTConfigManager.getConfig("grabticket_pop_config", RobSuccessDialogConfig.class);
        if (robSuccessDialogConfig == null) {
            AppMethodBeat.o(29932);
            return false;
        }
        // How the boundaries and the time format are handled is left to DateUtil.betweenTheTime.
        boolean isInPeriod = DateUtil.betweenTheTime(robSuccessDialogConfig.getStartTime(), robSuccessDialogConfig.getEndTime());
        AppMethodBeat.o(29932);
        return isInPeriod;
    }

    /**
     * 获取弹窗描述
     * 是否在配置时间内决定使用哪种描述格式
     *
     * @return 未取到配置时为null
     */
    public static String getPopDialogDesc() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37987, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(29946);
        RobSuccessDialogConfig robSuccessDialogConfig = ZTConfigManager.getConfig("grabticket_pop_config", RobSuccessDialogConfig.class);
        // Returning null is the documented result when there is no config, so callers must handle
        // null.
        if (robSuccessDialogConfig == null) {
            AppMethodBeat.o(29946);
            return null;
        } else if (isWithinPopPeriod()) {
            String format = robSuccessDialogConfig.getSpringDialogDescFormat();
            AppMethodBeat.o(29946);
            return format;
        } else {
            String format2 = robSuccessDialogConfig.getNormalDialogDescFormat();
            AppMethodBeat.o(29946);
            return format2;
        }
    }
}
