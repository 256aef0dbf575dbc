package ctrip.android.imbridge.model.selfmenu;

import java.io.Serializable;

/**
 * Data of the FAQ self-help menu.
 */
public class FAQDataModel implements Serializable {
    public ActionFaq faqInfo;
}
