/*
 * Default behaviour for UbtPage hooks, each taking the page as its first argument. Only pages for
 * which ubtPage.doUbtCLE() is true act on tracking. Such pages create or end page views through
 * PageIdTest, run the unknown-page check, or reset the page id. Other pages only log, and on
 * create they get the default id back.
 */
package ctrip.android.basebusiness.pageid;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

/**
 * 这里是全局类默认实现
 */
public final class UbtPageDefaults {

    public static boolean needSendUnknownPageContainer(UbtPage ubtPage, Object pageContainer) {
        // A null container counts as needing the unknown-page report.
        if (pageContainer == null) return true;
        String pageName = pageContainer.getClass().getSimpleName();
        //跳过CRN
        if ("CRNBaseActivity".equals(pageName) || "CRNBaseActivityV2".equals(pageName)) {
            return false;
        }
        return true;
    }

    public static boolean doUbtCLE(UbtPage ubtPage) {
        return UbtPage.UbtPageType.PAGE == ubtPage.getUbtPageType();
    }

    public static void checkSendUnknownPage(UbtPage ubtPage, Object pageContainer, int sidReference) {
        // Both decisions are made through the UbtPage instance, so its own implementations of
        // these methods decide this path.
        if (ubtPage.doUbtCLE() && ubtPage.needSendUnknownPageContainer(pageContainer)) {
            // Handles the null container, which needSendUnknownPageContainer here lets through.
            String pageName = pageContainer == null ? "null" : pageContainer.getClass().getSimpleName();
            UBTLogPrivateUtil.checkStartUnknownPageId(String.valueOf(sidReference), pageName);
        } else {
            LogUtil.d("UbtPage", "checkSendUnknownPage>" + pageContainer);
        }
    }

    public static int createUbtPage(UbtPage ubtPage, Object origin, int defaultSid, boolean sidSwitch) {
        if (ubtPage.doUbtCLE()) {
            // sidSwitch decides whether the global enable flag applies; with it on and tracking
            // disabled, defaultSid is returned unchanged.
            if (sidSwitch) {
                return PageIdTest.createPage(origin, defaultSid);
            } else {
                return PageIdTest.createPageNoSwitch(origin);
            }
        }
        LogUtil.d("UbtPage", "create exclude>" + origin);
        // Pages that fail the doUbtCLE check keep defaultSid, and no identifier is created.
        return defaultSid;
    }

    public static void endUbtPage(UbtPage ubtPage, Object origin, int endSid, boolean sidSwitch) {
        if (ubtPage.doUbtCLE()) {
            if (sidSwitch) {
                PageIdTest.endPage(origin, endSid);
            } else {
                PageIdTest.endPageNoSwitch(origin, endSid);
            }
        } else {
            // With no tracking for this page, the end request is only logged and endSid is not
            // used.
            LogUtil.d("UbtPage", "end exclude>" + origin);
        }
    }

    public static void resetPageIDToUnknown(UbtPage ubtPage, Object origin, String fromWhere) {
        if (ubtPage.doUbtCLE()) {
            UBTLogPrivateUtil.resetPageIDToUnknown();
            LogUtil.d("UbtPage", "PageView$_resetPageIDToUnknown>" + origin + ">" + fromWhere);
        }
    }
}
