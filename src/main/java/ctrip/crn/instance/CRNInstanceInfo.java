package ctrip.crn.instance;

import com.facebook.react.ReactInstanceManager;

import java.util.HashMap;

/**
 * What one CRN instance knows about itself: its id, the product (package) it runs, its JS engine,
 * when its page was entered, and the errors counted on it so far.
 */
public class CRNInstanceInfo {
    public String instanceID;
    public String inUseProductName;
    public String inUseProductPkgId;
    public JSExecutorType jsExecutorType;
    /**
     * When the instance's page was shown, in milliseconds since the epoch.
     */
    public long enterViewTime;
    public int countJSFatalError;
    public int countNativeFatalError;
    public int countLogFatalError;
    /**
     * Failed fetches in a row; set back to 0 by a fetch that succeeds.
     */
    public int fetchFailCount;
    /**
     * Extra values of the page, such as "leavePage".
     */
    public HashMap<String, String> extroInfo = new HashMap<>();
    /**
     * Told when a fatal JS error leaves the page showing something wrong.
     */
    public UIWrongReportListener uiWrongReportListener;

    public interface UIWrongReportListener {
        void onUIWrongReport(ReactInstanceManager manager, String errorMessage, String errorCode);
    }
}
