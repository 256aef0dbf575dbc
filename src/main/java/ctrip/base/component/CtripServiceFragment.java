package ctrip.base.component;

import androidx.fragment.app.Fragment;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.basebusiness.pageid.UbtPage;
import ctrip.foundation.ubt.UBTPageInfo;

/**
 * Base of the framework's page fragments: each is a page of the behaviour log with a viewing of
 * its own, and is found again in its fragment manager by its tag name (its class name).
 */
public class CtripServiceFragment extends Fragment implements UbtPage {
    private UBTPageInfo ubtPageInfo;

    public String getTagName() {
        return getClass().getName();
    }

    @Override
    public UbtPageType getUbtPageType() {
        return UbtPageType.PAGE;
    }

    /**
     * This page's viewing in the behaviour log, made on first use.
     */
    public UBTPageInfo getUbtPageInfo() {
        if (ubtPageInfo == null) {
            ubtPageInfo = new UBTPageInfo(getClass().getSimpleName(), UBTMobileAgent.getInstance().createPageviewIdentify());
        }
        return ubtPageInfo;
    }
}
