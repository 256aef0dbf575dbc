package ctrip.business.ipstrategyv2;

import ctrip.business.comm.TaskFailEnum;

/**
 * The pool of server addresses the strategy picks from: task results go to the weights, and the
 * weights say where the last pick came from.
 */
public class IPPoolManager {
    private static final IPPoolManager instance = new IPPoolManager();

    public static IPPoolManager INSTANCE() {
        return instance;
    }

    public void reportTaskResult(String ip, int port, TaskFailEnum type) {
        IPWeightManager.getInstance().reportTaskResult(ip, port, type);
    }

    public String getIPFrom() {
        return IPWeightManager.getInstance().getIPFrom();
    }
}
