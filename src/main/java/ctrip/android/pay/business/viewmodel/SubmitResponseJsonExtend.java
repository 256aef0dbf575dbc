package ctrip.android.pay.business.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The jsonExtend of a submit answered with 201-203: the dialog to show and, for 201, the pay token
 * to pay the changed order with.
 */
public class SubmitResponseJsonExtend implements Serializable {
    public String title = "";
    public String content = "";
    public List<ButtonInfo> buttonInfo;
    private String newPayToken = "";

    public String getNewPayToken() {
        return newPayToken;
    }

    public void setNewPayToken(String newPayToken) {
        this.newPayToken = newPayToken;
    }

    public static class ButtonInfo implements Serializable {
        public String buttonContent = "";
        public String buttonAction = "";
    }
}
