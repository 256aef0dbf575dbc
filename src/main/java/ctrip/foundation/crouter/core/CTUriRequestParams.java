package ctrip.foundation.crouter.core;

import java.util.Map;

/**
 * Extras of a route request: page title, extra data, the React Native instance to reuse, and
 * how the page shows its bar and loading.
 */
public class CTUriRequestParams {
    private String title;
    private Map<String, String> extParams;
    private String instanceKey;
    private boolean hideNavBar;
    private boolean showLoading = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public boolean isHideNavBar() {
        return hideNavBar;
    }

    public void setHideNavBar(boolean hideNavBar) {
        this.hideNavBar = hideNavBar;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
