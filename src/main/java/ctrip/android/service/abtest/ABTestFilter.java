package ctrip.android.service.abtest;

import java.util.Map;

/**
 * May decide an experiment's result before the fetched one is used; null lets the fetched one
 * stand.
 */
public interface ABTestFilter {
    CtripABTestingManager.CtripABTestResultModel extABTestfilter(String key, Map<String, Object> groups);
}
