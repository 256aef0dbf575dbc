package ctrip.android.view.slideviewlib.util;

public class SlideUtil {

    /** The outcome of a slide check: a token and request id to send with the checked request. */
    public interface CheckLoginListener {
        void onSuccess(String token, String rid);

        void onFail(String msg);

        void onCancel();
    }
}
