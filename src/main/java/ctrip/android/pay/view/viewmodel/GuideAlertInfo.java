package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The prompt shown before the set-password guide: its text and buttons ("confirm", "cancel").
 */
public class GuideAlertInfo implements Serializable {
    public String passwordSettingPopText;
    public List<PopButton> popButtons;

    public static class PopButton implements Serializable {
        public String type;
        public String text;
    }
}
