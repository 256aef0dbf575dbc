package ctrip.android.pay.http.model;

import java.io.Serializable;

/**
 * A discount guide the pay service attaches: the CRN page that shows it and its extra data.
 */
public class GuideInfo implements Serializable {
    public String discountCrnUrl;
    public String extend;
}
