/*
 * Chooses the server address and port for each connection task through one shared ServerIPDefault,
 * held in a static field and returned by getDefaultServerIPStrategy. For the address, AWS mode is
 * checked first, then an Akamai-only mode, and otherwise IPWeightManager supplies its
 * best-weighted address, with the first default global server as a fallback. Ports also come from
 * IPWeightManager, and task outcomes are forwarded to the IPPoolManager singleton.
 */
package ctrip.business.ipstrategyv2;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.comm.Task;
import ctrip.business.comm.TaskFailEnum;

import java.util.List;

public class IPStrategyDispatcher {
    public static final String TAG = "SOTPConnection-IPStrategyDispatcher";
    static ServerIPStrategy defaultStrategy;

    static {
        AppMethodBeat.i(168307);
        defaultStrategy = new ServerIPDefault();
        AppMethodBeat.o(168307);
    }

    /**
     * Logs the outcome type, then hands the address, port and outcome to IPPoolManager; the
     * default strategy reports through this method.
     */
    static void reportTaskResultToPool(String ip, int port, TaskFailEnum type) {
        AppMethodBeat.i(168297);
        CommLogUtil.e(TAG, "报告task完毕：" + type);
        IPPoolManager.INSTANCE().reportTaskResult(ip, port, type);
        AppMethodBeat.o(168297);
    }

    public static ServerIPStrategy getDefaultServerIPStrategy() {
        return defaultStrategy;
    }

    /**
     * Contract for choosing where a task connects and for receiving the result afterwards.
     */
    public interface ServerIPStrategy {
        String getIPForTask(Task task, String business);

        String getIpFrom();

        int getPortForTask(Task task, int preferredPort, int type);

        void reportTaskResult(String ip, int port, TaskFailEnum type);
    }

    public static class ServerIPDefault implements ServerIPStrategy {
        /**
         * Updated only on the weighted path, from IPPoolManager; while it is empty, getIpFrom
         * reports specifiedIp.
         */
        String ipFrom = "";

        @Override // ctrip.business.ipstrategyv2.IPStrategyDispatcher.ServerIPStrategy
        public int getPortForTask(Task task, int preferredPort, int type) {
            AppMethodBeat.i(168231);
            // preferredPort and type are ignored; the port rotates through the configured ports
            // inside IPWeightManager.
            int port = IPWeightManager.getInstance().getPortForTask(task);
            CommLogUtil.e(IPStrategyDispatcher.TAG, "getPortForTask:" + port);
            AppMethodBeat.o(168231);
            return port;
        }

        @Override // ctrip.business.ipstrategyv2.IPStrategyDispatcher.ServerIPStrategy
        public String getIPForTask(Task task, String bussiness) {
            AppMethodBeat.i(168218);
            // Order of precedence: the AWS address, then a fixed Akamai host name, then the
            // weighted pick.
            if (AWSManager.isAWSEnable()) {
                String awsip = AWSManager.getAWSIP();
                AppMethodBeat.o(168218);
                return awsip;
            } else if (AkamaiManager.isOnlyAkamai()) {
                AppMethodBeat.o(168218);
                return "mobile-gateway.example";
            } else {
                String ip = IPWeightManager.getInstance().getIPForTask(task);
                this.ipFrom = IPPoolManager.INSTANCE().getIPFrom();
                CommLogUtil.e(IPStrategyDispatcher.TAG, "getIPForTask:" + ip);
                // An empty weighted pick, such as from an empty weight table, falls back to the
                // first default global server; if that list is null or empty, the pick is returned
                // unchanged.
                if (TextUtils.isEmpty(ip)) {
                    List<String> list = CommConfig.getInstance().getDefaultGlobalServerList();
                    if (list != null && !list.isEmpty()) {
                        ip = list.get(0);
                    }
                }
                AppMethodBeat.o(168218);
                return ip;
            }
        }

        @Override // ctrip.business.ipstrategyv2.IPStrategyDispatcher.ServerIPStrategy
        public void reportTaskResult(String ip, int port, TaskFailEnum type) {
            AppMethodBeat.i(168241);
            IPStrategyDispatcher.reportTaskResultToPool(ip, port, type);
            AppMethodBeat.o(168241);
        }

        @Override // ctrip.business.ipstrategyv2.IPStrategyDispatcher.ServerIPStrategy
        public String getIpFrom() {
            AppMethodBeat.i(168250);
            String source = TextUtils.isEmpty(this.ipFrom) ? "specifiedIp" : this.ipFrom;
            AppMethodBeat.o(168250);
            return source;
        }
    }
}
