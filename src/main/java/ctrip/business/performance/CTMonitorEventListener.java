package ctrip.business.performance;

import java.util.Map;

/**
 * Hears the events the monitors raise (for example a large memory rise on a page).
 */
public interface CTMonitorEventListener {

    void onEvent(String eventId, Map<String, Object> params);
}
