package ctrip.business.comm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ctrip.business.cache.DefaultMemCachePolicy;

/**
 * Settings of the business communication layer: the cache that answers repeated requests, and the
 * server addresses and ports. No server is reachable here, so the address lists are empty and only
 * the default port is given.
 */
public class CommConfig {
    private static final CommConfig instance = new CommConfig();

    private final DefaultMemCachePolicy cacheHandler = new DefaultMemCachePolicy();

    private final SotpTestConfig sotpTestConfig = new SotpTestConfig();

    /**
     * Ports tried in turn for socket connections in the product environment; never empty.
     */
    public List<Integer> asyncSocketPorts = new ArrayList<>(Arrays.asList(443));

    public static CommConfig getInstance() {
        return instance;
    }

    public DefaultMemCachePolicy getCacheHandler() {
        return cacheHandler;
    }

    /**
     * Whether the built-in server list is used before weights are measured. There is none.
     */
    public static boolean useDefaultIPV2() {
        return false;
    }

    /**
     * Addresses tried when the weighed ones all fail. There are none.
     */
    public static Set<String> backupIpList() {
        return new HashSet<>();
    }

    public boolean usePreferIPv6() {
        return false;
    }

    public List<String> getDefaultGlobalServerList() {
        return new ArrayList<>();
    }

    public SotpTestConfig getSotpTestConfig() {
        return sotpTestConfig;
    }

    /**
     * Servers of the test environments, by business code. None are set.
     */
    public static class SotpTestConfig {
        public String getBaoleiIp(String businessCode) {
            return null;
        }

        public String getTestIp(String businessCode) {
            return null;
        }

        public int getBaoleiPort(String businessCode) {
            return 0;
        }

        public int getTestPort(String businessCode) {
            return 0;
        }
    }
}
