package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

/**
 * A business line that is off: the chat offers to jump elsewhere.
 */
public class BizOffModel {
    public List<JumpConfirm> toastList;

    public static class JumpConfirm {
        public String title;
        public String enterBtn;
        public String cancelBtn;
        public String url;
    }
}
