/*
 * Keeps a table of address weights and gives each task the address with the highest weight.
 * Weights are seeded by init and rebuilt in the background when refreshIPWeightByConnect submits a
 * WeightCalcRunnable to a single-thread executor that times TCP connects. After each task,
 * reportTaskResult adjusts the weight of the address that was used. A volatile ticket counter lets
 * a newer refresh cancel an older one that is queued or still running. Once the first calculation
 * merges, weightsReady switches production lookups from a system-chosen launch address to
 * pickBestIp; outside production, addresses and ports come from test configuration.
 */
package ctrip.business.ipstrategyv2;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.comm.Task;
import ctrip.business.comm.TaskFailEnum;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IPWeightManager {
    private static final int WEIGHT_CONNECT_FAIL = 0;
    private static final int WEIGHT_DEFAULT = 100;
    /**
     * Added to connectTimeout to give 3105, a weight no measured connect can reach, because a
     * timed connect scores at most 3000 + 100.
     */
    private static final int WEIGHT_PREFERRED = 105;
    private static final int WEIGHT_THRESHOLD = 5;
    private static volatile IPWeightManager instance = null;
    private static int testPort = 443;
    /**
     * Connect timeout in milliseconds for doConnectTest, which also sets the scale of measured
     * weights.
     */
    private static int connectTimeout = 3000;
    private WeightChangeCallback weightChangeCallback;
    private String ipFrom;
    /**
     * Maps each address to its weight. It is a ConcurrentHashMap because the executor thread
     * merges results while task threads read and update it.
     */
    private Map<String, Integer> ipWeights;
    /**
     * Port handed out last by getPortForTask; -1 means none yet, so the rotation starts at the
     * first configured port.
     */
    private int lastPort;
    /**
     * False until a calculation first merges results; while it is false and default IPs v2 is on,
     * production lookups use getDefaultServerIP.
     */
    private volatile boolean weightsReady;
    private volatile boolean forbidLocalIp;
    /**
     * Incremented for each submitted calculation; a runnable whose own copy differs stops at its
     * next checkTicket.
     */
    private volatile long ticket;
    /**
     * A single thread, so calculations run one after another and never in parallel.
     */
    private ExecutorService executor;

    private IPWeightManager() {
        AppMethodBeat.i(168415);
        this.ipWeights = new ConcurrentHashMap();
        this.lastPort = -1;
        this.weightsReady = false;
        this.forbidLocalIp = false;
        this.ticket = 0;
        this.executor = Executors.newSingleThreadExecutor();
        AppMethodBeat.o(168415);
    }

    /**
     * Creates the one instance lazily, under the class lock.
     */
    public static synchronized IPWeightManager getInstance() {
        IPWeightManager iPWeightManager;
        synchronized (IPWeightManager.class) {
            AppMethodBeat.i(168424);
            if (instance == null) {
                instance = new IPWeightManager();
            }
            iPWeightManager = instance;
            AppMethodBeat.o(168424);
        }
        return iPWeightManager;
    }

    /**
     * Measures connect latency for a batch of addresses off the caller's thread, then merges the
     * results into ipWeights and drops table addresses that this run did not include.
     */
    public class WeightCalcRunnable implements Runnable {
        final List<String> extIps;
        /**
         * Results of this run only, kept apart from ipWeights until the merge at the end.
         */
        private Map<String, Integer> weightMap;
        /**
         * When true, the oversea recommended list is used and IPv6 promotion is skipped. Unless
         * default IPs v2 is on, extIps are then tested rather than set to 0.
         */
        final boolean overseaMode;
        final List<String> preferIps;
        final long ticket;
        final boolean refreshBackup;
        private boolean fromServer;

        public WeightCalcRunnable(List<String> preferIps, List<String> extIps, boolean overseaMode, long ticket, boolean refreshBackup, boolean fromServer) {
            AppMethodBeat.i(168333);
            this.weightMap = new HashMap();
            this.fromServer = true;
            this.preferIps = preferIps;
            this.extIps = extIps;
            this.overseaMode = overseaMode;
            this.ticket = ticket;
            this.refreshBackup = refreshBackup;
            this.fromServer = fromServer;
            AppMethodBeat.o(168333);
        }

        // Aborts the calculation once a newer one has been scheduled.
        private void checkTicket() {
            AppMethodBeat.i(168360);
            // The thrown exception is caught in run, so a stale run ends without merging,
            // refreshing backups or reporting completion.
            if (this.ticket != IPWeightManager.this.ticket) {
                CommLogUtil.e("IPStrategyV2", "checkTicket wrong");
                IllegalArgumentException e = new IllegalArgumentException("current runnable ticket wrong, stop right now!");
                AppMethodBeat.o(168360);
                throw e;
            }
            AppMethodBeat.o(168360);
        }

        private void resetPreferIPv6Weights() {
            AppMethodBeat.i(168366);
            if (!this.overseaMode) {
                if (this.weightMap == null) {
                    AppMethodBeat.o(168366);
                } else if (this.weightMap.isEmpty()) {
                    AppMethodBeat.o(168366);
                } else {
                    Set<String> keys = this.weightMap.keySet();
                    StringBuilder resetInChinaIpV6Weight = new StringBuilder();
                    for (String key : keys) {
                        // Applies only outside oversea mode and only with IPv6 preference on. Each
                        // reachable IPv6 address (one containing a colon) is lifted to 3105, so
                        // pickBestIp chooses among those and Akamai addresses first.
                        if (!TextUtils.isEmpty(key) && this.weightMap.get(key).intValue() > 0 && CommConfig.getInstance().usePreferIPv6() && key.contains(":")) {
                            this.weightMap.put(key, Integer.valueOf(IPWeightManager.WEIGHT_PREFERRED + IPWeightManager.connectTimeout));
                            resetInChinaIpV6Weight.append(key).append(";");
                        }
                    }
                    if (resetInChinaIpV6Weight.toString().length() > 0) {
                        CommLogUtil.e("IPStrategyV2", "preferIPv6, resetInChinaIpV6Weight:" + resetInChinaIpV6Weight.toString());
                    }
                    AppMethodBeat.o(168366);
                }
            } else {
                AppMethodBeat.o(168366);
            }
        }

        @Override
        public void run() {
            AppMethodBeat.i(168350);
            try {
                // checkTicket runs before each connect test because each test can block up to
                // connectTimeout; ten unreachable addresses take about 30 s.
                checkTicket();
                boolean hasWeight = false;
                for (String preferIp : this.preferIps) {
                    checkTicket();
                    int weight = IPWeightManager.this.doConnectTest(preferIp);
                    this.weightMap.put(preferIp, Integer.valueOf(weight));
                    if (weight > 0) {
                        hasWeight = true;
                    }
                }
                // extIps are handled by mode. With default IPs v2, every recommended server not
                // yet measured joins at weight 0 and extIps are not used. Outside oversea mode,
                // with at least one reachable preferred address, extIps join untested at 0.
                // Otherwise extIps are tested too.
                if (CommConfig.useDefaultIPV2()) {
                    List<String> recommendList = this.overseaMode ? IPListManager.getInstance().getDefaultOverseaTotalServerIPList() : IPListManager.getInstance().getDefaultGlobalTotalServerIPList();
                    if (recommendList != null) {
                        for (String ip : recommendList) {
                            if (!this.weightMap.containsKey(ip)) {
                                this.weightMap.put(ip, 0);
                            }
                        }
                    }
                } else if (hasWeight && !this.overseaMode) {
                    for (String extIp : this.extIps) {
                        this.weightMap.put(extIp, 0);
                    }
                } else {
                    for (String extIp : this.extIps) {
                        checkTicket();
                        this.weightMap.put(extIp, Integer.valueOf(IPWeightManager.this.doConnectTest(extIp)));
                    }
                }
                resetPreferIPv6Weights();
                // An empty result leaves ipWeights and weightsReady unchanged, but completion is
                // still reported.
                if (this.weightMap != null) {
                    if (!this.weightMap.isEmpty()) {
                        // These are keys present before but absent from this run. They are removed
                        // after putAll, so an address this run keeps is overwritten in place
                        // rather than removed and added again.
                        Set<String> removedKeys = new HashSet<>(IPWeightManager.this.ipWeights.keySet());
                        removedKeys.removeAll(this.weightMap.keySet());
                        IPWeightManager.this.ipWeights.putAll(this.weightMap);
                        IPWeightManager.this.ipWeights.keySet().removeAll(removedKeys);
                        IPWeightManager.this.ipFrom = this.fromServer ? "server_iplist" : "full_iplist";
                        this.weightMap.clear();
                        // The backup refresh runs on this executor thread before weightsReady is
                        // set, and it submits a new calculation of its own.
                        if (this.refreshBackup) {
                            IPWeightManager.this.refreshWithBackupList();
                        }
                        IPWeightManager.this.markWeightsReady();
                        IPWeightManager.this.notifyWeightChange();
                    }
                }
                IPWeightManager.this.reportWeightComplete(this.fromServer);
            } catch (Exception e) {
                e.printStackTrace();
                CommLogUtil.e("IPStrategyV2", "weight calc error:" + e.getMessage());
            }
            AppMethodBeat.o(168350);
        }
    }

    public void setForbidLocalIp(boolean forbidLocalIp) {
        this.forbidLocalIp = forbidLocalIp;
    }

    /**
     * Seeds weights before any measurement so pickBestIp has candidates at launch. When Akamai is
     * enabled, Akamai addresses get 3105 and all others get 100. Entries already present for other
     * addresses are kept, and a null or empty list throws.
     */
    public void init(List<String> ipList) {
        AppMethodBeat.i(168440);
        if (ipList == null || ipList.isEmpty()) {
            RuntimeException e = new RuntimeException("origin List must not EMPTY");
            AppMethodBeat.o(168440);
            throw e;
        }
        for (String ip : ipList) {
            if (AkamaiManager.isAkamaiEnable() && AkamaiManager.isAkamaiIP(ip)) {
                this.ipWeights.put(ip, Integer.valueOf(WEIGHT_PREFERRED + connectTimeout));
            } else {
                this.ipWeights.put(ip, WEIGHT_DEFAULT);
            }
        }
        this.ipFrom = "server_iplist";
        AppMethodBeat.o(168440);
    }

    private void markWeightsReady() {
        this.weightsReady = true;
    }

    String getTimeZoneIp() {
        AppMethodBeat.i(168447);
        String ipV2 = TimeZoneIPManager.INSTANCE().getIPByCurrentTimeZone();
        AppMethodBeat.o(168447);
        return ipV2;
    }

    String getCarrierIp() {
        AppMethodBeat.i(168459);
        String ipByCurrentCarrier = TimeZoneIPManager.INSTANCE().getIPByCurrentCarrier();
        AppMethodBeat.o(168459);
        return ipByCurrentCarrier;
    }

    String getChinaTelecomIp() {
        AppMethodBeat.i(168469);
        String iPChinaTelecom = TimeZoneIPManager.INSTANCE().getIPChinaTelecom();
        AppMethodBeat.o(168469);
        return iPChinaTelecom;
    }

    /**
     * Chooses a launch address without measuring. On Wi-Fi it uses the China Telecom address
     * inside the China time zone, else the time-zone address. On other networks it uses the
     * carrier address inside China, else the time-zone address. Returns empty when local addresses
     * are forbidden.
     */
    String getDefaultServerIP() {
        AppMethodBeat.i(168485);
        if (this.forbidLocalIp) {
            AppMethodBeat.o(168485);
            return "";
        }
        String ip = "";
        if (StringUtil.equalsIgnoreCase("WIFI", NetworkStateUtil.getNetworkTypeInfo())) {
            if (CtripTime.isCurrentTimeZoneInChian()) {
                ip = getChinaTelecomIp();
            } else {
                ip = getTimeZoneIp();
            }
        } else if (CtripTime.isCurrentTimeZoneInChian()) {
            ip = getCarrierIp();
        } else {
            ip = getTimeZoneIp();
        }
        AppMethodBeat.o(168485);
        return ip;
    }

    /**
     * Picks at random, with equal chance, among the addresses sharing the highest weight; for
     * example, {a:3000, b:3000, c:0} returns a or b. An empty table gives an empty string.
     * Starting the bound at -1 lets a table of all-zero, all-failed addresses still yield one of
     * them.
     */
    String pickBestIp() {
        AppMethodBeat.i(168504);
        List<String> equalList = new ArrayList<>();
        logCurrentWeights();
        int weight = -1;
        boolean hasIp = false;
        for (Map.Entry<String, Integer> entry : this.ipWeights.entrySet()) {
            if (entry.getValue().intValue() > weight) {
                weight = entry.getValue().intValue();
                equalList.clear();
                equalList.add(entry.getKey());
            } else if (entry.getValue().intValue() == weight) {
                equalList.add(entry.getKey());
            }
        }
        if (equalList.size() > 0) {
            hasIp = true;
        }
        if (hasIp) {
            String ip = equalList.get(new Random().nextInt(equalList.size()));
            AppMethodBeat.o(168504);
            return ip;
        }
        AppMethodBeat.o(168504);
        return "";
    }

    public String getIPForTask(Task task) {
        AppMethodBeat.i(168528);
        String mockIps = "";
        // Non-release packages first use a mock address list from key-value storage and return it
        // whole.
        if (!ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
            mockIps = CTKVStorage.getInstance().getString("mock_ip_list_test", "iplist", "");
            if (!TextUtils.isEmpty(mockIps)) {
                AppMethodBeat.o(168528);
                return mockIps;
            }
        }
        if (Env.isProductEnv()) {
            // Before the first calculation merges, the system-chosen address is used and ipFrom
            // becomes launch_iplist; if that address is empty, weighting takes over at once.
            if (!this.weightsReady && CommConfig.useDefaultIPV2()) {
                String systemIP = getDefaultServerIP();
                CommLogUtil.e("SOTPConnection", "getDefaultServerIP:" + systemIP + ";forbidLocalIp:" + this.forbidLocalIp);
                mockIps = systemIP;
            }
            if (!TextUtils.isEmpty(mockIps)) {
                this.ipFrom = "launch_iplist";
                AppMethodBeat.o(168528);
                return mockIps;
            }
            String pickBestIp = pickBestIp();
            AppMethodBeat.o(168528);
            return pickBestIp;
        } else if (Env.isBaolei()) {
            // Baolei and test environments take the address for each business code from the test
            // configuration; a null task passes a null code.
            String businessCode = null;
            if (task != null) {
                businessCode = task.getBusinessCode();
            }
            String baoleiIp = CommConfig.getInstance().getSotpTestConfig().getBaoleiIp(businessCode);
            AppMethodBeat.o(168528);
            return baoleiIp;
        } else {
            String businessCode2 = null;
            if (task != null) {
                businessCode2 = task.getBusinessCode();
            }
            String testIp = CommConfig.getInstance().getSotpTestConfig().getTestIp(businessCode2);
            AppMethodBeat.o(168528);
            return testIp;
        }
    }

    public String getIPFrom() {
        return this.ipFrom;
    }

    /**
     * Production rotates through asyncSocketPorts: with ports [443, 8080], successive calls give
     * 443, 8080, 443. A lastPort no longer in the list restarts the rotation at the first port.
     */
    public int getPortForTask(Task task) {
        AppMethodBeat.i(168541);
        if (Env.isProductEnv()) {
            List<Integer> list = CommConfig.getInstance().asyncSocketPorts;
            int indexOf = list.indexOf(Integer.valueOf(this.lastPort));
            int nextIndex = indexOf;
            if (indexOf == -1) {
                this.lastPort = list.get(0).intValue();
            } else {
                this.lastPort = list.get((nextIndex + 1) % list.size()).intValue();
            }
            int i = this.lastPort;
            AppMethodBeat.o(168541);
            return i;
        } else if (Env.isBaolei()) {
            String businessCode = null;
            if (task != null) {
                businessCode = task.getBusinessCode();
            }
            int baoleiPort = CommConfig.getInstance().getSotpTestConfig().getBaoleiPort(businessCode);
            AppMethodBeat.o(168541);
            return baoleiPort;
        } else {
            String businessCode2 = null;
            if (task != null) {
                businessCode2 = task.getBusinessCode();
            }
            int testEnvPort = CommConfig.getInstance().getSotpTestConfig().getTestPort(businessCode2);
            AppMethodBeat.o(168541);
            return testEnvPort;
        }
    }

    boolean isAkamaiIp(String ip) {
        AppMethodBeat.i(168557);
        boolean isAkamaiIP = AkamaiManager.isAkamaiIP(ip);
        AppMethodBeat.o(168557);
        return isAkamaiIP;
    }

    /**
     * Updates one known address after a task. CONNECTION_FAIL sets 0. NO_FAIL leaves weights above
     * 5 alone and lifts 5 or below to 105. SERIALIZE_REQUEST_FAIL leaves the weight alone, and any
     * other failure drops it to 5. For example, a measured 2900 that fails with another type
     * becomes 5, and its next success restores it only to 105.
     */
    public void reportTaskResult(String ip, int port, TaskFailEnum type) {
        AppMethodBeat.i(168551);
        TimeZoneIPManager.INSTANCE().reportIPError(ip);
        // Addresses not in the table are ignored, after the time-zone manager has been told.
        Integer current = this.ipWeights.get(ip);
        if (current == null) {
            AppMethodBeat.o(168551);
            return;
        }
        int weight = current.intValue();
        int newWeight = 5;
        if (type == TaskFailEnum.CONNECTION_FAIL) {
            newWeight = 0;
        } else if (type == TaskFailEnum.NO_FAIL) {
            if (weight > 5) {
                newWeight = -1;
            } else {
                newWeight = WEIGHT_PREFERRED;
            }
        } else if (type == TaskFailEnum.SERIALIZE_REQUEST_FAIL) {
            newWeight = -1;
        }
        // -1 means no change. Listeners are notified before the new value is stored, so a listener
        // reading the table still sees the old weight.
        if (newWeight != -1) {
            notifyWeightChange();
            this.ipWeights.put(ip, Integer.valueOf(newWeight));
        }
        logCurrentWeights();
        AppMethodBeat.o(168551);
    }

    private boolean isListEmpty(List<String> iplist) {
        boolean empty;
        AppMethodBeat.i(168587);
        if (iplist == null || iplist.isEmpty()) {
            empty = true;
        } else {
            empty = false;
        }
        AppMethodBeat.o(168587);
        return empty;
    }

    /**
     * Entry point for background re-measurement. With checkAll the two lists swap roles, so
     * extIPList is tested first and oversea mode is set. When default IPs v2 is on, a checkAll
     * request runs only if forced.
     */
    public void refreshIPWeightByConnect(List<String> preferIPList, List<String> extIPList, boolean checkAll, boolean force, boolean refreshBackup, boolean fromServer) {
        AppMethodBeat.i(168616);
        // With local addresses forbidden, stale entries are pruned against the given lists and
        // then against the recommended lists, and each prune is skipped when its pair is empty.
        // The table is cleared when all four lists are empty.
        if (this.forbidLocalIp) {
            if (isListEmpty(preferIPList)) {
                if (isListEmpty(extIPList) && isListEmpty(IPListManager.getInstance().getDefaultGlobalTotalServerIPList()) && isListEmpty(IPListManager.getInstance().getDefaultOverseaTotalServerIPList())) {
                    this.ipWeights.clear();
                } else {
                    removeOfflineIps(preferIPList, extIPList);
                    removeOfflineIps(IPListManager.getInstance().getDefaultGlobalTotalServerIPList(), IPListManager.getInstance().getDefaultOverseaTotalServerIPList());
                }
            } else {
                removeOfflineIps(preferIPList, extIPList);
                removeOfflineIps(IPListManager.getInstance().getDefaultGlobalTotalServerIPList(), IPListManager.getInstance().getDefaultOverseaTotalServerIPList());
            }
        }
        if (force || !CommConfig.useDefaultIPV2() || !checkAll) {
            if (CommLogUtil.isLogOpen()) {
                StringBuilder preferStr = new StringBuilder();
                for (String ip : preferIPList) {
                    preferStr.append(ip + "==");
                }
                StringBuilder extStr = new StringBuilder();
                for (String ip2 : extIPList) {
                    extStr.append(ip2 + "==");
                }
                CommLogUtil.e("IPStrategyV2", "refreshIPWeightByConnect: preferIPList:" + preferStr.toString() + ", extIPList:" + extStr.toString() + ", checkAll:" + checkAll);
            }
            // Drops table entries absent from both lists before measuring, so picks made while the
            // measurement runs no longer return them.
            removeOfflineIps(preferIPList, extIPList);
            // The new ticket invalidates any queued or running calculation at its next
            // checkTicket.
            this.ticket++;
            this.executor.submit(new WeightCalcRunnable(checkAll ? extIPList : preferIPList, checkAll ? preferIPList : extIPList, checkAll, this.ticket, refreshBackup, fromServer));
            logCurrentWeights();
        }
        AppMethodBeat.o(168616);
    }

    /**
     * Removes every table key missing from the union of both lists. Nothing is removed when that
     * union is empty, so null or empty input leaves the table intact. Removing during iteration is
     * allowed on a ConcurrentHashMap key set.
     */
    private void removeOfflineIps(List<String> preferIPList, List<String> extIPList) {
        AppMethodBeat.i(168701);
        List<String> targetIps = new ArrayList<>();
        if (preferIPList != null) {
            targetIps.addAll(preferIPList);
        }
        if (extIPList != null) {
            targetIps.addAll(extIPList);
        }
        if (targetIps.isEmpty()) {
            AppMethodBeat.o(168701);
            return;
        }
        logCurrentWeights();
        for (String ip : this.ipWeights.keySet()) {
            if (ip != null && !targetIps.contains(ip)) {
                this.ipWeights.remove(ip);
                CommLogUtil.e("IPStrategyV2-offline", "offline:" + ip);
            }
        }
        logCurrentWeights();
        AppMethodBeat.o(168701);
    }

    private void notifyWeightChange() {
        AppMethodBeat.i(168710);
        if (this.weightChangeCallback != null) {
            this.weightChangeCallback.onWeightChange();
        }
        AppMethodBeat.o(168710);
    }

    /**
     * Scores one address by timing a TCP connect to port 443, as weight = connectTimeout - elapsed
     * + 100. A 200 ms connect gives 3000 - 200 + 100 = 2900. A failure or timeout gives 0, and an
     * enabled Akamai address that connects gets 3105.
     */
    public int doConnectTest(String ip) {
        AppMethodBeat.i(168726);
        int weight = 0;
        Socket socket = new Socket();
        try {
            long start = System.currentTimeMillis();
            socket.connect(new InetSocketAddress(ip, testPort), connectTimeout);
            long time = System.currentTimeMillis() - start;
            // A negative elapsed time, as after a clock change, counts as the full timeout and
            // gives a weight of 100.
            if (time < 0) {
                time = (long) connectTimeout;
            }
            weight = ((int) ((long) connectTimeout - time)) + WEIGHT_DEFAULT;
            if (AkamaiManager.isAkamaiEnable() && AkamaiManager.isAkamaiIP(ip)) {
                weight = WEIGHT_PREFERRED + connectTimeout;
            }
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            CommLogUtil.e("IPStrategyV2", "connection exception:" + e2.getMessage());
            weight = 0;
        }
        AppMethodBeat.o(168726);
        return weight;
    }

    private void logCurrentWeights() {
        AppMethodBeat.i(168761);
        if (CommLogUtil.isLogOpen()) {
            CommLogUtil.e("IPStrategyV2", "current weights:" + getCurrentWeightLogParams());
        }
        AppMethodBeat.o(168761);
    }

    public String getCurrentWeightLogParams() {
        AppMethodBeat.i(168750);
        StringBuilder params = new StringBuilder();
        if (this.ipWeights != null) {
            for (Map.Entry<String, Integer> entry : this.ipWeights.entrySet()) {
                params.append("ip:" + entry.getKey() + ", weight:" + entry.getValue() + " | ");
            }
        }
        String sb = params.toString();
        AppMethodBeat.o(168750);
        return sb;
    }

    /**
     * Returns the live table itself, so callers see the current weights and can alter them.
     */
    public Map<String, Integer> getIpWeightMap() {
        return this.ipWeights;
    }

    /**
     * Sends a monitor event whose value is the number of addresses with a positive weight. The
     * event carries each address's weight as a string and the list source.
     */
    private void reportWeightComplete(boolean fromServer) {
        AppMethodBeat.i(168740);
        Map<String, Object> data = new HashMap<>();
        int successCount = 0;
        if (this.ipWeights != null) {
            for (Map.Entry<String, Integer> entry : this.ipWeights.entrySet()) {
                data.put(entry.getKey(), "" + entry.getValue());
                if (entry.getValue().intValue() > 0) {
                    successCount++;
                }
            }
        }
        logCurrentWeights();
        data.put("from", fromServer ? "server_iplist" : "full_iplist");
        UBTLogPrivateUtil.logMonitor("o_network_weight_complete", Integer.valueOf(successCount), data);
        AppMethodBeat.o(168740);
    }

    /**
     * A last resort, used when local addresses are allowed and no table address has a positive
     * weight: CommConfig's backup set is measured as a forced, non-checkAll refresh. refreshBackup
     * is false for that refresh, so the follow-up run cannot trigger this again.
     */
    private void refreshWithBackupList() {
        AppMethodBeat.i(168672);
        if (this.forbidLocalIp) {
            AppMethodBeat.o(168672);
            return;
        }
        for (Integer integer : this.ipWeights.values()) {
            if (integer.intValue() > 0) {
                AppMethodBeat.o(168672);
                return;
            }
        }
        Set<String> backupIps = getBackupIpList();
        if (backupIps == null || backupIps.isEmpty()) {
            AppMethodBeat.o(168672);
            return;
        }
        StringBuilder ipStr = new StringBuilder();
        for (String ip : backupIps) {
            ipStr.append(ip).append(",");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("iplist", backupIps);
        UBTLogPrivateUtil.logMonitor("o_config_full_iplist", 1, data);
        CommLogUtil.e("IPStrategyV2", "refreshIpWithBackupListIfNeed" + ipStr.toString());
        refreshIPWeightByConnect(new ArrayList(backupIps), Collections.emptyList(), false, true, false, false);
        AppMethodBeat.o(168672);
    }

    private Set<String> getBackupIpList() {
        AppMethodBeat.i(168649);
        Set<String> backupIpSet = CommConfig.backupIpList();
        AppMethodBeat.o(168649);
        return backupIpSet;
    }

    public void setWeightChangeCallback(WeightChangeCallback mWeightChangeCallback) {
        this.weightChangeCallback = mWeightChangeCallback;
    }

    /**
     * Called after a calculation merges, and also before a reported task outcome is stored.
     */
    public interface WeightChangeCallback {
        void onWeightChange();
    }

    /**
     * Replaces the whole table: every oversea recommended address goes in at 0, then backup
     * addresses are ranked by list position. For example, three backups score 108, 107 and 106 for
     * positions 0, 1 and 2, so the first is preferred. A backup that is also in the oversea list
     * takes its ranked weight. Nothing changes when backupIps is null.
     */
    private void resetWeights(List<String> ips, List<String> backupIps) {
        AppMethodBeat.i(168635);
        if (backupIps == null) {
            AppMethodBeat.o(168635);
            return;
        }
        Map<String, Integer> initWeights = new HashMap<>();
        List<String> tempIps = IPListManager.getInstance().getDefaultOverseaTotalServerIPList();
        if (tempIps != null) {
            for (String ip : tempIps) {
                initWeights.put(ip, 0);
            }
        }
        for (int i = backupIps.size() - 1; i >= 0; i--) {
            initWeights.put(backupIps.get(i), Integer.valueOf((backupIps.size() + WEIGHT_PREFERRED) - i));
        }
        this.ipWeights.clear();
        this.ipWeights.putAll(initWeights);
        AppMethodBeat.o(168635);
    }
}
