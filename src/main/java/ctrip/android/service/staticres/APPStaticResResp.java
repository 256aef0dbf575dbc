/*
 * Holds the static resource answer as private fields with matching getters and setters and no
 * logic; any part the server leaves out stays null, and resultCode stays 0.
 */
package ctrip.android.service.staticres;

import java.util.List;
import java.util.Map;

/**
 * The app's static resource settings from the server: the downgrade rules of image hosts (host to rule
 * label, label to replacement hosts) and the vendor hosts moved to another domain.
 */
public class APPStaticResResp {
    /** 200 when the server answered with settings. */
    private int resultCode;
    private DowngradeBean downgrade;
    private VendorBean vendor;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DowngradeBean getDowngrade() {
        return downgrade;
    }

    public void setDowngrade(DowngradeBean downgrade) {
        this.downgrade = downgrade;
    }

    public VendorBean getVendor() {
        return vendor;
    }

    public void setVendor(VendorBean vendor) {
        this.vendor = vendor;
    }

    public static class DowngradeBean {
        /**
         * Each value is a rule label to look up in rules; a label with no entry there gives no
         * replacement hosts.
         */
        private Map<String, String> allowLists;
        /**
         * Label to its rule object; the host list sits one level down in RulesBean.
         */
        private Map<String, RulesBean> rules;

        public Map<String, String> getAllowLists() {
            return allowLists;
        }

        public void setAllowLists(Map<String, String> allowLists) {
            this.allowLists = allowLists;
        }

        public Map<String, RulesBean> getRules() {
            return rules;
        }

        public void setRules(Map<String, RulesBean> rules) {
            this.rules = rules;
        }

        /**
         * Wraps the list so that each rule is an object holding a rules array rather than a bare
         * array.
         */
        public static class RulesBean {
            private List<String> rules;

            public List<String> getRules() {
                return rules;
            }

            public void setRules(List<String> rules) {
                this.rules = rules;
            }
        }
    }

    public static class VendorBean {
        private List<String> allowLists;
        private String toDomain;

        public List<String> getAllowLists() {
            return allowLists;
        }

        public void setAllowLists(List<String> allowLists) {
            this.allowLists = allowLists;
        }

        public String getToDomain() {
            return toDomain;
        }

        public void setToDomain(String toDomain) {
            this.toDomain = toDomain;
        }
    }
}
