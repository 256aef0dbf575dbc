package ctrip.business.ipstrategyv2;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.comm.CommConfig;

/**
 * The built-in server address lists: the global one comes from CommConfig; there is no oversea
 * list here.
 */
public class IPListManager {
    private static final IPListManager instance = new IPListManager();

    public static IPListManager getInstance() {
        return instance;
    }

    public List<String> getDefaultGlobalTotalServerIPList() {
        return CommConfig.getInstance().getDefaultGlobalServerList();
    }

    public List<String> getDefaultOverseaTotalServerIPList() {
        return new ArrayList<>();
    }
}
